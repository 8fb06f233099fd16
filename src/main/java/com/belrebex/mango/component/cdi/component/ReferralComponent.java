/*
 * Declares a per-activity Dagger component that fills the @Inject members of fifteen referral
 * activities and fragments. Bindings come from what AppComponent exposes, from ActivityModule, and
 * from the empty ReferralModule. Callers build an instance and call the method whose parameter
 * type matches the object before they use any injected field.
 */
package com.belrebex.mango.component.cdi.component;

import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.component.cdi.module.ActivityModule;
import com.belrebex.mango.component.cdi.module.ReferralModule;
import com.belrebex.mango.doctor.view.activity.referral.ReferralCancelActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralCategoryActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralCheckupDetailActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralDateSelectActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralExaminationDetailActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralHomeActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralHospitalActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralRecordDetailActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralRecordDetailActivity2;
import com.belrebex.mango.doctor.view.activity.referral.ReferralRecordListActivity;
import com.belrebex.mango.doctor.view.fragment.referral.CategoryCheckupFragment;
import com.belrebex.mango.doctor.view.fragment.referral.CategoryExaminationFragment;
import com.belrebex.mango.doctor.view.fragment.referral.CategoryOutpatientExpertFragment;
import com.belrebex.mango.doctor.view.fragment.referral.CategoryOutpatientNormalFragment;
import com.belrebex.mango.doctor.view.fragment.referral.DoctorListDialogFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = { ActivityModule.class, ReferralModule.class})
public interface ReferralComponent {

    void injectReferralHomeActivity(ReferralHomeActivity referralHomeActivity);

    void injectReferralRecordDetailActivity(ReferralRecordDetailActivity referralRecordDetailActivity);

    // Each of the two record-detail types has its own method. Passing a subclass to its parent's
    // method would leave the subclass's own @Inject members unset.
    void injectReferralRecordDetailActivity2(ReferralRecordDetailActivity2 referralRecordDetailActivity2);

    void injectReferralRecordListActivity(ReferralRecordListActivity referralRecordListActivity);

    void injectReferralCancelActivity(ReferralCancelActivity referralCancelActivity);

    void injectReferralCategoryActivity(ReferralCategoryActivity referralCategoryActivity);

    void injectReferralCheckupDetailActivity(ReferralCheckupDetailActivity referralCheckupDetailActivity);

    void injectReferralExaminationDetailActivity(ReferralExaminationDetailActivity referralExaminationDetailActivity);

    void injectReferralDateSelectActivity(ReferralDateSelectActivity referralDateSelectActivity);

    // The four category fragments are injected one by one. A fragment injected by a different
    // component instance would not share this component's @PerActivity objects.
    void injectCategoryOutpatientNormalFragment(CategoryOutpatientNormalFragment categoryOutpatientNormalFragment);

    void injectCategoryOutpatientExpertFragment(CategoryOutpatientExpertFragment categoryOutpatientExpertFragment);

    void injectCategoryCheckupFragment(CategoryCheckupFragment categoryCheckupFragment);

    void injectCategoryExaminationFragment(CategoryExaminationFragment categoryExaminationFragment);

    void injectReferralHospitalActivity(ReferralHospitalActivity referralHospitalActivity);

    // The dialog fragment is injected like the other fragments: its instance is passed in after it
    // has been created.
    void injectDoctorListDialogFragment(DoctorListDialogFragment doctorListDialogFragment);
}
