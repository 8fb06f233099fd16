/*
 * Binds the four text views of the examination detail screen to their fields with ButterKnife, and
 * clears them on unbind. The summary and content fields take the desc1 and desc2 ids.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class ReferralExaminationDetailActivity$$ViewBinder<T extends ReferralExaminationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing. The description string names the field in
    // the message.
    view = finder.findRequiredView(source, R.id.ref_category_name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.ref_category_name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.ref_category_price, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.ref_category_price, "field 'priceTv'");
    // The desc1 id goes to summaryTv and desc2 to contentTv. The activity then fills these from
    // getDesc0 and getDesc1, so the numbering shifts by one.
    view = finder.findRequiredView(source, R.id.ref_category_desc1, "field 'summaryTv'");
    target.summaryTv = finder.castView(view, R.id.ref_category_desc1, "field 'summaryTv'");
    view = finder.findRequiredView(source, R.id.ref_category_desc2, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.ref_category_desc2, "field 'contentTv'");
  }

  /**
   * Clearing all four fields drops the view references once the activity is unbound.
   */
  @Override public void unbind(T target) {
    target.nameTv = null;
    target.priceTv = null;
    target.summaryTv = null;
    target.contentTv = null;
  }
}
