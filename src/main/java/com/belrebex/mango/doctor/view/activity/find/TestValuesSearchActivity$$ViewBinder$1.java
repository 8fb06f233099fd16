/*
 * Text watcher that forwards each edit of the search field to the activity's onSearchTextChanged.
 * The before and after callbacks are empty, so only onTextChanged drives searching.
 */
package com.belrebex.mango.doctor.view.activity.find;

class TestValuesSearchActivity$$ViewBinder$1 implements android.text.TextWatcher {
  final TestValuesSearchActivity$$ViewBinder binder;
  final com.belrebex.mango.doctor.view.activity.find.TestValuesSearchActivity activity;

  TestValuesSearchActivity$$ViewBinder$1(TestValuesSearchActivity$$ViewBinder binder, com.belrebex.mango.doctor.view.activity.find.TestValuesSearchActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // The arguments pass through unchanged, but the activity rereads the field's text itself
    // instead of using s.
    activity.onSearchTextChanged(s, start, before, count);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(android.text.Editable s) {
  }
}
