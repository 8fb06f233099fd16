/*
 * Shows a doctor's chat with one patient, found by the patient ID in the intent, and hands the
 * message list, input and sending to a ChatController. onCreate loads the patient first and stops
 * early if there is none. Only then does it register the patient receiver, set up the image
 * loader, fill the header and build the controller, which also sends any message passed in the
 * intent. Lifecycle calls and activity results go on to the controller, and onEventMainThread
 * reacts to send and upload outcomes. The patient, patient ID and chat room read in loadPatient
 * are used by all later steps.
 */
package com.callalix.yimidoctor.chat.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.a.b.a.k;
import com.a.c.a.af;
import com.a.c.p;
import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.answer.helper.AnswerHelper;
import com.callalix.yimidoctor.chat.bean.ChatEntityBean;
import com.callalix.yimidoctor.chat.bean.ChatRoomBean;
import com.callalix.yimidoctor.chat.data.ChatManager;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.patientManager.PatientBroadcastReceiver;
import com.callalix.yimidoctor.patientManager.activity.UpdatePatientActivity;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.patientManager.data.PatientManager;
import com.callalix.yimidoctor.util.activity.BaseFragmentActivity;
import com.callalix.yimidoctor.util.EventTracker;
import com.callalix.yimidoctor.util.ToastUtil;

public class ChatActivity extends BaseFragmentActivity {

    /**
     * Intent extra keys read in loadPatient: the patient ID string, a Parcelable ChatEntityBean to
     * send on entry, and a Parcelable ChatRoomBean.
     */
    public static final String EXTRA_PATIENT_ID = "patientID";

    public static final String EXTRA_FIRST_ENTER_CHAT = "first_enter_chat";
    public static final String EXTRA_CHAT_ROOM = "chat_room";

    private static final String TAG2 = ChatActivity.class.getSimpleName();

    /**
     * Used for the patient lookup, for building the controller and as the key when a confirmed
     * message is saved.
     */
    private String patientId;

    Patient patient;
    /**
     * Created on the first pullEvent and reused for every later one.
     */
    com.callalix.yimidoctor.answer.ui.pull.AnswerPullController answerController;

    private k imageLoader;

    private PatientBroadcastReceiver patientReceiver;

    private ChatRoomBean chatRoom;

    /**
     * Obtained from af.a(this) in onCreate, passed to the ChatController, and given this activity
     * again in onStop.
     */
    private p messageSender;

    private com.callalix.yimidoctor.chat.logic.ChatController chatController;
    /**
     * If the intent carries a message, it gets a fake local ID and is sent once, right after the
     * controller is initialised.
     */
    private ChatEntityBean initialMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.answer);
        super.setPageName("与病患聊天的界面");
        // Paired with a.a.a.c_2.a().d(this) in onDestroy.
        a.a.a.c_2.a().a(this);
        this.messageSender = af.a(this);
        loadPatient();
        // loadPatient has already shown the toast and called finish(), so returning here keeps the
        // receiver, views and controller from being set up without a patient.
        if (patient == null) {
            return;
        }
        registerPatientReceiver();
        initImageLoader();
        refreshHeader();
        initChatController();
        // Sending needs the controller, so this must come after initChatController, and the fake
        // local ID is set before the send.
        if (initialMessage != null) {
            initialMessage.setLocalId(ChatEntityBean.getFakeLocalId());
            chatController.sendMessage(initialMessage);
        }
    }

    private void registerPatientReceiver() {
        patientReceiver = new PatientBroadcastReceiver();
        patientReceiver.setListener(new PatientChangeListener(this));
        // Reacts to the PATIENT action through PatientChangeListener and is unregistered in
        // onDestroy if it was created.
        registerReceiver(patientReceiver, new IntentFilter("mango.intent.action.PATIENT"));
    }

    private void initImageLoader() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth;
        // The longer screen side is used, so the size is the same in either orientation. For
        // example, a 1080×1920 display gives 1920 and a target width of 960 for ChatImageLoader.
        if (metrics.heightPixels > metrics.widthPixels) {
            screenWidth = metrics.heightPixels;
        } else {
            screenWidth = metrics.widthPixels;
        }
        int targetWidth = screenWidth / 2;

        com.a.b.a.i.a_2 cacheConfig = new com.a.b.a.i.a_2(this, "images_cache_l");
        cacheConfig.a(0.25f);
        imageLoader = new com.callalix.yimidoctor.chat.ChatImageLoader(this, targetWidth);
        imageLoader.a(i(), cacheConfig);
        imageLoader.a(false);
        imageLoader.b(R.drawable.pic_morentupian);
    }

    private void loadPatient() {
        Bundle data = getIntent().getExtras();
        // Without extras, patientId stays null and the lookup below is made with a null ID.
        if (data != null) {
            patientId = data.getString(EXTRA_PATIENT_ID);
            initialMessage = data.getParcelable(EXTRA_FIRST_ENTER_CHAT);
            chatRoom = data.getParcelable(EXTRA_CHAT_ROOM);

        }

        // The patient is looked up in the PatientManager for the stored doctor ID, and a null
        // result closes the screen.
        this.patient = PatientManager.getInstance(this, DoctorSharepreferenceBean.getDoctorID(this)).getPatient(patientId, true);

        if (patient == null) {
            ToastUtil.show(getString(R.string.can_not_chat), this);
            finish();
        }

    }

    final void refreshHeader() {
        showPatientName();

        showPerfectHint();
    }

    private void showPerfectHint() {
        // Any sign other than 0 counts as perfected and hides the hint bar, but the hint text is
        // still built either way.
        boolean patientPerfected = patient.getSign() != 0;
        findViewById(R.id.chat_per_layout).setVisibility(patientPerfected ? View.GONE : View.VISIBLE);
        TextView hintTv = (TextView) findViewById(R.id.chat_per_tv);
        hintTv.setMovementMethod(LinkMovementMethod.getInstance());

        String text = getString(R.string.chat_perfect_msg, patient.getPatientName());
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // Only the last four characters of the formatted string are clickable. For example, a
        // 20-character text gets the span on indices 16 to 19, and the LinkMovementMethod set
        // above lets the click reach PerfectInfoSpan.
        style.setSpan(new PerfectInfoSpan(), text.length() - 4, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        hintTv.setText(style);

    }

    private void initChatController() {
        // The chat type is set to patient chat before the controller is built, and the patient is
        // handed over only after init() has run.
        com.callalix.yimidoctor.chat.logic.ChatHelper.setChatType(com.callalix.yimidoctor.chat.logic.ChatHelper.patientChatType());
        chatController = new com.callalix.yimidoctor.chat.logic.ChatController(this, patientId, true, messageSender);
        chatController.init();
        chatController.setPatient(patient);
    }

    private void showPatientName() {
        // Repeats the null check from onCreate, with the same toast and finish().
        if (patient == null) {
            ToastUtil.show(getString(R.string.can_not_chat), this);
            finish();
            return;
        }

        String name = patient.getPatientName();

        TextView nameView = (TextView) findViewById(R.id.titleNameView);
        // With sign 0, the title loses its compound drawables and pullView stops being clickable.
        boolean cannotSeeInfo = patient.getSign() == 0;
        if (cannotSeeInfo) {
            nameView.setCompoundDrawables(null, null, null, null);
            findViewById(R.id.pullView).setClickable(false);
        }
        nameView.setText(name);
    }

    @Override
    public void onResume() {
        // Without a patient the screen is closed with the same toast as onCreate, and the
        // controller is resumed only when a patient was loaded.
        if (patient == null) {
            ToastUtil.show(getString(R.string.can_not_chat), this);
            finish();
        } else {
            chatController.onResume();
            super.onResume();
        }
    }

    @Override
    public void onPause() {
        chatController.onPause();
        super.onPause();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The controller sees each result before the base class does.
        chatController.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Has the public (View) shape a layout onClick handler needs. It logs seeApproveDetail, then
     * opens the patient details with the Patient as the "patient" extra.
     */
    public void SeePatientEvent(View view) {
        EventTracker.onEvent(this, "seeApproveDetail");
        Intent intent = new Intent(this, UpdatePatientActivity.class);
        intent.putExtra("patient", patient);
        startActivity(intent);
    }

    public void pullEvent(View view) {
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
        // Both null checks matter because onCreate can return before the receiver and the
        // controller exist.
        if (patientReceiver != null) {
            unregisterReceiver(patientReceiver);
        }
        a.a.a.c_2.a().d(this);
        if (chatController != null) {
            chatController.onDestroy();
        }
        super.onDestroy();
    }

    public void onEventMainThread(com.callalix.yimidoctor.chat.event.ChatEvent event) {
        com.callalix.yimidoctor.chat.event.ChatEvent.ChatEventType eventType = event.getType();
        ChatEntityBean message = event.getMessage();
        switch (eventType) {
            // A confirmed send is saved under patientId, the answer data for that patient is
            // refreshed, and the controller's list is redrawn.
            case ACK_SEND_MESSAGE_OK:
                ChatManager.getInstance(this).saveMessage(message, patientId);
                AnswerHelper.refresh(this, patientId);
                chatController.refreshList();
                break;
            case ACK_SEND_MESSAGE_FAILURE:
                ToastUtil.show("发送失败", this);
                break;
            case IMAGE_UPLOAD_FAIL:
                ToastUtil.show("图片上传失败", this);
                break;
            // Upload successes go back to the controller together with their event type, so it can
            // go on with the uploaded message.
            case IMAGE_UPLOAD_SUCCESS:
                chatController.dispatchMessage(message, eventType);
                break;
            case AUDIO_UPLOAD_FAIL:
                ToastUtil.show("语音上传失败", this);
                break;
            case AUDIO_UPLOAD_SUCCESS:
                chatController.dispatchMessage(message, eventType);
                break;
            default:
                break;
        }
    }

    /**
     * Chat room from the intent extra; null when that extra was absent.
     */
    public ChatRoomBean getChatRoom() {
        return chatRoom;
    }

    /**
     * Opens UpdatePatientActivity for this patient with both isEdit and isPerfect set to true.
     */
    private class PerfectInfoSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(ChatActivity.this, UpdatePatientActivity.class);
            intent.putExtra("patient", patient);
            intent.putExtra("isEdit", true);
            intent.putExtra("isPerfect", true);
            startActivity(intent);
        }
    }
}
