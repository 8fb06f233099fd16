/*
 * Task callback that deletes all saved searches through DrugManager and then reloads the history
 * list so it reflects the cleared store. clearAll returns true after the manager call, and
 * onCleared reloads for any non-null result.
 */
package com.belrebex.mango.doctor.view.activity.find;

import com.belrebex.mango.component.SimpleCallback;

class DrugSearchActivity$7 extends SimpleCallback<Boolean> {
  final DrugSearchActivity activity;

  DrugSearchActivity$7(DrugSearchActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(Boolean aBoolean) {
    onCleared(aBoolean);
  }

  @Override public Boolean compute() throws Exception {
    return clearAll();
  }

  public Boolean clearAll() throws Exception {
    activity.drugManager.clearSearchHistory();
    return true;
  }

  public void onCleared(Boolean cleared) {
    if (cleared != null) {
      activity.loadHistory();
    }
  }
}
