/*
 * Binds the four text views of the checkup detail layout to ReferralCheckupDetailActivity's fields
 * by id. A missing or wrongly typed view fails with the field's name, and unbind clears those
 * fields.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class ReferralCheckupDetailActivity$$ViewBinder<T extends ReferralCheckupDetailActivity> implements
      ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ref_category_name, "field 'nameTv'");
        target.nameTv = (TextView) finder.castView(view, R.id.ref_category_name, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.ref_category_price, "field 'priceTv'");
        target.priceTv = (TextView) finder.castView(view, R.id.ref_category_price, "field 'priceTv'");
        view = finder.findRequiredView(source, R.id.ref_category_desc1, "field 'summaryTv'");
        target.summaryTv = (TextView) finder.castView(view, R.id.ref_category_desc1, "field 'summaryTv'");
        view = finder.findRequiredView(source, R.id.ref_category_desc2, "field 'contentTv'");
        target.contentTv = (TextView) finder.castView(view, R.id.ref_category_desc2, "field 'contentTv'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the activity holds no view references, so any later text update would hit
        // null.
        target.nameTv = null;
        target.priceTv = null;
        target.summaryTv = null;
        target.contentTv = null;
    }
}
