/*
 * Connects ActiveWebViewActivity's annotated view fields and its title click handler to the
 * inflated views. bind looks up each required view by id, casts it and stores it on the target,
 * then attaches the debouncing title listener. unbind clears the three view fields again.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshWebView;

public class ActiveWebViewActivity$$ViewBinder<T extends ActiveWebViewActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, final Object source)
  {
    // findRequiredView throws if the id is missing from source and puts the quoted text in its
    // message, so a layout without these views fails at bind time rather than later.
    target.pullRefreshView = ((PullToRefreshWebView)finder.castView((View)finder.findRequiredView(source, R.id.pullToRefreshWebView, "field 'pullToRefreshWebView'"), R.id.pullToRefreshWebView, "field 'pullToRefreshWebView'"));
    target.actionContainer = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.btnContainer, "field 'btnContainer'"), R.id.btnContainer, "field 'btnContainer'"));
    target.progressBar = ((ProgressBar)finder.castView((View)finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'"));
    ((View)finder.findRequiredView(source, R.id.titleText, "method 'OnClick_titleText'")).setOnClickListener(new ActiveWebViewActivity$$ViewBinder$1(this, target));
  }

  @Override
  public void unbind(final T target)
  {
    // Only the field references are dropped here; the listener set on the title view stays
    // attached.
    target.pullRefreshView = null;
    target.actionContainer = null;
    target.progressBar = null;
  }
}
