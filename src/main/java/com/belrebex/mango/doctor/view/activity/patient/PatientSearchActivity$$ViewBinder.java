/*
 * Connects the search screen's layout views to fields on its target activity and sends click,
 * focus and text-change events to the activity's handler methods. bind looks up each id with
 * findRequiredView, where the description string names the field or methods that need the view. It
 * casts the view when the field has a narrower type and then attaches listeners. unbind only
 * clears the field references.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

// Generated code from Butter Knife. Do not modify!
public class PatientSearchActivity$$ViewBinder<T extends com.belrebex.mango.doctor.view.activity.patient.PatientSearchActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.belrebex.mango.doctor.R.id.clearBtn, "field 'clearBtn' and method 'OnClick_clearBtn'");
    target.clearBtn = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap runs
    // onClearClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClearClick();
      }
    });
    view = finder.findRequiredView(source, com.belrebex.mango.doctor.R.id.cancleBtn, "field 'cancleBtn' and method 'OnClick_cancleBtn'");
    target.cancelBtn = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.header = finder.findRequiredView(source, com.belrebex.mango.doctor.R.id.header, "field 'header'");
    // This one view gets three listeners: a debounced click, a focus change and a text watcher.
    // All three forward to the activity.
    view = finder.findRequiredView(source, com.belrebex.mango.doctor.R.id.keyWordText, "field 'keyWordText', method 'OnClick_keyWordText', method 'OnFocus_keyWordText', and method 'OnTextChanged_keyWordText'");
    target.keyWordText = finder.castView(view, com.belrebex.mango.doctor.R.id.keyWordText, "field 'keyWordText'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onKeywordClick();
      }
    });
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override public void onFocusChange(android.view.View p0, boolean p1) {
        target.onKeywordFocusChange(p0, p1);
      }
    });
    ((android.widget.TextView) view).addTextChangedListener(new android.text.TextWatcher() {
      // Only onTextChanged forwards to the activity. beforeTextChanged and afterTextChanged are
      // left empty.
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onKeywordTextChanged(p0, p1, p2, p3);
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(android.text.Editable p0) {
      }
    });
    target.choiceView = finder.findRequiredView(source, com.belrebex.mango.doctor.R.id.choiceView, "field 'choiceView'");
    view = finder.findRequiredView(source, com.belrebex.mango.doctor.R.id.selectGroup, "field 'selectGroup'");
    target.selectGroup = finder.castView(view, com.belrebex.mango.doctor.R.id.selectGroup, "field 'selectGroup'");
    view = finder.findRequiredView(source, com.belrebex.mango.doctor.R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, com.belrebex.mango.doctor.R.id.recyclerView, "field 'recyclerView'");
    // submitBtn has no field on the target. It is looked up only so its click handler can be
    // attached.
    view = finder.findRequiredView(source, com.belrebex.mango.doctor.R.id.submitBtn, "method 'OnClick_submitBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  /**
   * Clears the seven view fields set by bind. The listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.clearBtn = null;
    target.cancelBtn = null;
    target.header = null;
    target.keyWordText = null;
    target.choiceView = null;
    target.selectGroup = null;
    target.recyclerView = null;
  }
}
