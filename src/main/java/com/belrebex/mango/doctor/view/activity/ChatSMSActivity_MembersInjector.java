/*
 * Fills the injectable fields of a ChatSMSActivity: injectMembers first hands the instance to the
 * BaseActivity injector so inherited fields are set, then assigns each of the five fields from its
 * Provider. The Providers are held for the injector's lifetime and queried again on every
 * injectMembers call, so whether two activities share an object depends on how each Provider is
 * bound.
 */
package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.model.manager.ChatManager;
import com.belrebex.mango.doctor.model.manager.MsgTemplateManager;
import com.belrebex.mango.doctor.model.manager.PatientGroupSendManager;
import com.belrebex.mango.doctor.presenter.chat.ChatPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientArchivePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatSMSActivity_MembersInjector implements MembersInjector<ChatSMSActivity> {
  private final MembersInjector<BaseActivity> baseInjector;
  private final Provider<ChatPresenter> chatPresenterProvider;
  private final Provider<ChatManager> chatManagerProvider;
  private final Provider<PatientGroupSendManager> groupSendManagerProvider;
  private final Provider<MsgTemplateManager> msgTemplateManagerProvider;
  private final Provider<PatientArchivePresenter> patientArchivePresenterProvider;

  public ChatSMSActivity_MembersInjector(MembersInjector<BaseActivity> baseInjector,
      Provider<ChatPresenter> chatPresenterProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<PatientGroupSendManager> groupSendManagerProvider,
      Provider<MsgTemplateManager> msgTemplateManagerProvider,
      Provider<PatientArchivePresenter> patientArchivePresenterProvider) {  
    // These asserts only run when the JVM has assertions enabled; without them a null provider is
    // stored and fails later with a NullPointerException inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert chatPresenterProvider != null;
    this.chatPresenterProvider = chatPresenterProvider;
    assert chatManagerProvider != null;
    this.chatManagerProvider = chatManagerProvider;
    assert groupSendManagerProvider != null;
    this.groupSendManagerProvider = groupSendManagerProvider;
    assert msgTemplateManagerProvider != null;
    this.msgTemplateManagerProvider = msgTemplateManagerProvider;
    assert patientArchivePresenterProvider != null;
    this.patientArchivePresenterProvider = patientArchivePresenterProvider;
  }

  @Override
  public void injectMembers(ChatSMSActivity instance) {
    // Rejecting null here means no provider is queried and the base injector is never run for a
    // missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are set first, then the five subclass fields in this order; a Provider that
    // throws leaves the fields after it unset.
    baseInjector.injectMembers(instance);
    instance.chatPresenter = chatPresenterProvider.get();
    instance.chatManager = chatManagerProvider.get();
    instance.groupSendManager = groupSendManagerProvider.get();
    // The field name msgTempletManager is kept as declared in the activity; the value comes from
    // the MsgTemplateManager provider.
    instance.msgTempletManager = msgTemplateManagerProvider.get();
    instance.patientArchivePresenter = patientArchivePresenterProvider.get();
  }

  /**
   * Static factory with the same argument order as the constructor; it adds no checks of its own.
   */
  public static MembersInjector<ChatSMSActivity> create(
      MembersInjector<BaseActivity> baseInjector,
      Provider<ChatPresenter> chatPresenterProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<PatientGroupSendManager> groupSendManagerProvider,
      Provider<MsgTemplateManager> msgTemplateManagerProvider,
      Provider<PatientArchivePresenter> patientArchivePresenterProvider) {  
    return new ChatSMSActivity_MembersInjector(baseInjector, chatPresenterProvider, chatManagerProvider, groupSendManagerProvider, msgTemplateManagerProvider, patientArchivePresenterProvider);
  }
}
