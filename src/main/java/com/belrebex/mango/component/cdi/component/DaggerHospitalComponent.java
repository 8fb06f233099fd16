/*
 * Connects the hospital list, hospital detail, hospital expert and referral search screens to
 * presenters and managers through Dagger 2 members injectors and providers. The constructor runs
 * initialize once, building each injector and provider into fields in dependency order. The
 * patient manager feeds the patient presenter, which feeds the referral presenter, which in turn
 * feeds the HospitalDetailActivity injector. Every inject method just forwards its argument to the
 * matching stored injector. Each dependency wired here comes from a generated factory, and none is
 * drawn from the builder's modules or AppComponent.
 */
package com.belrebex.mango.component.cdi.component;

import com.belrebex.mango.component.cdi.module.ActivityModule;
import com.belrebex.mango.component.cdi.module.HospitalModule;
import com.belrebex.mango.doctor.model.manager.GroupManager_Factory;
import com.belrebex.mango.doctor.model.manager.HospitalManager_Factory;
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
import com.belrebex.mango.doctor.presenter.hospital.HospitalPresenter;
import com.belrebex.mango.doctor.presenter.hospital.HospitalPresenter_Factory;
import com.belrebex.mango.doctor.presenter.hospital.HospitalPresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter_Factory;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter_MembersInjector;
import com.belrebex.mango.doctor.view.activity.HospitalActivity;
import com.belrebex.mango.doctor.view.activity.HospitalActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.HospitalDetailActivity;
import com.belrebex.mango.doctor.view.activity.HospitalDetailActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.hospital.HospitalExpertActivity;
import com.belrebex.mango.doctor.view.activity.hospital.HospitalExpertActivity_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.referral.CityChoiceFragment;
import com.belrebex.mango.doctor.view.fragment.referral.CityChoiceFragment_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.referral.HospitalSearchFragment;
import com.belrebex.mango.doctor.view.fragment.referral.HospitalSearchFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * All thirteen fields are assigned exactly once, inside initialize, and nothing writes to them
 * afterwards.
 */
public final class DaggerHospitalComponent implements HospitalComponent {
  private MembersInjector<HospitalActivity> hospitalActivityMembersInjector;

  private MembersInjector<HospitalExpertActivity> hospitalExpertActivityMembersInjector;

  private MembersInjector<CityChoiceFragment> cityChoiceFragmentMembersInjector;

  private MembersInjector<HospitalSearchFragment> hospitalSearchFragmentMembersInjector;

  /**
   * Only the HospitalActivity injector reads this provider.
   */
  private Provider<HospitalPresenter> hospitalPresenterProvider;

  private MembersInjector<HospitalDetailActivity> hospitalDetailActivityMembersInjector;

  private MembersInjector<HospitalPresenter> hospitalPresenterMembersInjector;

  private MembersInjector<PatientManager> patientManagerMembersInjector;

  /**
   * Only the patient presenter injector reads this provider.
   */
  private Provider<PatientManager> patientManagerProvider;

  private MembersInjector<PatientPresenter> patientPresenterMembersInjector;

  private Provider<PatientPresenter> patientPresenterProvider;

  private MembersInjector<ReferralPresenter> referralPresenterMembersInjector;

  /**
   * Only the HospitalDetailActivity injector reads this provider.
   */
  private Provider<ReferralPresenter> referralPresenterProvider;

  /**
   * The constructor is private, so a component exists only after Builder.build() has passed its
   * checks. The assert is active only when assertions are enabled.
   */
  private DaggerHospitalComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters: each provider captures the members injector assigned before it.
  private void initialize(final Builder builder) {

    // The two referral fragments and HospitalExpertActivity take only a hospital manager factory.
    // Because they read no field, their place in initialize does not matter.
    this.cityChoiceFragmentMembersInjector =
        CityChoiceFragment_MembersInjector.create(
            MembersInjectors.noOp(), HospitalManager_Factory.create());

    this.hospitalSearchFragmentMembersInjector =
        HospitalSearchFragment_MembersInjector.create(
            MembersInjectors.noOp(), HospitalManager_Factory.create());

    // The hospital presenter chain runs injector first, then provider, then the HospitalActivity
    // injector.
    this.hospitalPresenterMembersInjector = HospitalPresenter_MembersInjector.create(MembersInjectors.noOp(), HospitalManager_Factory.create());

    this.hospitalPresenterProvider = HospitalPresenter_Factory.create(hospitalPresenterMembersInjector);

    this.hospitalActivityMembersInjector =
        HospitalActivity_MembersInjector.create(
            MembersInjectors.noOp(), hospitalPresenterProvider);

    // This is built from the same three manager factories as the patient manager in the home
    // component: group, group map and reminder.
    this.patientManagerMembersInjector = PatientManager_MembersInjector.create(GroupManager_Factory.create(), PatientGroupMapManager_Factory.create(), PatientReminderManager_Factory.create());

    this.patientManagerProvider = PatientManager_Factory.create(patientManagerMembersInjector);

    // PatientPresenter takes patientManagerProvider plus five factories. Three of those (group
    // map, reminder and group) are the same types PatientManager itself is built from.
    this.patientPresenterMembersInjector =
        PatientPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            patientManagerProvider,
            PatientGroupMapManager_Factory.create(),
            PatientReminderManager_Factory.create(),
            WeChatUserManager_Factory.create(),
            PatientArchiveManager_Factory.create(),
            GroupManager_Factory.create());

    this.patientPresenterProvider = PatientPresenter_Factory.create(patientPresenterMembersInjector);

    // This needs patientPresenterProvider, which makes it part of the longest chain here. That
    // chain has seven steps: patient manager injector and provider, patient presenter injector and
    // provider, referral presenter injector and provider, and then the hospital detail injector.
    this.referralPresenterMembersInjector =
        ReferralPresenter_MembersInjector.create(
            MembersInjectors.noOp(), ReferralManager_Factory.create(), patientPresenterProvider);

    this.referralPresenterProvider = ReferralPresenter_Factory.create(referralPresenterMembersInjector);

    // HospitalDetailActivity is the last link. It combines the referral presenter provider with
    // its own hospital manager factory.
    this.hospitalDetailActivityMembersInjector =
        HospitalDetailActivity_MembersInjector.create(
            MembersInjectors.noOp(), referralPresenterProvider, HospitalManager_Factory.create());

    this.hospitalExpertActivityMembersInjector =
        HospitalExpertActivity_MembersInjector.create(
            MembersInjectors.noOp(), HospitalManager_Factory.create());
  }

  /**
   * Every inject method in this class makes exactly one call, passing its argument to the injector
   * stored during construction.
   */
  @Override
  public void injectCityChoiceFragment(CityChoiceFragment cityChoiceFragment) {
    cityChoiceFragmentMembersInjector.injectMembers(cityChoiceFragment);
  }

  @Override
  public void injectHospitalSearchFragment(HospitalSearchFragment hospitalSearchFragment) {
    hospitalSearchFragmentMembersInjector.injectMembers(hospitalSearchFragment);
  }

  @Override
  public void injectHospitalActivity(HospitalActivity hospitalActivity) {
    hospitalActivityMembersInjector.injectMembers(hospitalActivity);
  }

  @Override
  public void injectHospitalDetailActivity(HospitalDetailActivity hospitalDetailActivity) {
    hospitalDetailActivityMembersInjector.injectMembers(hospitalDetailActivity);
  }

  @Override
  public void injectHospitalExpertActivity(HospitalExpertActivity hospitalExpertActivity) {
    hospitalExpertActivityMembersInjector.injectMembers(hospitalExpertActivity);
  }

  /**
   * The Builder holds the modules and the parent component until build(). Repeated build() calls
   * each produce a separate component.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private HospitalModule hospitalModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * activityModule and appComponent are required, while hospitalModule defaults to a new
     * HospitalModule. For example, a builder given only an ActivityModule throws
     * IllegalStateException for appComponent.
     */
    public HospitalComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (hospitalModule == null) {
        // The default stays on the builder, so later build() calls reuse it.
        this.hospitalModule = new HospitalModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerHospitalComponent(this);
    }

    /**
     * Null is rejected at once with NullPointerException. Returning this lets the setters be
     * chained in any order.
     */
    public Builder setActivityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder setHospitalModule(HospitalModule hospitalModule) {
      if (hospitalModule == null) {
        throw new NullPointerException("hospitalModule");
      }
      this.hospitalModule = hospitalModule;
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
