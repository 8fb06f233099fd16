/*
 * Declares the members-injection methods of a Dagger component scoped with PerActivity, which
 * fills the injected fields of a wide set of activities and fragments. Dagger generates its
 * implementation at compile time from this interface, drawing objects from DefaultModule and from
 * the provision methods of the AppComponent it depends on, much as DaggerSingletonComponent does
 * for SingletonComponent. A caller builds the component with an AppComponent, then passes an
 * already created screen object to the matching inject overload; the fields are set on that object
 * and nothing is returned.
 */
package com.belrebex.mango.component.cdi.component;

import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.component.cdi.module.DefaultModule;
import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;
import com.belrebex.mango.doctor.view.activity.BigPictureActivity;
import com.belrebex.mango.doctor.view.activity.CallSuccessWaitIncomeActivity;
import com.belrebex.mango.doctor.view.activity.HomeNoAttestationActivity;
import com.belrebex.mango.doctor.view.activity.SelectDateActivity;
import com.belrebex.mango.doctor.view.activity.ShareActivity;
import com.belrebex.mango.doctor.view.activity.account.ModifyPhoneNumActivity;
import com.belrebex.mango.doctor.view.activity.account.RegisterDoctorInfoActivity;
import com.belrebex.mango.doctor.view.activity.find.DrugInfoActivity;
import com.belrebex.mango.doctor.view.activity.find.DrugSearchActivity;
import com.belrebex.mango.doctor.view.activity.find.HealthPropagandaActivity;
import com.belrebex.mango.doctor.view.activity.find.TestValuesSearchActivity;
import com.belrebex.mango.doctor.view.activity.me.AttestationActivity;
import com.belrebex.mango.doctor.view.activity.me.DoctorMyAmendNameActivity;
import com.belrebex.mango.doctor.view.activity.me.DoctorMyCodeActivity;
import com.belrebex.mango.doctor.view.activity.me.FeedsDetailActivity;
import com.belrebex.mango.doctor.view.activity.me.InviteDoctorActivity;
import com.belrebex.mango.doctor.view.activity.me.SelectDeptActivity;
import com.belrebex.mango.doctor.view.activity.me.SelectOrganizationActivity;
import com.belrebex.mango.doctor.view.activity.me.SelectProfessionalActivity;
import com.belrebex.mango.doctor.view.activity.me.ServerMainActivity;
import com.belrebex.mango.doctor.view.activity.me.ServiceRecordActivity;
import com.belrebex.mango.doctor.view.activity.me.ServiceSubscribeActivity;
import com.belrebex.mango.doctor.view.activity.me.SignActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientAddActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientAddBySelectActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientArchiveDetailActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientBasicActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientDetailActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientGroupSendActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientGroupSendRecordActivity;
import com.belrebex.mango.doctor.view.activity.patient.RemindDetailActivity;
import com.belrebex.mango.doctor.view.activity.patient.RemindListActivity;
import com.belrebex.mango.doctor.view.activity.patient.RemindTimePickActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralCancelActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralCategoryActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralCheckupDetailActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralDateSelectActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralExaminationDetailActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralHomeActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralHospitalActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralRecordDetailActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralRecordListActivity;
import com.belrebex.mango.doctor.view.activity.setting.AboutActivity;
import com.belrebex.mango.doctor.view.fragment.chat.ChatToolsFragment;
import com.belrebex.mango.doctor.view.fragment.chat.PatientDetailFragment;
import com.belrebex.mango.doctor.view.fragment.find.HealthInfoFragment;
import com.belrebex.mango.doctor.view.fragment.patient.PatientAddByCodeFragment;
import com.belrebex.mango.doctor.view.fragment.patient.PatientAddByPhoneNumFragment;
import com.belrebex.mango.doctor.view.fragment.patient.PatientChoiceFragment;
import com.belrebex.mango.doctor.view.fragment.patient.PatientSearchFragment;
import com.belrebex.mango.doctor.view.fragment.referral.CategoryCheckupFragment;
import com.belrebex.mango.doctor.view.fragment.referral.CategoryExaminationFragment;
import com.belrebex.mango.doctor.view.fragment.referral.CategoryOutpatientExpertFragment;
import com.belrebex.mango.doctor.view.fragment.referral.CategoryOutpatientNormalFragment;
import com.belrebex.mango.doctor.view.fragment.referral.DoctorListDialogFragment;

import dagger.Component;

/**
 * @description 一般用途注入
 */
@PerActivity
@Component(dependencies = AppComponent.class,
        modules = {DefaultModule.class})
public interface DefaultComponent {

    //---------------------commonActivity-------------------------

    void inject(BigPictureActivity activity);

    // The Java compiler picks the overload from the argument's static type, and each generated
    // injector sets only the fields declared for that type and its superclasses, so a subclass
    // passed here gets none of its own injected fields.
    void inject(ShareActivity activity);

    //---------------------Activity-------------------------

    void inject(AboutActivity activity);

    // Dagger checks at compile time that every injected field of each listed type can be supplied
    // by DefaultModule, by AppComponent's provision methods or by an @Inject constructor; a
    // missing binding stops the build rather than failing here at run time.
    void inject(HealthPropagandaActivity activity);

    // Bindings in DefaultModule may be unscoped or PerActivity; Dagger rejects a binding with any
    // other scope in this component.
    void inject(SelectProfessionalActivity activity);

    void inject(SelectDeptActivity activity);

    void inject(SelectDateActivity activity);

    void inject(SignActivity activity);

    void inject(DoctorMyAmendNameActivity activity);

    void inject(CallSuccessWaitIncomeActivity activity);

    void inject(DoctorMyCodeActivity activity);

    void inject(HomeNoAttestationActivity activity);

    void inject(SelectOrganizationActivity activity);

    // A PerActivity binding is created once per component instance and shared by every object that
    // instance injects; building a new component gives new instances.
    void inject(ServerMainActivity activity);

    void inject(ServiceRecordActivity activity);

    void inject(ModifyPhoneNumActivity activity);

    void inject(RegisterDoctorInfoActivity activity);

    void inject(AttestationActivity activity);

    void inject(ServiceSubscribeActivity activity);

    void inject(FeedsDetailActivity activity);

    void inject(ActiveWebViewActivity activity);

    void inject(InviteDoctorActivity activity);

    //---------------------Activity_patient-------------------------

    void inject(PatientBasicActivity activity);

    // Injection only sets fields and runs injected methods on an object whose constructor has
    // already run, so code in that object that runs before this call sees its injected fields as
    // null.
    void inject(RemindListActivity activity);

    void inject(RemindTimePickActivity activity);

    void inject(PatientArchiveDetailActivity activity);

    void inject(PatientGroupSendRecordActivity patientGroupSendRecordActivity);

    void inject(PatientGroupSendActivity activity);

    void inject(PatientDetailActivity activity);

    void inject(PatientAddActivity activity);

    void inject(RemindDetailActivity activity);

    void inject(PatientAddBySelectActivity patientChoiceActivity);

    //---------------------Activity_referral-------------------------

    void inject(ReferralHomeActivity activity);

    // Calling inject again on the same object overwrites its fields: PerActivity bindings from the
    // same component come back as the same instance, unscoped ones as new objects.
    void inject(ReferralRecordDetailActivity referralRecordDetailActivity);

    void inject(ReferralCheckupDetailActivity referralCheckupDetailActivity);

    void inject(ReferralDateSelectActivity referralDateSelectActivity);

    void inject(ReferralRecordListActivity referralRecordListActivity);

    void inject(ReferralCategoryActivity activity);

    void inject(ReferralExaminationDetailActivity referralExaminationDetailActivity);

    void inject(ReferralHospitalActivity activity);

    void inject(ReferralCancelActivity referralCancelActivity);

    //---------------------Activity_find-------------------------

    void inject(DrugSearchActivity activity);

    void inject(TestValuesSearchActivity activity);

    void inject(DrugInfoActivity activity);

    //---------------------Fragment-------------------------

    void inject(DoctorListDialogFragment fragment);

    // Fragments go through the same mechanism; which component instance the caller uses decides
    // which PerActivity instances the fragment shares with the screens around it.
    void inject(PatientAddByCodeFragment fragment);

    void inject(PatientAddByPhoneNumFragment fragment);

    void inject(PatientSearchFragment fragment);

    void inject(PatientChoiceFragment fragment);

    void inject(HealthInfoFragment fragment);

    //---------------------Fragment-chat-------------------------

    void inject(ChatToolsFragment fragment);

    void inject(PatientDetailFragment fragment);

    //---------------------Fragment-referral-------------------------

    void inject(CategoryCheckupFragment categoryCheckupFragment);

    void inject(CategoryOutpatientNormalFragment categoryOutpatientNormalFragment);

    void inject(CategoryOutpatientExpertFragment categoryOutpatientExpertFragment);

    void inject(CategoryExaminationFragment categoryExaminationFragment);

}
