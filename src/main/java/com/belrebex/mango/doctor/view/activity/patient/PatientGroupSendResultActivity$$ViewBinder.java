/*
 * Binds the result screen's two count text views into target fields and attaches a click listener
 * to the look-up-detail view. unbind clears only the two fields.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class PatientGroupSendResultActivity$$ViewBinder<T extends PatientGroupSendResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.we_chat_count_tv, "field 'weChatCountTv'");
    target.weChatCountTv = finder.castView(view, R.id.we_chat_count_tv, "field 'weChatCountTv'");
    view = finder.findRequiredView(source, R.id.built_count_tv, "field 'builtCountTv'");
    target.builtCountTv = finder.castView(view, R.id.built_count_tv, "field 'builtCountTv'");
    // This view is not stored in a field; only its listener is set, so unbind leaves that listener
    // attached.
    view = finder.findRequiredView(source, R.id.lookup_detail, "method 'lookupDetail'");
    view.setOnClickListener(new PatientGroupSendResultActivity$$ViewBinder$1(this, target));
  }

  @Override public void unbind(T target) {
    target.weChatCountTv = null;
    target.builtCountTv = null;
  }
}
