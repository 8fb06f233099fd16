/*
 * Task callback that records a clicked search entry through DrugManager and then reloads the
 * history list. recordSearch returns true once the manager call returns. onRecorded calls
 * loadHistory for any non-null result.
 */
package com.belrebex.mango.doctor.view.activity.find;

import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.doctor.model.entity.DrugSearchEntity;

class DrugSearchActivity$4 extends SimpleCallback<Boolean> {
  final DrugSearchActivity activity;

  final DrugSearchEntity entity;

  DrugSearchActivity$4(DrugSearchActivity activity, DrugSearchEntity entity) {
    this.activity = activity;
    this.entity = entity;
  }

  @Override public void onSuccess(Boolean aBoolean) {
    onRecorded(aBoolean);
  }

  @Override public Boolean compute() throws Exception {
    return recordSearch();
  }

  public Boolean recordSearch() throws Exception {
    activity.drugManager.recordSearch(entity);
    return true;
  }

  public void onRecorded(Boolean recorded) {
    if (recorded != null) {
      activity.loadHistory();
    }
  }
}
