/*
 * Long-click listener for list rows that delegates to onItemLongClick_listView and returns its
 * result; that method returns true, so the long press is consumed and no ordinary click follows.
 */
package com.belrebex.mango.doctor.view.fragment;

import android.view.View;
import android.widget.AdapterView;

class HomeFragment2$$ViewBinder$4 implements AdapterView.OnItemLongClickListener {
  final HomeFragment2$$ViewBinder binder;

  final HomeFragment2 target;

  HomeFragment2$$ViewBinder$4(HomeFragment2$$ViewBinder binder, HomeFragment2 fragment) {
    this.binder = binder;
    this.target = fragment;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    return this.target.onItemLongClick_listView(parent, view, position, id);
  }
}
