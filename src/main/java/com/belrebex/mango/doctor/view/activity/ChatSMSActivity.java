/*
 * Shows one patient's SMS conversation with the logged-in doctor, sends new messages, and turns
 * messages into patient archive entries or saved phrases. History is paged backwards:
 * loadSmsMessages reads up to 30 stored messages older than oldestTime, tops them up from the
 * server when fewer are found, and inserts the page above the existing rows, while loading and
 * reachedTop stop overlapping or useless requests. Sending goes through sendSms and the presenter;
 * the reply arrives in onEventMainThread, which appends the text held in sendContent, so that
 * field must be set before each send. Text passed in as SHARE_CONTENT is sent once, after the
 * first page of history finishes loading or when a new intent reuses the screen for the same
 * patient. A long click stores the touched message in pendingEntity, and onDialogItemClick acts on
 * it according to the chosen label and then clears it.
 */
package com.belrebex.mango.doctor.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.AppConstants;
import com.belrebex.mango.component.AppHelper;
import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.UpdateDoctorInfoEvent;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.component.util.CopyUtil;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.chat.ChatNewsEntity;
import com.belrebex.mango.doctor.model.domain.chat.GetSMSMsgRecordDO;
import com.belrebex.mango.doctor.model.domain.chat.SendSMSDO;
import com.belrebex.mango.doctor.model.domain.me.DoctorBean;
import com.belrebex.mango.doctor.model.domain.patient.ArchiveInputDO;
import com.belrebex.mango.doctor.model.entity.ChatEntity;
import com.belrebex.mango.doctor.model.entity.MsgTemplateEntity;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.SMSMsgEntity;
import com.belrebex.mango.doctor.model.manager.ChatManager;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.model.manager.MsgTemplateManager;
import com.belrebex.mango.doctor.model.manager.PatientGroupSendManager;
import com.belrebex.mango.doctor.presenter.chat.ChatPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientArchivePresenter;
import com.belrebex.mango.doctor.view.activity.me.MyInfoActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientBasicActivity;
import com.belrebex.mango.doctor.view.adapter.chat.ChatMsgViewAdapter;
import com.belrebex.mango.doctor.view.dialog.DialogUtil;
import com.belrebex.mango.doctor.view.dialog.ListDialogFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public final class ChatSMSActivity extends BaseActivity implements ChatMsgViewAdapter.OnChatUserClick,
        ChatMsgViewAdapter.OnContentClick, ListDialogFragment.OnListDialogClick {
    /**
     * Request code for the phrase picker; onActivityResult only reads the returned text when the
     * code and RESULT_OK both match.
     */
    private static final int REQUEST_TEMPLATE = 0;
    /**
     * The labels in these menus are matched by exact string in onDialogItemClick, so any edit here
     * must be repeated there or the choice silently does nothing.
     */
    private static final String[] textLeftMenu = new String[]{"复制", "保存为患者档案"};
    private static final String[] textRightMenu = new String[]{"复制", "保存为常用语", "保存为患者档案"};
    private static final String[] imageMenu = new String[]{"保存为患者档案"};
    private static final String[] voiceMenu = new String[]{"保存为患者档案"};
    @Inject
    ChatPresenter chatPresenter;
    @Inject
    ChatManager chatManager;
    @Inject
    MsgTemplateManager msgTempletManager;
    /**
     * Rows are ordered oldest first; history pages are inserted at index 0 and sent messages are
     * appended at the end.
     */
    ChatMsgViewAdapter messageAdapter;
    PatientEntity patient;

    /**
     * True while a history task runs; it is set before the task starts and cleared in onFinish, so
     * scroll events during a load start no second load.
     */
    boolean loading = false;
    /**
     * 1表示到达历史记录顶端，拉取不了更多了
     */
    int reachedTop = 0;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.inputText)
    EditText inputText;
    @Inject
    PatientGroupSendManager groupSendManager;
    View loadingHeader;
    @Inject
    PatientArchivePresenter patientArchivePresenter;

    private InputMethodManager inputMethodManager;
    private ChatEntity pendingEntity;
    /**
     * Paging cursor: the last-modified time of the oldest message loaded so far, null before the
     * first page.
     */
    Date oldestTime;
    /**
     * Holds the text of the message being sent until the send reply arrives, because
     * onEventMainThread builds the displayed row from it.
     */
    private String sendContent = "";

    /**
     * Text to send once on arrival; sendShareContent sets it to null after sending so later page
     * loads do not resend it.
     */
    private String shareContent = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_msg;
    }

    @Override
    protected void initViews() {
        // Injection must come first, because the managers and presenters used below and in the
        // load task come from it.
        CDI.homeComponent(this).injectChatSMSActivity(this);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        patient = getIntent().getParcelableExtra("PATIENT");
        shareContent = getIntent().getStringExtra("SHARE_CONTENT");
        messageAdapter = new ChatMsgViewAdapter(this);
        // The header is added before setAdapter, which older platform versions require; it shows
        // while older history may still exist and is removed once the top is reached.
        loadingHeader = getLayoutInflater().inflate(R.layout.item_chat_loading_header, null);
        listView.addHeaderView(loadingHeader);
        listView.setAdapter(messageAdapter);
        messageAdapter.setOnContentClick(this);
        messageAdapter.setUserClickListener(this);

        // Without a PATIENT extra the screen gets no title, no scroll paging and no history load.
        if (patient != null) {
            setTitle(patient.getShowName());
            // Coming to rest at the top row loads the next older page.
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE && listView.getFirstVisiblePosition() == 0) {
                        loadSmsMessages();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
            loadDoctorInfo();
        }
    }

    /**
     * Sets the doctor as the right-hand user before the first page loads, so loaded and sent rows
     * show the doctor's details.
     */
    private void loadDoctorInfo() {
        DoctorBean doctorBean = DoctorManager.INSTANCE.getDoctor();

        messageAdapter.setRightUser(doctorBean);
        loadSmsMessages();
    }

    private void loadSmsMessages() {
        // Returning here also skips onFinish, so a blocked call neither clears loading nor
        // triggers sendShareContent.
        if (loading || reachedTop == 1) {
            return;
        }
        loading = true;

        runTask("loadSMSMsg", new SimpleCallback<List<SMSMsgEntity>>() {
            @Override
            public void onSuccess(List<SMSMsgEntity> data) {
                showRecords(data);
            }

            @Override
            public List<SMSMsgEntity> compute() throws Exception {

                return loadRecords();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                sendShareContent();
                loading = false;
            }

            // Runs off the main thread. On the first call (oldestTime null) the server is asked
            // from time 0 only to learn whether history is complete. For example, if 12 messages
            // are stored locally, oldestTime becomes the 12th one's time, the server is asked for
            // records older than that and they are appended, and oldestTime then moves to the last
            // message in the merged list. A full local page of 30 skips the server call.
            public List<SMSMsgEntity> loadRecords() throws Exception {
                ApiResult<GetSMSMsgRecordDO> rst;
                if (oldestTime == null) {//第一次加载
                    rst = chatManager.fetchSmsRecords(String.valueOf(patient.getId()), 0L);
                    if (rst.success()) {
                        reachedTop = rst.data().getIsLast();
                    }
                }

                //每次查询30条消息
                List<SMSMsgEntity> msgList = chatManager.querySmsMessages(String.valueOf(patient.getId()), oldestTime, 30);
                int size = msgList == null ? 0 : msgList.size();
                if (size < 30) {
                    //不足30条时，以最早消息的最后修改时间向接口拉取
                    if (size == 0) {
                        // With nothing stored locally on the first load, the server is asked for
                        // everything older than now.
                        if (oldestTime == null) {
                            oldestTime = new Date();
                        }
                    } else {
                        oldestTime = msgList.get(size - 1).getLastModified();
                    }

                    // Once the server has reported the last page, no further server request is
                    // made and only local messages can still be returned.
                    if (oldestTime != null && reachedTop != 1) {
                        List<SMSMsgEntity> m = new ArrayList<>();
                        rst = chatManager.fetchSmsRecords(String.valueOf(patient.getId()), oldestTime.getTime());
                        if (rst.success()) {
                            reachedTop = rst.data().getIsLast();
                            m = rst.data().getVoList();
                            if (m != null && m.size() > 0) {
                                msgList.addAll(m);
                            }
                        }
                    }
                }

                List<SMSMsgEntity> list;
                if (msgList.size() > 0) {
                    oldestTime = msgList.get(msgList.size() - 1).getLastModified();
                    // When the top has been reached, the tip row is put at index 0 so it shows
                    // above the oldest message.
                    list = chatManager.prepareMessages(msgList);
                    if (reachedTop == 1) {
                        list.add(0, chatManager.createTipMessage("已经到顶了"));
                    }
                } else {
                    // Nothing was found locally or remotely, so the result is null, the
                    // callback's default.
                    list = null;
                }

                return list;
            }

            // Runs on the main thread. For example, with the header still attached at position 0,
            // header height 40 px and 30 rows returned, the new rows occupy positions 1 to 30, and
            // row 31, the previous top message, is placed 40 px from the top so the view does not
            // jump. After the header has been removed, the offset is doubled to 80 px.
            public void showRecords(List<SMSMsgEntity> data) {
                // The header is removed even when data is null, so a final empty page still hides
                // the loading row.
                if (reachedTop == 1) {
                    listView.removeHeaderView(loadingHeader);
                }
                if (data == null) {
                    return;
                }

                List<ChatEntity> subList = chatManager.toChatEntities(data, patient);
                messageAdapter.addItems(0, subList);
                messageAdapter.notifyDataSetChanged();

                int h = loadingHeader.getHeight();
                if (listView.getHeaderViewsCount() == 0) {
                    h *= 2;
                }
                listView.setSelectionFromTop(data.size() + 1, h);
            }
        });
    }

    /**
     * Called from every load's onFinish; once shareContent is cleared this does nothing, so the
     * shared text goes out only once.
     */
    final void sendShareContent() {
        if (patient != null && !TextUtils.isEmpty(shareContent)) {
            sendContent = shareContent;
            sendSms(sendContent);
            shareContent = null;
        }
    }

    /**
     * The activity is reused. For another patient it is rebuilt from the new intent, which shows
     * his title and history and then sends the text. Otherwise the shared text is replaced and
     * sent at once, without reloading history.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PatientEntity next = intent.getParcelableExtra("PATIENT");
        if (next != null && !next.equals(patient)) {
            setIntent(intent);
            recreate();
            return;
        }
        shareContent = intent.getStringExtra("SHARE_CONTENT");
        // If the new intent carries no PATIENT extra, patient becomes null and sendShareContent
        // sends nothing.
        patient = intent.getParcelableExtra("PATIENT");
        sendShareContent();
    }

    /**
     * Sends to a single patient through the presenter and does not set sendContent, so callers
     * must store the text there first; isTemplate is always sent as 1.
     */
    private void sendSms(String content) {
        Map<String, String> reqMap = new HashMap<>();

        reqMap.put("doctorId", DoctorManager.INSTANCE.getDoctor().getId());
        reqMap.put("builtIds", String.valueOf(patient.getId()));
        reqMap.put("messageInfo", content);
        reqMap.put("isTemplate", String.valueOf(1));

        chatPresenter.sendSms(reqMap);
    }

    /**
     * Receives the send reply as an event on the main thread. On success it builds a local row
     * from sendContent, using the server's prefix as its header or a fixed default when the prefix
     * is empty, appends it at the bottom with send state 0, and scrolls to it. On failure it shows
     * the server's message.
     */
    public void onEventMainThread(ApiResult<SendSMSDO> result) {
        if (result.success()) {
            boolean resending = false;
            if (! resending) {
                SMSMsgEntity newEntity = chatManager.createSmsMessage(sendContent, AppConstants.MsgType.text);
                SendSMSDO sendSmsResult = result.data();
                newEntity.setContentHeader(sendSmsResult != null && !TextUtils.isEmpty(sendSmsResult.prefix) ?
                        sendSmsResult.prefix : "【示例平台】");
                newEntity.setDoctorId(DoctorManager.INSTANCE.getDoctor().getId());
                newEntity.setDoctorUserId(String.valueOf(patient.getId()));
                ChatEntity ec = chatManager.toChatEntity(newEntity, patient);
                ec.setSendState(0);
                messageAdapter.addItem(ec);
                messageAdapter.notifyDataSetChanged();
                scrollToBottom();
            }
        } else {
            Toasts.showError(this, result.msg());
        }
    }

    private void scrollToBottom() {
        // getCount includes the header row, so count minus one is always the last message.
        int pos = listView.getCount() - 1;
        listView.setSelection(pos);
    }

    @OnClick(R.id.templateBtn)
    void onTemplateClick() {
        UmTracker.onEvent("0214110323400");
        startActivityForResult(new Intent(this, MsgTempletListActivity.class), REQUEST_TEMPLATE);
    }

    @OnClick(R.id.sendMsgBtn)
    void onSendClick() {
        // The text is trimmed before checking, so input made only of spaces counts as empty; for
        // example "  hi  " is sent as "hi". The input is cleared only when the send is actually
        // started.
        sendContent = inputText.getText().toString().trim();
        if (TextUtils.isEmpty(sendContent)) {
            Toasts.show(this, "没有内容");
        } else if (sendContent.length() > 200) {
            Toasts.show(this, "内容不能超过200个字符");
        } else {
            sendSms(sendContent);
            inputText.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TEMPLATE && resultCode == RESULT_OK) {
            // The chosen phrase only fills the input field; the doctor still has to press send.
            inputText.setText(data.getStringExtra("MSG_TEMPLET_CONTENT"));
        }
    }

    @Override
    public void onUserClick(ChatMsgViewAdapter.ChatUser chatUser) {
        if (chatUser instanceof DoctorBean) {
            startActivity(new Intent(this, MyInfoActivity.class));
        }
    }

    public void onEventMainThread(UpdateDoctorInfoEvent event) {
        DoctorBean doctorBean = DoctorManager.INSTANCE.getDoctor();
        messageAdapter.setRightUser(doctorBean);
    }

    /**
     * Only news rows react to a tap: the first news item of the row opens in the web view with its
     * URL and title, and every other row type is ignored.
     */
    @Override
    public void onContentClick(int position) {
        ChatEntity item = messageAdapter.getItem(position);
        ChatMsgViewAdapter.RenderType renderType = messageAdapter.getRenderType(item);
        switch (renderType) {
            case news_left:
            case news_right:
                List<ChatNewsEntity> cnl = item.getChatNewsEntity();
                if (cnl != null && cnl.size() > 0) {
                    ChatNewsEntity chatNewsEntity = cnl.get(0);
                    Intent intent = new Intent(this, ActiveWebViewActivity.class);
                    intent.putExtra("WEB_URL", chatNewsEntity.getUrl());
                    intent.putExtra("WEB_TITLE", chatNewsEntity.getTitle());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onContentLongClick(int position) {
        // Stored for onDialogItemClick. Only sent text rows (text_right) get the extra item for
        // saving as a phrase. Returning false for other row types leaves the long click unhandled.
        pendingEntity = messageAdapter.getItem(position);
        if (pendingEntity != null) {
            ChatMsgViewAdapter.RenderType renderType = messageAdapter.getRenderType(pendingEntity);
            switch (renderType) {
                case text_left:
                    AppHelper.showListDialog(this, textLeftMenu, this);
                    return true;
                case text_right:
                    AppHelper.showListDialog(this, textRightMenu, this);
                    return true;
                case image_left:
                case image_right:
                    AppHelper.showListDialog(this, imageMenu, this);
                    return true;
                case voice_left:
                case voice_right:
                    AppHelper.showListDialog(this, voiceMenu, this);
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public void onDialogItemClick(DialogFragment dialog, int which, String itemText) {
        if (pendingEntity != null) {
            // otherContent is removed from the content so that copying, saving as a phrase and
            // archiving use only the message text itself.
            String copyText = pendingEntity.getContent().replace(pendingEntity.getOtherContent(), "");

            if ("保存为患者档案".equals(itemText)) {
                saveAsPatientArchive(pendingEntity);
            } else if ("复制".equals(itemText)) {
                CopyUtil.copy(this, copyText);
                Toasts.showMessage("成功复制到剪切板", this);
            } else if ("保存为常用语".equals(itemText)) {
                saveAsTemplate(copyText);
                UmTracker.onEvent("0214110324500");
            }
            dialog.dismiss();
            // Clearing the pending message means a later stray dialog click finds null and does
            // nothing.
            pendingEntity = null;
        }
    }


    /**
     * Shows a non-cancelable progress dialog, builds the archive request in the background, and
     * dismisses the dialog in onFinish whatever the outcome.
     */
    private void saveAsPatientArchive(final ChatEntity entity) {
        DialogUtil.showProgress(this, "保存中...", false);

        runTask("add msg templet", new SimpleCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                showSaveResult(data);
            }

            @Override
            public Boolean compute() throws Exception {
                return saveArchive();
            }

            @Override
            public void onFinish() {
                DialogUtil.dismissProgress();
            }

            public Boolean saveArchive() throws Exception {
                ArchiveInputDO inputDO = new ArchiveInputDO();
                String type = entity.getType();
                String content = entity.getContent().replace(entity.getOtherContent(), "");


                List<String> photoList = new ArrayList<>();
                List<String> voiceList = new ArrayList<>();
                // The row's type string must equal a MsgType constant name for valueOf to succeed.
                // Image content goes into the photo list and voice content into the voice list;
                // the content is also set as the text in every case.
                AppConstants.MsgType msgType = AppConstants.MsgType.valueOf(type);
                if(msgType!=null){
                    switch (msgType){
                        case image:
                            photoList.add(content);
                            break;
                        case voice:
                            voiceList.add(content);
                    }

                }

                inputDO.patientId=patient.getId();
                inputDO.photoList=photoList;
                inputDO.voiceList=voiceList;
                inputDO.content=content;
                patientArchivePresenter.addArchive(inputDO);
                // True is returned whenever addArchive returns without throwing, so the success
                // dialog does not depend on the archive request's own result.
                return true;
            }

            public void showSaveResult(Boolean result) {
                if (result) {
                    new AlertDialog.Builder(ChatSMSActivity.this).setTitle("提示").setMessage("保存成功")
                            .setPositiveButton("查看", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openPatientBasic();
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    Toasts.showMessage("保存失败", getBaseContext());
                }
            }
        });
    }

    final void openPatientBasic() {
        startActivity(new Intent(this, PatientBasicActivity.class).putExtra("PATIENT", patient));
    }

    /**
     * Saves the phrase on the server first; only a successful reply stores the returned template
     * locally through msgTempletManager.
     */
    private void saveAsTemplate(final String content) {
        DialogUtil.showProgress(this, "保存中...", false);

        runTask("add msg templet", new SimpleCallback<ApiResult<MsgTemplateEntity>>() {
            @Override
            public void onSuccess(ApiResult<MsgTemplateEntity> data) {
                showSaveResult(data);
            }

            @Override
            public ApiResult<MsgTemplateEntity> compute() throws Exception {
                return saveTemplate();
            }

            @Override
            public void onFinish() {
                DialogUtil.dismissProgress();
            }

            public ApiResult<MsgTemplateEntity> saveTemplate() throws Exception {
                ApiResult<MsgTemplateEntity> result = msgTempletManager.addTemplate(content);
                if (result.success()) {
                    MsgTemplateEntity templateEntity = result.data();
                    msgTempletManager.saveTemplate(templateEntity);
                }
                return result;
            }

            public void showSaveResult(ApiResult<MsgTemplateEntity> result) {
                // On failure the toast shows the server's message rather than a fixed text.
                if (!result.success()) {
                    Toasts.showMessage(result.msg(), getBaseContext());
                } else {
                    Toasts.showMessage("保存成功", getBaseContext());
                }
            }
        });
    }
}
