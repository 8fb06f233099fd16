/*
 * Builds a MeComponent that fills in the injected members of the doctor "me" screens. Callers get
 * a Builder from builder(), supply an AppComponent and an ActivityModule (a MeModule is optional),
 * and call build(). The constructor runs initialize once, which creates every provider and members
 * injector, each built from fields assigned before it. Each inject method hands its argument to
 * the matching injector. DoctorManager and AccountManager are the only values read from the
 * AppComponent, and they are fetched afresh on each get().
 */
package com.belrebex.mango.component.cdi.component;

import com.belrebex.mango.component.cdi.module.ActivityModule;
import com.belrebex.mango.component.cdi.module.MeModule;
import com.belrebex.mango.doctor.biz.handler.DoctorQrCodeHandler;
import com.belrebex.mango.doctor.biz.handler.DoctorQrCodeHandler_Factory;
import com.belrebex.mango.doctor.biz.handler.DoctorQrCodeHandler_MembersInjector;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.model.manager.GroupManager_Factory;
import com.belrebex.mango.doctor.model.manager.InviteManager_Factory;
import com.belrebex.mango.doctor.model.manager.MyTaskManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientGroupMapManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientManager;
import com.belrebex.mango.doctor.model.manager.PatientManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientManager_MembersInjector;
import com.belrebex.mango.doctor.model.manager.PatientReminderManager_Factory;
import com.belrebex.mango.doctor.model.manager.ServerPackageDoctorManager_Factory;
import com.belrebex.mango.doctor.model.manager.ServerPackageManager_Factory;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter_Factory;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.me.InvitePresenter;
import com.belrebex.mango.doctor.presenter.me.InvitePresenter_Factory;
import com.belrebex.mango.doctor.presenter.me.InvitePresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.server.ServerPackagePresenter;
import com.belrebex.mango.doctor.presenter.server.ServerPackagePresenter_Factory;
import com.belrebex.mango.doctor.presenter.server.ServerPackagePresenter_MembersInjector;
import com.belrebex.mango.doctor.view.activity.me.DoctorMyAmendNameActivity;
import com.belrebex.mango.doctor.view.activity.me.DoctorMyAmendNameActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.me.InfoUpdateActivity;
import com.belrebex.mango.doctor.view.activity.me.InviteDoctorActivity;
import com.belrebex.mango.doctor.view.activity.me.InviteDoctorActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.me.MyInfoActivity;
import com.belrebex.mango.doctor.view.activity.me.MyInfoActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.me.MyQrCodeActivity;
import com.belrebex.mango.doctor.view.activity.me.MyQrCodeActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.me.MyTaskActivity;
import com.belrebex.mango.doctor.view.activity.me.MyTaskActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.me.SelectOrganizationActivity;
import com.belrebex.mango.doctor.view.activity.me.SelectOrganizationActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.me.ServerMainActivity;
import com.belrebex.mango.doctor.view.activity.me.ServerMainActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.me.ServiceRecordActivity;
import com.belrebex.mango.doctor.view.activity.me.ServiceRecordActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.me.ServiceSubscribeActivity;
import com.belrebex.mango.doctor.view.activity.me.ServiceSubscribeActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerMeComponent implements MeComponent {
  /**
   * Built from doctorManagerProvider and accountManagerProvider, so it is assigned only after both
   * exist.
   */
  private Provider<DoctorPresenter> doctorPresenterProvider;

  /**
   * Besides feeding DoctorPresenter, it is injected directly into SelectOrganizationActivity and
   * ServerMainActivity.
   */
  private Provider<DoctorManager> doctorManagerProvider;

  /**
   * Read by DoctorPresenter's injector and directly by InviteDoctorActivity's injector.
   */
  private Provider<AccountManager> accountManagerProvider;

  /**
   * Its only input is an InviteManager factory; it feeds invitePresenterProvider.
   */
  private MembersInjector<InvitePresenter> invitePresenterInjector;

  private Provider<InvitePresenter> invitePresenterProvider;

  private MembersInjector<SelectOrganizationActivity> selectOrganizationActivityInjector;

  /**
   * Among the shown wiring, only the ServerPackagePresenter injector reads this provider.
   */
  private Provider<PatientManager> patientManagerProvider;

  private MembersInjector<PatientManager> patientManagerInjector;

  private MembersInjector<ServerMainActivity> serverMainActivityInjector;

  /**
   * Shared by the ServerMainActivity, ServiceSubscribeActivity and ServiceRecordActivity
   * injectors.
   */
  private Provider<ServerPackagePresenter> serverPackagePresenterProvider;

  private MembersInjector<ServerPackagePresenter> serverPackagePresenterInjector;

  private MembersInjector<ServiceSubscribeActivity> serviceSubscribeActivityInjector;

  private MembersInjector<MyQrCodeActivity> myQrCodeActivityInjector;

  /**
   * Wraps doctorQrCodeHandlerInjector, so the handler it supplies has its presenter filled in;
   * MyQrCodeActivity is its consumer.
   */
  private Provider<DoctorQrCodeHandler> doctorQrCodeHandlerProvider;

  private MembersInjector<DoctorQrCodeHandler> doctorQrCodeHandlerInjector;

  private MembersInjector<DoctorMyAmendNameActivity> doctorMyAmendNameActivityInjector;

  private MembersInjector<MyInfoActivity> myInfoActivityInjector;

  private MembersInjector<ServiceRecordActivity> serviceRecordActivityInjector;

  private MembersInjector<MyTaskActivity> myTaskActivityInjector;

  private MembersInjector<InviteDoctorActivity> inviteDoctorActivityInjector;

  /**
   * Private, so only Builder.build() can create the component, and only after the required values
   * are checked. The assert runs only when assertions are enabled. initialize runs before the
   * constructor returns, so every field is set before any inject method can run.
   */
  private DaggerMeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for callers; Builder's own constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each assignment reads fields set above it, and fields start as null. For
   * example, moving patientManagerProvider below serverPackagePresenterInjector would hand null to
   * ServerPackagePresenter_MembersInjector.create.
   */
  private void initialize(final Builder builder) {

    // DoctorManager and AccountManager come from the AppComponent on every get(); nothing is
    // cached here.
    this.doctorManagerProvider =
        new Factory<DoctorManager>() {
          // Copied from the builder when this factory is created, so a later setAppComponent call
          // on the same builder does not reach this provider.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DoctorManager get() {
            DoctorManager provided = appComponent.getDoctorManager();
            // A null from the AppComponent fails here, at lookup time, instead of being stored in
            // an injected field and failing later.
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.accountManagerProvider =
        new Factory<AccountManager>() {
          // Same capture-at-creation rule as the DoctorManager factory above.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AccountManager get() {
            AccountManager provided = appComponent.getAccountManager();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // DoctorPresenter gets both managers above by member injection. The same provider is shared
    // by five consumers.
    this.doctorPresenterProvider =
        DoctorPresenter_Factory.create(
            DoctorPresenter_MembersInjector.create(
                MembersInjectors.noOp(), doctorManagerProvider, accountManagerProvider));

    // noOp() is passed as the supertype injector, so nothing extra is injected for the parent
    // class. The same pattern holds in the other activity and presenter injectors below.
    this.selectOrganizationActivityInjector =
        SelectOrganizationActivity_MembersInjector.create(
            MembersInjectors.noOp(), doctorPresenterProvider, doctorManagerProvider);

    // All three member factories take no input from this component, so this injector depends on
    // nothing assigned earlier.
    this.patientManagerInjector =
        PatientManager_MembersInjector.create(
            GroupManager_Factory.create(),
            PatientGroupMapManager_Factory.create(),
            PatientReminderManager_Factory.create());

    // Must be assigned before serverPackagePresenterInjector, which receives it as its third
    // argument.
    this.patientManagerProvider = PatientManager_Factory.create(patientManagerInjector);

    this.serverPackagePresenterInjector =
        ServerPackagePresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            ServerPackageManager_Factory.create(),
            ServerPackageDoctorManager_Factory.create(),
            patientManagerProvider);

    // Must stay above the three activity injectors that take it.
    this.serverPackagePresenterProvider = ServerPackagePresenter_Factory.create(serverPackagePresenterInjector);

    // ServerMainActivity receives the AppComponent-backed DoctorManager together with a
    // ServerPackagePresenter.
    this.serverMainActivityInjector =
        ServerMainActivity_MembersInjector.create(
            MembersInjectors.noOp(), doctorManagerProvider, serverPackagePresenterProvider);

    this.serviceSubscribeActivityInjector =
        ServiceSubscribeActivity_MembersInjector.create(
            MembersInjectors.noOp(), serverPackagePresenterProvider);

    // Depends only on doctorPresenterProvider, which was assigned above.
    this.doctorQrCodeHandlerInjector =
        DoctorQrCodeHandler_MembersInjector.create(doctorPresenterProvider);

    // Must come after doctorQrCodeHandlerInjector and before myQrCodeActivityInjector.
    this.doctorQrCodeHandlerProvider = DoctorQrCodeHandler_Factory.create(doctorQrCodeHandlerInjector);

    this.myQrCodeActivityInjector =
        MyQrCodeActivity_MembersInjector.create(
            MembersInjectors.noOp(), doctorQrCodeHandlerProvider);

    this.doctorMyAmendNameActivityInjector =
        DoctorMyAmendNameActivity_MembersInjector.create(
            MembersInjectors.noOp(), doctorPresenterProvider);

    this.myInfoActivityInjector =
        MyInfoActivity_MembersInjector.create(
            MembersInjectors.noOp(), doctorPresenterProvider);

    this.serviceRecordActivityInjector =
        ServiceRecordActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            serverPackagePresenterProvider);

    // Unlike the other factories here, MyTaskManager's factory is obtained with getInstance()
    // rather than create().
    this.myTaskActivityInjector =
        MyTaskActivity_MembersInjector.create(
            MembersInjectors.noOp(), MyTaskManager_Factory.getInstance());

    // The invite chain depends only on accountManagerProvider and InviteManager, so it can sit
    // last. It must still stay above inviteDoctorActivityInjector, its only reader.
    this.invitePresenterInjector =
        InvitePresenter_MembersInjector.create(
            MembersInjectors.noOp(), InviteManager_Factory.create());

    // Wraps invitePresenterInjector, so each InvitePresenter it supplies has its InviteManager
    // member filled.
    this.invitePresenterProvider = InvitePresenter_Factory.create(invitePresenterInjector);

    // Its arguments come from opposite ends of initialize: accountManagerProvider from the start
    // and invitePresenterProvider from just above.
    this.inviteDoctorActivityInjector =
        InviteDoctorActivity_MembersInjector.create(
            MembersInjectors.noOp(), accountManagerProvider, invitePresenterProvider);
  }

  @Override
  public void injectMyTaskActivity(MyTaskActivity myTaskActivity) {
    myTaskActivityInjector.injectMembers(myTaskActivity);
  }

  @Override
  public void injectServerMainActivity(ServerMainActivity serverMainActivity) {
    serverMainActivityInjector.injectMembers(serverMainActivity);
  }

  @Override
  public void injectServiceSubscribeActivity(ServiceSubscribeActivity serviceSubscribeActivity) {
    serviceSubscribeActivityInjector.injectMembers(serviceSubscribeActivity);
  }

  @Override
  public void injectServiceRecordActivity(ServiceRecordActivity ServiceRecordActivity) {
    serviceRecordActivityInjector.injectMembers(ServiceRecordActivity);
  }

  @Override
  public void injectInviteDoctorActivity(InviteDoctorActivity inviteDoctorActivity) {
    inviteDoctorActivityInjector.injectMembers(inviteDoctorActivity);
  }

  @Override
  public void injectMyQrCodeActivity(MyQrCodeActivity myQrCodeActivity) {
    myQrCodeActivityInjector.injectMembers(myQrCodeActivity);
  }

  @Override
  public void injectMyInfoActivity(MyInfoActivity myInfoActivity) {
    myInfoActivityInjector.injectMembers(myInfoActivity);
  }

  @Override
  public void injectInfoUpdateActivity(InfoUpdateActivity infoUpdateActivity) {
    MembersInjectors.noOp().injectMembers(infoUpdateActivity);
  }

  @Override
  public void injectSelectOrganizationActivity(
      SelectOrganizationActivity selectOrganizationActivity) {
    selectOrganizationActivityInjector.injectMembers(selectOrganizationActivity);
  }

  @Override
  public void injectDoctorMyAmendNameActivity(
      DoctorMyAmendNameActivity doctorMyAmendNameActivity) {
    doctorMyAmendNameActivityInjector.injectMembers(doctorMyAmendNameActivity);
  }

  /**
   * Collects the values build() needs; each setter rejects null at once, so only build() reports a
   * value that was never set.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private ActivityModule activityModule;

    private MeModule meModule;

    private Builder() {
    }

    /**
     * An ActivityModule and an AppComponent are required, and a missing MeModule is replaced with
     * a new one. Because activityModule is checked first, a builder missing both required values
     * reports activityModule.
     */
    public MeComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (meModule == null) {
        this.meModule = new MeModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerMeComponent(this);
    }

    /**
     * Returns the same builder for chaining. A second call replaces the earlier value.
     */
    public Builder setActivityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Optional: if never called, build() creates a default MeModule.
     */
    public Builder setMeModule(MeModule meModule) {
      if (meModule == null) {
        throw new NullPointerException("meModule");
      }
      this.meModule = meModule;
      return this;
    }

    /**
     * The AppComponent stored here is the one captured by the DoctorManager and AccountManager
     * factories when build() runs initialize.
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
