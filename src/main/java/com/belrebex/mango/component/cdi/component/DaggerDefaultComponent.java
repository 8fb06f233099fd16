/*
 * Wires the doctor app's activities, fragments and presenters to their managers through the Dagger
 * library. The Builder collects an AppComponent, and the private constructor runs initialize once,
 * which builds a graph of Provider and MembersInjector objects and keeps them in fields. Each
 * inject overload hands its activity or fragment to the matching injector, which fills the
 * target's fields by calling get() on those providers at that moment. The doctor manager, HTTP
 * proxy and account manager are fetched from the AppComponent on every get(), while the providers
 * wrapped in ScopedProvider hand out one shared instance per component object. The fields are
 * written only inside initialize, and the order there matters because each creation call receives
 * the provider fields as they stand at that point.
 */
package com.belrebex.mango.component.cdi.component;

import com.belrebex.mango.component.cdi.module.DefaultModule;
import com.belrebex.mango.component.http.HttpApiProxy;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.model.manager.ChatManager;
import com.belrebex.mango.doctor.model.manager.ChatManager_Factory;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.model.manager.DrugManager;
import com.belrebex.mango.doctor.model.manager.DrugManager_Factory;
import com.belrebex.mango.doctor.model.manager.DrugManager_MembersInjector;
import com.belrebex.mango.doctor.model.manager.GroupManager_Factory;
import com.belrebex.mango.doctor.model.manager.HealthManager;
import com.belrebex.mango.doctor.model.manager.HealthManager_Factory;
import com.belrebex.mango.doctor.model.manager.HomeManager;
import com.belrebex.mango.doctor.model.manager.HomeManager_Factory;
import com.belrebex.mango.doctor.model.manager.InviteManager_Factory;
import com.belrebex.mango.doctor.model.manager.LoginManager;
import com.belrebex.mango.doctor.model.manager.LoginManager_Factory;
import com.belrebex.mango.doctor.model.manager.LoginManager_MembersInjector;
import com.belrebex.mango.doctor.model.manager.PatientArchiveManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientGroupMapManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientGroupSendManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientManager;
import com.belrebex.mango.doctor.model.manager.PatientManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientManager_MembersInjector;
import com.belrebex.mango.doctor.model.manager.PatientReminderManager_Factory;
import com.belrebex.mango.doctor.model.manager.ReferralManager_Factory;
import com.belrebex.mango.doctor.model.manager.ServerPackageDoctorManager;
import com.belrebex.mango.doctor.model.manager.ServerPackageDoctorManager_Factory;
import com.belrebex.mango.doctor.model.manager.ServerPackageManager;
import com.belrebex.mango.doctor.model.manager.ServerPackageManager_Factory;
import com.belrebex.mango.doctor.model.manager.TestValuesManager;
import com.belrebex.mango.doctor.model.manager.TestValuesManager_Factory;
import com.belrebex.mango.doctor.model.manager.TestValuesManager_MembersInjector;
import com.belrebex.mango.doctor.model.manager.ToolManager_Factory;
import com.belrebex.mango.doctor.model.manager.WeChatUserManager_Factory;
import com.belrebex.mango.doctor.presenter.ReferralPresenter;
import com.belrebex.mango.doctor.presenter.ReferralPresenter_Factory;
import com.belrebex.mango.doctor.presenter.ReferralPresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.account.AccountPresenter;
import com.belrebex.mango.doctor.presenter.account.AccountPresenter_Factory;
import com.belrebex.mango.doctor.presenter.account.AccountPresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.account.LoginPresenter;
import com.belrebex.mango.doctor.presenter.account.LoginPresenter_Factory;
import com.belrebex.mango.doctor.presenter.account.LoginPresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.home.HomePresenter;
import com.belrebex.mango.doctor.presenter.home.HomePresenter_Factory;
import com.belrebex.mango.doctor.presenter.home.HomePresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter_Factory;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.me.InvitePresenter;
import com.belrebex.mango.doctor.presenter.me.InvitePresenter_Factory;
import com.belrebex.mango.doctor.presenter.me.InvitePresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter_Factory;
import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter_Factory;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.server.ServerPackagePresenter;
import com.belrebex.mango.doctor.presenter.server.ServerPackagePresenter_Factory;
import com.belrebex.mango.doctor.presenter.server.ServerPackagePresenter_MembersInjector;
import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;
import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.BigPictureActivity;
import com.belrebex.mango.doctor.view.activity.CallSuccessWaitIncomeActivity;
import com.belrebex.mango.doctor.view.activity.CallSuccessWaitIncomeActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.HomeNoAttestationActivity;
import com.belrebex.mango.doctor.view.activity.HomeNoAttestationActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.SelectDateActivity;
import com.belrebex.mango.doctor.view.activity.SelectDateActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.ShareActivity;
import com.belrebex.mango.doctor.view.activity.ShareActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.account.ModifyPhoneNumActivity;
import com.belrebex.mango.doctor.view.activity.account.ModifyPhoneNumActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.account.RegisterDoctorInfoActivity;
import com.belrebex.mango.doctor.view.activity.account.RegisterDoctorInfoActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.find.DrugInfoActivity;
import com.belrebex.mango.doctor.view.activity.find.DrugSearchActivity;
import com.belrebex.mango.doctor.view.activity.find.DrugSearchActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.find.HealthPropagandaActivity;
import com.belrebex.mango.doctor.view.activity.find.HealthPropagandaActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.find.TestValuesSearchActivity;
import com.belrebex.mango.doctor.view.activity.find.TestValuesSearchActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.me.AttestationActivity;
import com.belrebex.mango.doctor.view.activity.me.AttestationActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.me.DoctorMyAmendNameActivity;
import com.belrebex.mango.doctor.view.activity.me.DoctorMyAmendNameActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.me.DoctorMyCodeActivity;
import com.belrebex.mango.doctor.view.activity.me.DoctorMyCodeActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.me.FeedsDetailActivity;
import com.belrebex.mango.doctor.view.activity.me.FeedsDetailActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.me.InviteDoctorActivity;
import com.belrebex.mango.doctor.view.activity.me.InviteDoctorActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.me.SelectDeptActivity;
import com.belrebex.mango.doctor.view.activity.me.SelectDeptActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.me.SelectOrganizationActivity;
import com.belrebex.mango.doctor.view.activity.me.SelectOrganizationActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.me.SelectProfessionalActivity;
import com.belrebex.mango.doctor.view.activity.me.SelectProfessionalActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.me.ServerMainActivity;
import com.belrebex.mango.doctor.view.activity.me.ServerMainActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.me.ServiceRecordActivity;
import com.belrebex.mango.doctor.view.activity.me.ServiceRecordActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.me.ServiceSubscribeActivity;
import com.belrebex.mango.doctor.view.activity.me.ServiceSubscribeActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.me.SignActivity;
import com.belrebex.mango.doctor.view.activity.me.SignActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.patient.PatientAddActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientAddActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.patient.PatientAddBySelectActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientArchiveDetailActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientArchiveDetailActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.patient.PatientBasicActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientBasicActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.patient.PatientDetailActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientDetailActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.patient.PatientGroupSendActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientGroupSendActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.patient.PatientGroupSendRecordActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientGroupSendRecordActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.patient.RemindDetailActivity;
import com.belrebex.mango.doctor.view.activity.patient.RemindDetailActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.patient.RemindListActivity;
import com.belrebex.mango.doctor.view.activity.patient.RemindListActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.patient.RemindTimePickActivity;
import com.belrebex.mango.doctor.view.activity.patient.RemindTimePickActivity_MembersInjector;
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
import com.belrebex.mango.doctor.view.activity.referral.ReferralRecordDetailActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.referral.ReferralRecordListActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralRecordListActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.setting.AboutActivity;
import com.belrebex.mango.doctor.view.fragment.chat.ChatToolsFragment;
import com.belrebex.mango.doctor.view.fragment.chat.ChatToolsFragment_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.chat.PatientDetailFragment;
import com.belrebex.mango.doctor.view.fragment.chat.PatientDetailFragment_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.find.HealthInfoFragment;
import com.belrebex.mango.doctor.view.fragment.find.HealthInfoFragment_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.patient.PatientAddByCodeFragment;
import com.belrebex.mango.doctor.view.fragment.patient.PatientAddByCodeFragment_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.patient.PatientAddByPhoneNumFragment;
import com.belrebex.mango.doctor.view.fragment.patient.PatientAddByPhoneNumFragment_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.patient.PatientChoiceFragment;
import com.belrebex.mango.doctor.view.fragment.patient.PatientChoiceFragment_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.patient.PatientSearchFragment;
import com.belrebex.mango.doctor.view.fragment.patient.PatientSearchFragment_MembersInjector;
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
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Implements DefaultComponent by holding one injector per screen type and one provider per shared
 * dependency. Each instance is independent, so two built components own separate copies of every
 * ScopedProvider-cached object, such as two ChatManagers.
 */
public final class DaggerDefaultComponent implements DefaultComponent {
  /**
   * The injector fills a PatientGroupPresenter's fields with a GroupManager, and it is handed to
   * the presenter's factory, so presenters taken from the provider on the next line arrive already
   * injected.
   */
  private MembersInjector<PatientGroupPresenter> patientGroupPresenterMembersInjector;
  private Provider<PatientGroupPresenter> patientGroupPresenterProvider;
  /**
   * The injector carries the widest set of dependencies in this component: the patient manager
   * provider plus six manager factories. The provider below it is shared by most patient and
   * referral screens.
   */
  private MembersInjector<PatientPresenter> patientPresenterMembersInjector;
  private Provider<PatientPresenter> patientPresenterProvider;
  private MembersInjector<PatientAddActivity> patientAddActivityMembersInjector;
  /**
   * The injector supplies the doctor manager and the account manager from the AppComponent. The
   * provider is not scope-cached, so screens that ask for a DoctorPresenter do not share one
   * instance through this component.
   */
  private MembersInjector<DoctorPresenter> doctorPresenterMembersInjector;
  private Provider<DoctorPresenter> doctorPresenterProvider;
  private MembersInjector<PatientAddByCodeFragment> patientAddByCodeFragmentMembersInjector;
  private MembersInjector<PatientAddByPhoneNumFragment> patientAddByPhoneNumFragmentMembersInjector;
  private MembersInjector<ServiceSubscribeActivity> serviceSubscribeActivityMembersInjector;
  private MembersInjector<ServiceRecordActivity> serviceRecordActivityMembersInjector;
  private MembersInjector<RemindListActivity> remindListActivityMembersInjector;
  private MembersInjector<PatientBasicActivity> patientBasicActivityMembersInjector;
  private MembersInjector<PatientDetailActivity> patientDetailActivityMembersInjector;
  private MembersInjector<RemindDetailActivity> remindDetailActivityMembersInjector;
  /**
   * The paired provider is wrapped in ScopedProvider, so every screen injected with an
   * AccountPresenter by one component instance receives the same object.
   */
  private MembersInjector<AccountPresenter> accountPresenterMembersInjector;
  private Provider<AccountPresenter> accountPresenterProvider;
  private MembersInjector<ModifyPhoneNumActivity> modifyPhoneNumActivityMembersInjector;
  private MembersInjector<RemindTimePickActivity> remindTimePickActivityMembersInjector;
  private MembersInjector<PatientArchiveDetailActivity> patientArchiveDetailActivityMembersInjector;
  private MembersInjector<PatientSearchFragment> patientSearchFragmentMembersInjector;
  private MembersInjector<PatientChoiceFragment> patientChoiceFragmentMembersInjector;
  private MembersInjector<PatientGroupSendActivity> patientGroupSendActivityMembersInjector;
  private MembersInjector<PatientGroupSendRecordActivity> patientGroupSendRecordActivityMembersInjector;
  private MembersInjector<DoctorMyAmendNameActivity> doctorMyAmendNameActivityMembersInjector;
  private MembersInjector<SelectOrganizationActivity> selectOrganizationActivityMembersInjector;
  private MembersInjector<SelectDeptActivity> selectDeptActivityMembersInjector;
  private MembersInjector<SelectProfessionalActivity> selectProfessionalActivityMembersInjector;
  private MembersInjector<DoctorMyCodeActivity> doctorMyCodeActivityMembersInjector;
  /**
   * Not wrapped in ScopedProvider, so this component does no caching of LoginManager.
   * LoginPresenter is cached, however, so its LoginManager is requested only when that presenter
   * is first created.
   */
  private Provider<LoginManager> loginManagerProvider;
  private MembersInjector<LoginManager> loginManagerMembersInjector;
  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;
  private Provider<LoginPresenter> loginPresenterProvider;
  private MembersInjector<RegisterDoctorInfoActivity> registerDoctorInfoActivityMembersInjector;
  private MembersInjector<AttestationActivity> attestationActivityMembersInjector;
  /**
   * The injector and provider are built with createInjector and createFactory rather than create.
   * They feed every referral fragment and most referral activities.
   */
  private MembersInjector<ReferralPresenter> referralPresenterMembersInjector;
  private Provider<ReferralPresenter> referralPresenterProvider;
  private MembersInjector<DoctorListDialogFragment> doctorListDialogFragmentMembersInjector;
  private MembersInjector<CategoryCheckupFragment> categoryCheckupFragmentMembersInjector;
  private MembersInjector<CategoryExaminationFragment> categoryExaminationFragmentMembersInjector;
  private MembersInjector<CategoryOutpatientExpertFragment>
      categoryOutpatientExpertFragmentMembersInjector;
  private MembersInjector<CategoryOutpatientNormalFragment>
      categoryOutpatientNormalFragmentMembersInjector;
  private MembersInjector<ReferralCategoryActivity> referralCategoryActivityMembersInjector;
  private MembersInjector<ReferralCheckupDetailActivity> referralCheckupDetailActivityMembersInjector;
  private MembersInjector<ReferralDateSelectActivity> referralDateSelectActivityMembersInjector;
  private MembersInjector<ReferralExaminationDetailActivity> referralExaminationDetailActivityMembersInjector;
  private MembersInjector<ReferralHomeActivity> referralHomeActivityMembersInjector;
  private MembersInjector<ReferralHospitalActivity> referralHospitalActivityMembersInjector;
  private MembersInjector<ReferralRecordListActivity> referralRecordListActivityMembersInjector;
  private MembersInjector<ReferralRecordDetailActivity> referralRecordDetailActivityMembersInjector;
  private MembersInjector<ReferralCancelActivity> referralCancelActivityMembersInjector;
  /**
   * Cached per component and read only by the HomePresenter injector. Because HomePresenter is
   * cached as well, in practice only the first HomePresenter creation requests it.
   */
  private Provider<HomeManager> homeManagerProvider;
  private MembersInjector<HomePresenter> homePresenterMembersInjector;
  private Provider<HomePresenter> homePresenterProvider;
  private MembersInjector<SignActivity> signActivityMembersInjector;
  private MembersInjector<FeedsDetailActivity> feedsDetailActivityMembersInjector;
  private MembersInjector<PatientDetailFragment> patientDetailFragmentMembersInjector;
  private MembersInjector<ActiveWebViewActivity> activeWebViewActivityMembersInjector;
  private MembersInjector<HomeNoAttestationActivity> homeNoAttestationActivityMembersInjector;
  private MembersInjector<ShareActivity> shareActivityMembersInjector;
  private MembersInjector<CallSuccessWaitIncomeActivity> callSuccessWaitIncomeActivityMembersInjector;
  /**
   * Cached per component, so every ChatToolsFragment injected through one component instance
   * shares a single ChatManager.
   */
  private Provider<ChatManager> chatManagerProvider;
  private MembersInjector<ChatToolsFragment> chatToolsFragmentMembersInjector;
  /**
   * Backed by the AppComponent rather than by a local factory. No caching is done here, so each
   * get() asks the AppComponent again.
   */
  private Provider<DoctorManager> doctorManagerProvider;
  /**
   * Both server package providers are cached per component and read only by the
   * ServerPackagePresenter injector.
   */
  private Provider<ServerPackageManager> serverPackageManagerProvider;
  private Provider<ServerPackageDoctorManager> serverPackageDoctorManagerProvider;
  /**
   * Unlike the other managers, PatientManager receives four manager factories through this
   * injector. The provider is unscoped, so each screen that needs it gets its own get() result.
   */
  private MembersInjector<PatientManager> patientManagerMembersInjector;
  private Provider<PatientManager> patientManagerProvider;
  private MembersInjector<ServerPackagePresenter> serverPackagePresenterMembersInjector;
  private Provider<ServerPackagePresenter> serverPackagePresenterProvider;
  private MembersInjector<ServerMainActivity> serverMainActivityMembersInjector;
  /**
   * Cached per component and shared by HealthPropagandaActivity and HealthInfoFragment.
   */
  private Provider<HealthManager> healthManagerProvider;
  private MembersInjector<HealthPropagandaActivity> healthPropagandaActivityMembersInjector;
  private MembersInjector<HealthInfoFragment> healthInfoFragmentMembersInjector;
  /**
   * Both providers delegate to the AppComponent and sit at the root of the DrugManager,
   * TestValuesManager, LoginManager and several presenter injectors.
   */
  private Provider<HttpApiProxy> getHttpApiProxyProvider;
  private Provider<AccountManager> getAccountManagerProvider;
  /**
   * The injector fills DrugManager's HTTP proxy and account manager. The provider is cached, so
   * that injection runs only for the first DrugManager.
   */
  private MembersInjector<DrugManager> drugManagerMembersInjector;
  private Provider<DrugManager> drugManagerProvider;
  private MembersInjector<DrugSearchActivity> drugSearchActivityMembersInjector;
  /**
   * Same pattern as DrugManager: the HTTP proxy and account manager are injected once, and the
   * instance is cached per component.
   */
  private MembersInjector<TestValuesManager> testValuesManagerMembersInjector;
  private Provider<TestValuesManager> testValuesManagerProvider;
  private MembersInjector<TestValuesSearchActivity> testValuesSearchActivityMembersInjector;
  private MembersInjector<SelectDateActivity> selectDateActivityMembersInjector;
  /**
   * The injector supplies an InviteManager from its factory. The presenter provider is unscoped,
   * and InviteDoctorActivity also receives the account manager directly.
   */
  private MembersInjector<InvitePresenter> invitePresenterMembersInjector;
  private Provider<InvitePresenter> invitePresenterProvider;
  private MembersInjector<InviteDoctorActivity> inviteDoctorActivityMembersInjector;

  /**
   * Only Builder.build calls this constructor, after it has checked that appComponent is set. The
   * assert runs only when the JVM enables assertions. Running initialize here ensures every
   * injector field is set before any inject call can reach it.
   */
  private DaggerDefaultComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for callers. A component must be obtained through the returned Builder, because
   * the constructor is private.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Builds the whole dependency graph in one pass. Each create call captures the current value of
   * the provider fields passed to it, so a provider must be assigned before any injector that uses
   * it. For example, if patientManagerProvider were assigned after
   * serverPackagePresenterMembersInjector, that injector would hold null and would throw when a
   * ServerMainActivity is injected.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // ScopedProvider calls the wrapped factory on the first get() and returns that same
    // ChatManager on every later call from this component.
    this.chatManagerProvider = ScopedProvider.create(ChatManager_Factory.create());
    // MembersInjectors.noOp() supplies an injector that does nothing for the inherited part, so
    // only the fragment's own injected field receives the ChatManager. The same first argument
    // recurs in every screen injector below.
    this.chatToolsFragmentMembersInjector =
        ChatToolsFragment_MembersInjector.create(MembersInjectors.noOp(), chatManagerProvider);
    // The AppComponent is read from the builder once, when this anonymous factory is created, so
    // changing the builder afterwards has no effect. Nothing is cached: every get() calls
    // getDoctorManager again.
    this.doctorManagerProvider = new Factory<DoctorManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public DoctorManager get() {
        DoctorManager provided = appComponent.getDoctorManager();
        // A null from the AppComponent fails here with NullPointerException, at inject time rather
        // than at build time. For example, injecting a SelectDeptActivity while getDoctorManager
        // returns null throws on this line.
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Both server package managers are created once per component, and every
    // ServerPackagePresenter built here shares them.
    this.serverPackageManagerProvider = ScopedProvider.create(ServerPackageManager_Factory.create());
    this.serverPackageDoctorManagerProvider = ScopedProvider.create(ServerPackageDoctorManager_Factory.create());
    // The four manager factories are passed without ScopedProvider, so this component does not
    // cache them. Each PatientManager instance gets whatever each factory returns at the time it
    // is injected.
    this.patientManagerMembersInjector =
        PatientManager_MembersInjector.create(
            GroupManager_Factory.create(),
            PatientGroupMapManager_Factory.create(),
            PatientReminderManager_Factory.create(),
            WeChatUserManager_Factory.create());
    // Must be assigned before the ServerPackagePresenter, PatientPresenter, PatientDetailFragment
    // and HomeNoAttestationActivity injectors are created, because each of them captures this
    // field's value.
    this.patientManagerProvider = PatientManager_Factory.create(patientManagerMembersInjector);
    // Combines two cached managers with the uncached patient manager provider. Every
    // ServerPackagePresenter therefore sees the same server package managers, while each one takes
    // a PatientManager from its own get() call.
    this.serverPackagePresenterMembersInjector =
        ServerPackagePresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            serverPackageManagerProvider,
            serverPackageDoctorManagerProvider,
            patientManagerProvider);
    // Not cached, and shared by ServerMainActivity, ServiceSubscribeActivity and
    // ServiceRecordActivity. Each injection of those screens requests its own presenter.
    this.serverPackagePresenterProvider =
        ServerPackagePresenter_Factory.create(serverPackagePresenterMembersInjector);
    // ServerMainActivity receives a doctor manager from the AppComponent alongside the server
    // package presenter. Injecting it therefore fails with NullPointerException if the
    // AppComponent returns null.
    this.serverMainActivityMembersInjector =
        ServerMainActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            doctorManagerProvider,
            serverPackagePresenterProvider);
    // One HealthManager per component, created lazily on the first injection of either health
    // screen.
    this.healthManagerProvider = ScopedProvider.create(HealthManager_Factory.create());
    this.healthPropagandaActivityMembersInjector =
        HealthPropagandaActivity_MembersInjector.create(
            MembersInjectors.noOp(), healthManagerProvider);
    this.healthInfoFragmentMembersInjector =
        HealthInfoFragment_MembersInjector.create(
            MembersInjectors.noOp(), healthManagerProvider);
    // Same delegation and null check as the doctor manager factory, applied to the AppComponent's
    // HTTP proxy.
    this.getHttpApiProxyProvider = new Factory<HttpApiProxy>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public HttpApiProxy get() {
        HttpApiProxy provided = appComponent.getHttpApiProxy();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
    // Same delegation and null check, applied to the AppComponent's account manager. It is the
    // most widely used AppComponent-backed provider here.
    this.getAccountManagerProvider = new Factory<AccountManager>() {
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
    // Both providers given to this injector delegate to the AppComponent, so they must already be
    // assigned by the two factories above.
    this.drugManagerMembersInjector =
        DrugManager_MembersInjector.create(getHttpApiProxyProvider, getAccountManagerProvider);
    // Because the factory result is cached, the DrugManager and the proxy and account manager
    // injected into it stay fixed for the life of this component. Later get() calls return the
    // cached object without asking the AppComponent again.
    this.drugManagerProvider =
        ScopedProvider.create(DrugManager_Factory.create(drugManagerMembersInjector));
    this.drugSearchActivityMembersInjector =
        DrugSearchActivity_MembersInjector.create(
            MembersInjectors.noOp(), drugManagerProvider);
    // Mirrors the DrugManager wiring but is built with createInjector, and it feeds only
    // TestValuesSearchActivity.
    this.testValuesManagerMembersInjector =
        TestValuesManager_MembersInjector.createInjector(
            getHttpApiProxyProvider, getAccountManagerProvider);
    this.testValuesManagerProvider =
        ScopedProvider.create(TestValuesManager_Factory.create(testValuesManagerMembersInjector));
    this.testValuesSearchActivityMembersInjector =
        TestValuesSearchActivity_MembersInjector.create(
            MembersInjectors.noOp(), testValuesManagerProvider);
    // The date picker screen needs only the AppComponent's doctor manager.
    this.selectDateActivityMembersInjector =
        SelectDateActivity_MembersInjector.create(
            MembersInjectors.noOp(), doctorManagerProvider);
    // The InviteManager factory is passed directly, without ScopedProvider.
    this.invitePresenterMembersInjector =
        InvitePresenter_MembersInjector.create(
            MembersInjectors.noOp(), InviteManager_Factory.create());
    this.invitePresenterProvider =
        InvitePresenter_Factory.create(invitePresenterMembersInjector);
    // Needs both the account manager provider and the invite presenter provider, so it is created
    // after both of them.
    this.inviteDoctorActivityMembersInjector =
        InviteDoctorActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            getAccountManagerProvider,
            invitePresenterProvider);
    // A fresh GroupManager factory is created for this injector. It is separate from the one
    // handed to the PatientManager injector above.
    this.patientGroupPresenterMembersInjector =
        PatientGroupPresenter_MembersInjector.create(
            MembersInjectors.noOp(), GroupManager_Factory.create());
    this.patientGroupPresenterProvider =
        PatientGroupPresenter_Factory.create(patientGroupPresenterMembersInjector);
    // Reads patientManagerProvider, so it depends on that field being set first. The six factories
    // following it are each created anew for this injector.
    this.patientPresenterMembersInjector =
        PatientPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            patientManagerProvider,
            GroupManager_Factory.create(),
            PatientGroupMapManager_Factory.create(),
            PatientReminderManager_Factory.create(),
            WeChatUserManager_Factory.create(),
            PatientArchiveManager_Factory.create(),
            ToolManager_Factory.create());
    // Unscoped. PatientAddActivity, PatientDetailActivity, remind screens, referral screens and
    // others each receive a presenter from a separate get() call.
    this.patientPresenterProvider =
        PatientPresenter_Factory.create(patientPresenterMembersInjector);
    // PatientAddActivity takes both a group presenter and a patient presenter, so both providers
    // must be assigned before this line.
    this.patientAddActivityMembersInjector =
        PatientAddActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            patientGroupPresenterProvider,
            patientPresenterProvider);
    // Both dependencies of DoctorPresenter come from the AppComponent through the delegating
    // factories.
    this.doctorPresenterMembersInjector =
        DoctorPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            doctorManagerProvider,
            getAccountManagerProvider);
    this.doctorPresenterProvider =
        DoctorPresenter_Factory.create(doctorPresenterMembersInjector);
    // The fragment receives a doctor manager directly and also a DoctorPresenter that holds its
    // own doctor manager. Both come from AppComponent calls, with no caching in between.
    this.patientAddByCodeFragmentMembersInjector =
        PatientAddByCodeFragment_MembersInjector.create(
            MembersInjectors.noOp(),
            doctorManagerProvider,
            doctorPresenterProvider);
    this.patientAddByPhoneNumFragmentMembersInjector =
        PatientAddByPhoneNumFragment_MembersInjector.create(
            MembersInjectors.noOp(), patientPresenterProvider);
    // Both service screens reuse the unscoped server package presenter provider.
    this.serviceSubscribeActivityMembersInjector =
        ServiceSubscribeActivity_MembersInjector.create(
            MembersInjectors.noOp(), serverPackagePresenterProvider);
    this.serviceRecordActivityMembersInjector =
        ServiceRecordActivity_MembersInjector.create(
            MembersInjectors.noOp(), serverPackagePresenterProvider);
    this.remindListActivityMembersInjector =
        RemindListActivity_MembersInjector.create(
            MembersInjectors.noOp(), patientPresenterProvider);
    this.patientBasicActivityMembersInjector =
        PatientBasicActivity_MembersInjector.create(
            MembersInjectors.noOp(), patientPresenterProvider);
    // Uses the patient presenter provider and the group presenter provider, both assigned earlier.
    this.patientDetailActivityMembersInjector =
        PatientDetailActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            patientPresenterProvider,
            patientGroupPresenterProvider);
    // Alongside the presenter, the remind detail screen gets its own newly created reminder
    // manager factory. The remind time picker below does the same.
    this.remindDetailActivityMembersInjector =
        RemindDetailActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            patientPresenterProvider,
            PatientReminderManager_Factory.create());
    this.accountPresenterMembersInjector =
        AccountPresenter_MembersInjector.create(
            MembersInjectors.noOp(), getAccountManagerProvider);
    // Cached per component. ModifyPhoneNumActivity instances share one AccountPresenter but get a
    // fresh DoctorPresenter request each time.
    this.accountPresenterProvider =
        ScopedProvider.create(AccountPresenter_Factory.create(accountPresenterMembersInjector));
    this.modifyPhoneNumActivityMembersInjector =
        ModifyPhoneNumActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            accountPresenterProvider,
            doctorPresenterProvider);
    this.remindTimePickActivityMembersInjector =
        RemindTimePickActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            patientPresenterProvider,
            PatientReminderManager_Factory.create());
    // The archive detail screen reads the account manager straight from the AppComponent provider
    // in addition to the patient presenter.
    this.patientArchiveDetailActivityMembersInjector =
        PatientArchiveDetailActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            patientPresenterProvider,
            getAccountManagerProvider);
    // The search fragment depends only on a newly created group manager factory, not on any
    // presenter.
    this.patientSearchFragmentMembersInjector =
        PatientSearchFragment_MembersInjector.create(
            MembersInjectors.noOp(), GroupManager_Factory.create());
    this.patientChoiceFragmentMembersInjector =
        PatientChoiceFragment_MembersInjector.create(
            MembersInjectors.noOp(), patientPresenterProvider);
    // Each of the two group send screens gets a separately created send manager factory. Only the
    // send activity also takes a patient presenter.
    this.patientGroupSendActivityMembersInjector =
        PatientGroupSendActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            PatientGroupSendManager_Factory.create(),
            patientPresenterProvider);
    this.patientGroupSendRecordActivityMembersInjector =
        PatientGroupSendRecordActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            PatientGroupSendManager_Factory.create());
    // The doctor profile screens below draw from the doctor presenter provider, the doctor manager
    // provider or both. All of them fail with NullPointerException if the AppComponent returns
    // null for the doctor manager.
    this.doctorMyAmendNameActivityMembersInjector =
        DoctorMyAmendNameActivity_MembersInjector.create(
            MembersInjectors.noOp(), doctorPresenterProvider);
    this.selectOrganizationActivityMembersInjector =
        SelectOrganizationActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            doctorPresenterProvider,
            doctorManagerProvider);
    this.selectDeptActivityMembersInjector =
        SelectDeptActivity_MembersInjector.create(
            MembersInjectors.noOp(), doctorManagerProvider);
    this.selectProfessionalActivityMembersInjector =
        SelectProfessionalActivity_MembersInjector.create(
            MembersInjectors.noOp(), doctorManagerProvider);
    this.doctorMyCodeActivityMembersInjector =
        DoctorMyCodeActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            doctorManagerProvider,
            doctorPresenterProvider);
    // LoginManager needs only the HTTP proxy, so this injector is created after
    // getHttpApiProxyProvider.
    this.loginManagerMembersInjector =
        LoginManager_MembersInjector.create(getHttpApiProxyProvider);
    // Not cached here. Only the LoginPresenter injector uses it, and LoginPresenter itself is
    // cached.
    this.loginManagerProvider = LoginManager_Factory.create(loginManagerMembersInjector);
    // LoginPresenter needs the login manager, the account manager and the doctor manager, so all
    // three providers must already be assigned.
    this.loginPresenterMembersInjector =
        LoginPresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            loginManagerProvider,
            getAccountManagerProvider,
            doctorManagerProvider);
    // One LoginPresenter per component. Its injected managers are fixed when the first
    // RegisterDoctorInfoActivity is injected.
    this.loginPresenterProvider =
        ScopedProvider.create(LoginPresenter_Factory.create(loginPresenterMembersInjector));
    // Mixes an unscoped DoctorPresenter with the cached LoginPresenter, so two registration
    // screens from one component share the login presenter but not the doctor presenter.
    this.registerDoctorInfoActivityMembersInjector =
        RegisterDoctorInfoActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            doctorPresenterProvider,
            loginPresenterProvider);
    this.attestationActivityMembersInjector =
        AttestationActivity_MembersInjector.create(
            MembersInjectors.noOp(), doctorManagerProvider);
    // Captures patientPresenterProvider, which is why referral wiring follows the patient
    // presenter. A referral manager factory is created inline.
    this.referralPresenterMembersInjector =
        ReferralPresenter_MembersInjector.createInjector(
            MembersInjectors.noOp(),
            ReferralManager_Factory.create(),
            patientPresenterProvider);
    // Unscoped. Each referral fragment and activity below gets its own get() result.
    this.referralPresenterProvider =
        ReferralPresenter_Factory.createFactory(referralPresenterMembersInjector);
    // The five referral fragments from here on are wired identically, each with only the referral
    // presenter provider.
    this.doctorListDialogFragmentMembersInjector =
        DoctorListDialogFragment_MembersInjector.create(
            MembersInjectors.noOp(), referralPresenterProvider);
    this.categoryCheckupFragmentMembersInjector =
        CategoryCheckupFragment_MembersInjector.create(
            MembersInjectors.noOp(), referralPresenterProvider);
    this.categoryExaminationFragmentMembersInjector =
        CategoryExaminationFragment_MembersInjector.create(
            MembersInjectors.noOp(), referralPresenterProvider);
    this.categoryOutpatientExpertFragmentMembersInjector =
        CategoryOutpatientExpertFragment_MembersInjector.create(
            MembersInjectors.noOp(), referralPresenterProvider);
    this.categoryOutpatientNormalFragmentMembersInjector =
        CategoryOutpatientNormalFragment_MembersInjector.create(
            MembersInjectors.noOp(), referralPresenterProvider);
    this.referralCategoryActivityMembersInjector =
        ReferralCategoryActivity_MembersInjector.create(
            MembersInjectors.noOp(), referralPresenterProvider);
    // The checkup, date select and examination detail screens each take a separately created
    // referral manager factory instead of a presenter.
    this.referralCheckupDetailActivityMembersInjector =
        ReferralCheckupDetailActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            ReferralManager_Factory.create());
    this.referralDateSelectActivityMembersInjector =
        ReferralDateSelectActivity_MembersInjector.create(
            MembersInjectors.noOp(), ReferralManager_Factory.create());
    this.referralExaminationDetailActivityMembersInjector =
        ReferralExaminationDetailActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            ReferralManager_Factory.create());
    // ReferralHomeActivity and ReferralRecordDetailActivity need both the patient and referral
    // presenter providers, and both were assigned above.
    this.referralHomeActivityMembersInjector =
        ReferralHomeActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            patientPresenterProvider,
            referralPresenterProvider);
    this.referralHospitalActivityMembersInjector =
        ReferralHospitalActivity_MembersInjector.create(
            MembersInjectors.noOp(), referralPresenterProvider);
    this.referralRecordListActivityMembersInjector =
        ReferralRecordListActivity_MembersInjector.create(
            MembersInjectors.noOp(), referralPresenterProvider);
    this.referralRecordDetailActivityMembersInjector =
        ReferralRecordDetailActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            referralPresenterProvider,
            patientPresenterProvider);
    this.referralCancelActivityMembersInjector =
        ReferralCancelActivity_MembersInjector.create(
            MembersInjectors.noOp(), referralPresenterProvider);
    // One HomeManager per component. In practice it is requested only once, because the
    // HomePresenter that uses it is cached as well.
    this.homeManagerProvider = ScopedProvider.create(HomeManager_Factory.create());
    // HomePresenter combines two AppComponent-backed providers with the cached home manager.
    this.homePresenterMembersInjector =
        HomePresenter_MembersInjector.create(
            MembersInjectors.noOp(),
            getAccountManagerProvider,
            doctorManagerProvider,
            homeManagerProvider);
    // Cached, so SignActivity, FeedsDetailActivity, ActiveWebViewActivity and
    // HomeNoAttestationActivity injected by one component all receive the same HomePresenter.
    this.homePresenterProvider =
        ScopedProvider.create(HomePresenter_Factory.create(homePresenterMembersInjector));
    this.signActivityMembersInjector =
        SignActivity_MembersInjector.create(
            MembersInjectors.noOp(), homePresenterProvider);
    this.feedsDetailActivityMembersInjector =
        FeedsDetailActivity_MembersInjector.create(
            MembersInjectors.noOp(), homePresenterProvider);
    // The fragment takes the unscoped patient manager provider directly, not through a presenter.
    this.patientDetailFragmentMembersInjector =
        PatientDetailFragment_MembersInjector.create(
            MembersInjectors.noOp(), patientManagerProvider);
    this.activeWebViewActivityMembersInjector =
        ActiveWebViewActivity_MembersInjector.create(
            MembersInjectors.noOp(), homePresenterProvider);
    // Combines the cached HomePresenter with a PatientManager from its own get() call.
    this.homeNoAttestationActivityMembersInjector =
        HomeNoAttestationActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            homePresenterProvider,
            patientManagerProvider);
    // ShareActivity gets a newly created tool manager factory, separate from the one passed to the
    // PatientPresenter injector.
    this.shareActivityMembersInjector =
        ShareActivity_MembersInjector.create(
            MembersInjectors.noOp(), ToolManager_Factory.create());
    this.callSuccessWaitIncomeActivityMembersInjector =
        CallSuccessWaitIncomeActivity_MembersInjector.create(
            MembersInjectors.noOp(), patientPresenterProvider);
  }

  /**
   * Each inject overload passes the target to its stored injector, which calls get() on its
   * providers now. Calling inject again on the same object re-requests them: cached ones repeat
   * their instance, and the others go back to their factories.
   */
  @Override
  public void inject(ChatToolsFragment fragment) {
    chatToolsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ServerMainActivity activity) {
    serverMainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HealthPropagandaActivity activity) {
    healthPropagandaActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HealthInfoFragment fragment) {
    healthInfoFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DrugSearchActivity activity) {
    drugSearchActivityMembersInjector.injectMembers(activity);
  }

  /**
   * This activity has no injector field. A no-op injector is used, so the call leaves the activity
   * unchanged.
   */
  @Override
  public void inject(DrugInfoActivity activity) {
    MembersInjectors.noOp().injectMembers(activity);
  }

  @Override
  public void inject(TestValuesSearchActivity activity) {
    testValuesSearchActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectDateActivity activity) {
    selectDateActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(InviteDoctorActivity activity) {
    inviteDoctorActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PatientAddActivity activity) {
    patientAddActivityMembersInjector.injectMembers(activity);
  }

  /**
   * As with DrugInfoActivity, nothing is injected into this activity.
   */
  @Override
  public void inject(PatientAddBySelectActivity activity) {
    MembersInjectors.noOp().injectMembers(activity);
  }

  @Override
  public void inject(PatientAddByCodeFragment fragment) {
    patientAddByCodeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PatientAddByPhoneNumFragment fragment) {
    patientAddByPhoneNumFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ServiceSubscribeActivity activity) {
    serviceSubscribeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ServiceRecordActivity activity) {
    serviceRecordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RemindListActivity activity) {
    remindListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PatientBasicActivity activity) {
    patientBasicActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PatientDetailActivity activity) {
    patientDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RemindDetailActivity activity) {
    remindDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ModifyPhoneNumActivity activity) {
    modifyPhoneNumActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RemindTimePickActivity activity) {
    remindTimePickActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PatientArchiveDetailActivity activity) {
    patientArchiveDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PatientSearchFragment fragment) {
    patientSearchFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PatientChoiceFragment fragment) {
    patientChoiceFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PatientGroupSendActivity activity) {
    patientGroupSendActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PatientGroupSendRecordActivity activity) {
    patientGroupSendRecordActivityMembersInjector.injectMembers(activity);
  }

  /**
   * BigPictureActivity is also passed to a no-op injector, so none of its fields change.
   */
  @Override
  public void inject(BigPictureActivity activity) {
    MembersInjectors.noOp().injectMembers(activity);
  }

  @Override
  public void inject(DoctorMyAmendNameActivity activity) {
    doctorMyAmendNameActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectOrganizationActivity activity) {
    selectOrganizationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectDeptActivity activity) {
    selectDeptActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SelectProfessionalActivity activity) {
    selectProfessionalActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DoctorMyCodeActivity activity) {
    doctorMyCodeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RegisterDoctorInfoActivity activity) {
    registerDoctorInfoActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Attestation and the other doctor-manager screens reach the AppComponent on each injection, so
   * a null doctor manager surfaces here as NullPointerException.
   */
  @Override
  public void inject(AttestationActivity activity) {
    attestationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DoctorListDialogFragment fragment) {
    doctorListDialogFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CategoryCheckupFragment fragment) {
    categoryCheckupFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CategoryExaminationFragment fragment) {
    categoryExaminationFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CategoryOutpatientExpertFragment fragment) {
    categoryOutpatientExpertFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CategoryOutpatientNormalFragment fragment) {
    categoryOutpatientNormalFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ReferralCategoryActivity activity) {
    referralCategoryActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ReferralCheckupDetailActivity activity) {
    referralCheckupDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ReferralDateSelectActivity activity) {
    referralDateSelectActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ReferralExaminationDetailActivity activity) {
    referralExaminationDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ReferralHomeActivity activity) {
    referralHomeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ReferralHospitalActivity activity) {
    referralHospitalActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ReferralRecordListActivity activity) {
    referralRecordListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ReferralRecordDetailActivity activity) {
    referralRecordDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ReferralCancelActivity activity) {
    referralCancelActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Every home screen injected from here down to HomeNoAttestationActivity receives the
   * component's single cached HomePresenter.
   */
  @Override
  public void inject(SignActivity activity) {
    signActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FeedsDetailActivity activity) {
    feedsDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PatientDetailFragment fragment) {
    patientDetailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ActiveWebViewActivity activity) {
    activeWebViewActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HomeNoAttestationActivity activity) {
    homeNoAttestationActivityMembersInjector.injectMembers(activity);
  }

  /**
   * No fields are injected into AboutActivity. The no-op injector only satisfies the component
   * method.
   */
  @Override
  public void inject(AboutActivity activity) {
    MembersInjectors.noOp().injectMembers(activity);
  }

  @Override
  public void inject(ShareActivity activity) {
    shareActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CallSuccessWaitIncomeActivity activity) {
    callSuccessWaitIncomeActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the inputs for one component. Only appComponent is required, and each build call
   * creates a separate component with its own cached instances.
   */
  public static final class Builder {
    /**
     * Optional. build falls back to a new DefaultModule when it is not set.
     */
    private DefaultModule defaultModule;
    /**
     * Required. It is read by the three delegating factories in initialize and captured by them at
     * that time.
     */
    private AppComponent appComponent;

    private Builder() {}

    /**
     * For example, newBuilder().build() throws IllegalStateException, while
     * newBuilder().appComponent(app).build() succeeds with a default DefaultModule. The default is
     * written into the builder itself, so a later build reuses that same module.
     */
    public DefaultComponent build() {
      if (defaultModule == null) {
        this.defaultModule = new DefaultModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerDefaultComponent(this);
    }

    /**
     * Rejects null immediately with NullPointerException naming the argument, rather than
     * deferring the default to build. Returns the builder for chaining.
     */
    public Builder defaultModule(DefaultModule defaultModule) {
      if (defaultModule == null) {
        throw new NullPointerException("defaultModule");
      }
      this.defaultModule = defaultModule;
      return this;
    }

    /**
     * Rejects null with NullPointerException at the call, so build's IllegalStateException fires
     * only when this setter was never called.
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
