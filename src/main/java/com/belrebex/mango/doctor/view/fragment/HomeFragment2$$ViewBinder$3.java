/*
 * List row click listener that passes the adapter view, row view, position and row id unchanged to
 * the fragment's onItemClick_listView, which opens the tapped feed.
 */
package com.belrebex.mango.doctor.view.fragment;

import android.view.View;
import android.widget.AdapterView;

class HomeFragment2$$ViewBinder$3 implements AdapterView.OnItemClickListener {
  final HomeFragment2$$ViewBinder binder;

  final HomeFragment2 target;

  HomeFragment2$$ViewBinder$3(HomeFragment2$$ViewBinder binder, HomeFragment2 fragment) {
    this.binder = binder;
    this.target = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    this.target.onItemClick_listView(parent, view, position, id);
  }
}
