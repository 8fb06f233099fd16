/*
 * Connects the date-selection screen's list and remark views to its fields with ButterKnife, and
 * releases them again on unbind.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class ReferralDateSelectActivity$$ViewBinder<T extends ReferralDateSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id. The quoted description names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.remarkText, "field 'remarkText'");
    target.remarkText = finder.castView(view, R.id.remarkText, "field 'remarkText'");
  }

  /**
   * Nulling the fields stops the activity from holding view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.remarkText = null;
  }
}
