/*
 * Click listener for the clear view that calls the activity's onClearClick. Because it extends the
 * library's debouncing listener, doClick runs in place of onClick, and the base class drops clicks
 * that arrive too close together.
 */
package com.belrebex.mango.doctor.view.activity.find;

class TestValuesSearchActivity$$ViewBinder$2 extends butterknife.internal.DebouncingOnClickListener {
  final TestValuesSearchActivity$$ViewBinder binder;
  final com.belrebex.mango.doctor.view.activity.find.TestValuesSearchActivity activity;

  TestValuesSearchActivity$$ViewBinder$2(TestValuesSearchActivity$$ViewBinder binder, com.belrebex.mango.doctor.view.activity.find.TestValuesSearchActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(android.view.View view) {
    // Emptying the field fires the text watcher, which hides the results.
    activity.onClearClick();
  }
}
