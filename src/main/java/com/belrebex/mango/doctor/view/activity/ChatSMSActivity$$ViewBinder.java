/*
 * Connects the chat layout to ChatSMSActivity: bind finds the list and input views by id, stores
 * them in the activity's fields, and routes the template and send buttons to the activity's click
 * handlers; unbind drops the field references.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.mango.doctor.R;

public class ChatSMSActivity$$ViewBinder<T extends ChatSMSActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup uses findRequiredView, which fails with the quoted description if the id is
   * missing from source; the debouncing listeners drop a click that follows too closely on the
   * previous one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.inputText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.inputText, "field 'inputText'"), R.id.inputText, "field 'inputText'");
    ((View) finder.findRequiredView(source, R.id.templateBtn, "method 'OnClick_templateBtn'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onTemplateClick();
      }
    });
    ((View) finder.findRequiredView(source, R.id.sendMsgBtn, "method 'OnClick_sendMsgBtn'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSendClick();
      }
    });
  }

  /**
   * Only the two view fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.inputText = null;
  }
}
