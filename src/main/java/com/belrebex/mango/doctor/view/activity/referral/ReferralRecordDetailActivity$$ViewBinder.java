/*
 * Connects ReferralRecordDetailActivity's view fields and click handlers to its inflated layout.
 * bind looks up each view by id in source and stores it on target, casting it wherever the field
 * is narrower than View. Three of those views also get a click listener that forwards to a handler
 * method on target. unbind sets all fourteen fields back to null and leaves the listeners on the
 * views.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class ReferralRecordDetailActivity$$ViewBinder<T extends com.belrebex.mango.doctor.view.activity.referral.ReferralRecordDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from source, so
        // a layout missing any of these ids stops binding at that point. The text only names the
        // field for that message.
        view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
        // castView converts the found View to the field's declared type, here SwipeRefreshLayout,
        // and reports the same description if the view is of another class.
        target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
        view = finder.findRequiredView(source, R.id.ref_result_tv, "field 'resultTv'");
        target.resultTv = finder.castView(view, R.id.ref_result_tv, "field 'resultTv'");
        view = finder.findRequiredView(source, R.id.ref_result_reason_rv, "field 'resultReasonTv'");
        target.resultReasonTv = finder.castView(view, R.id.ref_result_reason_rv, "field 'resultReasonTv'");
        view = finder.findRequiredView(source, R.id.ref_order_tv, "field 'orderTv'");
        target.orderTv = finder.castView(view, R.id.ref_order_tv, "field 'orderTv'");
        view = finder.findRequiredView(source, R.id.ref_date_tv, "field 'dateTv'");
        target.dateTv = finder.castView(view, R.id.ref_date_tv, "field 'dateTv'");
        view = finder.findRequiredView(source, R.id.ref_pat_name_tv, "field 'patNameTv'");
        target.patNameTv = finder.castView(view, R.id.ref_pat_name_tv, "field 'patNameTv'");
        view = finder.findRequiredView(source, R.id.ref_hospital_tv, "field 'hospitalTv'");
        target.hospitalTv = finder.castView(view, R.id.ref_hospital_tv, "field 'hospitalTv'");
        view = finder.findRequiredView(source, R.id.ref_category_tv, "field 'categoryTv'");
        target.categoryTv = finder.castView(view, R.id.ref_category_tv, "field 'categoryTv'");
        view = finder.findRequiredView(source, R.id.ref_suggest_tv, "field 'suggestTv'");
        target.suggestTv = finder.castView(view, R.id.ref_suggest_tv, "field 'suggestTv'");
        view = finder.findRequiredView(source, R.id.ref_cancel, "field 'cancelView' and method 'click_Cancel'");
        // The field is typed View, so no cast is needed, and the same view object then receives
        // the click listener.
        target.cancelView = view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onCancelClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.ref_call_pat_layout, "field 'callLayout' and method 'click_Call'");
        target.callLayout = view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onPatientClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.ref_again_layout, "field 'refAgainLayout' and method 'click_ReferralAgain'");
        target.refAgainLayout = view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View v
                    ) {
                        target.onReferAgainClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.ref_order_layout, "field 'refOrderLayout'");
        target.refOrderLayout = view;
        view = finder.findRequiredView(source, R.id.referral_suggest_pic_layout, "field 'suggestPicLayout'");
        target.suggestPicLayout = finder.castView(view, R.id.referral_suggest_pic_layout, "field 'suggestPicLayout'");
    }

    @Override public void unbind(T target) {
        // Only the fields are cleared. The click listeners set in bind stay attached to the views
        // and still hold a reference to target.
        target.swipeLayout = null;
        target.resultTv = null;
        target.resultReasonTv = null;
        target.orderTv = null;
        target.dateTv = null;
        target.patNameTv = null;
        target.hospitalTv = null;
        target.categoryTv = null;
        target.suggestTv = null;
        target.cancelView = null;
        target.callLayout = null;
        target.refAgainLayout = null;
        target.refOrderLayout = null;
        target.suggestPicLayout = null;
    }
}
