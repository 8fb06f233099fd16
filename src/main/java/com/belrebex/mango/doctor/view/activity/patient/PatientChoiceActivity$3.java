/*
 * Callback for the search-result list: it keeps a keyword and group list and, when the fragment's
 * adapter is ready, reruns the search with them.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import com.belrebex.mango.doctor.view.fragment.patient.PatientChoiceFragment;

import java.util.ArrayList;
import java.util.List;

class PatientChoiceActivity$3 implements PatientChoiceFragment.CallBack {
  PatientChoiceActivity$3(PatientChoiceActivity arg0, String arg1, ArrayList arg2) {
    this.activity = arg0;
    this.keyword = arg1;
    this.groups = arg2;
  }
  
  final PatientChoiceActivity activity;
  
  final String keyword;
  
  final ArrayList groups;
  
  @Override
  public void onAdapterReady() {
    activity.searchResultFragment.reSearch(keyword, groups);
  }
  
  @Override
  public List<Integer> getHeaderActions(int position) {
    // Search results have no header actions; this returns null rather than an empty list.
    return null;
  }
}
