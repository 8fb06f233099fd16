/*
 * Connects the preview activity's fields to views from its layout: bind looks up the image view,
 * the pager and the platform progress view by id and stores them, and unbind clears the same three
 * fields. The image view and pager are cast to their field types, while the progress view is kept
 * as a plain View.
 */
package com.belrebex.mango.doctor.view.widget.imgpreview;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class ImagePreviewActivity$$ViewBinder<T extends ImagePreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, android.R.id.progress, "field 'progress'");
    target.progressView = view;
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.viewPager = null;
    target.progressView = null;
  }
}
