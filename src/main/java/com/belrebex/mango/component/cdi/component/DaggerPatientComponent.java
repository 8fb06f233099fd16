/*
 * Builds the object graph for the patient, group, reminder and archive screens. The Builder
 * collects an AppComponent and modules, and the constructor runs initialize once, which wires
 * providers and members injectors in dependency order. DoctorManager and AccountManager are pulled
 * from the AppComponent, while the patient manager and the patient, group, archive, home and
 * doctor presenters come from factories that are handed members injectors to fill their fields.
 * Each inject method then passes a caller-created activity, fragment or action to its matching
 * injector, which fills its fields from those providers. All wiring is finished before build
 * returns, so the inject methods can be called in any order.
 */
package com.belrebex.mango.component.cdi.component;

import com.belrebex.mango.component.cdi.module.ActivityModule;
import com.belrebex.mango.component.cdi.module.PatientModule;
import com.belrebex.mango.doctor.biz.api.loader.PatientGroupLoader;
import com.belrebex.mango.doctor.biz.api.loader.PatientGroupLoader_Factory;
import com.belrebex.mango.doctor.biz.api.loader.PatientGroupLoader_MembersInjector;
import com.belrebex.mango.doctor.biz.handler.DoctorQrCodeHandler;
import com.belrebex.mango.doctor.biz.handler.DoctorQrCodeHandler_Factory;
import com.belrebex.mango.doctor.biz.handler.DoctorQrCodeHandler_MembersInjector;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.model.manager.GroupManager_Factory;
import com.belrebex.mango.doctor.model.manager.HomeManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientArchiveManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientGroupMapManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientGroupSendManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientManager;
import com.belrebex.mango.doctor.model.manager.PatientManager_Factory;
import com.belrebex.mango.doctor.model.manager.PatientManager_MembersInjector;
import com.belrebex.mango.doctor.model.manager.PatientReminderManager_Factory;
import com.belrebex.mango.doctor.model.manager.SignManager_Factory;
import com.belrebex.mango.doctor.model.manager.WeChatUserManager_Factory;
import com.belrebex.mango.doctor.presenter.home.HomePresenter;
import com.belrebex.mango.doctor.presenter.home.HomePresenter_Factory;
import com.belrebex.mango.doctor.presenter.home.HomePresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter_Factory;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.patient.PatientArchivePresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientArchivePresenter_Factory;
import com.belrebex.mango.doctor.presenter.patient.PatientArchivePresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter_Factory;
import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter_MembersInjector;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter_Factory;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter_MembersInjector;
import com.belrebex.mango.doctor.view.activity.Call400PhoneActivity;
import com.belrebex.mango.doctor.view.activity.Call400PhoneActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.me.InfoUpdateActivity2;
import com.belrebex.mango.doctor.view.activity.patient.GroupDetailActivity;
import com.belrebex.mango.doctor.view.activity.patient.GroupDetailActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.patient.GroupManageActivity;
import com.belrebex.mango.doctor.view.activity.patient.GroupManageActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.patient.PatientAddBySelectActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientArchiveAddEditActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientArchiveAddEditActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.patient.PatientArchiveDetailActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientArchiveDetailActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.patient.PatientBasicActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientBasicActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.patient.PatientDetailActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientDetailActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.patient.PatientGroupAddEditActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientGroupAddEditActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.patient.PatientGroupChoiceActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientGroupChoiceActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.patient.PatientGroupSendActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientGroupSendActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.patient.PatientGroupSendDetailActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientGroupSendDetailActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.patient.PatientGroupSendRecordActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientGroupSendRecordActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.patient.PatientSearchActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientSearchActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.patient.PatientSetSexActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientSetSexActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.patient.RemindDetailActivity;
import com.belrebex.mango.doctor.view.activity.patient.RemindDetailActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.patient.RemindListActivity;
import com.belrebex.mango.doctor.view.activity.patient.RemindListActivity_MembersInjector;
import com.belrebex.mango.doctor.view.activity.patient.RemindTimePickActivity;
import com.belrebex.mango.doctor.view.activity.patient.RemindTimePickActivity_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.PatientSearchResultFragment;
import com.belrebex.mango.doctor.view.fragment.PatientSearchResultFragment_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.PatientSearchTagsFragment;
import com.belrebex.mango.doctor.view.fragment.PatientSearchTagsFragment_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.patient.PatientAddByCodeFragment;
import com.belrebex.mango.doctor.view.fragment.patient.PatientAddByCodeFragment_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.patient.PatientAddByPhoneNumFragment;
import com.belrebex.mango.doctor.view.fragment.patient.PatientAddByPhoneNumFragment_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.patient.PatientArchiveListFragment;
import com.belrebex.mango.doctor.view.fragment.patient.PatientArchiveListFragment_MembersInjector;
import com.belrebex.mango.doctor.view.fragment.patient.PatientGridChoiceFragment;
import com.belrebex.mango.doctor.view.fragment.patient.PatientSearchFragment;
import com.belrebex.mango.doctor.view.fragment.patient.PatientSearchFragment_MembersInjector;
import com.belrebex.mango.doctor.view.widget.imgpreview.SaveToRecordMenuAction;
import com.belrebex.mango.doctor.view.widget.imgpreview.SaveToRecordMenuAction_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Implements PatientComponent with one provider or members injector per wired type. Every field is
 * written only in initialize and afterward only read by the inject methods.
 */
public final class DaggerPatientComponent implements PatientComponent {
    /**
     * Shared by the QR code handler injector and the add-by-code fragment injector. Its factory is
     * given the members injector that holds both AppComponent-backed manager providers.
     */
    private Provider<DoctorPresenter> doctorPresenterProvider;

    private Provider<DoctorManager> doctorManagerProvider;

    /**
     * Backed by the AppComponent and read by both the doctor presenter injector and the archive
     * detail activity injector.
     */
    private Provider<AccountManager> accountManagerProvider;

    private MembersInjector<DoctorQrCodeHandler> doctorQrCodeHandlerMembersInjector;

    private Provider<DoctorQrCodeHandler> doctorQrCodeHandlerProvider;

    private MembersInjector<PatientAddByCodeFragment> patientAddByCodeFragmentMembersInjector;

    private MembersInjector<PatientAddByPhoneNumFragment>
            patientAddByPhoneNumFragmentMembersInjector;

    private MembersInjector<RemindListActivity> remindListActivityMembersInjector;

    private MembersInjector<PatientManager> patientManagerMembersInjector;

    /**
     * Feeds both the patient presenter injector and the archive presenter injector, so a change to
     * how PatientManager is wired reaches both presenter types.
     */
    private Provider<PatientManager> patientManagerProvider;

    private MembersInjector<PatientPresenter> patientPresenterMembersInjector;

    /**
     * The most widely shared provider in this class. The phone-number fragment, the reminder
     * screens, the detail, search and group screens, the call screen and the basic activity draw
     * their PatientPresenter from it, and so does the group presenter injector.
     */
    private Provider<PatientPresenter> patientPresenterProvider;

    private MembersInjector<PatientDetailActivity> patientDetailActivityMembersInjector;

    private MembersInjector<PatientSetSexActivity> patientSetSexActivityMembersInjector;

    private MembersInjector<RemindDetailActivity> remindDetailActivityMembersInjector;

    private MembersInjector<PatientArchiveDetailActivity>
            patientArchiveDetailActivityMembersInjector;

    private MembersInjector<PatientSearchFragment> patientSearchFragmentMembersInjector;

    private MembersInjector<PatientGroupSendActivity> patientGroupSendActivityMembersInjector;

    private MembersInjector<PatientGroupSendRecordActivity>
            patientGroupSendRecordActivityMembersInjector;

    private MembersInjector<PatientGroupSendDetailActivity>
            patientGroupSendDetailActivityMembersInjector;

    private MembersInjector<PatientGroupChoiceActivity>
            patientGroupChoiceActivityMembersInjector;

    private MembersInjector<PatientSearchActivity> patientSearchActivityMembersInjector;

    private MembersInjector<PatientSearchResultFragment>
            patientSearchResultFragmentMembersInjector;

    private MembersInjector<PatientGroupAddEditActivity>
            patientGroupAddEditActivityMembersInjector;

    private MembersInjector<PatientGroupLoader> groupLoaderMembersInjector;

    /**
     * Built from the group loader's members injector and read only by the group manage activity
     * injector.
     */
    private Provider<PatientGroupLoader> groupLoaderProvider;

    private MembersInjector<GroupManageActivity> groupManageActivityMembersInjector;

    private MembersInjector<GroupDetailActivity> groupDetailActivityMembersInjector;

    private MembersInjector<PatientSearchTagsFragment> patientSearchTagsFragmentMembersInjector;

    private MembersInjector<RemindTimePickActivity> remindTimePickActivityMembersInjector;

    private MembersInjector<Call400PhoneActivity> call400PhoneActivityMembersInjector;

    private MembersInjector<PatientGroupPresenter> patientGroupPresenterMembersInjector;

    /**
     * Depends on patientPresenterProvider and is itself used by the group loader. That chain of
     * patient manager, patient presenter, group presenter and group loader fixes the order of
     * these assignments in initialize.
     */
    private Provider<PatientGroupPresenter> patientGroupPresenterProvider;

    private Provider<HomePresenter> homePresenterProvider;

    private MembersInjector<HomePresenter> homePresenterMembersInjector;

    private MembersInjector<PatientArchivePresenter> patientArchivePresenterMembersInjector;

    /**
     * Source of the archive presenter for the archive list fragment, the archive add/edit activity
     * and the save-to-record action.
     */
    private Provider<PatientArchivePresenter> patientArchivePresenterProvider;

    private MembersInjector<PatientBasicActivity> patientBasicActivityMembersInjector;

    private MembersInjector<PatientArchiveListFragment> patientArchiveListFragmentMembersInjector;

    private MembersInjector<PatientArchiveAddEditActivity>
            patientArchiveAddEditActivityMembersInjector;

    private MembersInjector<SaveToRecordMenuAction> saveToRecordMenuActionMembersInjector;

    /**
     * Private, so instances come only from Builder.build, which has already checked that an
     * ActivityModule and an AppComponent are set. The assert runs only when assertions are
     * enabled.
     */
    private DaggerPatientComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * The caller must set an ActivityModule and an AppComponent on the returned builder before
     * build, or build throws IllegalStateException. The PatientModule may be left out.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Assigns every field in one pass. Order matters because each create call receives the field's
     * value at that moment, so a provider read here before its own assignment would be passed as
     * null. For example, patientPresenterProvider is assigned before every injector that takes it,
     * and patientGroupPresenterProvider before the group loader that takes it.
     */
    private void initialize(final Builder builder) {
        // DoctorManager and AccountManager come from the AppComponent on every get(); a null
        // result fails at once.
        this.doctorManagerProvider = new Factory<DoctorManager>() {
            // Captures builder.appComponent when the factory object is made. A later
            // setAppComponent on the same builder does not reach this provider.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public DoctorManager get() {
                // Asks the AppComponent on each get(), so injected classes receive whatever that
                // method hands back, whether shared or fresh.
                DoctorManager provided = appComponent.getDoctorManager();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };
        this.accountManagerProvider = new Factory<AccountManager>() {
            // Same pattern as the DoctorManager factory: one captured AppComponent, one call per
            // get(), and a NullPointerException on a null result.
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
        // DoctorPresenter gets both managers above by member injection.
        // doctorQrCodeHandlerMembersInjector below then takes this provider, so this assignment
        // must come first.
        this.doctorPresenterProvider =
                DoctorPresenter_Factory.create(DoctorPresenter_MembersInjector.create(
                        MembersInjectors.noOp(), doctorManagerProvider, accountManagerProvider));
        // Unlike most injectors here, this one takes no leading no-op injector, only the doctor
        // presenter provider.
        this.doctorQrCodeHandlerMembersInjector =
                DoctorQrCodeHandler_MembersInjector.create(doctorPresenterProvider);
        // The handler factory is given this members injector so that the handlers it returns get
        // their doctor presenter set.
        this.doctorQrCodeHandlerProvider =
                DoctorQrCodeHandler_Factory.create(this.doctorQrCodeHandlerMembersInjector);
        // The fragment receives the DoctorManager directly and also through the doctor presenter,
        // and both come from the same AppComponent-backed provider.
        this.patientAddByCodeFragmentMembersInjector =
                PatientAddByCodeFragment_MembersInjector.create(MembersInjectors.noOp(),
                    doctorManagerProvider, doctorPresenterProvider);
        // PatientManager's own fields come straight from the group, group-map and reminder manager
        // factories. It depends on nothing from the AppComponent, so its place relative to the
        // doctor wiring does not matter.
        this.patientManagerMembersInjector =
                PatientManager_MembersInjector.create(
                    GroupManager_Factory.create(), PatientGroupMapManager_Factory.create(),
                    PatientReminderManager_Factory.create());
        this.patientManagerProvider =
                PatientManager_Factory.create(patientManagerMembersInjector);
        // Takes patientManagerProvider, which must already be assigned. The other five managers
        // come from their own static factories.
        this.patientPresenterMembersInjector =
                PatientPresenter_MembersInjector.create(MembersInjectors.noOp(),
                        patientManagerProvider,
                    PatientGroupMapManager_Factory.create(),
                    PatientReminderManager_Factory.create(),
                    WeChatUserManager_Factory.create(),
                    PatientArchiveManager_Factory.create(),
                    GroupManager_Factory.create());
        this.patientPresenterProvider =
                PatientPresenter_Factory.create(patientPresenterMembersInjector);
        // Needs only the patient presenter, so it must sit below patientPresenterProvider.
        this.patientAddByPhoneNumFragmentMembersInjector =
                PatientAddByPhoneNumFragment_MembersInjector.create(MembersInjectors.noOp(),
                        patientPresenterProvider);
        this.remindListActivityMembersInjector =
                RemindListActivity_MembersInjector.create(MembersInjectors.noOp(),
                        patientPresenterProvider);
        // The group presenter needs patientPresenterProvider, so this block must stay below the
        // patient presenter wiring.
        this.patientGroupPresenterMembersInjector =
                PatientGroupPresenter_MembersInjector.create(MembersInjectors.noOp(),
                    GroupManager_Factory.create(),
                    PatientGroupMapManager_Factory.create(),
                        patientPresenterProvider);
        this.patientGroupPresenterProvider =
                PatientGroupPresenter_Factory.create(patientGroupPresenterMembersInjector);
        // HomePresenter depends only on the home and sign managers, not on any field wired here,
        // so this block could move without breaking order. SignManager is obtained through
        // getInstance rather than create.
        this.homePresenterMembersInjector =
                HomePresenter_MembersInjector.create(MembersInjectors.noOp(),
                        HomeManager_Factory.create(), SignManager_Factory.getInstance());
        this.homePresenterProvider =
                HomePresenter_Factory.create(homePresenterMembersInjector);
        // The detail and set-sex activities each receive both a patient presenter and a group
        // presenter, so both providers must be set above.
        this.patientDetailActivityMembersInjector =
                PatientDetailActivity_MembersInjector.create(
                    MembersInjectors.noOp(),
                        patientPresenterProvider,
                        patientGroupPresenterProvider);
        this.patientSetSexActivityMembersInjector =
                PatientSetSexActivity_MembersInjector.create(
                    MembersInjectors.noOp(),
                        patientPresenterProvider,
                    patientGroupPresenterProvider);
        // The reminder detail and the time-pick injector below both pair the patient presenter
        // with a reminder manager from its static factory.
        this.remindDetailActivityMembersInjector =
                RemindDetailActivity_MembersInjector.create(MembersInjectors.noOp(),
                        patientPresenterProvider,
                    PatientReminderManager_Factory.create());
        // Mixes a patient presenter with the AppComponent-backed accountManagerProvider, so the
        // null check in that provider applies when this activity is injected, not when the
        // component is built.
        this.patientArchiveDetailActivityMembersInjector =
                PatientArchiveDetailActivity_MembersInjector.create(MembersInjectors.noOp(),
                    patientPresenterProvider, accountManagerProvider);
        // The search fragment takes only a GroupManager and needs none of the presenter providers.
        this.patientSearchFragmentMembersInjector =
                PatientSearchFragment_MembersInjector.create(MembersInjectors.noOp(),
                        GroupManager_Factory.create());
        // The group-send manager uses create.
        this.patientGroupSendActivityMembersInjector =
                PatientGroupSendActivity_MembersInjector.create(MembersInjectors.noOp(),
                    PatientGroupSendManager_Factory.create(),
                        patientPresenterProvider);
        // The record activity gets only the group-send manager and no presenter, unlike the send
        // activity above it.
        this.patientGroupSendRecordActivityMembersInjector =
                PatientGroupSendRecordActivity_MembersInjector.create(
                    MembersInjectors.noOp(),
                    PatientGroupSendManager_Factory.create());
        this.patientGroupSendDetailActivityMembersInjector =
                PatientGroupSendDetailActivity_MembersInjector.create(
                    MembersInjectors.noOp(), patientPresenterProvider);
        // Needs both the group presenter and the patient presenter, so it must follow both
        // assignments.
        this.patientGroupChoiceActivityMembersInjector =
                PatientGroupChoiceActivity_MembersInjector.create(
                    MembersInjectors.noOp(),
                        patientGroupPresenterProvider,
                        patientPresenterProvider);
        this.patientSearchActivityMembersInjector =
                PatientSearchActivity_MembersInjector.create(
                    MembersInjectors.noOp(), patientPresenterProvider);
        this.patientSearchResultFragmentMembersInjector =
                PatientSearchResultFragment_MembersInjector.create(
                    MembersInjectors.noOp(), patientPresenterProvider);
        this.patientGroupAddEditActivityMembersInjector =
                PatientGroupAddEditActivity_MembersInjector.create(
                    MembersInjectors.noOp(),
                    patientGroupPresenterProvider);
        // Takes no leading no-op injector, only the group presenter. groupLoaderProvider is built
        // from it and then feeds the group manage activity, so these two assignments must come
        // before that injector.
        this.groupLoaderMembersInjector =
                PatientGroupLoader_MembersInjector.create(patientGroupPresenterProvider);
        this.groupLoaderProvider =
                PatientGroupLoader_Factory.create(groupLoaderMembersInjector);
        this.groupManageActivityMembersInjector =
                GroupManageActivity_MembersInjector.create(
                    MembersInjectors.noOp(),
                        patientGroupPresenterProvider,
                        groupLoaderProvider);
        // Receives the same two presenters as the group choice activity, in the order group
        // presenter, then patient presenter.
        this.groupDetailActivityMembersInjector =
                GroupDetailActivity_MembersInjector.create(
                    MembersInjectors.noOp(),
                        patientGroupPresenterProvider,
                        patientPresenterProvider);
        this.patientSearchTagsFragmentMembersInjector =
                PatientSearchTagsFragment_MembersInjector.create(
                    MembersInjectors.noOp(),
                        patientGroupPresenterProvider);
        this.remindTimePickActivityMembersInjector =
                RemindTimePickActivity_MembersInjector.create(MembersInjectors.noOp(),
                        patientPresenterProvider,
                    PatientReminderManager_Factory.create());
        this.call400PhoneActivityMembersInjector =
                Call400PhoneActivity_MembersInjector.create(
                    MembersInjectors.noOp(),
                        patientPresenterProvider);
        // The archive presenter takes the archive manager from its factory plus
        // patientManagerProvider. It does not need the patient presenter, so it only has to follow
        // the patient manager wiring.
        this.patientArchivePresenterMembersInjector =
                PatientArchivePresenter_MembersInjector.create(
                    MembersInjectors.noOp(),
                    PatientArchiveManager_Factory.create(),
                        patientManagerProvider);
        this.patientArchivePresenterProvider =
                PatientArchivePresenter_Factory.create(patientArchivePresenterMembersInjector);
        this.patientBasicActivityMembersInjector =
                PatientBasicActivity_MembersInjector.create(
                    MembersInjectors.noOp(),
                        patientPresenterProvider);
        // The archive list fragment and the add/edit activity below both depend on
        // patientArchivePresenterProvider being assigned just above.
        this.patientArchiveListFragmentMembersInjector =
                PatientArchiveListFragment_MembersInjector.create(
                    MembersInjectors.noOp(),
                        patientArchivePresenterProvider);
        this.patientArchiveAddEditActivityMembersInjector =
                PatientArchiveAddEditActivity_MembersInjector.create(
                    MembersInjectors.noOp(),
                        patientArchivePresenterProvider);
        // The save-to-record action takes no leading no-op injector, only the archive presenter.
        this.saveToRecordMenuActionMembersInjector =
                SaveToRecordMenuAction_MembersInjector.create(
                        patientArchivePresenterProvider);
    }

    /**
     * The no-op injector sets nothing on the activity, so it leaves this component with the same
     * fields it had.
     */
    @Override
    public void injectPatientAddBySelectActivity(PatientAddBySelectActivity activity) {
        MembersInjectors.noOp().injectMembers(activity);
    }

    /**
     * Its manager provider is the AppComponent-backed one, so a null DoctorManager from the
     * AppComponent throws during this call.
     */
    @Override
    public void injectPatientAddByCodeFragment(PatientAddByCodeFragment fragment) {
        patientAddByCodeFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectPatientAddByPhoneNumFragment(PatientAddByPhoneNumFragment fragment) {
        // Fills the fragment from the patient presenter provider only.
        patientAddByPhoneNumFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectRemindListActivity(RemindListActivity activity) {
        // The reminder list uses the same patient presenter provider as the reminder detail and
        // time-pick screens.
        remindListActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectPatientDetailActivity(PatientDetailActivity activity) {
        // Both the patient presenter and the group presenter are set here, so the group
        // presenter's dependency on the patient presenter is resolved too.
        patientDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectPatientSetSexActivity(PatientSetSexActivity activity) {
        patientSetSexActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectRemindDetailActivity(RemindDetailActivity activity) {
        // Besides the patient presenter, the activity gets a reminder manager from its static
        // factory.
        remindDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectPatientArchiveDetailActivity(PatientArchiveDetailActivity activity) {
        // Touches the AppComponent through accountManagerProvider, unlike the other patient
        // screens.
        patientArchiveDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectPatientSearchFragment(PatientSearchFragment fragment) {
        // Sets only a GroupManager on the fragment.
        patientSearchFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectPatientGroupSendActivity(PatientGroupSendActivity activity) {
        // Supplies a group-send manager together with the patient presenter.
        patientGroupSendActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectPatientGroupSendRecordActivity(PatientGroupSendRecordActivity activity) {
        // Supplies the group-send manager alone.
        patientGroupSendRecordActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectPatientGroupSendDetailActivity(PatientGroupSendDetailActivity activity) {
        patientGroupSendDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectPatientGroupChoiceActivity(PatientGroupChoiceActivity activity) {
        // Supplies both the group presenter and the patient presenter.
        patientGroupChoiceActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectPatientSearchActivity(PatientSearchActivity activity) {
        patientSearchActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectPatientSearchResultFragment(PatientSearchResultFragment fragment) {
        // The search result fragment and the search activity above share the patient presenter
        // provider.
        patientSearchResultFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectPatientGroupAddEditActivity(PatientGroupAddEditActivity activity) {
        // The group add/edit activity gets only the group presenter.
        patientGroupAddEditActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectGroupManageActivity(GroupManageActivity activity) {
        // Sets the group presenter and a group loader, whose own group presenter comes from the
        // same provider.
        groupManageActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectGroupDetailActivity(GroupDetailActivity activity) {
        groupDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectPatientSearchTagsFragment(PatientSearchTagsFragment fragment) {
        // The tags fragment is filled from the group presenter provider alone.
        patientSearchTagsFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectRemindTimePickActivity(RemindTimePickActivity activity) {
        remindTimePickActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectCall400PhoneActivity(Call400PhoneActivity activity) {
        // Gives the call screen a patient presenter and nothing else.
        call400PhoneActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectPatientBasicActivity(PatientBasicActivity activity) {
        patientBasicActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectPatientArchiveListFragment(PatientArchiveListFragment fragment) {
        // The list fragment and the add/edit activity below share the archive presenter provider,
        // whose PatientManager comes from patientManagerProvider.
        patientArchiveListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectPatientArchiveAddEditActivity(PatientArchiveAddEditActivity activity) {
        patientArchiveAddEditActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectPatientGridChoiceFragment(PatientGridChoiceFragment fragment) {
        // The no-op injector leaves the fragment untouched, as with the add-by-select activity.
        MembersInjectors.noOp().injectMembers(fragment);
    }

    @Override
    public void injectSaveToRecordMenuAction(SaveToRecordMenuAction action) {
        // Sets the archive presenter on the action.
        saveToRecordMenuActionMembersInjector.injectMembers(action);
    }

    @Override
    public void injectInfoUpdateActivity2(InfoUpdateActivity2 activity) {
        // The no-op injector sets nothing on this activity either.
        MembersInjectors.noOp().injectMembers(activity);
    }

    /**
     * Collects the inputs for one component. Each setter rejects null at once and returns the
     * builder for chaining, and build checks what is still missing.
     */
    public static final class Builder {
        /**
         * Required: build throws IllegalStateException while this is unset.
         */
        private ActivityModule activityModule;

        /**
         * Optional: build fills in a new PatientModule when none was set.
         */
        private PatientModule patientModule;

        /**
         * Required, and the only source of DoctorManager and AccountManager for the graph.
         */
        private AppComponent appComponent;

        private Builder() {}

        /**
         * Checks run in this order: activity module, then the PatientModule default, then the app
         * component. For example, a builder with only setAppComponent called fails on the first
         * check with "activityModule must be set". Because the default PatientModule is written
         * back into the builder, a second build on the same builder reuses it, though each call
         * still makes a new component.
         */
        public PatientComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException("activityModule must be set");
            }
            if (patientModule == null) {
                this.patientModule = new PatientModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            }
            return new DaggerPatientComponent(this);
        }

        /**
         * A null argument fails here with NullPointerException naming the argument. A missing
         * module is caught only later, by build.
         */
        public Builder setActivityModule(ActivityModule activityModule) {
            if (activityModule == null) {
                throw new NullPointerException("activityModule");
            }
            this.activityModule = activityModule;
            return this;
        }

        /**
         * Replaces the PatientModule that build would otherwise create on its own.
         */
        public Builder setPatientModule(PatientModule patientModule) {
            if (patientModule == null) {
                throw new NullPointerException("patientModule");
            }
            this.patientModule = patientModule;
            return this;
        }

        /**
         * The AppComponent set here is captured by the two manager factories when build runs
         * initialize. Calling this again afterward changes only components built later.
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
