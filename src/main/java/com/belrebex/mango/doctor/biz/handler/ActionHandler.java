/*
 * Maps an action key to the screen it opens and starts that screen from the given context; a few
 * search and publicity keys also report a tracking event after the launch. Null and unknown keys
 * start nothing. BannerHandler and FindHandler route their native action keys through here.
 */
package com.belrebex.mango.doctor.biz.handler;

import android.content.Context;
import android.content.Intent;

import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.doctor.view.activity.ChatActivity;
import com.belrebex.mango.doctor.view.activity.HospitalActivity;
import com.belrebex.mango.doctor.view.activity.find.DrugSearchActivity;
import com.belrebex.mango.doctor.view.activity.find.HealthPropagandaActivity;
import com.belrebex.mango.doctor.view.activity.find.TestValuesSearchActivity;
import com.belrebex.mango.doctor.view.activity.me.InviteDoctorActivity;
import com.belrebex.mango.doctor.view.activity.me.MyInfoActivity;
import com.belrebex.mango.doctor.view.activity.me.SignActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientAddBySelectActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralHomeActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralRecordListActivity;

public final class ActionHandler {

  /**
   * Each matched key builds an explicit intent for one activity and starts it straight away;
   * nothing is returned, so callers cannot tell whether a key matched.
   */
  public static void open(String action, Context context) {
    // The null check is needed because a switch on a null String throws NullPointerException.
    if (action == null) {
      return;
    }
    switch (action) {
      case "point_record":
        break;
      case "checkin":
        context.startActivity(new Intent(context, SignActivity.class));
        break;
      case "my_patient":
        break;
      case "upload_avatar":
        context.startActivity(new Intent(context, MyInfoActivity.class));
        break;
      case "wechat_service":
        break;
      case "customer_service":
        context.startActivity(new Intent(context, ChatActivity.class));
        break;
      case "mingyiguan":
        break;
      case "invitate":
        context.startActivity(new Intent(context, InviteDoctorActivity.class));
        break;
      case "addPatient":
        // addPatient opens the patient picker with add type 1 and PATIENT_ADD_BACK false, while
        // nf_addPatient below passes type 2 and never sets the back extra, so that screen sees
        // whatever default it reads for it.
        Intent intent = new Intent(context, PatientAddBySelectActivity.class);
        // The cast makes the extra a short, so the receiving screen must read it with
        // getShortExtra; reading it as an int returns the default instead.
        intent.putExtra("PATIENT_ADD_TYPE", (short) 1);
        intent.putExtra("PATIENT_ADD_BACK", false);
        context.startActivity(intent);
        break;
      case "nf_callPatient":
        break;
      case "nf_addPatient":
        Intent intent2 = new Intent(context, PatientAddBySelectActivity.class);
        intent2.putExtra("PATIENT_ADD_TYPE", (short) 2);
        context.startActivity(intent2);
        break;
      case "nf_referral":
        context.startActivity(new Intent(context, ReferralHomeActivity.class));
        break;
      case "referral_record":
        context.startActivity(new Intent(context, ReferralRecordListActivity.class));
        break;
      case "search_hospital":
        context.startActivity(new Intent(context, HospitalActivity.class));
        // The event is reported after startActivity, so it fires only if the launch did not throw.
        UmTracker.onEvent("0320000000100");
        break;
      case "test_value_search":
        context.startActivity(new Intent(context, TestValuesSearchActivity.class));
        UmTracker.onEvent("0322000000100");
        break;
      case "drug_inquiry":
        context.startActivity(new Intent(context, DrugSearchActivity.class));
        UmTracker.onEvent("0323000000100");
        break;
      case "health_publicity":
        // setClass gives the same explicit target as the two-argument constructor; isFromWhere 1
        // and userId "-1" are passed as given for the publicity screen to read.
        Intent healthIntent = new Intent();
        healthIntent.setClass(context, HealthPropagandaActivity.class);
        healthIntent.putExtra("isFromWhere", 1);
        healthIntent.putExtra("userId", "-1");
        context.startActivity(healthIntent);
        UmTracker.onEvent("0324000000100");
        break;
      default:
        break;
    }
  }
}
