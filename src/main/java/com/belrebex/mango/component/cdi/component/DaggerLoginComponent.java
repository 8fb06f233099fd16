/*
 * Wires the login-flow graph for one activity. The Builder takes an ActivityModule and an
 * AppComponent, and initialize turns them into providers and member injectors that the inject
 * methods apply to each screen. The account manager, HTTP proxy and doctor manager enter through
 * the forwarding factories DaggerLoginComponent$1 to $3 and feed LoginManager and the presenters.
 * LoginPresenter, AccountPresenter and ChatManager are cached per component instance, so screens
 * injected from the same component share them. LoginManager and PatientManager are built anew each
 * time something that needs them is created.
 */
package com.belrebex.mango.component.cdi.component;

import android.app.Activity;

import com.belrebex.mango.component.cdi.module.ActivityModule;
import com.belrebex.mango.component.cdi.module.ActivityModule_ActivityFactory;
import com.belrebex.mango.component.cdi.module.LoginModule;
import com.belrebex.mango.component.http.HttpApiProxy;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.model.manager.ChatManager;
import com.belrebex.mango.doctor.model.manager.ChatManager_Factory;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.model.manager.GroupManager_Factory;
import com.belrebex.mango.doctor.model.manager.LoginManager;
import com.belrebex.mango.doctor.model.manager.LoginManager_Factory;
import com.belrebex.mango.doctor.model.manager.LoginManager_MembersInjector;
import com.belrebex.mango.doctor.model.manager.PatientGroupMapManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientManager;
import com.belrebex.mango.doctor.model.manager.PatientManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientManager_MembersInjector;
import com.belrebex.mango.doctor.model.manager.PatientReminderManager_Factory;
import com.belrebex.mango.doctor.model.manager.WeChatUserManager_Factory;
import com.belrebex.mango.doctor.presenter.account.AccountPresenter;
import com.belrebex.mango.doctor.presenter.account.AccountPresenter_Factory;
import com.belrebex.mango.doctor.presenter.account.AccountPresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.account.LoginPresenter;
import com.belrebex.mango.doctor.presenter.account.LoginPresenter_Factory;
import com.belrebex.mango.doctor.presenter.account.LoginPresenter_MembersInjector;
import com.belrebex.mango.doctor.view.activity.ChatActivity;
import com.belrebex.mango.doctor.view.activity.ChatActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.GuideActivity;
import com.belrebex.mango.doctor.view.activity.GuideActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.account.LoginActivity;
import com.belrebex.mango.doctor.view.activity.account.LoginActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.account.ResetPasswordActivity;
import com.belrebex.mango.doctor.view.activity.account.ResetPasswordActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.account.SendVCodeActivity;
import com.belrebex.mango.doctor.view.activity.account.SendVCodeActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.setting.AboutActivity;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  private Provider<Activity> activity;

  private Provider<AccountManager> accountManager;

  private Provider<HttpApiProxy> httpApiProxy;

  private MembersInjector<LoginManager> loginManagerMembersInjector;

  private Provider<LoginManager> loginManagerProvider;

  private Provider<DoctorManager> doctorManagerProvider;

  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<AccountPresenter> accountPresenterMembersInjector;

  private Provider<AccountPresenter> accountPresenterProvider;

  private MembersInjector<SendVCodeActivity> sendVCodeActivityMembersInjector;

  private MembersInjector<ResetPasswordActivity> resetPasswordActivityMembersInjector;

  private Provider<ChatManager> chatManagerProvider;

  private MembersInjector<PatientManager> patientManagerMembersInjector;

  private Provider<PatientManager> patientManagerProvider;

  private MembersInjector<ChatActivity> chatActivityMembersInjector;

  private MembersInjector<GuideActivity> guideActivityMembersInjector;

  private DaggerLoginComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider or injector is passed by value into the ones built after it.
   * Moving a line above something it consumes would hand it a null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Nothing else here uses this provider; it only backs getActivity.
    this.activity = ActivityModule_ActivityFactory.create(builder.activityModule);

    // These three bindings are read from the AppComponent per request, not copied once, so the
    // fields get whatever the AppComponent returns at injection time.
    this.accountManager = new DaggerLoginComponent$1(this, builder);

    this.httpApiProxy = new DaggerLoginComponent$2(this, builder);

    // LoginManager receives its HttpApiProxy by field injection. Because the provider below is not
    // cached, each get builds a new LoginManager and runs this injector on it.
    this.loginManagerMembersInjector = LoginManager_MembersInjector.create(httpApiProxy);

    this.loginManagerProvider = LoginManager_Factory.create(loginManagerMembersInjector);

    this.doctorManagerProvider = new DaggerLoginComponent$3(this, builder);

    // The noOp first argument injects nothing for the superclass; the other three providers fill
    // LoginPresenter's fields.
    this.loginPresenterMembersInjector =
        LoginPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            loginManagerProvider,
            accountManager,
            doctorManagerProvider);

    // ScopedProvider keeps the first LoginPresenter it makes, so LoginActivity,
    // ResetPasswordActivity and GuideActivity injected from this component all receive the same
    // presenter. A new component gives a new one.
    this.loginPresenterProvider =
        ScopedProvider.create(LoginPresenter_Factory.create(loginPresenterMembersInjector));

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            accountManager,
            loginPresenterProvider);

    this.accountPresenterMembersInjector =
        AccountPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            accountManager);

    // AccountPresenter is likewise cached per component, and only SendVCodeActivity's injector
    // reaches it.
    this.accountPresenterProvider =
        ScopedProvider.create(AccountPresenter_Factory.create(accountPresenterMembersInjector));

    this.sendVCodeActivityMembersInjector =
        SendVCodeActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            accountPresenterProvider);

    this.resetPasswordActivityMembersInjector =
        ResetPasswordActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            loginPresenterProvider);

    // ChatManager is cached per component while PatientManager is not, so each injected
    // ChatActivity shares the ChatManager but gets a fresh PatientManager.
    this.chatManagerProvider = ScopedProvider.create(ChatManager_Factory.create());

    // PatientManager's fields come from four factories that depend neither on this component's
    // modules nor on the AppComponent.
    this.patientManagerMembersInjector =
        PatientManager_MembersInjector.create(
            GroupManager_Factory.create(),
            PatientGroupMapManager_Factory.create(),
            PatientReminderManager_Factory.create(),
            WeChatUserManager_Factory.getInstance());

    this.patientManagerProvider = PatientManager_Factory.create(patientManagerMembersInjector);

    this.chatActivityMembersInjector =
        ChatActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            chatManagerProvider,
            patientManagerProvider);

    this.guideActivityMembersInjector =
        GuideActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            loginPresenterProvider);
  }

  @Override
  public Activity getActivity() {
    return activity.get();
  }

  /**
   * Fills LoginActivity with the forwarded AccountManager and the component's cached
   * LoginPresenter.
   */
  @Override
  public void injectLoginActivity(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectSendVCodeActivity(SendVCodeActivity activity) {
    sendVCodeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectResetPasswordActivity(ResetPasswordActivity activity) {
    resetPasswordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectChatActivity(ChatActivity activity) {
    chatActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectGuideActivity(GuideActivity activity) {
    guideActivityMembersInjector.injectMembers(activity);
  }

  /**
   * AboutActivity receives no injected fields, so calling this has no effect.
   */
  @Override
  public void injectAboutActivity(AboutActivity activity) {
    MembersInjectors.noOp().injectMembers(activity);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private LoginModule loginModule;

    /**
     * Package-private because the forwarding factories DaggerLoginComponent$1 to $3 read it
     * directly in their constructors.
     */
    AppComponent appComponent;

    private Builder() {}

    /**
     * Only activityModule and appComponent are mandatory. A missing LoginModule is replaced by a
     * new one, while a missing required value throws IllegalStateException.
     */
    public LoginComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerLoginComponent(this);
    }

    /**
     * Like the other two setters, this throws NullPointerException immediately on a null argument.
     */
    public Builder setActivityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder setLoginModule(LoginModule loginModule) {
      if (loginModule == null) {
        throw new NullPointerException("loginModule");
      }
      this.loginModule = loginModule;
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
