/*
 * Looks up each view that HomeFragment needs by resource id, stores it in the fragment's
 * package-visible fields, and attaches three click listeners that forward taps to the fragment's
 * handlers. bind must run once the fragment's layout exists under source, before the fragment
 * touches any of these fields. unbind later clears the stored references so the fragment keeps no
 * views after its layout is gone.
 */
package com.belrebex.mango.doctor.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.mango.doctor.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field or method
    // in that failure, so every one of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.listView, "field 'pullToListView'");
    // castView converts the found view to the declared field type, which here is the
    // pull-to-refresh list.
    target.pullToListView = finder.castView(view, R.id.listView, "field 'pullToListView'");
    view = finder.findRequiredView(source, R.id.plus, "field 'plus' and method 'plusClick'");
    target.plus = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap on the plus button
    // calls plusClick once; the tapped view is passed through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.plusClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar_layout, "field 'avatarLayout'");
    target.avatarLayout = view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
    target.doctorName = finder.castView(view, R.id.doctor_name, "field 'doctorName'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.unSignFlag, "field 'unSignFlag'");
    target.unSignFlag = finder.castView(view, R.id.unSignFlag, "field 'unSignFlag'");
    view = finder.findRequiredView(source, R.id.auth_flag, "field 'authFlag'");
    target.authFlag = finder.castView(view, R.id.auth_flag, "field 'authFlag'");
    view = finder.findRequiredView(source, R.id.avatar_layout_auth, "field 'avatarLayoutAuth'");
    target.avatarLayoutAuth = finder.castView(view, R.id.avatar_layout_auth, "field 'avatarLayoutAuth'");
    view = finder.findRequiredView(source, R.id.avatarView, "field 'avatarView' and method 'OnClick_avatarView'");
    target.avatarView = finder.castView(view, R.id.avatarView, "field 'avatarView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The avatar handler takes no argument, so the clicked view is not forwarded.
        target.OnClick_avatarView();
      }
    });
    // This view is only wired for its click and is stored in no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.sign_info_text, "method 'signClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.signClick();
      }
    });
  }

  /**
   * Clears exactly the eleven fields bind assigned; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.pullToListView = null;
    target.plus = null;
    target.avatarLayout = null;
    target.gridView = null;
    target.doctorName = null;
    target.tvTitle = null;
    target.loadingView = null;
    target.unSignFlag = null;
    target.authFlag = null;
    target.avatarLayoutAuth = null;
    target.avatarView = null;
  }
}
