/*
 * Declares a per-activity Dagger component that fills the @Inject members of twenty-seven classes,
 * most of them activities and fragments. It depends on AppComponent, so only bindings that
 * AppComponent exposes are reachable, and it adds ActivityModule and the empty PatientModule. Each
 * method takes one exact type. The caller builds the component and then passes the instance in
 * before using its injected fields.
 */
package com.belrebex.mango.component.cdi.component;

import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.component.cdi.module.ActivityModule;
import com.belrebex.mango.component.cdi.module.PatientModule;
import com.belrebex.mango.doctor.view.activity.Call400PhoneActivity;
import com.belrebex.mango.doctor.view.activity.me.InfoUpdateActivity2;
import com.belrebex.mango.doctor.view.activity.patient.GroupDetailActivity;
import com.belrebex.mango.doctor.view.activity.patient.GroupManageActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientAddBySelectActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientArchiveAddEditActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientArchiveDetailActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientBasicActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientDetailActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientGroupAddEditActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientGroupChoiceActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientGroupSendActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientGroupSendDetailActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientGroupSendRecordActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientSearchActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientSetSexActivity;
import com.belrebex.mango.doctor.view.activity.patient.RemindDetailActivity;
import com.belrebex.mango.doctor.view.activity.patient.RemindListActivity;
import com.belrebex.mango.doctor.view.activity.patient.RemindTimePickActivity;
import com.belrebex.mango.doctor.view.fragment.PatientSearchResultFragment;
import com.belrebex.mango.doctor.view.fragment.PatientSearchTagsFragment;
import com.belrebex.mango.doctor.view.fragment.patient.PatientAddByCodeFragment;
import com.belrebex.mango.doctor.view.fragment.patient.PatientAddByPhoneNumFragment;
import com.belrebex.mango.doctor.view.fragment.patient.PatientArchiveListFragment;
import com.belrebex.mango.doctor.view.fragment.patient.PatientGridChoiceFragment;
import com.belrebex.mango.doctor.view.fragment.patient.PatientSearchFragment;
import com.belrebex.mango.doctor.view.widget.imgpreview.SaveToRecordMenuAction;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = { ActivityModule.class, PatientModule.class })
public interface PatientComponent {

    // Call400PhoneActivity and InfoUpdateActivity2 sit outside the patient package, yet they are
    // injected here, so everything they @Inject must be satisfiable from this component's modules
    // and from AppComponent.
    void injectCall400PhoneActivity(Call400PhoneActivity call400PhoneActivity);

    void injectPatientAddBySelectActivity(PatientAddBySelectActivity patientAddBySelectActivity);

    void injectPatientSetSexActivity(PatientSetSexActivity patientSetSexActivity);

    void injectPatientSearchActivity(PatientSearchActivity patientSearchActivity);

    void injectPatientDetailActivity(PatientDetailActivity patientDetailActivity);

    void injectRemindListActivity(RemindListActivity remindListActivity);

    void injectPatientGroupChoiceActivity(PatientGroupChoiceActivity patientGroupChoiceActivity);

    void injectPatientGroupAddEditActivity(PatientGroupAddEditActivity patientGroupAddEditActivity);

    void injectRemindDetailActivity(RemindDetailActivity remindDetailActivity);

    void injectPatientBasicActivity(PatientBasicActivity patientBasicActivity);

    void injectRemindTimePickActivity(RemindTimePickActivity remindTimePickActivity);

    void injectPatientArchiveDetailActivity(PatientArchiveDetailActivity patientArchiveDetailActivity);

    void injectPatientArchiveAddEditActivity(PatientArchiveAddEditActivity patientArchiveAddEditActivity);

    // Fragments go through the same per-activity component, so any @PerActivity binding they
    // receive is the instance shared with the activity, provided they are handed that same
    // component object.
    void injectPatientSearchResultFragment(PatientSearchResultFragment patientSearchResultFragment);

    void injectPatientSearchTagsFragment(PatientSearchTagsFragment patientSearchTagsFragment);

    void injectPatientAddByCodeFragment(PatientAddByCodeFragment patientAddByCodeFragment);

    void injectPatientAddByPhoneNumFragment(PatientAddByPhoneNumFragment patientAddByPhoneNumFragment);

    void injectPatientArchiveListFragment(PatientArchiveListFragment patientArchiveListFragment);

    void injectPatientGridChoiceFragment(PatientGridChoiceFragment patientGridChoiceFragment);

    void injectPatientSearchFragment(PatientSearchFragment patientSearchFragment);

    void injectGroupManageActivity(GroupManageActivity groupManageActivity);

    void injectGroupDetailActivity(GroupDetailActivity groupDetailActivity);

    void injectPatientGroupSendActivity(PatientGroupSendActivity patientGroupSendActivity);

    void injectPatientGroupSendDetailActivity(PatientGroupSendDetailActivity patientGroupSendDetailActivity);

    void injectPatientGroupSendRecordActivity(PatientGroupSendRecordActivity patientGroupSendRecordActivity);

    // Members injection is not limited to activities and fragments; any class with @Inject fields
    // or methods, such as this menu action, can be passed in.
    void injectSaveToRecordMenuAction(SaveToRecordMenuAction saveToRecordMenuAction);


    // Dagger ignores the parameter name; only the argument type InfoUpdateActivity2 selects this
    // method, which is distinct from the InfoUpdateActivity method in MeComponent.
    void injectInfoUpdateActivity2(InfoUpdateActivity2 infoUpdateActivity);
}
