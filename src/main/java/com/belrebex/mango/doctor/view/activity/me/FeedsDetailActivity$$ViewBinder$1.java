/*
 * Forwards item clicks on an AdapterView to the bound FeedsDetailActivity's onFeedItemClick,
 * passing parent, view, position and id unchanged; FeedsDetailActivity$$ViewBinder.bind creates it
 * for the list view.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;
import android.widget.AdapterView;

class FeedsDetailActivity$$ViewBinder$1 implements AdapterView.OnItemClickListener
{
  final FeedsDetailActivity$$ViewBinder binder;
  final FeedsDetailActivity activity;

  FeedsDetailActivity$$ViewBinder$1(FeedsDetailActivity$$ViewBinder binder, FeedsDetailActivity activity)
  {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.onFeedItemClick(parent, view, position, id);
  }
}
