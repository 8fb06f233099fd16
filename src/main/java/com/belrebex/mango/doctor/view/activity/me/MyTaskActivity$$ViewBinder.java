/*
 * Binds the task list screen's views. The required list view is assigned to the field, and its
 * item clicks are forwarded to the activity's onTaskItemClick with the same four arguments. The
 * required empty view is bound as well, and unbind clears both fields.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.EmptyView;

public class MyTaskActivity$$ViewBinder<T extends MyTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One lookup serves both the field and the click listener, hence the combined description
    // reported if the list is missing.
    View view = (View) finder.findRequiredView(source, android.R.id.list, "field 'listView' and method 'onItemClick'");
    target.listView = (ListView) finder.castView(view, android.R.id.list, "field 'listView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // The anonymous listener captures target, which is why the parameter is final; the list
        // holds the activity through it for as long as the listener stays set.
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.onTaskItemClick(parent, itemView, position, id);
        }
      });
    target.emptyView = (EmptyView) finder.castView((View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'"),
        R.id.empty_view, "field 'emptyView'");
  }

  /**
   * Only the fields are cleared; the listener set on the list stays in place.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.emptyView = null;
  }
}
