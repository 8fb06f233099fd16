/*
 * Builds the object graph for the referral screens. initialize wires manager factories into member
 * injectors and providers in layers: patient managers sit under the patient presenter, which sits
 * under the referral presenter. Those providers then go to one injector per activity or fragment.
 * Each public inject method runs the matching injector on an instance the caller already created,
 * so it fills fields but never constructs the screen. Callers get an instance only through
 * builder(), whose build() checks its inputs and then calls the private constructor, which runs
 * initialize once and sets every field before any inject method can be reached.
 */
package com.belrebex.mango.component.cdi.component;

import com.belrebex.mango.component.cdi.module.ActivityModule;
import com.belrebex.mango.component.cdi.module.ReferralModule;
import com.belrebex.mango.doctor.model.manager.GroupManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientArchiveManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientGroupMapManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientManager;
import com.belrebex.mango.doctor.model.manager.PatientManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientManager_MembersInjector;
import com.belrebex.mango.doctor.model.manager.PatientReminderManager_Factory;
import com.belrebex.mango.doctor.model.manager.ReferralManager_Factory;
import com.belrebex.mango.doctor.model.manager.WeChatUserManager_Factory;
import com.belrebex.mango.doctor.presenter.ReferralPresenter;
import com.belrebex.mango.doctor.presenter.ReferralPresenter_Factory;
import com.belrebex.mango.doctor.presenter.ReferralPresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter_Factory;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter_MembersInjector;
import com.belrebex.mango.doctor.view.activity.referral.ReferralCancelActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralCancelActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.referral.ReferralCategoryActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralCategoryActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.referral.ReferralCheckupDetailActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralCheckupDetailActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.referral.ReferralDateSelectActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralDateSelectActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.referral.ReferralExaminationDetailActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralExaminationDetailActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.referral.ReferralHomeActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralHomeActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.referral.ReferralHospitalActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralHospitalActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.referral.ReferralRecordDetailActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralRecordDetailActivity2;
import com.belrebex.mango.doctor.view.activity.referral.ReferralRecordDetailActivity2_MembersInjector;
import com.belrebex.mango.doctor.view.activity.referral.ReferralRecordDetailActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.referral.ReferralRecordListActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralRecordListActivity_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.referral.CategoryCheckupFragment;
import com.belrebex.mango.doctor.view.fragment.referral.CategoryCheckupFragment_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.referral.CategoryExaminationFragment;
import com.belrebex.mango.doctor.view.fragment.referral.CategoryExaminationFragment_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.referral.CategoryOutpatientExpertFragment;
import com.belrebex.mango.doctor.view.fragment.referral.CategoryOutpatientExpertFragment_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.referral.CategoryOutpatientNormalFragment;
import com.belrebex.mango.doctor.view.fragment.referral.CategoryOutpatientNormalFragment_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.referral.DoctorListDialogFragment;
import com.belrebex.mango.doctor.view.fragment.referral.DoctorListDialogFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerReferralComponent implements ReferralComponent {
  /**
   * Each injector fills a manager's or presenter's fields. The provider made from it is what later
   * injectors receive, and its factory takes the injector so that the instances it supplies come
   * with those fields filled.
   */
  private MembersInjector<PatientManager> patientManagerInjector;
  private Provider<PatientManager> patientManagerProvider;
  private MembersInjector<PatientPresenter> patientPresenterInjector;
  private Provider<PatientPresenter> patientPresenterProvider;
  private MembersInjector<ReferralPresenter> referralPresenterInjector;
  private Provider<ReferralPresenter> referralPresenterProvider;
  /**
   * One injector per screen type. Each is private and assigned only in initialize, so none is null
   * once the constructor returns.
   */
  private MembersInjector<DoctorListDialogFragment> doctorListDialogFragmentInjector;
  private MembersInjector<CategoryCheckupFragment> categoryCheckupFragmentInjector;
  private MembersInjector<CategoryExaminationFragment> categoryExaminationFragmentInjector;
  private MembersInjector<CategoryOutpatientExpertFragment>
      categoryOutpatientExpertFragmentInjector;
  private MembersInjector<CategoryOutpatientNormalFragment>
      categoryOutpatientNormalFragmentInjector;
  private MembersInjector<ReferralCategoryActivity> referralCategoryActivityInjector;
  private MembersInjector<ReferralCheckupDetailActivity> referralCheckupDetailActivityInjector;
  private MembersInjector<ReferralDateSelectActivity> referralDateSelectActivityInjector;
  private MembersInjector<ReferralExaminationDetailActivity>
      referralExaminationDetailActivityInjector;
  private MembersInjector<ReferralHomeActivity> referralHomeActivityInjector;
  private MembersInjector<ReferralHospitalActivity> referralHospitalActivityInjector;
  private MembersInjector<ReferralRecordListActivity> referralRecordListActivityInjector;
  private MembersInjector<ReferralRecordDetailActivity> referralRecordDetailActivityInjector;
  private MembersInjector<ReferralCancelActivity> referralCancelActivityInjector;
  private MembersInjector<ReferralRecordDetailActivity2> referralRecordDetailActivity2Injector;

  /**
   * Only reachable from Builder.build(), which has already checked the required parts; the assert
   * runs only when the JVM has assertions enabled.
   */
  private DaggerReferralComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * The Builder constructor is private, so this is the only way for callers to obtain a builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignments run in dependency order: each provider is created before the injectors that take
   * it. For example, patientManagerProvider comes before patientPresenterInjector, and
   * referralPresenterProvider before every screen injector. Moving a line above the one that sets
   * its input would pass null into that create call.
   */
  private void initialize(final Builder builder) {

    // The patient manager's three dependencies each come from a manager factory created here on
    // the spot rather than shared through a field.
    this.patientManagerInjector =
        PatientManager_MembersInjector.create(
            GroupManager_Factory.create(),
            PatientGroupMapManager_Factory.create(),
            PatientReminderManager_Factory.create());

    // Later steps see PatientManager only through this provider, which is built from the injector
    // above.
    this.patientManagerProvider = PatientManager_Factory.create(patientManagerInjector);

    // noOp() fills the supertype slot with an injector that does nothing. The presenter then takes
    // the patient manager provider plus five manager factories, which are created anew here rather
    // than reused from the patientManagerInjector step.
    this.patientPresenterInjector =
        PatientPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            patientManagerProvider,
            PatientGroupMapManager_Factory.create(),
            PatientReminderManager_Factory.create(),
            WeChatUserManager_Factory.create(),
            PatientArchiveManager_Factory.create(),
            GroupManager_Factory.create());

    this.patientPresenterProvider = PatientPresenter_Factory.create(patientPresenterInjector);

    // The referral presenter reaches patient data only through the patient presenter provider,
    // giving the chain manager factories, then PatientPresenter, then ReferralPresenter.
    this.referralPresenterInjector =
        ReferralPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            ReferralManager_Factory.create(),
            patientPresenterProvider);

    this.referralPresenterProvider = ReferralPresenter_Factory.create(referralPresenterInjector);

    // Most screen injectors take just noOp() and the referral presenter provider; they differ only
    // in the class they fill.
    this.doctorListDialogFragmentInjector =
        DoctorListDialogFragment_MembersInjector.create(
            MembersInjectors.noOp(), referralPresenterProvider);

    this.categoryCheckupFragmentInjector =
        CategoryCheckupFragment_MembersInjector.create(
            MembersInjectors.noOp(), referralPresenterProvider);

    this.categoryExaminationFragmentInjector =
        CategoryExaminationFragment_MembersInjector.create(
            MembersInjectors.noOp(), referralPresenterProvider);

    this.categoryOutpatientExpertFragmentInjector =
        CategoryOutpatientExpertFragment_MembersInjector.create(
            MembersInjectors.noOp(), referralPresenterProvider);

    this.categoryOutpatientNormalFragmentInjector =
        CategoryOutpatientNormalFragment_MembersInjector.create(
            MembersInjectors.noOp(), referralPresenterProvider);

    this.referralCategoryActivityInjector =
        ReferralCategoryActivity_MembersInjector.create(
            MembersInjectors.noOp(), referralPresenterProvider);

    // This screen, the date selection screen and the examination detail screen skip the presenters
    // and take a ReferralManager factory directly.
    this.referralCheckupDetailActivityInjector =
        ReferralCheckupDetailActivity_MembersInjector.create(
            MembersInjectors.noOp(), ReferralManager_Factory.create());

    this.referralDateSelectActivityInjector =
        ReferralDateSelectActivity_MembersInjector.create(
            MembersInjectors.noOp(), ReferralManager_Factory.create());

    this.referralExaminationDetailActivityInjector =
        ReferralExaminationDetailActivity_MembersInjector.create(
            MembersInjectors.noOp(), ReferralManager_Factory.create());

    // The home screen takes both presenter providers. Arguments follow the injector's create
    // signature, and the two providers have different type arguments, so swapping them would not
    // compile.
    this.referralHomeActivityInjector =
        ReferralHomeActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            patientPresenterProvider,
            referralPresenterProvider);

    this.referralHospitalActivityInjector =
        ReferralHospitalActivity_MembersInjector.create(
            MembersInjectors.noOp(), referralPresenterProvider);

    this.referralRecordListActivityInjector =
        ReferralRecordListActivity_MembersInjector.create(
            MembersInjectors.noOp(), referralPresenterProvider);

    // Same two providers as the home screen, but here the referral presenter comes first, matching
    // this injector's own signature.
    this.referralRecordDetailActivityInjector =
        ReferralRecordDetailActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            referralPresenterProvider,
            patientPresenterProvider);

    this.referralCancelActivityInjector =
        ReferralCancelActivity_MembersInjector.create(
            MembersInjectors.noOp(), referralPresenterProvider);

    // Wired exactly like referralRecordDetailActivityInjector but kept in its own field because it
    // fills a different class.
    this.referralRecordDetailActivity2Injector =
        ReferralRecordDetailActivity2_MembersInjector.create(
            MembersInjectors.noOp(),
            referralPresenterProvider,
            patientPresenterProvider);
  }

  /**
   * Each inject method only delegates to its injector field, so calling it twice on the same
   * instance sets the fields again.
   */
  @Override
  public void injectDoctorListDialogFragment(
      DoctorListDialogFragment doctorListDialogFragment) {
    doctorListDialogFragmentInjector.injectMembers(doctorListDialogFragment);
  }

  @Override
  public void injectCategoryCheckupFragment(CategoryCheckupFragment categoryCheckupFragment) {
    categoryCheckupFragmentInjector.injectMembers(categoryCheckupFragment);
  }

  @Override
  public void injectCategoryExaminationFragment(
      CategoryExaminationFragment categoryExaminationFragment) {
    categoryExaminationFragmentInjector.injectMembers(categoryExaminationFragment);
  }

  @Override
  public void injectCategoryOutpatientExpertFragment(
      CategoryOutpatientExpertFragment categoryOutpatientExpertFragment) {
    categoryOutpatientExpertFragmentInjector.injectMembers(categoryOutpatientExpertFragment);
  }

  @Override
  public void injectCategoryOutpatientNormalFragment(
      CategoryOutpatientNormalFragment categoryOutpatientNormalFragment) {
    categoryOutpatientNormalFragmentInjector.injectMembers(categoryOutpatientNormalFragment);
  }

  @Override
  public void injectReferralCategoryActivity(ReferralCategoryActivity referralCategoryActivity) {
    referralCategoryActivityInjector.injectMembers(referralCategoryActivity);
  }

  @Override
  public void injectReferralCheckupDetailActivity(
      ReferralCheckupDetailActivity referralCheckupDetailActivity) {
    referralCheckupDetailActivityInjector.injectMembers(referralCheckupDetailActivity);
  }

  @Override
  public void injectReferralDateSelectActivity(
      ReferralDateSelectActivity referralDateSelectActivity) {
    referralDateSelectActivityInjector.injectMembers(referralDateSelectActivity);
  }

  @Override
  public void injectReferralExaminationDetailActivity(
      ReferralExaminationDetailActivity referralExaminationDetailActivity) {
    referralExaminationDetailActivityInjector.injectMembers(referralExaminationDetailActivity);
  }

  /**
   * The only inject method here whose injector takes both presenter providers ahead of any other
   * screen in the listing.
   */
  @Override
  public void injectReferralHomeActivity(ReferralHomeActivity referralHomeActivity) {
    referralHomeActivityInjector.injectMembers(referralHomeActivity);
  }

  @Override
  public void injectReferralHospitalActivity(ReferralHospitalActivity referralHospitalActivity) {
    referralHospitalActivityInjector.injectMembers(referralHospitalActivity);
  }

  @Override
  public void injectReferralRecordListActivity(
      ReferralRecordListActivity referralRecordListActivity) {
    referralRecordListActivityInjector.injectMembers(referralRecordListActivity);
  }

  @Override
  public void injectReferralRecordDetailActivity(
      ReferralRecordDetailActivity referralRecordDetailActivity) {
    referralRecordDetailActivityInjector.injectMembers(referralRecordDetailActivity);
  }

  @Override
  public void injectReferralCancelActivity(ReferralCancelActivity referralCancelActivity) {
    referralCancelActivityInjector.injectMembers(referralCancelActivity);
  }

  @Override
  public void injectReferralRecordDetailActivity2(
      ReferralRecordDetailActivity2 referralRecordDetailActivity2) {
    referralRecordDetailActivity2Injector.injectMembers(referralRecordDetailActivity2);
  }

  /**
   * Collects the component's inputs. Setters reject null at once with NullPointerException, while
   * build() reports a missing required part with IllegalStateException.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private ReferralModule referralModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * The checks run in the order activityModule, referralModule, appComponent, so a builder
     * missing both required parts reports activityModule first. The referral module is the only
     * optional part; when it is unset, a default one is created.
     */
    public ReferralComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (referralModule == null) {
        this.referralModule = new ReferralModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerReferralComponent(this);
    }

    /**
     * Returns this so calls can chain, e.g.
     * builder().setActivityModule(m).setAppComponent(c).build().
     */
    public Builder setActivityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Replaces the default module that build() would otherwise create; a later call overwrites an
     * earlier one.
     */
    public Builder setReferralModule(ReferralModule referralModule) {
      if (referralModule == null) {
        throw new NullPointerException("referralModule");
      }
      this.referralModule = referralModule;
      return this;
    }

    /**
     * Required: build() throws if this was never called.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
