/*
 * Connects the home tab fragment's fields to the views in its layout and routes their clicks back
 * to it. bind looks up each id with findRequiredView, stores the view in the fragment's field,
 * cast to that field's type where the field is not a plain View, and attaches listeners to the
 * avatar, plus button, sign view and feed list. The third argument of each lookup names the field
 * or method for the error given when the id is missing. unbind clears the same fields in the same
 * set.
 */
package com.belrebex.mango.doctor.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

/**
 * Binds the home tab's header, feed list and card grid, and sends clicks on the plus button,
 * avatar and sign view, and the feed list's clicks and long clicks, to the fragment.
 */
public class HomeFragment2$$ViewBinder<T extends HomeFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view found for each id is reused for the cast and for any listener on that id.
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
    target.doctorName = finder.castView(view, R.id.doctor_name, "field 'doctorName'");
    view = finder.findRequiredView(source, R.id.dragTopLayout, "field 'dragTopLayout'");
    target.dragTopLayout = finder.castView(view, R.id.dragTopLayout, "field 'dragTopLayout'");
    view = finder.findRequiredView(source, R.id.bgImg, "field 'bgImg'");
    target.bgImg = finder.castView(view, R.id.bgImg, "field 'bgImg'");
    view = finder.findRequiredView(source, R.id.avatarCache, "field 'avatarCache'");
    target.avatarCache = finder.castView(view, R.id.avatarCache, "field 'avatarCache'");
    view = finder.findRequiredView(source, R.id.avatarContiner, "field 'avatarContiner'");
    // Fields typed as plain View take the found view without a cast.
    target.avatarContiner = view;
    view = finder.findRequiredView(source, R.id.continer, "field 'continer'");
    target.continer = view;
    // One lookup serves the list's field and both its listeners; the view is treated as an
    // AdapterView to attach them.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView', method 'onItemClick_listView', and method 'onItemLongClick_listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    ((AdapterView<?>) view).setOnItemClickListener(new HomeFragment2$$ViewBinder$3(this, target));
    ((AdapterView<?>) view).setOnItemLongClickListener(new HomeFragment2$$ViewBinder$4(this, target));
    view = finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.titleText, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.avatarView, "field 'avatarView' and method 'OnClick_avatarView'");
    target.avatarView = finder.castView(view, R.id.avatarView, "field 'avatarView'");
    view.setOnClickListener(new HomeFragment2$$ViewBinder$2(this, target));
    view = finder.findRequiredView(source, R.id.plus, "field 'plus' and method 'plusClick'");
    target.plus = view;
    view.setOnClickListener(new HomeFragment2$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.auth_flag, "field 'authFlag'");
    target.authFlag = finder.castView(view, R.id.auth_flag, "field 'authFlag'");
    view = finder.findRequiredView(source, R.id.unSignFlag, "field 'unSignFlag'");
    target.unSignFlag = view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    // The sign view gets a listener but no field, so unbind has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.signView, "method 'OnClick_signView'");
    view.setOnClickListener(new HomeFragment2$$ViewBinder$5(this, target));
  }

  /**
   * Only the view fields are cleared; the listeners stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.doctorName = null;
    target.dragTopLayout = null;
    target.bgImg = null;
    target.avatarCache = null;
    target.avatarContiner = null;
    target.continer = null;
    target.listView = null;
    target.titleText = null;
    target.avatarView = null;
    target.plus = null;
    target.authFlag = null;
    target.unSignFlag = null;
    target.gridView = null;
  }
}
