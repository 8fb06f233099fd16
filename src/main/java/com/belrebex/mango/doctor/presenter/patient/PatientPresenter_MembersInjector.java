/*
 * Fills a PatientPresenter's injected fields: the base-class injector runs first, then each
 * manager field gets its value from its Provider. The providers are asked on every injectMembers
 * call, so whether instances are shared depends on how each Provider was bound. Of the two create
 * overloads, the shorter one takes the managers in a different order and supplies the ToolManager
 * provider itself.
 */
package com.belrebex.mango.doctor.presenter.patient;

import com.belrebex.mango.doctor.model.manager.GroupManager;
import com.belrebex.mango.doctor.model.manager.PatientArchiveManager;
import com.belrebex.mango.doctor.model.manager.PatientGroupMapManager;
import com.belrebex.mango.doctor.model.manager.PatientManager;
import com.belrebex.mango.doctor.model.manager.PatientReminderManager;
import com.belrebex.mango.doctor.model.manager.ToolManager;
import com.belrebex.mango.doctor.model.manager.ToolManager_Factory;
import com.belrebex.mango.doctor.model.manager.WeChatUserManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatientPresenter_MembersInjector implements MembersInjector<PatientPresenter> {
  private final MembersInjector<BasePresenter> baseInjector;
  private final Provider<PatientManager> patientManagerProvider;
  private final Provider<GroupManager> groupManagerProvider;
  private final Provider<PatientGroupMapManager> patientGroupMapManagerProvider;
  private final Provider<PatientReminderManager> patientReminderManagerProvider;
  private final Provider<WeChatUserManager> weChatUserManagerProvider;
  private final Provider<PatientArchiveManager> patientArchiveManagerProvider;
  private final Provider<ToolManager> toolManagerProvider;

  /**
   * These asserts reject null providers only when assertions are enabled at run time. Otherwise a
   * null is stored and only fails later, when get is called on it.
   */
  public PatientPresenter_MembersInjector(MembersInjector<BasePresenter> baseInjector, Provider<PatientManager> patientManagerProvider, Provider<GroupManager> groupManagerProvider, Provider<PatientGroupMapManager> patientGroupMapManagerProvider, Provider<PatientReminderManager> patientReminderManagerProvider, Provider<WeChatUserManager> weChatUserManagerProvider, Provider<PatientArchiveManager> patientArchiveManagerProvider, Provider<ToolManager> toolManagerProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert patientManagerProvider != null;
    this.patientManagerProvider = patientManagerProvider;
    assert groupManagerProvider != null;
    this.groupManagerProvider = groupManagerProvider;
    assert patientGroupMapManagerProvider != null;
    this.patientGroupMapManagerProvider = patientGroupMapManagerProvider;
    assert patientReminderManagerProvider != null;
    this.patientReminderManagerProvider = patientReminderManagerProvider;
    assert weChatUserManagerProvider != null;
    this.weChatUserManagerProvider = weChatUserManagerProvider;
    assert patientArchiveManagerProvider != null;
    this.patientArchiveManagerProvider = patientArchiveManagerProvider;
    assert toolManagerProvider != null;
    this.toolManagerProvider = toolManagerProvider;
  }

  @Override
  public void injectMembers(PatientPresenter instance) {
    // A null target fails at once with a NullPointerException, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BasePresenter's fields are injected before this class's own, so the base part is already set
    // when the managers are assigned.
    baseInjector.injectMembers(instance);
    instance.patientManager = patientManagerProvider.get();
    instance.groupManager = groupManagerProvider.get();
    instance.patientGroupMapManager = patientGroupMapManagerProvider.get();
    instance.patientReminderManager = patientReminderManagerProvider.get();
    instance.weChatUserManager = weChatUserManagerProvider.get();
    instance.patientArchiveManager = patientArchiveManagerProvider.get();
    instance.toolManager = toolManagerProvider.get();
  }

  /**
   * Full form, with the providers in the same order as the constructor parameters and the injected
   * fields.
   */
  public static MembersInjector<PatientPresenter> create(MembersInjector<BasePresenter> baseInjector, Provider<PatientManager> patientManagerProvider, Provider<GroupManager> groupManagerProvider, Provider<PatientGroupMapManager> patientGroupMapManagerProvider, Provider<PatientReminderManager> patientReminderManagerProvider, Provider<WeChatUserManager> weChatUserManagerProvider, Provider<PatientArchiveManager> patientArchiveManagerProvider, Provider<ToolManager> toolManagerProvider) {  
      return new PatientPresenter_MembersInjector(baseInjector, patientManagerProvider, groupManagerProvider, patientGroupMapManagerProvider, patientReminderManagerProvider, weChatUserManagerProvider, patientArchiveManagerProvider, toolManagerProvider);
  }

  /**
   * The argument order the patient, hospital, referral and setting components use; the
   * ToolManager comes from a plain ToolManager_Factory.
   */
  public static MembersInjector<PatientPresenter> create(MembersInjector<BasePresenter> baseInjector, Provider<PatientManager> patientManagerProvider, Provider<PatientGroupMapManager> patientGroupMapManagerProvider, Provider<PatientReminderManager> patientReminderManagerProvider, Provider<WeChatUserManager> weChatUserManagerProvider, Provider<PatientArchiveManager> patientArchiveManagerProvider, Provider<GroupManager> groupManagerProvider) {
      // Reorders the arguments into the full form, moving groupManagerProvider from last to second
      // place. Each call builds its own ToolManager_Factory provider, so callers of this overload
      // cannot pass a ToolManager of their own.
      return create(baseInjector, patientManagerProvider, groupManagerProvider, patientGroupMapManagerProvider, patientReminderManagerProvider, weChatUserManagerProvider, patientArchiveManagerProvider, ToolManager_Factory.create());
  }
}
