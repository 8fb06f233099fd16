/*
 * Implements Dagger's MembersInjector for PushDispatcherService. It holds an injector for the
 * Service supertype plus one Provider per @Inject field. injectMembers runs the supertype injector
 * first and then calls get on each provider, assigning the results to the service's
 * package-visible fields. Whether get returns a shared or a new object depends on how each type is
 * bound. Instances are obtained through create, which only forwards its arguments to the
 * constructor.
 */
package com.belrebex.mango.doctor.service;

import android.app.Service;

import com.belrebex.mango.doctor.biz.push.ChatMessageHandler;
import com.belrebex.mango.doctor.biz.push.DoctorReviewMsgHandler;
import com.belrebex.mango.doctor.biz.push.FeedsMsgHandler;
import com.belrebex.mango.doctor.biz.push.LoginOtherMsgHandler;
import com.belrebex.mango.doctor.biz.push.PatientMsgHandler;
import com.belrebex.mango.doctor.biz.push.ServicePackageMsgHandler;
import com.belrebex.mango.doctor.model.manager.ChatManager;
import com.belrebex.mango.doctor.presenter.chat.ChatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushDispatcherService_MembersInjector implements MembersInjector<PushDispatcherService> {

    /**
     * Covers members declared on Service; it runs before the subclass fields are assigned.
     */
    private final MembersInjector<Service> serviceMembersInjector;

    /**
     * Each provider's get is called on every injectMembers call, once for its matching field.
     */
    private final Provider<ChatManager> chatManagerProvider;
    private final Provider<ChatPresenter> chatPresenterProvider;
    private final Provider<ChatMessageHandler> chatMessageHandlerProvider;
    private final Provider<PatientMsgHandler> patientMsgHandlerProvider;
    private final Provider<ServicePackageMsgHandler> servicePackageMsgHandlerProvider;
    private final Provider<DoctorReviewMsgHandler> doctorReviewMsgHandlerProvider;
    private final Provider<LoginOtherMsgHandler> loginOtherMsgHandlerProvider;
    private final Provider<FeedsMsgHandler> feedsMsgHandlerProvider;

    public PushDispatcherService_MembersInjector(
        MembersInjector<Service> serviceMembersInjector,
        Provider<ChatManager> chatManagerProvider,
        Provider<ChatPresenter> chatPresenterProvider,
        Provider<ChatMessageHandler> chatMessageHandlerProvider,
        Provider<PatientMsgHandler> patientMsgHandlerProvider,
        Provider<ServicePackageMsgHandler> servicePackageMsgHandlerProvider,
        Provider<DoctorReviewMsgHandler> doctorReviewMsgHandlerProvider,
        Provider<LoginOtherMsgHandler> loginOtherMsgHandlerProvider,
        Provider<FeedsMsgHandler> feedsMsgHandlerProvider) {
        // These asserts only run when assertions are enabled; otherwise a null argument is stored
        // and fails with a NullPointerException on the first injectMembers call.
        assert serviceMembersInjector != null;
        this.serviceMembersInjector = serviceMembersInjector;
        assert chatManagerProvider != null;
        this.chatManagerProvider = chatManagerProvider;
        assert chatPresenterProvider != null;
        this.chatPresenterProvider = chatPresenterProvider;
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
    }

    @Override
    public void injectMembers(PushDispatcherService instance) {
        // Unlike the constructor's asserts, this check always runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        serviceMembersInjector.injectMembers(instance);
        // Direct field writes require the target fields to be non-private and this class to sit in
        // the same package as the service.
        instance.chatManager = chatManagerProvider.get();
        instance.chatPresenter = chatPresenterProvider.get();
        instance.chatMessageHandler = chatMessageHandlerProvider.get();
        // The provider is matched to the field by type, so the differing names do not matter.
        instance.patientMessageHandler = patientMsgHandlerProvider.get();
        instance.servicePackageMsgHandler = servicePackageMsgHandlerProvider.get();
        instance.doctorReviewMsgHandler = doctorReviewMsgHandlerProvider.get();
        instance.loginOtherMsgHandler = loginOtherMsgHandlerProvider.get();
        instance.feedsMsgHandler = feedsMsgHandlerProvider.get();
    }

    /**
     * Arguments are in the same positional order as the constructor's; because each Provider has a
     * distinct type parameter, a swapped pair fails to compile.
     */
    public static MembersInjector<PushDispatcherService> create(
        MembersInjector<Service> serviceMembersInjector,
        Provider<ChatManager> chatManagerProvider,
        Provider<ChatPresenter> chatPresenterProvider,
        Provider<ChatMessageHandler> chatMessageHandlerProvider,
        Provider<PatientMsgHandler> patientMsgHandlerProvider,
        Provider<ServicePackageMsgHandler> servicePackageMsgHandlerProvider,
        Provider<DoctorReviewMsgHandler> doctorReviewMsgHandlerProvider,
        Provider<LoginOtherMsgHandler> loginOtherMsgHandlerProvider,
        Provider<FeedsMsgHandler> feedsMsgHandlerProvider) {
        return new PushDispatcherService_MembersInjector(
                serviceMembersInjector,
                chatManagerProvider,
                chatPresenterProvider,
                chatMessageHandlerProvider,
                patientMsgHandlerProvider,
                servicePackageMsgHandlerProvider,
                doctorReviewMsgHandlerProvider,
                loginOtherMsgHandlerProvider,
                feedsMsgHandlerProvider);
    }

}
