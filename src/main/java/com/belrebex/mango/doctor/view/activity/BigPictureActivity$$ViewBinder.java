/*
 * Connects BigPictureActivity's layout to its fields and click handlers. bind looks up each view
 * in source by id, stores three of them in the target's fields, and gives four a
 * DebouncingOnClickListener that passes the tap to the matching target method. unbind clears only
 * the three stored fields, so the click listeners stay attached to their views.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.mango.doctor.R;

public class BigPictureActivity$$ViewBinder<T extends BigPictureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a layout that lacks any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.delete_confirm_layout, "field 'deleteLayout' and method 'click_deleteConfirmShelter'");
    target.deleteLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_deleteConfirmShelter();
      }
    });
    view = finder.findRequiredView(source, R.id.save_to_archive_layout, "field 'saveToArchiveLayout' and method 'onSavePicInRecordEvent'");
    target.saveToArchiveLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSavePicInRecordEvent(v);
      }
    });
    view = finder.findRequiredView(source, R.id.imgbig, "field 'contentImg'");
    // castView converts the found view to the field's declared type, which is a PhotoView in the
    // activity, and reports the same description if that cast fails.
    target.contentImg = finder.castView(view, R.id.imgbig, "field 'contentImg'");
    // delete_item and cancel_item get click handlers but no field, so unbind has nothing of theirs
    // to clear.
    view = finder.findRequiredView(source, R.id.delete_item, "method 'click_deleteItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_deleteItem();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_item, "method 'click_cancelItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_cancelItem();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.deleteLayout = null;
    target.saveToArchiveLayout = null;
    target.contentImg = null;
  }
}
