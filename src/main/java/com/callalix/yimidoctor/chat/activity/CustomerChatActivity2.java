/*
 * Hosts a chat between the doctor and one customer-service contact. The intent must carry a
 * CustomerBean and may carry a ChatRoomBean; the customer id loads the stored history into the
 * list and scopes the tool bar. Outgoing entities pass through dispatchMessage, which stamps them,
 * queues a request on sessionManager or starts an upload, and appends them to the list. Upload and
 * send results come back through onEventMainThread, which either re-enters dispatchMessage or
 * saves the acknowledged entity. chatEntities is the one list shared by history, local additions
 * and merges, and parseIntentExtras must succeed before any view reads customer or that list.
 */
package com.callalix.yimidoctor.chat.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.a.c.a.af;
import com.a.c.p;
import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.answer.helper.AnswerHelper;
import com.callalix.yimidoctor.chat.adapter.ChatListAdapter;
import com.callalix.yimidoctor.chat.ChatBroadcastReceiver;
import com.callalix.yimidoctor.chat.ChatMessageFactory;
import com.callalix.yimidoctor.chat.bean.ChatEntityBean;
import com.callalix.yimidoctor.chat.bean.ChatRoomBean;
import com.callalix.yimidoctor.chat.bean.CustomerBean;
import com.callalix.yimidoctor.chat.widget.tool.ChatToolBar;
import com.callalix.yimidoctor.chat.manager.ChatManager;
import com.callalix.yimidoctor.chat.event.ChatEvent;
import com.callalix.yimidoctor.chat.event.ChatEvent.ChatEventType;
import com.callalix.yimidoctor.chat.util.ChatCacheManager;
import com.callalix.yimidoctor.chat.util.ChatHelper;
import com.callalix.yimidoctor.chat.util.ChatHistory;
import com.callalix.yimidoctor.util.activity.BaseFragmentActivity;
import com.callalix.yimidoctor.util.ToastUtil;

import java.util.List;

/**
 * 与客服聊天的界面
 */
public class CustomerChatActivity2 extends BaseFragmentActivity {
    public static final String PATIENT_ID_EXTRA = "patientID";
    public static final String CHAT_ROOM_EXTRA = "chat_room";
    public static final String CUSTOMER_EXTRA = "customer";
    /**
     * 会话的基本信息
     */
    CustomerBean customer;
    /**
     * 聊天室
     */
    private ChatRoomBean chatRoom;
    /**
     * 当前状态下所有聊天实体集合
     */
    private List<ChatEntityBean> chatEntities;
    /**
     * 聊天工具栏
     */
    private ChatToolBar chatToolBar;
    /**
     * 聊天数据适配器
     */
    private ChatListAdapter chatAdapter;
    /**
     * 聊天界面列表控件
     */
    private ListView listView;
    /**
     * 聊天广播接收器
     */
    private ChatBroadcastReceiver chatReceiver;
    private static final String TAG4 = CustomerChatActivity2.class.getSimpleName();
    /**
     * 请求队列
     */
    private p sessionManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.answer);
        super.setPageName("与客服聊天的界面");
        a.a.a.c_2.a().a(this);
        sessionManager = af.a(this);
        // Without a customer, no views, tool bar or receiver are created and the screen closes at
        // once, so later code cannot rely on them after this early finish.
        if (!parseIntentExtras()) {
            ToastUtil.show(getString(R.string.can_not_chat), this);
            finish();
        } else {
            initViews();
            initChatReceiver();
        }
    }

    /**
     * 处理界面传过来的跳转参数
     */
    private boolean parseIntentExtras() {
        // Extras may be absent entirely; customer then stays null and the method reports failure.
        // A missing chat room is allowed, because dispatchMessage falls back to the customer's
        // group id.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            chatRoom = extras.getParcelable(CHAT_ROOM_EXTRA);
            customer = (CustomerBean) extras.getSerializable(CUSTOMER_EXTRA);
        }
        if (customer == null) {
            return false;
        }
        // History is looked up by the customer id, and the returned list becomes chatEntities, the
        // same object later handed to ChatHistory for additions and merges.
        chatEntities = ChatHistory.getChatEntities(this, customer.getId());
        ChatHelper.setCurrent(ChatHelper.getCurrent());
        return true;
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        initTitleBar();
        initListView();
        initChatToolBar();
    }

    /**
     * 最上面的导航栏
     */
    private void initTitleBar() {
        TextView titleName = (TextView) findViewById(R.id.titleNameView);
        findViewById(R.id.pullView).setVisibility(View.GONE);
        titleName.setText(getText(R.string.online_customer));
    }

    /**
     * 初始化列表
     */
    private void initListView() {
        chatAdapter = new ChatListAdapter(this);
        listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(chatAdapter);
        chatAdapter.setChatEntities(chatEntities);
        scrollToLastMessage();
    }

    /**
     * 初始化聊天工具栏
     */
    private void initChatToolBar() {
        // The tool bar is bound to the same customer id used for history and saving.
        chatToolBar = new ChatToolBar(this, findViewById(R.id.chat_tool_layout), customer.getId());
        chatToolBar.init();
        chatToolBar.setChatToolListener(new ChatToolListener(this));
    }

    /**
     * 创建一个广播接收者，并注册到系统
     */
    private void initChatReceiver() {
        chatReceiver = new ChatBroadcastReceiver();
        chatReceiver.setChatReceiveListener(new ChatReceiveListener(this));
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this action reach chatReceiver, which stays registered until
        // onDestroy.
        filter.addAction("mango.intent.action.CHAT");
        registerReceiver(chatReceiver, filter);
    }

    /**
     * 滑动到最后一个一条消息
     */
    private void scrollToLastMessage() {
        // With 12 entries this selects index 11; an empty list gives -1.
        int lastIndex = chatAdapter.getCount() - 1;
        listView.setSelection(lastIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        chatToolBar.onPause();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the tool bar whatever its request code; the activity itself handles
        // none.
        chatToolBar.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 下拉事件
     */
    public void pullEvent(View view) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        sessionManager.a(this);
    }

    @Override
    protected void onDestroy() {
        // the receiver is not registered when the activity finished during onCreate
        if (chatReceiver != null) {
            unregisterReceiver(chatReceiver);
        }
        a.a.a.c_2.a().d(this);
        // Runs on every destroy, including after the early finish in onCreate.
        ChatCacheManager.release();
        super.onDestroy();
    }

    /**
     * 聊天消息发送相关通知
     *
     * @param event 聊天事件
     */
    public void onEventMainThread(ChatEvent event) {
        // Only the six listed event types are handled and any other is ignored. An upload success
        // carries the same entity back into dispatchMessage, which now sees the success type and
        // sends it instead of uploading again.
        ChatEventType eventType = event.getEventType();
        ChatEntityBean entityBean = event.getChatEntity();
        switch (eventType) {
            case ACK_SEND_MESSAGE_OK:// accept send message;
                // Nothing is appended here: entities sent from this screen were already added by
                // addLocalMessage, so the acknowledgment only saves the entity under the customer
                // id and redraws the list.
                ChatManager.getInstance(this).saveChatEntity(entityBean, customer.getId());
                AnswerHelper.notifyMessageSent(this, customer.getId());
                chatAdapter.notifyDataSetChanged();
                break;
            case ACK_SEND_MESSAGE_FAILURE:
                ToastUtil.show("发送失败", this);
                break;
            case IMAGE_UPLOAD_FAIL:
                ToastUtil.show("图片上传失败", this);
                break;
            case IMAGE_UPLOAD_SUCCESS:
                dispatchMessage(entityBean, eventType);
                break;
            case AUDIO_UPLOAD_FAIL:
                ToastUtil.show("语音上传失败", this);
                break;
            case AUDIO_UPLOAD_SUCCESS:
                dispatchMessage(entityBean, eventType);
                break;
        }
    }

    /**
     * 发送聊天消息
     */
    private void sendMessage(ChatEntityBean chatEntity) {
        // A null event type marks a first pass, so images and voice are uploaded rather than sent.
        dispatchMessage(chatEntity, null);
    }

    /**
     * 消息分回不同类型进行处理。
     */
    private void dispatchMessage(ChatEntityBean chatEntity, ChatEventType eventType) {
        // Every outgoing message is stamped with the room's group id (the customer's group when
        // no room was passed), initiator type "doctor" and the customer id. Types other than
        // text, image, voice and news are stamped but neither sent nor shown.
        chatEntity.setgId(chatRoom != null ? chatRoom.getGroupId() : customer.getGid());
        chatEntity.setInitiatorType("doctor");
        chatEntity.setInitiatorId(customer.getId());
        if (TextUtils.equals(chatEntity.getType(), "text")) {// text message deal
            sessionManager.a(ChatMessageFactory.getInstance().createSendRequest(this, chatEntity));
            addLocalMessage(chatEntity);
        } else if (TextUtils.equals(chatEntity.getType(), "image")) { //image message deal
            // Images take two passes. The first, with a null event type, starts the upload and
            // shows the entity at once; the IMAGE_UPLOAD_SUCCESS pass only queues the send
            // request, so the entity is not appended twice.
            if (eventType == ChatEventType.IMAGE_UPLOAD_SUCCESS) {
                sessionManager.a(ChatMessageFactory.getInstance().createImageRequest(this, chatEntity));
            } else {
                ChatMessageFactory.getInstance().uploadImage(this, chatEntity);
                addLocalMessage(chatEntity);
            }
        } else if (TextUtils.equals(chatEntity.getType(), "voice")) {// audio message deal
            // Voice follows the same two-pass rule as images, keyed on AUDIO_UPLOAD_SUCCESS.
            if (eventType == ChatEventType.AUDIO_UPLOAD_SUCCESS) {
                sessionManager.a(ChatMessageFactory.getInstance().createVoiceRequest(this, chatEntity));
            } else {
                ChatMessageFactory.getInstance().uploadVoice(this, chatEntity);
                addLocalMessage(chatEntity);
            }
        } else if (TextUtils.equals(chatEntity.getType(), "news")) {
            // News goes out in one pass, the same way as text.
            sessionManager.a(ChatMessageFactory.getInstance().createSendRequest(this, chatEntity));
            addLocalMessage(chatEntity);
        }
    }

    /**
     * 将发送的插入到数据
     */
    private void addLocalMessage(ChatEntityBean entityBean) {
        // The same chatEntities object goes back to the adapter after ChatHistory changes it, and
        // then the view scrolls to the last row.
        ChatHistory.addChatEntity(chatEntities, entityBean);
        chatAdapter.setChatEntities(chatEntities);
        scrollToLastMessage();
    }

    /**
     * 合并新进聊天实体
     *
     * @param entities 新的聊天实体
     */
    private void mergeMessages(List<ChatEntityBean> entities) {
        // The merge works on the shared chatEntities list in place, since the field is never
        // reassigned, and then the adapter gets that list again and the view scrolls to its end.
        ChatHistory.mergeChatEntities(chatEntities, entities);
        chatAdapter.setChatEntities(chatEntities);
        scrollToLastMessage();
    }
}
