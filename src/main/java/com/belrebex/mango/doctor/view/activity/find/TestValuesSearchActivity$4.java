/*
 * Task that stores a tapped entity as a search record and then reloads history. saveEntity returns
 * true once saveSearchRecord returns without throwing, so onSaved's null check passes and
 * loadHistory submits a fresh history query.
 */
package com.belrebex.mango.doctor.view.activity.find;

import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.doctor.model.entity.TestValuesSearchEntity;

class TestValuesSearchActivity$4 extends SimpleCallback {
  final TestValuesSearchActivity activity;
  final TestValuesSearchEntity entity;

  TestValuesSearchActivity$4(TestValuesSearchActivity activity, TestValuesSearchEntity entity) {
    this.activity = activity;
    this.entity = entity;
  }

  @Override public Object compute() throws Exception {
    return saveEntity();
  }
  @Override public void onSuccess(Object result) {
    onSaved((Boolean) result);
  }

  public Boolean saveEntity() throws Exception {
    activity.testValuesManager.saveSearchRecord(entity);
    return true;
  }
  public void onSaved(Boolean b) {
    if (b != null) {
      activity.loadHistory();
    }
  }
}
