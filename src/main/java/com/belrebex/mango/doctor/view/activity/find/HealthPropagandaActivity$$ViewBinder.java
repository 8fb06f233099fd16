/*
 * Butter Knife binder for HealthPropagandaActivity. bind looks up the tab strip and the pager by
 * id, casts them and stores them on the target. It also attaches a debounced click listener to
 * imgMore that calls OnClick_imgMore. unbind nulls the two stored fields.
 */
package com.belrebex.mango.doctor.view.activity.find;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.SlidingTabLayout;

public class HealthPropagandaActivity$$ViewBinder<T extends HealthPropagandaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.slidingTabs, "field 'slidingTabs'");
    target.slidingTabs = (SlidingTabLayout) finder.castView(view, R.id.slidingTabs, "field 'slidingTabs'");
    view = (View) finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'viewPager'");
    // imgMore is looked up only to attach its listener; no field holds it, so unbind has nothing
    // to clear for it.
    view = (View) finder.findRequiredView(source, R.id.imgMore, "method 'OnClick_imgMore'");
    view.setOnClickListener(new HealthPropagandaActivity$$ViewBinder$1(this, target));
  }

  @Override public void unbind(T target) {
    target.slidingTabs = null;
    target.pager = null;
  }
}
