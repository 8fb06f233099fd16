/*
 * Task that clears all search history through the manager and then reloads the history list.
 * clearAllHistory returns true only when clearSearchHistory returns normally, and onCleared
 * reloads history when it receives a non-null result.
 */
package com.belrebex.mango.doctor.view.activity.find;

import com.belrebex.mango.component.SimpleCallback;

class TestValuesSearchActivity$7 extends SimpleCallback {
  final TestValuesSearchActivity activity;

  TestValuesSearchActivity$7(TestValuesSearchActivity activity) {
    this.activity = activity;
  }

  @Override public Object compute() throws Exception {
    return clearAllHistory();
  }
  @Override public void onSuccess(Object result) {
    onCleared((Boolean) result);
  }

  public Boolean clearAllHistory() throws Exception {
    activity.testValuesManager.clearSearchHistory();
    return true;
  }
  public void onCleared(Boolean b) {
    if (b != null) {
      activity.loadHistory();
    }
  }
}
