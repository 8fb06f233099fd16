/*
 * Binds AboutActivity's views: the version text view is found and stored in versionTips, and
 * clicks on the check-version view are routed to onCheckVersionEvent. unbind clears only the
 * stored text view reference.
 */
package com.belrebex.mango.doctor.view.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.mango.doctor.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.version_tips, "field 'versionTips'");
    target.versionTips = finder.castView(view, R.id.version_tips, "field 'versionTips'");
    view = finder.findRequiredView(source, R.id.checkVersion, "method 'onCheckVersionEvent'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onCheckVersionEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCheckVersionEvent(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.versionTips = null;
  }
}
