/*
 * Binds the list activity's single ExpandableListView from the layout by id into recordExpandLv,
 * failing with the quoted description if the id is absent. unbind sets that field back to null.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class ReferralRecordListActivity$$ViewBinder<T extends com.belrebex.mango.doctor.view.activity.referral.ReferralRecordListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.referral_record_lv, "field 'recordExpandLv'");
        target.recordExpandLv = finder.castView(view, R.id.referral_record_lv, "field 'recordExpandLv'");
    }

    @Override public void unbind(T target) {
        target.recordExpandLv = null;
    }
}
