/*
 * Builds the object graph behind the SingletonComponent injection methods, once per instance, and
 * fills the fields of the home screens, the settings and information screens, the push service and
 * the message handler manager. Builder.build checks that an AppComponent was supplied, then the
 * private constructor calls initialize. Initialize creates every provider and members injector
 * once, each after the ones it takes. Each inject method then hands its argument to the matching
 * injector, which pulls objects from those providers at that moment. Providers wrapped in
 * ScopedProvider keep one instance for the life of this component, the doctor and account managers
 * are asked of the AppComponent on each request, and the rest build a new object on each request.
 */
package com.belrebex.mango.component.cdi.component;

import com.belrebex.mango.component.cdi.module.SingletonModule;
import com.belrebex.mango.doctor.biz.push.ChatMessageHandler;
import com.belrebex.mango.doctor.biz.push.ChatMessageHandler_Factory;
import com.belrebex.mango.doctor.biz.push.ChatMessageHandler_MembersInjector;
import com.belrebex.mango.doctor.biz.push.DoctorReviewMsgHandler;
import com.belrebex.mango.doctor.biz.push.DoctorReviewMsgHandler_Factory;
import com.belrebex.mango.doctor.biz.push.DoctorReviewMsgHandler_MembersInjector;
import com.belrebex.mango.doctor.biz.push.FeedsMsgHandler;
import com.belrebex.mango.doctor.biz.push.FeedsMsgHandler_Factory;
import com.belrebex.mango.doctor.biz.push.FeedsMsgHandler_MembersInjector;
import com.belrebex.mango.doctor.biz.push.GzhMessageHandler;
import com.belrebex.mango.doctor.biz.push.GzhMessageHandler_Factory;
import com.belrebex.mango.doctor.biz.push.GzhMessageHandler_MembersInjector;
import com.belrebex.mango.doctor.biz.push.LoginOtherMsgHandler_Factory;
import com.belrebex.mango.doctor.biz.push.MessageHandlerManager;
import com.belrebex.mango.doctor.biz.push.MessageHandlerManager_MembersInjector;
import com.belrebex.mango.doctor.biz.push.PatientMsgHandler;
import com.belrebex.mango.doctor.biz.push.PatientMsgHandler_Factory;
import com.belrebex.mango.doctor.biz.push.PatientMsgHandler_MembersInjector;
import com.belrebex.mango.doctor.biz.push.ServicePackageMsgHandler;
import com.belrebex.mango.doctor.biz.push.ServicePackageMsgHandler_Factory;
import com.belrebex.mango.doctor.biz.push.ServicePackageMsgHandler_MembersInjector;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.model.manager.ChatManager;
import com.belrebex.mango.doctor.model.manager.ChatManager_Factory;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.model.manager.GroupManager_Factory;
import com.belrebex.mango.doctor.model.manager.HomeManager;
import com.belrebex.mango.doctor.model.manager.HomeManager_Factory;
import com.belrebex.mango.doctor.model.manager.MessageManager;
import com.belrebex.mango.doctor.model.manager.MessageManager_Factory;
import com.belrebex.mango.doctor.model.manager.MessageManager_MembersInjector;
import com.belrebex.mango.doctor.model.manager.PatientArchiveManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientGroupMapManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientManager;
import com.belrebex.mango.doctor.model.manager.PatientManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientManager_MembersInjector;
import com.belrebex.mango.doctor.model.manager.PatientReminderManager_Factory;
import com.belrebex.mango.doctor.model.manager.ServerPackageDoctorManager;
import com.belrebex.mango.doctor.model.manager.ServerPackageDoctorManager_Factory;
import com.belrebex.mango.doctor.model.manager.ServerPackageManager;
import com.belrebex.mango.doctor.model.manager.ServerPackageManager_Factory;
import com.belrebex.mango.doctor.model.manager.ToolManager_Factory;
import com.belrebex.mango.doctor.model.manager.WeChatUserManager_Factory;
import com.belrebex.mango.doctor.presenter.chat.ChatPresenter;
import com.belrebex.mango.doctor.presenter.chat.ChatPresenter_Factory;
import com.belrebex.mango.doctor.presenter.chat.ChatPresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.home.HomePresenter;
import com.belrebex.mango.doctor.presenter.home.HomePresenter_Factory;
import com.belrebex.mango.doctor.presenter.home.HomePresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter_Factory;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.openapi.GzhPresenter;
import com.belrebex.mango.doctor.presenter.openapi.GzhPresenter_Factory;
import com.belrebex.mango.doctor.presenter.openapi.GzhPresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter_Factory;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.server.ServerPackagePresenter;
import com.belrebex.mango.doctor.presenter.server.ServerPackagePresenter_Factory;
import com.belrebex.mango.doctor.presenter.server.ServerPackagePresenter_MembersInjector;
import com.belrebex.mango.doctor.service.PushDispatcherService;
import com.belrebex.mango.doctor.service.PushDispatcherService_MembersInjector;
import com.belrebex.mango.doctor.view.activity.HomeActivity;
import com.belrebex.mango.doctor.view.activity.HomeActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.me.DoctorMyInformationActivity;
import com.belrebex.mango.doctor.view.activity.me.DoctorMyInformationActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.setting.SettingActivity;
import com.belrebex.mango.doctor.view.activity.setting.SettingActivity_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.HomeFragment;
import com.belrebex.mango.doctor.view.fragment.HomeFragment2;
import com.belrebex.mango.doctor.view.fragment.HomeFragment2_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.HomeFragment_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.MeFragment;
import com.belrebex.mango.doctor.view.fragment.MeFragment_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.PatientFragment;
import com.belrebex.mango.doctor.view.fragment.PatientFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerSingletonComponent implements SingletonComponent {
  /**
   * Every Provider and MembersInjector field below is assigned once, in initialize, which the
   * constructor runs before the instance is returned, so none is null when an inject method runs.
   */
  private Provider<FeedsMsgHandler> feedsMsgHandlerProvider;

  private MembersInjector<PushDispatcherService> pushDispatcherServiceInjector;

  private MembersInjector<HomeActivity> homeActivityInjector;

  private MembersInjector<HomeFragment> homeFragmentInjector;

  private MembersInjector<MeFragment> meFragmentInjector;

  private MembersInjector<PatientFragment> patientFragmentInjector;

  private MembersInjector<SettingActivity> settingActivityInjector;

  private MembersInjector<DoctorPresenter> doctorPresenterInjector;

  private Provider<DoctorPresenter> doctorPresenterProvider;

  private MembersInjector<DoctorMyInformationActivity> doctorMyInformationActivityInjector;

  private MembersInjector<HomeFragment2> homeFragment2Injector;

  private Provider<ChatManager> chatManagerProvider;

  private MembersInjector<ChatPresenter> chatPresenterInjector;

  private Provider<ChatPresenter> chatPresenterProvider;

  private MembersInjector<ChatMessageHandler> chatMessageHandlerInjector;

  private Provider<ChatMessageHandler> chatMessageHandlerProvider;

  private MembersInjector<PatientManager> patientManagerInjector;

  private Provider<PatientManager> patientManagerProvider;

  private MembersInjector<PatientPresenter> patientPresenterInjector;

  private Provider<PatientPresenter> patientPresenterProvider;

  private MembersInjector<PatientMsgHandler> patientMsgHandlerInjector;

  private Provider<PatientMsgHandler> patientMsgHandlerProvider;

  private Provider<ServerPackageManager> serverPackageManagerProvider;

  private Provider<ServerPackageDoctorManager> serverPackageDoctorManagerProvider;

  private MembersInjector<ServerPackagePresenter> serverPackagePresenterInjector;

  private Provider<ServerPackagePresenter> serverPackagePresenterProvider;

  private MembersInjector<ServicePackageMsgHandler> servicePackageMsgHandlerInjector;

  private Provider<ServicePackageMsgHandler> servicePackageMsgHandlerProvider;

  private Provider<DoctorManager> doctorManagerProvider;

  private MembersInjector<DoctorReviewMsgHandler> doctorReviewMsgHandlerInjector;

  private Provider<DoctorReviewMsgHandler> doctorReviewMsgHandlerProvider;

  private Provider<AccountManager> accountManagerProvider;

  private Provider<HomeManager> homeManagerProvider;

  private MembersInjector<HomePresenter> homePresenterInjector;

  private Provider<HomePresenter> homePresenterProvider;

  private MembersInjector<FeedsMsgHandler> feedsMsgHandlerInjector;

  private MembersInjector<MessageManager> messageManagerInjector;

  private Provider<MessageManager> messageManagerProvider;

  private MembersInjector<GzhPresenter> gzhPresenterInjector;

  private Provider<GzhPresenter> gzhPresenterProvider;

  private MembersInjector<GzhMessageHandler> gzhMessageHandlerInjector;

  private Provider<GzhMessageHandler> gzhMessageHandlerProvider;

  private MembersInjector<MessageHandlerManager> messageHandlerManagerInjector;

  /**
   * The assert only runs when the JVM has assertions enabled; the constructor is private, so
   * Builder.build, which has already checked appComponent, is the only way in.
   */
  private DaggerSingletonComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a fresh Builder; appComponent must be set on it before build, while singletonModule
   * may be left out.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call reads the provider fields it is given at that moment, so
   * a provider must be assigned above every line that passes it. Moving, say, the
   * serverPackagePresenterInjector block above the patientManagerProvider assignment would hand
   * that injector a null provider instead of the PatientManager factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // ScopedProvider caches the first ChatManager it gets from the factory and returns that same
    // object to every later request on this component, here the chat presenter and the push
    // service.
    this.chatManagerProvider =
        ScopedProvider.create(
            ChatManager_Factory.create());

    // The first argument is the injector for the superclass's members, and noOp injects nothing
    // there; the presenter's own field then receives the shared ChatManager.
    this.chatPresenterInjector =
        ChatPresenter_MembersInjector.create(
            MembersInjectors.noOp(), chatManagerProvider);

    // The factory builds a ChatPresenter and runs chatPresenterInjector on it; the ScopedProvider
    // wrapper makes that happen once, so every chat message handler and the push service see one
    // presenter.
    this.chatPresenterProvider =
        ScopedProvider.create(ChatPresenter_Factory.create(chatPresenterInjector));

    this.chatMessageHandlerInjector =
        ChatMessageHandler_MembersInjector.create(chatPresenterProvider);

    // Not scoped: each request builds and injects a new ChatMessageHandler, but every one of them
    // receives the single scoped ChatPresenter.
    this.chatMessageHandlerProvider =
        ChatMessageHandler_Factory.create(chatMessageHandlerInjector);

    // The GroupManager, PatientGroupMapManager and PatientReminderManager factories are created
    // inline here and again in the patient presenter injector, so each injector holds its own
    // factory objects; the WeChatUserManager factory comes from getInstance instead.
    this.patientManagerInjector =
        PatientManager_MembersInjector.create(
            GroupManager_Factory.create(),
            PatientGroupMapManager_Factory.create(),
            PatientReminderManager_Factory.create(),
            WeChatUserManager_Factory.getInstance());

    // Unscoped, so every request builds and injects a new PatientManager: the patient presenter,
    // the server package presenter and both home fragments each get their own on each injection.
    this.patientManagerProvider = PatientManager_Factory.create(patientManagerInjector);

    this.patientPresenterInjector =
        PatientPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            patientManagerProvider,
            GroupManager_Factory.create(),
            PatientGroupMapManager_Factory.create(),
            PatientReminderManager_Factory.create(),
            WeChatUserManager_Factory.getInstance(),
            PatientArchiveManager_Factory.create(),
            ToolManager_Factory.getInstance());

    // Also unscoped: HomeActivity, both home fragments, PatientFragment and each new
    // PatientMsgHandler receive a fresh PatientPresenter on every injection, unlike the scoped
    // HomePresenter.
    this.patientPresenterProvider = PatientPresenter_Factory.create(patientPresenterInjector);

    this.patientMsgHandlerInjector =
        PatientMsgHandler_MembersInjector.create(patientPresenterProvider);

    this.patientMsgHandlerProvider = PatientMsgHandler_Factory.create(patientMsgHandlerInjector);

    // Both server package managers are scoped, so every ServerPackagePresenter this component
    // builds shares the same pair.
    this.serverPackageManagerProvider =
        ScopedProvider.create(
            ServerPackageManager_Factory.create());

    this.serverPackageDoctorManagerProvider =
        ScopedProvider.create(
            ServerPackageDoctorManager_Factory.create());

    this.serverPackagePresenterInjector =
        ServerPackagePresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            serverPackageManagerProvider,
            serverPackageDoctorManagerProvider,
            patientManagerProvider);

    this.serverPackagePresenterProvider =
        ServerPackagePresenter_Factory.create(serverPackagePresenterInjector);

    this.servicePackageMsgHandlerInjector =
        ServicePackageMsgHandler_MembersInjector.create(serverPackagePresenterProvider);

    this.servicePackageMsgHandlerProvider =
        ServicePackageMsgHandler_Factory.create(servicePackageMsgHandlerInjector);

    // Reads builder.appComponent once, when initialize runs, and keeps it; each get asks that
    // AppComponent again and keeps no copy here, so any reuse of the DoctorManager is decided by
    // the AppComponent. A null result fails at that request with the NullPointerException below
    // rather than leaving a null field in the injected object.
    this.doctorManagerProvider =
        new Factory<DoctorManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DoctorManager get() {
            DoctorManager provided = appComponent.getDoctorManager();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.doctorReviewMsgHandlerInjector =
        DoctorReviewMsgHandler_MembersInjector.create(doctorManagerProvider);

    this.doctorReviewMsgHandlerProvider =
        DoctorReviewMsgHandler_Factory.create(doctorReviewMsgHandlerInjector);

    // Same delegation and null check as doctorManagerProvider, against
    // appComponent.getAccountManager().
    this.accountManagerProvider =
        new Factory<AccountManager>() {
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

    this.homeManagerProvider =
        ScopedProvider.create(
            HomeManager_Factory.create());

    this.homePresenterInjector =
        HomePresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            accountManagerProvider,
            doctorManagerProvider,
            homeManagerProvider);

    // Scoped, so one HomePresenter serves the whole component: HomeActivity, both home fragments,
    // MeFragment and the feeds handler injected by the same instance all hold the same object,
    // while a component from another build call gets its own.
    this.homePresenterProvider = ScopedProvider.create(HomePresenter_Factory.create(homePresenterInjector));

    this.feedsMsgHandlerInjector =
        FeedsMsgHandler_MembersInjector.create(homePresenterProvider);

    // FeedsMsgHandler takes the HomePresenter both through its constructor and through its
    // injector; because homePresenterProvider is scoped, both refer to one object. The handler
    // itself is scoped too, so the push service and the message handler manager share it.
    this.feedsMsgHandlerProvider =
        ScopedProvider.create(FeedsMsgHandler_Factory.create(feedsMsgHandlerInjector, homePresenterProvider));

    // MessageManager reads the scoped HomeManager above, so it must follow homeManagerProvider.
    this.messageManagerInjector = MessageManager_MembersInjector.create(homeManagerProvider);

    // Unscoped, as are the GzhPresenter and GzhMessageHandler built on it, so each gzh handler
    // request creates a new presenter and a new MessageManager; only the HomeManager underneath is
    // shared.
    this.messageManagerProvider = MessageManager_Factory.create(messageManagerInjector);

    this.gzhPresenterInjector =
        GzhPresenter_MembersInjector.create(
            MembersInjectors.noOp(), messageManagerProvider);

    this.gzhPresenterProvider = GzhPresenter_Factory.create(gzhPresenterInjector);

    this.gzhMessageHandlerInjector =
        GzhMessageHandler_MembersInjector.create(
            MembersInjectors.noOp(), gzhPresenterProvider);

    // Unscoped: every get builds a new GzhMessageHandler and runs its member injection.
    this.gzhMessageHandlerProvider = GzhMessageHandler_Factory.create(gzhMessageHandlerInjector);

    // Takes the same handler providers as PushDispatcherService below, plus the gzh handler.
    this.messageHandlerManagerInjector =
        MessageHandlerManager_MembersInjector.create(
            chatMessageHandlerProvider,
            patientMsgHandlerProvider,
            servicePackageMsgHandlerProvider,
            doctorReviewMsgHandlerProvider,
            LoginOtherMsgHandler_Factory.create(),
            feedsMsgHandlerProvider,
            gzhMessageHandlerProvider);

    // LoginOtherMsgHandler_Factory.create() is called here and in the manager injector without
    // being stored, so the two injectors hold separate factory objects. The ChatManager and
    // ChatPresenter passed here are the scoped instances the chat handlers also use.
    this.pushDispatcherServiceInjector =
        PushDispatcherService_MembersInjector.create(
            MembersInjectors.noOp(),
            chatManagerProvider,
            chatPresenterProvider,
            chatMessageHandlerProvider,
            patientMsgHandlerProvider,
            servicePackageMsgHandlerProvider,
            doctorReviewMsgHandlerProvider,
            LoginOtherMsgHandler_Factory.create(),
            feedsMsgHandlerProvider);

    this.homeActivityInjector =
        HomeActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            accountManagerProvider,
            patientPresenterProvider,
            homePresenterProvider);

    this.homeFragmentInjector =
        HomeFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            homePresenterProvider,
            doctorManagerProvider,
            patientManagerProvider,
                patientPresenterProvider);

    this.meFragmentInjector =
        MeFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            accountManagerProvider,
            homePresenterProvider);

    this.patientFragmentInjector =
        PatientFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            patientPresenterProvider);

    this.settingActivityInjector =
        SettingActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            accountManagerProvider);

    // DoctorPresenter is unscoped, so every DoctorMyInformationActivity injection gets a new
    // presenter, filled with the doctor and account managers fetched from AppComponent at that
    // time.
    this.doctorPresenterInjector =
        DoctorPresenter_MembersInjector.create(
            MembersInjectors.noOp(), doctorManagerProvider, accountManagerProvider);

    this.doctorPresenterProvider = DoctorPresenter_Factory.create(doctorPresenterInjector);

    this.doctorMyInformationActivityInjector =
        DoctorMyInformationActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            doctorPresenterProvider,
            doctorManagerProvider);

    // Takes the same five arguments, in the same order, as homeFragmentInjector.
    this.homeFragment2Injector =
        HomeFragment2_MembersInjector.create(
                MembersInjectors.noOp(),
                homePresenterProvider,
                doctorManagerProvider,
                patientManagerProvider,
                patientPresenterProvider);
  }

  /**
   * Each inject method passes its argument to the injector built in initialize; the static type of
   * the argument picks the overload, so a subclass instance receives only the members this
   * injector knows.
   */
  @Override
  public void inject(PushDispatcherService service) {
    pushDispatcherServiceInjector.injectMembers(service);
  }

  @Override
  public void inject(HomeActivity activity) {
    homeActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(HomeFragment fragment) {
    homeFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MeFragment fragment) {
    meFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PatientFragment fragment) {
    patientFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SettingActivity activity) {
    settingActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(DoctorMyInformationActivity activity) {
    doctorMyInformationActivityInjector.injectMembers(activity);
  }

  @Override
  public void inject(HomeFragment2 fragment) {
    homeFragment2Injector.injectMembers(fragment);
  }

  @Override
  public void inject(MessageHandlerManager manager) {
    // Objects from scoped providers, such as the feeds handler, are the same ones the push service
    // gets; the other handlers are new objects on each request.
    messageHandlerManagerInjector.injectMembers(manager);
  }

  /**
   * Collects the component's inputs: appComponent is required, singletonModule is optional.
   */
  public static final class Builder {
    private SingletonModule singletonModule;
    /**
     * Package-private, and read by the anonymous factories in initialize when they are
     * constructed; it holds whatever the last appComponent call set.
     */
    AppComponent appComponent;

    private Builder() {}

    /**
     * Fills in a default SingletonModule if none was given and throws IllegalStateException when
     * appComponent is missing. Each call makes a new component with its own scoped instances, so
     * calling build twice on one Builder yields two separate HomePresenters.
     */
    public SingletonComponent build() {
      if (singletonModule == null) {
        this.singletonModule = new SingletonModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerSingletonComponent(this);
    }

    /**
     * Null is rejected at once with a NullPointerException naming the argument; a non-null value
     * replaces any earlier one.
     */
    public Builder singletonModule(SingletonModule singletonModule) {
      if (singletonModule == null) {
        throw new NullPointerException("singletonModule");
      }
      this.singletonModule = singletonModule;
      return this;
    }

    /**
     * Same null rule as singletonModule; this is the only setter that build requires.
     */
    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
