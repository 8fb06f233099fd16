/*
 * Connects the doctor app's home, chat, find, template and attestation screens to their presenters
 * and managers through Dagger 2 providers and members injectors. The private constructor runs
 * initialize once. It stores every injector and provider in fields, and each later link takes
 * earlier links as arguments. After that, every inject method only hands its target to the
 * matching stored injector. Callers get an instance by calling builder(), setting an
 * ActivityModule and an AppComponent, and calling build(). The AppComponent is the only outside
 * source read during wiring, and it supplies the DoctorManager. No provider is wrapped in a
 * caching wrapper anywhere in this class.
 */
package com.belrebex.mango.component.cdi.component;

import com.belrebex.mango.component.cdi.module.ActivityModule;
import com.belrebex.mango.component.cdi.module.HomeModule;
import com.belrebex.mango.doctor.model.manager.ChatManager;
import com.belrebex.mango.doctor.model.manager.ChatManager_Factory;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.model.manager.ChatManager_MembersInjector;
import com.belrebex.mango.doctor.model.manager.ChatRecordManager_Factory;
import com.belrebex.mango.doctor.model.manager.FindManager_Factory;
import com.belrebex.mango.doctor.model.manager.GroupManager_Factory;
import com.belrebex.mango.doctor.model.manager.HomeManager_Factory;
import com.belrebex.mango.doctor.model.manager.MessageManager;
import com.belrebex.mango.doctor.model.manager.MessageManager_Factory;
import com.belrebex.mango.doctor.model.manager.MessageManager_MembersInjector;
import com.belrebex.mango.doctor.model.manager.MsgTemplateManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientArchiveManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientGroupMapManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientGroupSendManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientManager;
import com.belrebex.mango.doctor.model.manager.PatientManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientManager_MembersInjector;
import com.belrebex.mango.doctor.model.manager.PatientReminderManager_Factory;
import com.belrebex.mango.doctor.model.manager.SignManager_Factory;
import com.belrebex.mango.doctor.presenter.chat.ChatPresenter;
import com.belrebex.mango.doctor.presenter.chat.ChatPresenter_Factory;
import com.belrebex.mango.doctor.presenter.chat.ChatPresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.find.FindPresenter;
import com.belrebex.mango.doctor.presenter.find.FindPresenter_Factory;
import com.belrebex.mango.doctor.presenter.find.FindPresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.home.HomePresenter;
import com.belrebex.mango.doctor.presenter.home.HomePresenter_Factory;
import com.belrebex.mango.doctor.presenter.home.HomePresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter_Factory;
import com.belrebex.mango.doctor.presenter.openapi.GzhPresenter;
import com.belrebex.mango.doctor.presenter.openapi.GzhPresenter_Factory;
import com.belrebex.mango.doctor.presenter.openapi.GzhPresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.patient.PatientArchivePresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientArchivePresenter_Factory;
import com.belrebex.mango.doctor.presenter.patient.PatientArchivePresenter_MembersInjector;
import com.belrebex.mango.doctor.view.activity.ChatActivity;
import com.belrebex.mango.doctor.view.activity.ChatActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.ChatGzhActivity;
import com.belrebex.mango.doctor.view.activity.ChatGzhActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.ChatSMSActivity;
import com.belrebex.mango.doctor.view.activity.ChatSMSActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.HomeNoAttestationActivity;
import com.belrebex.mango.doctor.view.activity.HomeNoAttestationActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.MsgTempletAddActivity;
import com.belrebex.mango.doctor.view.activity.MsgTempletAddActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.MsgTempletListActivity;
import com.belrebex.mango.doctor.view.activity.MsgTempletListActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.TestActivity;
import com.belrebex.mango.doctor.view.activity.TestActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.me.AttestationActivity;
import com.belrebex.mango.doctor.view.activity.me.AttestationActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.me.FeedsDetailActivity;
import com.belrebex.mango.doctor.view.activity.me.FeedsDetailActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.me.SignActivity;
import com.belrebex.mango.doctor.view.activity.me.SignActivity_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.FindFragment;
import com.belrebex.mango.doctor.view.fragment.FindFragment_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.chat.ChatBottomFragment;
import com.belrebex.mango.doctor.view.fragment.chat.ChatBottomFragment_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.chat.ChatFacesFragment;
import com.belrebex.mango.doctor.view.fragment.chat.ChatFacesFragment_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.chat.ChatPatientDetailFragment;
import com.belrebex.mango.doctor.view.fragment.chat.ChatPatientDetailFragment_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.chat.ChatSubMenuFragment;
import com.belrebex.mango.doctor.view.fragment.chat.ChatSubMenuFragment_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.chat.ChatToolsFragment;
import com.belrebex.mango.doctor.view.fragment.chat.ChatToolsFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Each field is assigned exactly once, inside initialize, and nothing writes to it afterwards. The
 * inject methods therefore always see the injectors built during construction.
 */
public final class DaggerHomeComponent implements HomeComponent {
  private MembersInjector<ChatSubMenuFragment> chatSubMenuFragmentMembersInjector;

  private MembersInjector<FindFragment> findFragmentMembersInjector;

  private MembersInjector<SignActivity> signActivityMembersInjector;

  private MembersInjector<FeedsDetailActivity> feedsDetailActivityMembersInjector;

  /**
   * Three screen injectors use this one provider object: SignActivity, FeedsDetailActivity and
   * HomeNoAttestationActivity.
   */
  private Provider<HomePresenter> homePresenterProvider;

  private MembersInjector<ChatManager> chatManagerMembersInjector;

  /**
   * Six injectors read this provider: the chat presenter's, ChatActivity's, ChatToolsFragment's,
   * ChatSMSActivity's, ChatBottomFragment's and ChatFacesFragment's. It must be assigned before
   * any of them.
   */
  private Provider<ChatManager> chatManagerProvider;

  private MembersInjector<PatientManager> patientManagerMembersInjector;

  /**
   * Four injectors read this provider: the patient archive presenter's, ChatActivity's,
   * HomeNoAttestationActivity's and ChatPatientDetailFragment's.
   */
  private Provider<PatientManager> patientManagerProvider;

  private MembersInjector<MessageManager> messageManagerMembersInjector;

  /**
   * Four injectors read this provider: the Gzh presenter's, ChatGzhActivity's,
   * ChatSubMenuFragment's and TestActivity's.
   */
  private Provider<MessageManager> messageManagerProvider;

  private MembersInjector<ChatPresenter> chatPresenterMembersInjector;

  private Provider<ChatPresenter> chatPresenterProvider;

  private MembersInjector<PatientArchivePresenter> patientArchivePresenterMembersInjector;

  private Provider<PatientArchivePresenter> patientArchivePresenterProvider;

  private MembersInjector<ChatActivity> chatActivityMembersInjector;

  private MembersInjector<TestActivity> testActivityMembersInjector;

  private MembersInjector<ChatGzhActivity> chatGzhActivityMembersInjector;

  private MembersInjector<ChatToolsFragment> chatToolsFragmentMembersInjector;

  private Provider<GzhPresenter> gzhPresenterProvider;

  private MembersInjector<AttestationActivity> attestationActivityMembersInjector;

  private MembersInjector<HomeNoAttestationActivity> homeNoAttestationActivityMembersInjector;

  private MembersInjector<ChatPatientDetailFragment> chatPatientDetailFragmentMembersInjector;

  private MembersInjector<ChatSMSActivity> chatSMSActivityMembersInjector;

  private MembersInjector<MsgTempletListActivity> msgTempletListActivityMembersInjector;

  private MembersInjector<MsgTempletAddActivity> msgTempletAddActivityMembersInjector;

  private Provider<FindPresenter> findPresenterProvider;

  private MembersInjector<HomePresenter> homePresenterMembersInjector;

  private Provider<DoctorPresenter> doctorPresenterProvider;

  /**
   * This is the one provider backed by the AppComponent instead of a generated factory, and only
   * the AttestationActivity injector receives it.
   */
  private Provider<DoctorManager> doctorManagerProvider;

  private MembersInjector<GzhPresenter> gzhPresenterMembersInjector;

  private MembersInjector<FindPresenter> findPresenterMembersInjector;

  private MembersInjector<ChatBottomFragment> chatBottomFragmentMembersInjector;

  private MembersInjector<ChatFacesFragment> chatFacesFragmentMembersInjector;

  /**
   * The constructor is private, so instances come only from Builder.build(), which has already
   * checked the required fields. The assert runs only when assertions are enabled. Without them, a
   * null builder would instead fail when initialize reads builder.appComponent.
   */
  private DaggerHomeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a new, empty Builder. An ActivityModule and an AppComponent must be set on
   * it before build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  // Order matters: each provider captures the members injector assigned before it.
  private void initialize(final Builder builder) {

    // The HomePresenter injector draws on a home manager factory and a sign manager factory. The
    // noOp injector passed first does nothing when it is called.
    this.homePresenterMembersInjector =
        HomePresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            HomeManager_Factory.create(),
            SignManager_Factory.create());

    // This is step two of a three-step chain: injector, then provider, then the screen injectors
    // that read the provider. The same shape repeats below for the chat, patient archive, Gzh and
    // find presenters.
    this.homePresenterProvider = HomePresenter_Factory.create(homePresenterMembersInjector);

    this.signActivityMembersInjector =
        SignActivity_MembersInjector.create(
            MembersInjectors.noOp(), homePresenterProvider);

    this.feedsDetailActivityMembersInjector =
        FeedsDetailActivity_MembersInjector.create(
            MembersInjectors.noOp(), homePresenterProvider);

    // Managers are injected too. ChatManager takes a home manager factory, and unlike the
    // presenter and screen injectors it gets no noOp argument.
    this.chatManagerMembersInjector = ChatManager_MembersInjector.create(HomeManager_Factory.create());

    this.chatManagerProvider = ChatManager_Factory.create(chatManagerMembersInjector);

    // PatientManager's fields come from three manager factories: group, patient-group map and
    // patient reminder.
    this.patientManagerMembersInjector = PatientManager_MembersInjector.create(GroupManager_Factory.create(), PatientGroupMapManager_Factory.create(), PatientReminderManager_Factory.create());

    this.patientManagerProvider = PatientManager_Factory.create(patientManagerMembersInjector);

    // This needs chatManagerProvider, so it must stay below that assignment.
    this.chatPresenterMembersInjector =
        ChatPresenter_MembersInjector.create(
            MembersInjectors.noOp(), chatManagerProvider);

    this.chatPresenterProvider = ChatPresenter_Factory.create(chatPresenterMembersInjector);

    // This combines a patient archive manager factory with patientManagerProvider. ChatSMSActivity
    // later depends on the provider built from it.
    this.patientArchivePresenterMembersInjector = PatientArchivePresenter_MembersInjector.create(MembersInjectors.noOp(), PatientArchiveManager_Factory.create(), patientManagerProvider);

    this.patientArchivePresenterProvider = PatientArchivePresenter_Factory.create(patientArchivePresenterMembersInjector);

    // ChatActivity depends on the chat manager and patient manager providers. Both are assigned
    // above, and moving this statement above either of them would pass null.
    this.chatActivityMembersInjector =
        ChatActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            chatManagerProvider,
            patientManagerProvider);

    // ChatToolsFragment needs nothing beyond the chat manager.
    this.chatToolsFragmentMembersInjector =
        ChatToolsFragment_MembersInjector.create(
            MembersInjectors.noOp(), chatManagerProvider);

    this.doctorPresenterProvider =
        DoctorPresenter_Factory.create(MembersInjectors.noOp());

    // Asks the AppComponent on every get(); a null result fails at once.
    this.doctorManagerProvider =
        new Factory<DoctorManager>() {
          // The builder's AppComponent is copied once, while initialize runs. A later
          // setAppComponent call on the same builder therefore does not reach this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DoctorManager get() {
            // Whether successive calls share one DoctorManager is decided by the AppComponent, not
            // by this factory.
            DoctorManager provided = appComponent.getDoctorManager();
            if (provided == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // This is the only injector here that draws on the AppComponent, through
    // doctorManagerProvider. It must therefore come after that anonymous factory is assigned.
    this.attestationActivityMembersInjector =
        AttestationActivity_MembersInjector.create(
            MembersInjectors.noOp(), doctorManagerProvider);

    // This follows the same pattern as the chat manager: a home manager factory and no noOp
    // argument.
    this.messageManagerMembersInjector = MessageManager_MembersInjector.create(HomeManager_Factory.create());

    this.messageManagerProvider = MessageManager_Factory.create(messageManagerMembersInjector);

    // This reads messageManagerProvider, so the message manager chain has to be complete first.
    this.gzhPresenterMembersInjector =
        GzhPresenter_MembersInjector.create(
            MembersInjectors.noOp(), messageManagerProvider);

    // ChatGzhActivity's injector is the only one that reads this provider.
    this.gzhPresenterProvider = GzhPresenter_Factory.create(gzhPresenterMembersInjector);

    // Needs both homePresenterProvider and patientManagerProvider, both assigned above.
    this.homeNoAttestationActivityMembersInjector =
        HomeNoAttestationActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            homePresenterProvider,
            patientManagerProvider);

    // The chat patient detail fragment only needs the patient manager.
    this.chatPatientDetailFragmentMembersInjector =
        ChatPatientDetailFragment_MembersInjector.create(MembersInjectors.noOp(), patientManagerProvider);

    // This injector has the widest set of dependencies: two presenter providers, the chat manager
    // provider, and group-send and template manager factories. Its position must stay after both
    // chatPresenterProvider and patientArchivePresenterProvider.
    this.chatSMSActivityMembersInjector =
        ChatSMSActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            chatPresenterProvider,
            chatManagerProvider,
            PatientGroupSendManager_Factory.create(),
            MsgTemplateManager_Factory.create(),
            patientArchivePresenterProvider);

    // Both template screens take only a template manager factory, with no presenter. Each calls
    // MsgTemplateManager_Factory.create() for itself.
    this.msgTempletListActivityMembersInjector =
        MsgTempletListActivity_MembersInjector.create(
            MembersInjectors.noOp(), MsgTemplateManager_Factory.create());

    this.msgTempletAddActivityMembersInjector =
        MsgTempletAddActivity_MembersInjector.create(
            MembersInjectors.noOp(), MsgTemplateManager_Factory.create());

    // The find presenter's fields come from a find manager factory.
    this.findPresenterMembersInjector =
        FindPresenter_MembersInjector.create(
            MembersInjectors.noOp(), FindManager_Factory.create());

    this.findPresenterProvider = FindPresenter_Factory.create(findPresenterMembersInjector);

    // FindFragment receives both the find presenter provider and a separate find manager factory,
    // so it must follow findPresenterProvider.
    this.findFragmentMembersInjector =
        FindFragment_MembersInjector.create(MembersInjectors.noOp(), findPresenterProvider, FindManager_Factory.create());

    // This reads gzhPresenterProvider and messageManagerProvider, both assigned earlier.
    this.chatGzhActivityMembersInjector =
        ChatGzhActivity_MembersInjector.create(
            MembersInjectors.noOp(), gzhPresenterProvider, messageManagerProvider);

    // The sub-menu fragment and TestActivity both depend only on the message manager.
    this.chatSubMenuFragmentMembersInjector =
        ChatSubMenuFragment_MembersInjector.create(MembersInjectors.noOp(), messageManagerProvider);

    this.testActivityMembersInjector =
        TestActivity_MembersInjector.create(
            MembersInjectors.noOp(), messageManagerProvider);

    // ChatBottomFragment adds a chat record manager factory to the shared chat manager provider.
    this.chatBottomFragmentMembersInjector =
        ChatBottomFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            chatManagerProvider,
            ChatRecordManager_Factory.create());

    this.chatFacesFragmentMembersInjector =
        ChatFacesFragment_MembersInjector.create(
            MembersInjectors.noOp(), chatManagerProvider);
  }

  /**
   * This method, like every inject method below, makes exactly one call: it passes the target to
   * the injector stored during construction.
   */
  @Override
  public void injectSignActivity(SignActivity signActivity) {
    signActivityMembersInjector.injectMembers(signActivity);
  }

  @Override
  public void injectFeedsDetailActivity(FeedsDetailActivity feedsDetailActivity) {
    feedsDetailActivityMembersInjector.injectMembers(feedsDetailActivity);
  }

  @Override
  public void injectChatActivity(ChatActivity chatActivity) {
    chatActivityMembersInjector.injectMembers(chatActivity);
  }

  @Override
  public void injectChatToolsFragment(ChatToolsFragment chatToolsFragment) {
    chatToolsFragmentMembersInjector.injectMembers(chatToolsFragment);
  }

  @Override
  public void injectAttestationActivity(AttestationActivity attestationActivity) {
    // Through doctorManagerProvider, injecting this activity is the point where the AppComponent's
    // getDoctorManager comes into play.
    attestationActivityMembersInjector.injectMembers(attestationActivity);
  }

  @Override
  public void injectHomeNoAttestationActivity(HomeNoAttestationActivity homeNoAttestationActivity) {
    homeNoAttestationActivityMembersInjector.injectMembers(homeNoAttestationActivity);
  }

  @Override
  public void injectChatPatientDetailFragment(ChatPatientDetailFragment chatPatientDetailFragment) {
    chatPatientDetailFragmentMembersInjector.injectMembers(chatPatientDetailFragment);
  }

  @Override
  public void injectChatSMSActivity(ChatSMSActivity chatSMSActivity) {
    // This uses the injector with the most dependencies in this component.
    chatSMSActivityMembersInjector.injectMembers(chatSMSActivity);
  }

  @Override
  public void injectMsgTempletListActivity(MsgTempletListActivity msgTempletListActivity) {
    msgTempletListActivityMembersInjector.injectMembers(msgTempletListActivity);
  }

  @Override
  public void injectMsgTempletAddActivity(MsgTempletAddActivity msgTempletAddActivity) {
    msgTempletAddActivityMembersInjector.injectMembers(msgTempletAddActivity);
  }

  @Override
  public void injectFindFragment(FindFragment findFragment) {
    findFragmentMembersInjector.injectMembers(findFragment);
  }

  @Override
  public void injectChatGzhActivity(ChatGzhActivity chatGzhActivity) {
    chatGzhActivityMembersInjector.injectMembers(chatGzhActivity);
  }

  @Override
  public void injectChatSubMenuFragment(ChatSubMenuFragment chatSubMenuFragment) {
    chatSubMenuFragmentMembersInjector.injectMembers(chatSubMenuFragment);
  }

  @Override
  public void injectTestActivity(TestActivity testActivity) {
    testActivityMembersInjector.injectMembers(testActivity);
  }

  @Override
  public void injectChatBottomFragment(ChatBottomFragment chatBottomFragment) {
    chatBottomFragmentMembersInjector.injectMembers(chatBottomFragment);
  }

  @Override
  public void injectChatFacesFragment(ChatFacesFragment chatFacesFragment) {
    chatFacesFragmentMembersInjector.injectMembers(chatFacesFragment);
  }

  /**
   * The Builder collects the modules and the parent component. build() may be called more than
   * once, and each call constructs a separate component from the current fields.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private HomeModule homeModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * activityModule and appComponent are required, while homeModule falls back to a new
     * HomeModule. For example, builder().setAppComponent(app).build() throws IllegalStateException
     * for activityModule, because that check runs first.
     */
    public HomeComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (homeModule == null) {
        // The default is kept on the builder, so later build() calls reuse the same HomeModule.
        this.homeModule = new HomeModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerHomeComponent(this);
    }

    /**
     * A null argument is rejected here with NullPointerException instead of waiting for build().
     * Returning this lets the setters be chained.
     */
    public Builder setActivityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder setHomeModule(HomeModule homeModule) {
      if (homeModule == null) {
        throw new NullPointerException("homeModule");
      }
      this.homeModule = homeModule;
      return this;
    }

    /**
     * initialize reads this value once per build(), when the anonymous doctor manager factory
     * copies it.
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
