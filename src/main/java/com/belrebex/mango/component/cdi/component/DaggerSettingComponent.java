/*
 * Builds the object graph for the settings, about and phone-number screens. initialize layers
 * providers from the bottom up: patient managers feed the patient presenter, which feeds the
 * patient list loader and the group presenter. The two loaders feed the API loader manager.
 * Separately, a provider that asks the app component for its account manager feeds the account
 * presenter. The three inject methods fill already created screens from their injectors, and the
 * builder requires an activity module and an app component while defaulting the setting module.
 */
package com.belrebex.mango.component.cdi.component;

import com.belrebex.mango.component.cdi.module.ActivityModule;
import com.belrebex.mango.component.cdi.module.SettingModule;
import com.belrebex.mango.doctor.biz.api.ApiLoaderManager;
import com.belrebex.mango.doctor.biz.api.ApiLoaderManager_Factory;
import com.belrebex.mango.doctor.biz.api.ApiLoaderManager_MembersInjector;
import com.belrebex.mango.doctor.biz.api.loader.PatientGroupLoader;
import com.belrebex.mango.doctor.biz.api.loader.PatientGroupLoader_Factory;
import com.belrebex.mango.doctor.biz.api.loader.PatientGroupLoader_MembersInjector;
import com.belrebex.mango.doctor.biz.api.loader.PatientListLoader;
import com.belrebex.mango.doctor.biz.api.loader.PatientListLoader_Factory;
import com.belrebex.mango.doctor.biz.api.loader.PatientListLoader_MembersInjector;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.model.manager.GroupManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientArchiveManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientGroupMapManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientManager;
import com.belrebex.mango.doctor.model.manager.PatientManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientManager_MembersInjector;
import com.belrebex.mango.doctor.model.manager.PatientReminderManager_Factory;
import com.belrebex.mango.doctor.model.manager.WeChatUserManager_Factory;
import com.belrebex.mango.doctor.presenter.account.AccountPresenter;
import com.belrebex.mango.doctor.presenter.account.AccountPresenter_Factory;
import com.belrebex.mango.doctor.presenter.account.AccountPresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter_Factory;
import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter_Factory;
import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter_Factory;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter_MembersInjector;
import com.belrebex.mango.doctor.view.activity.account.ModifyPhoneNumActivity;
import com.belrebex.mango.doctor.view.activity.account.ModifyPhoneNumActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.setting.AboutActivity;
import com.belrebex.mango.doctor.view.activity.setting.AboutActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.setting.SettingActivity;
import com.belrebex.mango.doctor.view.activity.setting.SettingActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerSettingComponent implements SettingComponent {
  private MembersInjector<PatientManager> patientManagerInjector;
  private Provider<PatientManager> patientManagerProvider;
  private MembersInjector<PatientPresenter> patientPresenterInjector;
  private Provider<PatientPresenter> patientPresenterProvider;
  private MembersInjector<PatientListLoader> patientListLoaderInjector;
  private Provider<PatientListLoader> patientListLoaderProvider;
  private MembersInjector<PatientGroupPresenter> patientGroupPresenterInjector;
  private Provider<PatientGroupPresenter> patientGroupPresenterProvider;
  private MembersInjector<PatientGroupLoader> patientGroupLoaderInjector;
  private Provider<PatientGroupLoader> patientGroupLoaderProvider;
  /**
   * The loader manager receives both loaders through their providers, so it sits at the top of the
   * patient chain.
   */
  private MembersInjector<ApiLoaderManager> apiLoaderManagerInjector;
  private Provider<ApiLoaderManager> apiLoaderManagerProvider;
  /**
   * The only dependency here taken from outside: it is read from the AppComponent the builder held
   * when initialize ran.
   */
  private Provider<AccountManager> accountManagerProvider;
  private MembersInjector<AccountPresenter> accountPresenterInjector;
  private Provider<AccountPresenter> accountPresenterProvider;
  private MembersInjector<SettingActivity> settingActivityInjector;
  private MembersInjector<AboutActivity> aboutActivityInjector;
  private Provider<DoctorPresenter> doctorPresenterProvider;
  private MembersInjector<ModifyPhoneNumActivity> modifyPhoneNumActivityInjector;

  /**
   * Only reachable from Builder.build(); the assert runs only when the JVM has assertions enabled.
   */
  private DaggerSettingComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * The Builder constructor is private, so this is the only way to get one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. patientPresenterProvider must exist before the list loader and group presenter
   * injectors, and accountManagerProvider before the account presenter and settings screen
   * injectors. A line moved above its input would pass null to its create call.
   */
  private void initialize(final Builder builder) {

    this.patientManagerInjector =
        PatientManager_MembersInjector.create(
            GroupManager_Factory.create(),
            PatientGroupMapManager_Factory.create(),
            PatientReminderManager_Factory.create());

    this.patientManagerProvider = PatientManager_Factory.create(patientManagerInjector);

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

    // Unlike the presenters and screens, the loader's injector takes no supertype injector in
    // front, only the patient presenter provider.
    this.patientListLoaderInjector =
        PatientListLoader_MembersInjector.create(patientPresenterProvider);

    this.patientListLoaderProvider = PatientListLoader_Factory.create(patientListLoaderInjector);

    // The group presenter takes the patient presenter provider along with two manager factories,
    // making it a second consumer of patientPresenterProvider.
    this.patientGroupPresenterInjector =
        PatientGroupPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            GroupManager_Factory.create(),
            PatientGroupMapManager_Factory.create(),
            patientPresenterProvider);

    this.patientGroupPresenterProvider =
        PatientGroupPresenter_Factory.create(patientGroupPresenterInjector);

    this.patientGroupLoaderInjector =
        PatientGroupLoader_MembersInjector.create(patientGroupPresenterProvider);

    this.patientGroupLoaderProvider = PatientGroupLoader_Factory.create(patientGroupLoaderInjector);

    this.apiLoaderManagerInjector =
        ApiLoaderManager_MembersInjector.create(
            patientListLoaderProvider, patientGroupLoaderProvider);

    this.apiLoaderManagerProvider = ApiLoaderManager_Factory.create(apiLoaderManagerInjector);

    // Asks the AppComponent on every get(); a null result fails at once.
    this.accountManagerProvider =
        new Factory<AccountManager>() {
          // Copied once from the builder when initialize runs, so calling setAppComponent again on
          // the same builder afterwards does not change what this provider asks.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AccountManager get() {
            AccountManager provided = appComponent.getAccountManager();
            // getAccountManager is not marked @Nullable, so a null result is treated as broken
            // wiring and reported here rather than later inside a presenter or screen.
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.accountPresenterInjector =
        AccountPresenter_MembersInjector.create(
            MembersInjectors.noOp(), accountManagerProvider);

    this.accountPresenterProvider = AccountPresenter_Factory.create(accountPresenterInjector);

    // The settings screen takes the account manager provider directly, while the about screen
    // below takes the account presenter provider instead.
    this.settingActivityInjector =
        SettingActivity_MembersInjector.create(
            MembersInjectors.noOp(), accountManagerProvider);

    this.aboutActivityInjector =
        AboutActivity_MembersInjector.create(
            MembersInjectors.noOp(), accountPresenterProvider);

    // The doctor presenter's factory receives an injector that does nothing, so this component
    // injects no members into the instances it supplies.
    this.doctorPresenterProvider =
        DoctorPresenter_Factory.create(MembersInjectors.noOp());

    // Arguments follow the injector's create signature: the account presenter provider first, then
    // the doctor presenter provider.
    this.modifyPhoneNumActivityInjector =
        ModifyPhoneNumActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            accountPresenterProvider,
            doctorPresenterProvider);
  }

  /**
   * Fills a settings screen the caller has already constructed; the method returns nothing, so the
   * argument itself is what changes.
   */
  @Override
  public void injectSettingActivity(SettingActivity settingActivity) {
    settingActivityInjector.injectMembers(settingActivity);
  }

  @Override
  public void injectAboutActivity(AboutActivity aboutActivity) {
    aboutActivityInjector.injectMembers(aboutActivity);
  }

  @Override
  public void injectModifyPhoneNumActivity(ModifyPhoneNumActivity modifyPhoneNumActivity) {
    modifyPhoneNumActivityInjector.injectMembers(modifyPhoneNumActivity);
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private SettingModule settingModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks run in the order activityModule, settingModule, appComponent; only the setting module
     * is optional and gets a default when unset.
     */
    public SettingComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (settingModule == null) {
        this.settingModule = new SettingModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerSettingComponent(this);
    }

    public Builder setActivityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Replaces the default module that build() would otherwise create.
     */
    public Builder setSettingModule(SettingModule settingModule) {
      if (settingModule == null) {
        throw new NullPointerException("settingModule");
      }
      this.settingModule = settingModule;
      return this;
    }

    /**
     * Required, and also the source that accountManagerProvider reads, since initialize captures
     * it.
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
