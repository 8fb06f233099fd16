/*
 * Connects a ReferralCategoryActivity to the views of its layout. bind looks up six required views
 * by id, casts them to the field types and stores them on the activity. It also wires the confirm
 * button's click to onConfirmClick, and unbind clears the same six fields. bind must run after the
 * layout is set, since each lookup requires its view to exist.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.MultiSwipeRefreshLayout;
import com.belrebex.mango.doctor.view.widget.TabLayout;

public class ReferralCategoryActivity$$ViewBinder<T extends ReferralCategoryActivity> implements
      ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each description string names the field, and for the button also the method, so a
        // missing or wrongly typed view reports which binding failed.
        view = finder.findRequiredView(source, R.id.rh_view_pager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.rh_view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
        target.swipeLayout = (MultiSwipeRefreshLayout) finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.ref_category_select_count_layout, "field 'bottomCountLayout'");
        // No cast is needed here because the field is a plain View.
        target.bottomCountLayout = view;
        view = finder.findRequiredView(source, R.id.ref_category_select_count_tv, "field 'bottomCountTv'");
        target.bottomCountTv = (TextView) finder.castView(view, R.id.ref_category_select_count_tv, "field 'bottomCountTv'");
        view = finder.findRequiredView(source, R.id.ref_category_confirm_btn, "field 'bottomConfirmBtn' and method 'click_Confirm'");
        target.bottomConfirmBtn = (Button) finder.castView(view, R.id.ref_category_confirm_btn, "field 'bottomConfirmBtn'");
        // The debouncing listener drops clicks that arrive before the previous one has finished
        // posting, so a quick double tap does not call onConfirmClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the activity drop its view references; any use after unbind
        // sees null.
        target.viewPager = null;
        target.swipeLayout = null;
        target.tabLayout = null;
        target.bottomCountLayout = null;
        target.bottomCountTv = null;
        target.bottomConfirmBtn = null;
    }
}
