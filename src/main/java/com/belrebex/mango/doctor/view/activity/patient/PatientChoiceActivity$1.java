/*
 * Callback for the main choice list: once the list's adapter is ready, it starts the choice
 * fragment's search setup, and it supplies header actions for each position.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import com.belrebex.mango.doctor.view.fragment.patient.PatientChoiceFragment;

import java.util.ArrayList;
import java.util.List;

class PatientChoiceActivity$1 implements PatientChoiceFragment.CallBack {
  PatientChoiceActivity$1(PatientChoiceActivity arg0) {
    this.activity = arg0;
  }
  
  final PatientChoiceActivity activity;
  
  @Override
  public void onAdapterReady() {
    activity.choiceFragment.initSearch();
  }
  
  @Override
  public List<Integer> getHeaderActions(int position) {
    List<Integer> actions = new ArrayList<Integer>(1);
    // Only position 2 gets an action, the single value 1; every other position gets an empty list,
    // never null.
    switch (position) {
    case 2:
      actions.add(1);
      break;
    default:
      break;
    }
    return actions;
  }
}
