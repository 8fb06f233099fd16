/*
 * Connects the three view fields of DevSettingActivity to their layout views and clears them
 * again. bind looks each view up by id in source through the finder, which fails with the given
 * description if the view is missing, then casts it to the field's type; unbind sets the same
 * three fields back to null.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class DevSettingActivity$$ViewBinder<T extends DevSettingActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.envRadioGroup, "field 'envRadioGroup'");
    target.envRadioGroup = finder.castView(view, R.id.envRadioGroup, "field 'envRadioGroup'");
    // The description only feeds the finder's error text, so a missing view here is reported as
    // 'logBtn' even though the field it fills is logCheckBox.
    view = finder.findRequiredView(source, R.id.logBtn, "field 'logBtn'");
    target.logCheckBox = finder.castView(view, R.id.logBtn, "field 'logBtn'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.envRadioGroup = null;
    target.logCheckBox = null;
  }
}
