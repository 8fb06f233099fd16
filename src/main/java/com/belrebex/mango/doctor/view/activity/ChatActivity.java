/*
 * Chat screen for one conversation, either with a patient passed in the intent or, when no patient
 * is given, with customer service. initViews injects the managers, reads the intent extras and
 * submits the group lookup task; that task requests the first history page, and each finished page
 * sends any text or news queued from the intent. Text, emoji, tool images, voice recordings and
 * resends all go through sendMessage to one send task, and messages pushed by ChatMsgsEvent are
 * appended when they belong to the current group. onNewIntent reuses the screen for another
 * patient by resetting paging state and forcing a fresh group lookup.
 */
package com.belrebex.mango.doctor.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.belrebex.mango.common.json.Jsons;
import com.belrebex.mango.common.thread.Handlers;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.AppConstants;
import com.belrebex.mango.component.AppHelper;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.ChatMsgsEvent;
import com.belrebex.mango.component.event.PatientUpdateEvent;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.component.util.VibrateUtil;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.chat.ChatNewsEntity;
import com.belrebex.mango.doctor.model.domain.chat.CustomerBean;
import com.belrebex.mango.doctor.model.entity.ChatEntity;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.manager.ChatManager;
import com.belrebex.mango.doctor.model.manager.ChatRecordManager;
import com.belrebex.mango.doctor.model.manager.PatientManager;
import com.belrebex.mango.doctor.util.SpecialTextUtil;
import com.belrebex.mango.doctor.view.adapter.chat.ChatMsgViewAdapter;
import com.belrebex.mango.doctor.view.dialog.ChatSpeakerDialog;
import com.belrebex.mango.doctor.view.fragment.chat.ChatFaceItemFragment;
import com.belrebex.mango.doctor.view.fragment.chat.ChatFacesFragment;
import com.belrebex.mango.doctor.view.fragment.chat.ChatToolsFragment;
import com.belrebex.mango.doctor.view.fragment.chat.PatientDetailFragment;
import com.belrebex.mango.doctor.view.span.FullInfoSpan;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

public final class ChatActivity extends BaseActivity implements ChatMsgViewAdapter.ReSendListener, ChatFaceItemFragment.OnFaceItemClickListener, ChatToolsFragment.OnImgSelectListener {

    /**
     * Fragment tags; the toggle methods compare the fragment found under a tag with the held
     * instance to choose between replacing the content and just toggling the panel.
     */
    private static final String TAG_FACES = "faces";
    private static final String TAG_TOOLS = "tools";
    private static final String TAG_PATIENT_DETAIL = "patient_detail";
    private static final String TAG_SPEAKER = "speaker";

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.bottomView)
    FrameLayout bottomView;
    @Bind(R.id.patientDetailView)
    FrameLayout patientDetailView;
    @Bind(R.id.sendPatientView)
    View sendBtn;

    @Bind(R.id.chat_more_btn)
    View moreFeatureBtn;
    @Bind(R.id.chat_input_layout)
    View chatTextInputLayout;
    @Bind(R.id.chat_input_method_btn)
    View switchInputMethodBtn;
    @Bind(R.id.chat_input_voice)
    TextView clickToVoiceView;
    @Bind(R.id.chat_input_text)
    EditText sendEdt;

    @Bind(R.id.pullDownArrow)
    ImageView pullDownArrow;
    @Bind(R.id.chat_per_tv)
    TextView firstGzText;

    @Bind(R.id.call400Btn)
    View call400Btn;

    @Inject
    ChatManager chatManager;
    @Inject
    PatientManager patientManager;
    /**
     * True while the text row is shown, false in hold-to-talk mode.
     */
    private boolean textInputShown = true;
    private ChatSpeakerDialog speakerDialog;
    /**
     * Time the voice press started, used both to name the recording file and to reject recordings
     * shorter than one second.
     */
    private long pressStartTime = 0L;
    /**
     * File id of the recording in progress: deleted on cancel or a too-short release, sent
     * otherwise.
     */
    private String pendingVoiceId;
    private ChatRecordManager recordManager;
    /**
     * Set only once recording has started; onVoiceTouch ignores touches while it is false.
     */
    private boolean recording = false;
    /**
     * The package-private fields below are read and written by the numbered helper classes (list
     * listeners and tasks).
     */
    ChatMsgViewAdapter adapter;
    InputMethodManager inputMethodManager;
    /**
     * Paging cursor, set by the history task from the last entity of each page; null before the
     * first page, and reset to null when switching patients.
     */
    Date lastMsgTime;
    /**
     * Conversation id; sendTextMessage, onVoiceLongPress and pushed messages are ignored while it
     * is null.
     */
    String groupId;
    PatientEntity patient;
    private ChatFacesFragment facesFragment = null;
    private ChatToolsFragment toolsFragment = null;
    CustomerBean customer;
    private PatientDetailFragment patientDetailFragment = null;
    /**
     * loadingMore stops overlapping page loads; reachedTop stops paging once history is exhausted.
     */
    boolean loadingMore = false;
    boolean reachedTop = false;
    /**
     * List header shown while more history may exist; removed once reachedTop is set.
     */
    View loadingHeader;
    /**
     * Text and news queued from the intent, sent after a history page finishes and then cleared.
     */
    private String pendingText = null;
    ArrayList<ChatNewsEntity> pendingNews = null;

    /**
     * Reloads the open patient when an update event names it; events for other patients, or a
     * failed reload, change nothing.
     */
    public void onEventMainThread(PatientUpdateEvent event) {
        long patientId = event.patientId;
        if (patient != null && patient.getId() != null && patient.getId().equals(patientId)) {
            PatientEntity entity = patientManager.loadPatient(patientId);
            if (entity != null) {
                patient = entity;
                refreshPatient();
            }
        }
    }

    /**
     * Appends pushed messages that belong to the open group and scrolls to them; all are dropped
     * while the group is unresolved.
     */
    public void onEventMainThread(ChatMsgsEvent event) {
        if (groupId == null) {
            return;
        }
        List messages = event.messages;
        if (messages == null) {
            return;
        }
        List<ChatEntity> list = new ArrayList<>();
        for (ChatEntity entity : (List<ChatEntity>) messages) {
            if (groupId.equals(entity.getGId())) {
                list.add(entity);
            }
        }
        adapter.addItems(list);
        adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initViews() {

        // Injection must come first, since the tasks started below use chatManager.
        CDI.createLoginComponent(this).inject(this);
        recordManager = new ChatRecordManager();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        groupId = getIntent().getStringExtra("CHAT_GROUP_ID");
        patient = getIntent().getParcelableExtra("PATIENT");
        pendingNews = (ArrayList) getIntent().getSerializableExtra("CHAT_NEWS_ENTITY");
        pendingText = getIntent().getStringExtra("CHAT_TEXT_MSG_ENTITY");

        adapter = new ChatMsgViewAdapter(this);
        adapter.setResendListener(this);
        // The header is added before setAdapter, which older Android versions require; its height
        // later offsets the scroll after each page.
        loadingHeader = getLayoutInflater().inflate(R.layout.item_chat_loading_header, null);
        listView.addHeaderView(loadingHeader);

        listView.setAdapter(adapter);
        listView.setOnTouchListener(new ChatActivity$1(this));
        listView.setOnScrollListener(new ChatActivity$2(this));

        // userId stays null for the customer-service chat, which makes the group task load the
        // customer record instead.
        Long userId = null;
        if (patient != null) {
            refreshPatient();
            userId = patient.getUserId();
            patientDetailFragment = new PatientDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("PATIENT", patient);
            patientDetailFragment.setArguments(bundle);
        } else {
            // Without a patient the call button is shown and the detail arrow hidden.
            call400Btn.setVisibility(View.VISIBLE);
            setTitle("示例客服");
            pullDownArrow.setVisibility(View.GONE);
        }
        facesFragment = new ChatFacesFragment();
        initConversation(userId, false);
    }

    /**
     * Rebuilds the detail fragment with the current patient, sets the title, and updates the
     * profile prompt and the detail toggle.
     */
    private void refreshPatient() {
        if (patient != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("PATIENT", patient);
            patientDetailFragment = new PatientDetailFragment();
            bundle = new Bundle();
            bundle.putParcelable("PATIENT", patient);
            patientDetailFragment.setArguments(bundle);
            setTitle(patient.getShowName());
            // Example: perfect 0 and sign 0 shows the prompt and disables the pull view; sign 1
            // hides the prompt and enables it.
            boolean b = patient.getPerfect().intValue() == 1 || patient.getSign().intValue() == 1;
            if (!b) {
                String string = getString(R.string.chat_perfect_msg, patient.getShowName());
                Pattern pattern = Pattern.compile("点击完善");
                firstGzText.setText(string);
                // The phrase matched by the pattern becomes a clickable FullInfoSpan carrying the
                // patient.
                SpecialTextUtil.addClickableSpans(firstGzText, pattern, FullInfoSpan.class, patient);
                firstGzText.setVisibility(View.VISIBLE);
            } else {
                firstGzText.setVisibility(View.GONE);
            }
            if (patient.getSign().intValue() == 0) {
                pullDownArrow.setVisibility(View.GONE);
                findViewById(R.id.pullView).setClickable(false);
            } else {
                pullDownArrow.setVisibility(View.VISIBLE);
                findViewById(R.id.pullView).setClickable(true);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Queued text and news are replaced even when no patient extra follows; they then wait for
        // the next finished history page.
        pendingNews = (ArrayList) intent.getSerializableExtra("CHAT_NEWS_ENTITY");
        pendingText = intent.getStringExtra("CHAT_TEXT_MSG_ENTITY");
        PatientEntity extraPatient = intent.getParcelableExtra("PATIENT");
        if (extraPatient != null) {
            Long userId = extraPatient.getUserId();
            if (userId != null) {
                // Same patient: the queued messages are sent straight away.
                if (patient != null && userId.equals(patient.getUserId())) {
                    sendPendingMessages();
                } else {
                    // Another patient: cursor, list rows and tools fragment are reset, and the
                    // group lookup is forced so the previous group id is not reused.
                    patient = extraPatient;
                    lastMsgTime = null;
                    adapter.clearItems();
                    adapter.notifyDataSetChanged();
                    toolsFragment = null;
                    if (reachedTop) {
                        listView.removeHeaderView(loadingHeader);
                        reachedTop = false;
                    }
                    refreshPatient();
                    initConversation(userId, true);
                }
            }
        }
    }

    private void initConversation(final Long userId, final boolean forceRefresh) {
        submitTask(new ChatActivity$3(this, userId, forceRefresh));
    }

    /**
     * Starts one history page unless one is already loading or history is exhausted; loadingMore
     * is cleared again in the task's onFinish.
     */
    final void loadMoreHistory() {
        if (loadingMore || reachedTop) {
            return;
        }
        loadingMore = true;

        submitTask(new ChatActivity$4(this));
    }

    /**
     * News goes before text; news is turned into JSON with Jsons, and each is cleared after being
     * handed to sendMessage so it is sent once.
     */
    final void sendPendingMessages() {

        if (pendingNews != null) {
            sendMessage(Jsons.toJson(pendingNews), AppConstants.MsgType.news, null);
            pendingNews = null;
        }

        if (pendingText != null) {
            sendMessage(pendingText, AppConstants.MsgType.text, null);
            pendingText = null;
        }
    }

    /**
     * The first tap, or any tap after the tools fragment replaced it, installs the faces fragment
     * and opens the panel; otherwise the tap toggles the panel.
     */
    @OnClick(R.id.face_trigger)
    void OnClick_face_trigger() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentByTag(TAG_FACES) == null) {
            manager.beginTransaction().replace(R.id.bottomView, facesFragment, TAG_FACES).commit();
            setBottomPanelVisible(true);
        } else {
            setBottomPanelVisible(bottomView.getVisibility() == View.GONE);
        }
    }

    /**
     * Installs the tools fragment when it is not already under its tag, otherwise toggles the
     * panel.
     */
    @OnClick(R.id.chat_more_btn)
    void OnClick_chat_more_btn() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentByTag(TAG_TOOLS) != getToolsFragment()) {
            manager.beginTransaction().replace(R.id.bottomView, getToolsFragment(), TAG_TOOLS).commit();
            setBottomPanelVisible(true);
        } else {
            setBottomPanelVisible(bottomView.getVisibility() == View.GONE);
        }
    }

    /**
     * Builds the tools fragment on first use, passing the patient when there is one; onNewIntent
     * clears the field so the next call builds one for the new patient.
     */
    private Fragment getToolsFragment() {
        if (toolsFragment == null) {
            toolsFragment = new ChatToolsFragment();
            if (patient != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("PATIENT", patient);
                toolsFragment = new ChatToolsFragment();
                toolsFragment.setArguments(bundle);
            } else {
                toolsFragment = new ChatToolsFragment();
            }
        }
        return toolsFragment;
    }

    /**
     * Three states: null hides both keyboard and panel, true shows the panel with the keyboard
     * hidden, false shows the keyboard with the panel hidden. Every call then scrolls to the
     * bottom after 200 ms.
     */
    void setBottomPanelVisible(Boolean visible) {
        if (visible == null) {
            // hide both
            inputMethodManager.hideSoftInputFromWindow(sendEdt.getWindowToken(), 0);
            bottomView.setVisibility(View.GONE);
        } else if (visible) {
            inputMethodManager.hideSoftInputFromWindow(sendEdt.getWindowToken(), 0);
            bottomView.setVisibility(View.VISIBLE);
        } else {
            inputMethodManager.showSoftInput(sendEdt, 0);
            bottomView.setVisibility(View.GONE);
        }
        Handlers.postDelayed(new ChatActivity$5(this), 200L);
    }

    /**
     * An empty field shows the more-features button; any text swaps it for the send button.
     */
    @OnTextChanged(R.id.chat_input_text)
    void onInputTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            moreFeatureBtn.setVisibility(View.VISIBLE);
            sendBtn.setVisibility(View.GONE);
        } else {
            moreFeatureBtn.setVisibility(View.GONE);
            sendBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.call400Btn)
    void onCallClick() {
        AppHelper.callCustomerService(this);
    }

    @OnClick(R.id.chat_input_text)
    void onInputTextClick() {
        setBottomPanelVisible(false);
    }

    /**
     * The delete marker is turned into a backspace key press; any other item is inserted at the
     * cursor, which then moves past it. Example: a 4-character item inserted at position 2 leaves
     * the cursor at 6.
     */
    @Override
    public void onFaceSelected(String item) {
        if (item.equals("[DELETE_ICON]")) {
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            sendEdt.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        } else {
            int selectionStart = sendEdt.getSelectionStart();
            Editable editable = sendEdt.getText();
            editable.insert(selectionStart, item);
            int nextPos = selectionStart + item.length();
            sendEdt.setText(editable);
            sendEdt.setSelection(nextPos);
        }
    }

    /**
     * Entering voice mode hides both keyboard and panel; going back to text opens the keyboard.
     */
    @OnClick(R.id.chat_input_method_btn)
    void toggleVoiceInput() {
        if (textInputShown) {
            switchInputMethodBtn.setBackgroundResource(R.drawable.btn_wenzishuru);
            chatTextInputLayout.setVisibility(View.GONE);
            clickToVoiceView.setVisibility(View.VISIBLE);
            textInputShown = false;
            setBottomPanelVisible(null);
        } else {
            switchInputMethodBtn.setBackgroundResource(R.drawable.btn_yuyinshuru);
            chatTextInputLayout.setVisibility(View.VISIBLE);
            clickToVoiceView.setVisibility(View.GONE);
            textInputShown = true;
            setBottomPanelVisible(false);
        }
    }

    /**
     * Empty input only shows a toast; the field is cleared right after the send task is submitted,
     * not after it completes.
     */
    @OnClick(R.id.sendPatientView)
    void sendTextMessage() {
        if (groupId == null) {
            return;
        }
        String msg = sendEdt.getText().toString();
        if (TextUtils.isEmpty(msg)) {
            Toasts.showLongToast(this, "没有内容");
            return;
        }
        sendMessage(msg, AppConstants.MsgType.text, null);
        sendEdt.setText("");
    }

    /**
     * Starts a recording named after the press time; if the file cannot be created a toast is
     * shown and recording stays false, so the touches that follow are ignored. Returning true
     * keeps the press from also counting as a click.
     */
    @OnLongClick(R.id.chat_input_voice)
    boolean onVoiceLongPress(View view) {
        if (groupId == null) {
            return true;
        }
        pressStartTime = System.currentTimeMillis();
        pendingVoiceId = chatManager.createAmrFile("" + pressStartTime);
        if (pendingVoiceId == null) {
            Toasts.showLongToast(this, "存储异常");
        } else {
            VibrateUtil.vibrate(this, 100L);
            clickToVoiceView.setBackgroundColor(getResources().getColor(R.color.gray_light));
            clickToVoiceView.setText(getText(R.string.undo_over));
            recordManager.startRecording(pendingVoiceId);
            updateSpeakerPopo(true);
            scrollToBottom();
            recording = true;
        }
        return true;
    }

    @OnTouch(R.id.chat_input_voice)
    boolean onVoiceTouch(View view, MotionEvent event) {

        if (!recording) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                recordManager.stopRecording();
                clickToVoiceView.setBackgroundResource(R.drawable.edittext1);
                clickToVoiceView.setText(getText(R.string.press_talk));
                speakerDialog.dismiss();
                speakerDialog = null;
                // A cancel, or a release above the view (negative y), discards the file, and so
                // does a release under one second. Example: pressed at 10000 ms and released
                // inside at 10800 ms gives 800 < 1000, so it is too short.
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getY() < 0) {
                    Tags.Chat.log("取消发送");
                    chatManager.deleteFile(pendingVoiceId);
                } else if (System.currentTimeMillis() - pressStartTime < 1000L) {
                    Toasts.showLongToastRes(this, R.string.message_too_short);
                    chatManager.deleteFile(pendingVoiceId);
                } else {
                    sendMessage(pendingVoiceId, AppConstants.MsgType.voice, null);
                }
                recording = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging above the view switches the popup to its cancel look; moving back
                // inside shows the volume look again.
                if (event.getY() < 0) {// 如果滑动到外面了，提示松开取消发送
                    updateSpeakerPopo(false);
                } else {
                    updateSpeakerPopo(true);
                }
                break;
        }
        // Returns true for every event while recording, so the view consumes the whole gesture.
        return true;
    }

    /**
     * Jumps to the last list row, counting the loading header. last is -1 when the list is empty.
     */
    final void scrollToBottom() {
        int last = listView.getCount() - 1;
        listView.setSelection(last);
    }

    /**
     * Creates and shows the non-cancelable speaker dialog on first use, then updates its view;
     * onVoiceTouch dismisses it and clears the field so the next recording makes a new one.
     */
    private void updateSpeakerPopo(boolean showVolume) {
        if (speakerDialog == null) {
            speakerDialog = new ChatSpeakerDialog();
            speakerDialog.setCancelable(false);
            speakerDialog.show(getSupportFragmentManager(), TAG_SPEAKER);
        }
        speakerDialog.updatePopoView(showVolume);
    }

    @Override
    public void onImageChosen(String localId) {
        sendMessage(localId, AppConstants.MsgType.image, null);
    }

    /**
     * A resend passes only the stored entity, which the send task reuses instead of creating a new
     * one.
     */
    @Override
    public void onResend(ChatEntity item) {
        sendMessage(null, null, item);
    }

    private void sendMessage(final String text, final AppConstants.MsgType msgType, final ChatEntity item) {

        submitTask(new ChatActivity$6(this, item, text, msgType));
    }

    /**
     * Does nothing in the customer-service chat; otherwise installs the held detail fragment when
     * a different one is under the tag, since refreshPatient may have built a new one, then flips
     * the panel.
     */
    @OnClick(R.id.pullView)
    void togglePatientDetail() {
        if (patient == null) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();

        if (manager.findFragmentByTag(TAG_PATIENT_DETAIL) != patientDetailFragment) {
            manager.beginTransaction().replace(R.id.patientDetailView, patientDetailFragment, TAG_PATIENT_DETAIL).commit();
        }

        if (patientDetailView.getVisibility() == View.GONE) {
            patientDetailView.setVisibility(View.VISIBLE);
        } else {
            patientDetailView.setVisibility(View.GONE);
        }
    }
}
