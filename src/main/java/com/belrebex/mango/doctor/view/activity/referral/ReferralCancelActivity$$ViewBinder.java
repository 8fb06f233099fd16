/*
 * Wires the cancel-referral layout to ReferralCancelActivity. bind looks up each view by resource
 * id, stores it in the matching activity field, and attaches the numbered click listeners that
 * call back into the activity. unbind clears those fields again. bind must run after the layout
 * has been inflated in source, and the fields cannot be used after unbind. Every lookup is
 * required, so a missing id makes binding fail instead of leaving a null field.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.wheelview.WheelView;

public class ReferralCancelActivity$$ViewBinder<T extends ReferralCancelActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The description string names the field and its handler, and it appears in the error
        // ButterKnife raises when the id is absent.
        target.reasonTvLayout = (View) finder.findRequiredView(source, R.id.ref_cancel_reason_tv_layout, "field 'reasonTvLayout' and method 'click_ReasonTvLayout'");
        target.reasonTvLayout.setOnClickListener(new ReferralCancelActivity$$ViewBinder$1(this, target));
        // castView checks that the found view is a TextView and reports the same field name if the
        // type does not match.
        target.reasonTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ref_cancel_reason_tv, "field 'reasonTv'"), R.id.ref_cancel_reason_tv, "field 'reasonTv'");
        target.reasonEdt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.ref_cancel_reason_edt, "field 'reasonEdt'"), R.id.ref_cancel_reason_edt, "field 'reasonEdt'");
        target.reasonPickLayout = (View) finder.findRequiredView(source, R.id.ref_cancel_reason_pick_layout, "field 'reasonPickLayout' and method 'click_ReasonPickLayout'");
        target.reasonPickLayout.setOnClickListener(new ReferralCancelActivity$$ViewBinder$2(this, target));
        target.reasonPickCancel = (View) finder.findRequiredView(source, R.id.ref_cancel_reason_pick_cancel, "field 'reasonPickCancel' and method 'click_ReasonPickCancel'");
        target.reasonPickCancel.setOnClickListener(new ReferralCancelActivity$$ViewBinder$3(this, target));
        target.reasonPickConfirm = (View) finder.findRequiredView(source, R.id.ref_cancel_reason_pick_confirm, "field 'reasonPickConfirm' and method 'click_ReasonPickConfirm'");
        target.reasonPickConfirm.setOnClickListener(new ReferralCancelActivity$$ViewBinder$4(this, target));
        target.reasonPickWheel = (WheelView) finder.castView((View) finder.findRequiredView(source, R.id.ref_cancel_reason_pick_wheel, "field 'reasonPickWheel'"), R.id.ref_cancel_reason_pick_wheel, "field 'reasonPickWheel'");
        // The view is kept in a local so that the listener goes on the very View that was just
        // cast to commitBtn.
        View view = (View) finder.findRequiredView(source, R.id.ref_cancel_commit_btn, "field 'commitBtn' and method 'click_Commit'");
        target.commitBtn = (Button) finder.castView(view, R.id.ref_cancel_commit_btn, "field 'commitBtn'");
        view.setOnClickListener(new ReferralCancelActivity$$ViewBinder$5(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the listeners stay attached to their views and still
        // reference the activity.
        target.reasonTvLayout = null;
        target.reasonTv = null;
        target.reasonEdt = null;
        target.reasonPickLayout = null;
        target.reasonPickCancel = null;
        target.reasonPickConfirm = null;
        target.reasonPickWheel = null;
        target.commitBtn = null;
    }
}
