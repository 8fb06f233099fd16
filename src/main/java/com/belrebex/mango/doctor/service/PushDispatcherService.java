/*
 * Takes push messages handed over as Intent extras and routes each one. System-initiated messages
 * become chat entries that are saved directly. All other messages are mapped to a MsgType and
 * passed to every registered handler that accepts it. onCreate injects the dependencies before it
 * registers the handlers, and this instance keeps the resulting handler list for every later start
 * command.
 */
package com.belrebex.mango.doctor.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.component.AppConstants;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.biz.push.ChatMessageHandler;
import com.belrebex.mango.doctor.biz.push.DoctorReviewMsgHandler;
import com.belrebex.mango.doctor.biz.push.FeedsMsgHandler;
import com.belrebex.mango.doctor.biz.push.LoginOtherMsgHandler;
import com.belrebex.mango.doctor.biz.push.MessageHandler;
import com.belrebex.mango.doctor.biz.push.MsgType;
import com.belrebex.mango.doctor.biz.push.PatientMsgHandler;
import com.belrebex.mango.doctor.biz.push.ServicePackageMsgHandler;
import com.belrebex.mango.doctor.model.domain.push.PushMessageDO;
import com.belrebex.mango.doctor.model.entity.ChatEntity;
import com.belrebex.mango.doctor.model.manager.ChatManager;
import com.belrebex.mango.doctor.presenter.chat.ChatPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * 推送消息处理
 */
public final class PushDispatcherService extends Service {

    /**
     * Filled in by the singleton component's inject call in onCreate; null until then.
     */
    @Inject
    ChatManager chatManager;
    @Inject
    ChatPresenter chatPresenter;
    @Inject
    ChatMessageHandler chatMessageHandler;
    @Inject
    PatientMsgHandler patientMessageHandler;
    @Inject
    ServicePackageMsgHandler servicePackageMsgHandler;
    @Inject
    DoctorReviewMsgHandler doctorReviewMsgHandler;
    @Inject
    LoginOtherMsgHandler loginOtherMsgHandler;
    @Inject
    FeedsMsgHandler feedsMsgHandler;

    /**
     * Handlers are tried in the order they were added, and every handler that accepts a type runs,
     * not only the first.
     */
    private final List<MessageHandler> messageHandlers = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();

        // 注入相关组件或变量
        CDI.getSingletonComponent().inject(this);
        // 注册消息处理.
        registerHandlers();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is only reached through start
        // commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // The extra key must match the sender's; a missing extra or a null Intent means
            // nothing is handled.
            final PushMessageDO pushMessage = intent.getParcelableExtra("push_message");
            if (pushMessage != null) {
                handlePushMessage(pushMessage);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 处理服务端推送过来的消息.
     *
     * @param pmdo 消息.
     */
    private void handlePushMessage(final PushMessageDO pmdo) {
        // TextUtils.equals is null-safe, so a null initiatorType simply falls through to the
        // type-based branch.
        if (TextUtils.equals("system", pmdo.initiatorType)) {
            // 直接保存系统提示消息
            JSONObject jsonObject = pmdo.getContent();
            // Missing keys give null for content, chat id and patient id, and these nulls are
            // passed on unchanged.
            String content = jsonObject.optString("content", null);
            // -1 marks an absent timestamp; in that case the time set by createChatEntity is kept.
            long createTime = jsonObject.optLong("createTime", -1);
            String chatId = jsonObject.optString("gId", null);
            String patientId = jsonObject.optString("patientId", null);
            ChatEntity chat = chatManager.createChatEntity(content, chatId, AppConstants.MsgType.system);
            if (createTime != -1) {
                chat.setCreateTime(new Date(createTime));
            }
            chat.setInitiatorId(patientId);
            // System messages skip the handler list entirely, even when a messageType is also
            // present.
            chatPresenter.saveChat(chat);
        } else if (!Strings.isEmpty((CharSequence) pmdo.messageType)) {
            // 其它消息将由各自的消息处理器处理
            final MsgType messageType = MsgType.fromValue(pmdo.messageType);
            // Types that fromValue cannot map are dropped without any log entry.
            if (messageType != MsgType.UNKNOWN) {
                // The try covers the whole loop, so an exception in one handler skips the
                // remaining handlers for this message; the message is logged.
                try {
                    for (final MessageHandler handler : messageHandlers) {
                        if (handler.accepts(messageType)) {
                            // The service itself is passed to the handler as its context.
                            handler.handle(pmdo, this);
                        }
                    }
                } catch (Throwable ex) {
                    Tags.PUSH.error(ex, "handle push message ex, msg=" + pmdo);
                }
            }
        }
    }

    /**
     * 注册消息处理器
     */
    private void registerHandlers() {
        messageHandlers.add(chatMessageHandler);
        messageHandlers.add(feedsMsgHandler);
        messageHandlers.add(patientMessageHandler);
        messageHandlers.add(servicePackageMsgHandler);
        messageHandlers.add(doctorReviewMsgHandler);
        messageHandlers.add(loginOtherMsgHandler);
    }

}
