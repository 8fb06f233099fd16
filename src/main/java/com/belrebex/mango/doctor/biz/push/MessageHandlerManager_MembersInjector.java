/*
 * Dagger members injector for MessageHandlerManager. It holds one provider for each of the seven
 * handler fields and sets every field from its provider when injectMembers is called. The
 * manager's constructor asks for this injection before it registers the handlers, so all seven
 * fields have to be set by the time injectMembers returns.
 */
package com.belrebex.mango.doctor.biz.push;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageHandlerManager_MembersInjector implements MembersInjector<MessageHandlerManager> {
  /**
   * Each provider supplies one handler type. Whether get() returns a shared or a fresh handler
   * depends on how that provider is scoped, not on this class.
   */
  private final Provider<ChatMessageHandler> chatMessageHandlerProvider;
  private final Provider<PatientMsgHandler> patientMsgHandlerProvider;
  private final Provider<ServicePackageMsgHandler> servicePackageMsgHandlerProvider;
  private final Provider<DoctorReviewMsgHandler> doctorReviewMsgHandlerProvider;
  private final Provider<LoginOtherMsgHandler> loginOtherMsgHandlerProvider;
  private final Provider<FeedsMsgHandler> feedsMsgHandlerProvider;
  private final Provider<GzhMessageHandler> gzhMessageHandlerProvider;

  public MessageHandlerManager_MembersInjector(
      Provider<ChatMessageHandler> chatMessageHandlerProvider, 
      Provider<PatientMsgHandler> patientMsgHandlerProvider, 
      Provider<ServicePackageMsgHandler> servicePackageMsgHandlerProvider, 
      Provider<DoctorReviewMsgHandler> doctorReviewMsgHandlerProvider, 
      Provider<LoginOtherMsgHandler> loginOtherMsgHandlerProvider, 
      Provider<FeedsMsgHandler> feedsMsgHandlerProvider,
      Provider<GzhMessageHandler> gzhMessageHandlerProvider) {  
    // Assert statements run only with assertions enabled. When they are off, a null provider is
    // stored as-is and only shows up as a NullPointerException inside injectMembers.
    assert chatMessageHandlerProvider != null;
    this.chatMessageHandlerProvider = chatMessageHandlerProvider;
    assert patientMsgHandlerProvider != null;
    this.patientMsgHandlerProvider = patientMsgHandlerProvider;
    assert servicePackageMsgHandlerProvider != null;
    this.servicePackageMsgHandlerProvider = servicePackageMsgHandlerProvider;
    assert doctorReviewMsgHandlerProvider != null;
    this.doctorReviewMsgHandlerProvider = doctorReviewMsgHandlerProvider;
    assert loginOtherMsgHandlerProvider != null;
    this.loginOtherMsgHandlerProvider = loginOtherMsgHandlerProvider;
    assert feedsMsgHandlerProvider != null;
    this.feedsMsgHandlerProvider = feedsMsgHandlerProvider;
    assert gzhMessageHandlerProvider != null;
    this.gzhMessageHandlerProvider = gzhMessageHandlerProvider;
  }

  @Override
  public void injectMembers(MessageHandlerManager instance) {  
    // A null manager is rejected before any provider is called, so no handler is created for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every field is assigned on each call. Injecting the same manager twice asks each provider
    // again and replaces the previous handlers.
    instance.chatMessageHandler = chatMessageHandlerProvider.get();
    instance.patientMessageHandler = patientMsgHandlerProvider.get();
    instance.servicePackageMsgHandler = servicePackageMsgHandlerProvider.get();
    instance.doctorReviewMsgHandler = doctorReviewMsgHandlerProvider.get();
    instance.loginOtherMsgHandler = loginOtherMsgHandlerProvider.get();
    instance.feedsMsgHandler = feedsMsgHandlerProvider.get();
    // The gzh handler comes from its provider like the rest; building it runs its own factory and
    // members injector, which also inject its presenter.
    instance.gzhMessageHandler = gzhMessageHandlerProvider.get();
  }

  /**
   * Static entry point with the same parameter order as the constructor. Because each provider has
   * a distinct generic type, passing two of them in swapped positions fails to compile.
   */
  public static MembersInjector<MessageHandlerManager> create(
      Provider<ChatMessageHandler> chatMessageHandlerProvider, 
      Provider<PatientMsgHandler> patientMsgHandlerProvider, 
      Provider<ServicePackageMsgHandler> servicePackageMsgHandlerProvider, 
      Provider<DoctorReviewMsgHandler> doctorReviewMsgHandlerProvider, 
      Provider<LoginOtherMsgHandler> loginOtherMsgHandlerProvider, 
      Provider<FeedsMsgHandler> feedsMsgHandlerProvider,
      Provider<GzhMessageHandler> gzhMessageHandlerProvider) {  
    return new MessageHandlerManager_MembersInjector(
        chatMessageHandlerProvider,
        patientMsgHandlerProvider,
        servicePackageMsgHandlerProvider,
        doctorReviewMsgHandlerProvider,
        loginOtherMsgHandlerProvider,
        feedsMsgHandlerProvider,
        gzhMessageHandlerProvider);
  }
}
