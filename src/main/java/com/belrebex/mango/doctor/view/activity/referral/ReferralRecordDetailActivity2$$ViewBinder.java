/*
 * Butter Knife view binder for ReferralRecordDetailActivity2. bind puts eight TextViews, the
 * cancel view, the suggestion picture grid and the department ListView into the activity's fields.
 * It also attaches debounced listeners for cancel, call and referral-again. unbind clears each
 * field that bind set. The call and referral-again views are never stored in a field, so unbind
 * has nothing of theirs to clear.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.GalleryPickGridLayout;

public class ReferralRecordDetailActivity2$$ViewBinder<T extends ReferralRecordDetailActivity2>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // Each field lookup first calls findRequiredView, which fails with the quoted description when
    // the id is missing. It then calls castView, which fails naming the field when the view is not
    // of the expected type.
    target.resultTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.ref_result_tv, "field 'resultTv'"), R.id.ref_result_tv, "field 'resultTv'"));
    target.resultReasonTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.ref_result_reason_rv, "field 'resultReasonTv'"), R.id.ref_result_reason_rv, "field 'resultReasonTv'"));
    target.orderTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.ref_order_tv, "field 'orderTv'"), R.id.ref_order_tv, "field 'orderTv'"));
    target.dateTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.ref_date_tv, "field 'dateTv'"), R.id.ref_date_tv, "field 'dateTv'"));
    target.patNameTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.ref_pat_name_tv, "field 'patNameTv'"), R.id.ref_pat_name_tv, "field 'patNameTv'"));
    target.hospitalTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.ref_hospital_tv, "field 'hospitalTv'"), R.id.ref_hospital_tv, "field 'hospitalTv'"));
    target.categoryTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.ref_category_tv, "field 'categoryTv'"), R.id.ref_category_tv, "field 'categoryTv'"));
    target.suggestTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.ref_suggest_tv, "field 'suggestTv'"), R.id.ref_suggest_tv, "field 'suggestTv'"));

    // The cancel view is both stored and wired, so the activity can show or hide it while its
    // listener stays attached.
    view = ((View)finder.findRequiredView(source, R.id.ref_cancel, "field 'cancelView' and method 'click_Cancel'"));
    target.cancelView = view;

    view.setOnClickListener(new ReferralRecordDetailActivity2$$ViewBinder$1(this, target));

    target.suggestPicLayout = ((GalleryPickGridLayout)finder.castView((View)finder.findRequiredView(source, R.id.referral_suggest_pic_layout, "field 'suggestPicLayout'"), R.id.referral_suggest_pic_layout, "field 'suggestPicLayout'"));
    target.listView = ((ListView)finder.castView((View)finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'"));

    // Only a listener is attached here; the activity keeps no reference to the call view, and the
    // same holds for the referral-again view below.
    view = (View)finder.findRequiredView(source, R.id.pat_call_phone, "method 'click_Call'");

    view.setOnClickListener(new ReferralRecordDetailActivity2$$ViewBinder$2(this, target));

    view = (View)finder.findRequiredView(source, R.id.pat_referral, "method 'click_ReferralAgain'");

    view.setOnClickListener(new ReferralRecordDetailActivity2$$ViewBinder$3(this, target));
  }

  @Override
  public void unbind(T target)
  {
    // Clearing these fields drops the activity's references to its views. The listeners set in
    // bind stay on the views themselves.
    target.resultTv = null;
    target.resultReasonTv = null;
    target.orderTv = null;
    target.dateTv = null;
    target.patNameTv = null;
    target.hospitalTv = null;
    target.categoryTv = null;
    target.suggestTv = null;
    target.cancelView = null;
    target.suggestPicLayout = null;
    target.listView = null;
  }
}
