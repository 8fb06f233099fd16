/*
 * Shows a doctor's chat with one patient, keeping the message list, the adapter and sending inside
 * the activity. onCreate loads the patient, chat history and chat room from the intent. Only when
 * the patient exists does it build the header, list and toolbar, send any message passed in the
 * intent, and register the patient and chat receivers. Outgoing messages go through
 * dispatchMessage, which stamps group and initiator fields and then either sends a request or
 * starts an upload. Upload-success events come back through onEventMainThread and re-enter
 * dispatchMessage. The messages list is shared by the adapter and every append.
 */
package com.callalix.yimidoctor.chat.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.a.c.a.af;
import com.a.c.p;
import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.answer.helper.AnswerHelper;
import com.callalix.yimidoctor.chat.ChatBroadcastReceiver;
import com.callalix.yimidoctor.chat.ChatMessageBuilder;
import com.callalix.yimidoctor.chat.adapter.ChatListAdapter;
import com.callalix.yimidoctor.chat.bean.ChatEntityBean;
import com.callalix.yimidoctor.chat.bean.ChatRoomBean;
import com.callalix.yimidoctor.chat.data.ChatManager;
import com.callalix.yimidoctor.chat.event.ChatEvent;
import com.callalix.yimidoctor.chat.logic.ChatCacheManager;
import com.callalix.yimidoctor.chat.logic.ChatHelper;
import com.callalix.yimidoctor.chat.logic.ChatHistory;
import com.callalix.yimidoctor.chat.toolbar.view.ChatToolBar;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.patientManager.PatientBroadcastReceiver;
import com.callalix.yimidoctor.patientManager.activity.UpdatePatientActivity;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.patientManager.data.PatientManager;
import com.callalix.yimidoctor.util.activity.BaseFragmentActivity;
import com.callalix.yimidoctor.util.EventTracker;
import com.callalix.yimidoctor.util.ToastUtil;

import java.util.List;

/**
 * 病患聊天界面
 */
public class ChatActivity2 extends BaseFragmentActivity {

    /**
     * Extra keys read in loadPatientData: the patient ID, a Parcelable first message and a
     * Parcelable chat room.
     */
    public static final String EXTRA_PATIENT_ID = "patientID";
    public static final String EXTRA_FIRST_ENTER_CHAT = "first_enter_chat";
    public static final String EXTRA_CHAT_ROOM = "chat_room";

    private static final String TAG3 = ChatActivity2.class.getSimpleName();

    Patient patient;
    com.callalix.yimidoctor.answer.ui.pull.AnswerPullController answerController;

    private ListView listView;
    private ChatListAdapter messageAdapter;
    private com.callalix.yimidoctor.chat.toolbar.view.ChatToolBar toolbarController;

    private PatientBroadcastReceiver patientReceiver;

    private ChatRoomBean chatRoom;
    private p messageSender;

    /**
     * History from ChatHistory.load; appendMessage and addMessages grow it through ChatHistory and
     * hand it back to the adapter.
     */
    private List<ChatEntityBean> messages;
    /**
     * Sent once from onCreate, after the views exist.
     */
    private ChatEntityBean initialMessage;
    private ChatBroadcastReceiver chatReceiver;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.answer);
        super.setPageName("与病患聊天的界面");
        // Paired with a.a.a.c_2.a().d(this) in onDestroy.
        a.a.a.c_2.a().a(this);
        this.messageSender = af.a(this);

        // sendInitialMessage runs after initViews because sending appends to the adapter and
        // scrolls the list, which initMessageList creates.
        if (loadPatientData()) {
            initViews();

            sendInitialMessage();

            registerPatientReceiver();

            registerChatReceiver();

        } else {
            ToastUtil.show(getString(R.string.can_not_chat), this);
            finish();
        }
    }

    /**
     * Returns true only when a patient was found, and only then loads the history and sets the
     * patient chat type. Without extras, patient stays null and false is returned.
     */
    private boolean loadPatientData() {
        // The ID is kept local, so later code uses patient.getId() or patient.getUserId() instead.
        String patientId = null;
        Bundle data = getIntent().getExtras();
        boolean dataReady = false;

        if (data != null) {
            patientId = data.getString(EXTRA_PATIENT_ID);
            initialMessage = data.getParcelable(EXTRA_FIRST_ENTER_CHAT);
            chatRoom = data.getParcelable(EXTRA_CHAT_ROOM);
            this.patient = PatientManager.getInstance(this, DoctorSharepreferenceBean.getDoctorID(this)).getPatient(patientId, true);
        }

        if (patient != null) {
            messages = ChatHistory.load(this, patientId);
            ChatHelper.setChatType(ChatHelper.patientChatType());
            dataReady = true;
        }

        return dataReady;
    }

    final void initViews() {
        showPatientName();

        showPerfectHint();

        initMessageList();

        initToolbar();

    }

    private void showPatientName() {
        TextView nameView = (TextView) findViewById(R.id.titleNameView);
        // A sign of 0 removes the title's compound drawables and makes pullView unclickable.
        boolean cannotSeeInfo = patient.getSign() == 0;
        if (cannotSeeInfo) {
            nameView.setCompoundDrawables(null, null, null, null);
            findViewById(R.id.pullView).setClickable(false);
        }
        nameView.setText(patient.getPatientName());
    }

    private void showPerfectHint() {
        // The hint is hidden when either perfect or sign equals 1. For example, perfect 0 with
        // sign 2 still shows it.
        boolean patientInfoPerfected = patient.getPerfect() == 1 || patient.getSign() == 1;
        findViewById(R.id.chat_per_layout).setVisibility(patientInfoPerfected ? View.GONE : View.VISIBLE);
        TextView hintTv = (TextView) findViewById(R.id.chat_per_tv);
        hintTv.setMovementMethod(LinkMovementMethod.getInstance());

        // The name comes from getRealName(), and the span covers the last four characters, such as
        // indices 16 to 19 of a 20-character string. The LinkMovementMethod set above lets the
        // click reach PatientEditSpan.
        String text = getString(R.string.chat_perfect_msg, patient.getRealName());
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.setSpan(new PatientEditSpan(), text.length() - 4, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        hintTv.setText(style);

    }

    private void initMessageList() {
        // The patient is set on the adapter before the messages, and the list is scrolled to the
        // newest entry once filled.
        messageAdapter = new ChatListAdapter(this);
        listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(messageAdapter);
        messageAdapter.setPatient(patient);
        messageAdapter.setMessages(messages);
        scrollToBottom();
    }

    private void initToolbar() {
        // The toolbar is bound to chat_tool_layout and the patient's ID, and its events reach
        // ChatToolBarListener. It is also given onPause and activity results.
        toolbarController = new ChatToolBar(this, findViewById(R.id.chat_tool_layout), patient.getId());
        toolbarController.init();
        toolbarController.setListener(new ChatToolBarListener(this));
    }

    private void sendInitialMessage() {
        if (initialMessage != null) {
            initialMessage.setLocalId(ChatEntityBean.getFakeLocalId());
            sendMessage(initialMessage);
        }
    }

    private void registerPatientReceiver() {
        patientReceiver = new PatientBroadcastReceiver();
        patientReceiver.setListener(new ChatPatientChangeListener(this));
        registerReceiver(patientReceiver, new IntentFilter("mango.intent.action.PATIENT"));
    }

    private void registerChatReceiver() {

        chatReceiver = new ChatBroadcastReceiver();
        chatReceiver.setListener(new ChatMessageListener(this));
        // Receives the CHAT action through ChatMessageListener and is unregistered in onDestroy.
        registerReceiver(chatReceiver, new IntentFilter("mango.intent.action.CHAT"));

    }

    /**
     * 刷新列表到底部以显示最新消息
     */
    private void scrollToBottom() {
        // With 5 messages the selection is index 4, the last row; an empty adapter gives -1.
        int bottomIndex2 = messageAdapter.getCount() - 1;
        listView.setSelection(bottomIndex2);
    }

    @Override
    public void onResume() {
        // Closes the screen with the same toast when no patient is present; otherwise only the
        // base class is resumed.
        if (patient == null) {
            ToastUtil.show(getString(R.string.can_not_chat), this);
            finish();
        } else {
            super.onResume();
        }
    }

    @Override
    public void onPause() {
        toolbarController.onPause();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The toolbar sees each result before the base class.
        toolbarController.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void SeePatientEvent(View view) {
        EventTracker.onEvent(this, "seeApproveDetail");
        Intent intent = new Intent(this, UpdatePatientActivity.class);
        intent.putExtra("patient", patient);
        startActivity(intent);
    }

    public void pullEvent(View view) {
        // The pull controller is built on first use with the current patient and reused after
        // that.
        if (answerController == null) {
            answerController = new com.callalix.yimidoctor.answer.ui.pull.AnswerPullController(this, patient);
        }
        answerController.show();

    }

    @Override
    protected void onStop() {
        super.onStop();
        messageSender.a(this);
    }

    @Override
    protected void onDestroy() {
        // The null checks cover an onCreate that failed before registering the receivers, while
        // ChatCacheManager.clear() runs on every destroy.
        if (patientReceiver != null) {
            unregisterReceiver(patientReceiver);
        }
        if (chatReceiver != null) {
            unregisterReceiver(chatReceiver);
        }
        a.a.a.c_2.a().d(this);
        ChatCacheManager.clear();
        super.onDestroy();
    }


    public void onEventMainThread(ChatEvent event) {

        ChatEvent.ChatEventType eventType = event.getType();
        ChatEntityBean message = event.getMessage();
        switch (eventType) {
            // A confirmed send is saved under patient.getId() and answer data is refreshed for
            // patient.getUserId(). The adapter then redraws from the list it already holds.
            case ACK_SEND_MESSAGE_OK:
                ChatManager.getInstance(this).saveMessage(message, patient.getId());
                AnswerHelper.refresh(this, patient.getUserId());
                messageAdapter.notifyDataSetChanged();
                break;
            case ACK_SEND_MESSAGE_FAILURE:
                ToastUtil.show("发送失败", this);
                break;
            case IMAGE_UPLOAD_FAIL:
                ToastUtil.show("图片上传失败", this);
                break;
            // Upload successes come back with their event type, so dispatchMessage sends the
            // uploaded item instead of uploading it again.
            case IMAGE_UPLOAD_SUCCESS:
                dispatchMessage(message, eventType);
                break;
            case AUDIO_UPLOAD_FAIL:
                ToastUtil.show("语音上传失败", this);
                break;
            case AUDIO_UPLOAD_SUCCESS:
                dispatchMessage(message, eventType);
                break;
            default:
                break;
        }

    }


    private void sendMessage(ChatEntityBean message) {
        // First-time sends pass no event type, so image and voice messages start with an upload.
        dispatchMessage(message, null);
    }

    private void dispatchMessage(ChatEntityBean message, ChatEvent.ChatEventType type) {
        // Every message gets the chat room's group ID, initiator type "doctor" and the patient's
        // user ID before the branch on its type.
        message.setgId(chatRoom.getGroupId());
        message.setInitiatorType("doctor");
        message.setInitiatorId(patient.getUserId());

        // Text and news are sent and appended at once, and types other than the four checked here
        // are ignored.
        if (TextUtils.equals(message.getType(), "text")) {
            messageSender.a(ChatMessageBuilder.getInstance().buildSendRequest(this, message));
            appendMessage(message);
        } else if (TextUtils.equals(message.getType(), "image")) {
            // For example, an image sent through sendMessage arrives with a null type, so
            // uploadImage starts and the message is appended once. The later IMAGE_UPLOAD_SUCCESS
            // event calls here again, and only the image request goes to messageSender, with no
            // second append. Voice follows the same path.
            if (type == ChatEvent.ChatEventType.IMAGE_UPLOAD_SUCCESS) {
                messageSender.a(ChatMessageBuilder.getInstance().buildImageRequest(this, message));
            } else {
                ChatMessageBuilder.getInstance().uploadImage(this, message);
                appendMessage(message);
            }

        } else if (TextUtils.equals(message.getType(), "voice")) {
            if (type == ChatEvent.ChatEventType.AUDIO_UPLOAD_SUCCESS) {
                messageSender.a(ChatMessageBuilder.getInstance().buildVoiceRequest(this, message));
            } else {
                ChatMessageBuilder.getInstance().uploadVoice(this, message);
                appendMessage(message);
            }

        } else if (TextUtils.equals(message.getType(), "news")) {
            messageSender.a(ChatMessageBuilder.getInstance().buildSendRequest(this, message));
            appendMessage(message);
        }

    }

    private void appendMessage(ChatEntityBean message) {
        // ChatHistory.add decides how the message joins the shared list, which is then handed back
        // to the adapter before scrolling to the newest row.
        ChatHistory.add(messages, message);
        messageAdapter.setMessages(messages);
        scrollToBottom();
    }

    private void addMessages(List<ChatEntityBean> messages) {
        // The parameter shadows the field: this.messages is the stored history and messages is the
        // batch being added.
        ChatHistory.addAll(this.messages, messages);
        messageAdapter.setMessages(this.messages);
        scrollToBottom();//新记录加完后滚动到底部
    }

    /**
     * Opens UpdatePatientActivity for this patient with isEdit true and no isPerfect extra.
     */
    private class PatientEditSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(ChatActivity2.this, UpdatePatientActivity.class);
            intent.putExtra("patient", patient);
            intent.putExtra("isEdit", true);
            startActivity(intent);
        }
    }

}
