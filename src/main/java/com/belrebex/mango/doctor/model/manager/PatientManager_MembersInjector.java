/*
 * Fills PatientManager's four injected manager fields from dagger providers. The providers are
 * held from construction and asked for an instance on each injectMembers call, so whether the
 * managers are shared or new depends on how those providers are scoped. The three-argument create
 * supplies the WeChat user provider itself and delegates to the four-argument form.
 */
package com.belrebex.mango.doctor.model.manager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatientManager_MembersInjector implements MembersInjector<PatientManager> {
  private final Provider<GroupManager> groupManagerProvider;
  private final Provider<PatientGroupMapManager> patientGroupMapManagerProvider;
  private final Provider<PatientReminderManager> patientReminderManagerProvider;
  private final Provider<WeChatUserManager> weChatUserManagerProvider;
  public PatientManager_MembersInjector(
      Provider<GroupManager> groupManagerProvider, 
      Provider<PatientGroupMapManager> patientGroupMapManagerProvider, 
      Provider<PatientReminderManager> patientReminderManagerProvider, 
      Provider<WeChatUserManager> weChatUserManagerProvider) {
    // Each assert rejects a null provider only when assertions are enabled; otherwise a null
    // provider shows up as a NullPointerException at the first injectMembers.
    assert groupManagerProvider != null;
    this.groupManagerProvider = groupManagerProvider;
    assert patientGroupMapManagerProvider != null;
    this.patientGroupMapManagerProvider = patientGroupMapManagerProvider;
    assert patientReminderManagerProvider != null;
    this.patientReminderManagerProvider = patientReminderManagerProvider;
    assert weChatUserManagerProvider != null;
    this.weChatUserManagerProvider = weChatUserManagerProvider;
  }
  @Override
  public void injectMembers(PatientManager instance) {
    // A null target fails at once with a clear message instead of a bare NullPointerException on
    // the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are called here, at injection time, not when the injector is built.
    instance.groupManager = this.groupManagerProvider.get();
    instance.patientGroupMapManager = this.patientGroupMapManagerProvider.get();
    instance.patientReminderManager = this.patientReminderManagerProvider.get();
    instance.weChatUserManager = this.weChatUserManagerProvider.get();
  }
  /**
   * The WeChat users come from a plain WeChatUserManager_Factory.
   */
  public static MembersInjector<PatientManager> create(
      Provider<GroupManager> groupManagerProvider,
      Provider<PatientGroupMapManager> patientGroupMapManagerProvider,
      Provider<PatientReminderManager> patientReminderManagerProvider) {
    return create(groupManagerProvider, patientGroupMapManagerProvider, patientReminderManagerProvider,
        WeChatUserManager_Factory.create());
  }

  public static MembersInjector<PatientManager> create(
      Provider<GroupManager> groupManagerProvider, 
      Provider<PatientGroupMapManager> patientGroupMapManagerProvider, 
      Provider<PatientReminderManager> patientReminderManagerProvider, 
      Provider<WeChatUserManager> weChatUserManagerProvider) {  return new PatientManager_MembersInjector(
        groupManagerProvider, 
        patientGroupMapManagerProvider, 
        patientReminderManagerProvider, 
        weChatUserManagerProvider);
  }
}
