/*
 * Shows one account's message thread and lets the doctor send to it. initViews reads the id from
 * the intent and loads the stored account, or fetches the account list and resumes in the
 * GetGzhEvent handler. showGzh then builds the input bar from the account's function bits and menu
 * config, wires the list and adapter, and loads a page. loadMessages prepends older pages when the
 * list is pulled to the top, gated by isLoading and reachedEnd, with lastMsgId as the cursor.
 * sendMessage and onReSend both go through sendOpenApiMessage, which stores, posts and updates a
 * message in a task. The static currentOpenId names the open account until onDestroy.
 */
package com.belrebex.mango.doctor.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.AppConstants;
import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.GetGzhEvent;
import com.belrebex.mango.component.event.GetGzhMsgEvent;
import com.belrebex.mango.component.http.parse.JsonResultParser;
import com.belrebex.mango.component.msg.IChatUser;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.biz.handler.GzhHandler;
import com.belrebex.mango.doctor.model.domain.gzh.MenuDO;
import com.belrebex.mango.doctor.model.domain.gzh.MenuItem;
import com.belrebex.mango.doctor.model.domain.me.DoctorBean;
import com.belrebex.mango.doctor.model.domain.msg.OpenApiMessage;
import com.belrebex.mango.doctor.model.entity.GZHEntity;
import com.belrebex.mango.doctor.model.entity.GzhMsgEntity;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.model.manager.MessageManager;
import com.belrebex.mango.doctor.presenter.openapi.GzhPresenter;
import com.belrebex.mango.doctor.view.activity.me.MyInfoActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientDetailActivity;
import com.belrebex.mango.doctor.view.adapter.chat.ChatGzhViewAdapter;
import com.belrebex.mango.doctor.view.dialog.DialogUtil;
import com.belrebex.mango.doctor.view.fragment.chat.ChatBottomFragment;
import com.belrebex.mango.doctor.view.widget.popuwindow.AboveLoadingWindowHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * 公众号
 */
public class ChatGzhActivity extends BaseActivity implements ChatGzhViewAdapter.OnChatUserClick,
        ChatGzhViewAdapter.OnContentClick, ChatGzhViewAdapter.ReSendListener, ChatBottomFragment.ChatBottomEvent {

    /**
     * Tag for finding a bottom fragment that is already attached when initViews runs.
     */
    private static final String BOTTOM_FRAGMENT_TAG = "input";

    /**
     * Set by the injector call at the start of initViews, so it must not be used before that call.
     */
    @Inject
    GzhPresenter gzhPresenter;

    /**
     * Kept so the send task's callback can show a toast.
     */
    Context context;

    /**
     * Account on screen; null until initViews or the GetGzhEvent handler finds it in the local
     * store.
     */
    GZHEntity gzhEntity;

    @Bind(R.id.listView)
    ListView       chatListView;
    @Bind(R.id.frameView)
    View           frameView;
    /**
     * Created in showGzh, together with the list header and listeners.
     */
    ChatGzhViewAdapter adapter;

    private InputMethodManager inputMethodManager;
    /**
     * Replaced in setupBottomFragment when the account has any function bits.
     */
    private ChatBottomFragment bottomFragment;

    /**
     * Loading row above the oldest message; removed once reachedEnd is set, which changes the
     * offset used in showMessages.
     */
    View   loadingHeader;

    /**
     * Overlay above the input container while a new message is sent; the send task's onFinish
     * dismisses it.
     */
    AboveLoadingWindowHelper loadingWindowHelper;

    private ProgressDialog progressDialog;

    /**
     * isLoading blocks list touches and a second page load while a page task runs; reachedEnd
     * stops paging once the oldest message is in.
     */
    boolean isLoading  = false;
    boolean reachedEnd = false;
    @Inject
    MessageManager messageManager;
    /**
     * Paging cursor: msg id of the last entry of the previous page, 0 before the first page;
     * queryMessages reads the next page after it.
     */
    int lastMsgId = 0;

    /**
     * 0 means the intent carried no id, and initViews closes the activity.
     */
    int openId = 0;

    private String gzhName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_gzh;
    }

    @Override
    protected void initViews() {
        // Injection must come first, because messageManager and gzhPresenter are used below.
        CDI.homeComponent(this).injectChatGzhActivity(this);

        context = this;
        loadingWindowHelper = new AboveLoadingWindowHelper(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        bottomFragment = (ChatBottomFragment) getSupportFragmentManager().findFragmentByTag(BOTTOM_FRAGMENT_TAG);
        openId = getIntent().getIntExtra("GZH_OPEN_ID", 0);
        gzhName = getIntent().getStringExtra("GZH_OPEN_NAME");

        // With no id there is nothing to show; the return keeps the rest of setup from running
        // after finish.
        if (openId == 0) {
            Toasts.show(this, "暂无该公众号");
            this.finish();
            return;
        }
        // If the account is not stored yet, a spinner and the intent's name fill in while the list
        // loads; the GetGzhEvent handler continues from there.
        gzhEntity = messageManager.loadGzhEntity(openId);
        if (gzhEntity == null) {
            progressDialog = DialogUtil.showProgressDialog(this, "加载中...");
            setTitle(gzhName);
            gzhPresenter.loadGzhList(true);
        } else {
            showGzh();
        }
    }

    private void showGzh() {
        // Publishes the open account through getCurrentOpenId for as long as this screen lives.
        currentOpenId = gzhEntity.getOpenId();
        ArrayList<MenuItem> menus = new ArrayList<>();
        // Menus come from the account's JSON config; an empty config or a failed parse leaves the
        // empty list.
        if (gzhEntity != null && !TextUtils.isEmpty(gzhEntity.getConfig())) {
            JsonResultParser<MenuDO> parser = new JsonResultParser<>(MenuDO.class);
            ApiResult<MenuDO> result = parser.parse(gzhEntity.getConfig());
            if (result.success()) {
                menus = result.data().menus;
            }
        }
        setTitle(gzhEntity.getShowName());

        setupBottomFragment(menus);

        adapter = new ChatGzhViewAdapter(this);

        // The header is added before setAdapter, so list position 0 is the header and messages
        // start at 1.
        loadingHeader = getLayoutInflater().inflate(R.layout.item_chat_loading_header, null);
        chatListView.addHeaderView(loadingHeader);
        chatListView.setAdapter(adapter);
        adapter.setListView(chatListView);
        adapter.setOnChatUserClick(this);
        adapter.setOnContentClick(this);
        adapter.setReSendListener(this);

        DoctorBean doctorBean = DoctorManager.INSTANCE.getCurrentDoctor();
        adapter.setOtherUser(doctorBean);
        adapter.setSelfUser(gzhEntity);

        // Returning isLoading consumes every touch while a page loads, so the user cannot scroll
        // during the position jump in showMessages.
        chatListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return isLoading;
            }
        });
        chatListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // 判断滚动到顶部
                    if (chatListView.getFirstVisiblePosition() == 0) {
                        // y2 is the top edge of the first visible row: negative means it is partly
                        // off screen and is scrolled back, 0 means the top is fully shown and an
                        // older page is requested.
                        int y2 = 0;
                        if (chatListView.getChildCount() > 0) {
                            y2 = chatListView.getChildAt(0).getTop();
                        }
                        if (y2 < 0) {
                            // 说明没有回弹到适当位置
                            chatListView.smoothScrollToPosition(0, 200);
                        } else if (y2 == 0) {
                            // 到达顶部了
                            loadMessages();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // The first page, with lastMsgId still 0.
        loadMessages();
    }

    /**
     * Asks the presenter for this account's messages; doSend calls it after an event message is
     * sent.
     */
    final void refreshGzh() {
        gzhPresenter.loadGzhMessages(openId, true);
    }

    /**
     * Appends delivered messages at the bottom with time hints and jumps to the newest; a null
     * list is ignored.
     */
    public void onEventMainThread(GetGzhMsgEvent event) {
        List<GzhMsgEntity> gzhMsgs = event.gzhMsgs;
        if (gzhMsgs != null) {
            List<GzhMsgEntity> messageEntityList = messageManager.insertTimeHints(gzhMsgs);
            adapter.addItems(messageEntityList);
            adapter.notifyDataSetChanged();
            onScrolledToBottom();
        }
    }

    /**
     * Reply to loadGzhList(true) from initViews. If the account is still not stored locally, the
     * activity closes.
     */
    public void onEventMainThread(GetGzhEvent event) {
        gzhEntity = messageManager.loadGzhEntity(openId);
        if (gzhEntity == null) {
            Toasts.show(this, "暂无该公众号");
            ChatGzhActivity.this.finish();
            return;
        } else {
            // Dismisses the spinner that initViews showed while the account was missing.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            showGzh();
        }

    }

    /**
     * Loads one page of older messages in a task and prepends it. Only one load runs at a time and
     * none after reachedEnd; onFinish clears isLoading whatever the outcome.
     */
    final void loadMessages() {
        if (isLoading || reachedEnd) {
            return;
        }

        isLoading = true;
        if (lastMsgId == 0) {
        }

        runTask("load gzh msg", new SimpleCallback<List<GzhMsgEntity>>() {
            @Override
            public List<GzhMsgEntity> compute() throws Exception {
                return loadMessagesPage();
            }

            @Override
            public void onFinish() {
                isLoading = false;
            }

            @Override
            public void onSuccess(List<GzhMsgEntity> entities) {
                showMessages(entities);
            }

            /**
             * 获取下一页消息，会自动附加时间提示。
             */
            public List<GzhMsgEntity> loadMessagesPage() throws Exception {
                List<GzhMsgEntity> newMessages = null;
                // Only on the first page, messageManager.loadMessages(openId, true) runs before
                // the local query.
                if (lastMsgId == 0) {
                    messageManager.loadMessages(openId, true);
                }
                // Up to 30 stored messages after the cursor.
                List<GzhMsgEntity> entitiesInDb = messageManager.queryMessages(openId, lastMsgId, 30);
                int countInDb = entitiesInDb == null ? 0 : entitiesInDb.size();
                // 本地消息不足一页时，从服务器补充
                if (countInDb < 30) {
                    // Example: 12 found locally moves the cursor to the 12th id and leaves rest
                    // 18. A server reply of 18 is appended and paging goes on; a reply of 5 is
                    // appended and ends paging; a null reply ends it too. With nothing local and
                    // the cursor still 0, the thread is empty.
                    int msgSizeEveryTime = 30;
                    if (countInDb > 0) {
                        lastMsgId = entitiesInDb.get(entitiesInDb.size() - 1).getMsgId();
                    }

                    if (lastMsgId == 0) {
                        // all loaded
                        // 第一页并且本地没有消息，这是没有消息
                        reachedEnd = true;
                    } else {
                        int rest = msgSizeEveryTime - countInDb;
                        List<GzhMsgEntity> remoteMessages = messageManager.loadMessages(openId, false, lastMsgId);
                        if (remoteMessages == null) {
                            // all loaded
                            reachedEnd = true;
                        } else if (remoteMessages.size() < rest) {
                            // all loaded
                            reachedEnd = true;
                            entitiesInDb.addAll(remoteMessages);
                        } else {
                            entitiesInDb.addAll(remoteMessages);
                        }
                    }
                }
                // The cursor moves to the last entry of the combined list, so the next page starts
                // after it.
                if (entitiesInDb.size() > 0) {
                    lastMsgId = entitiesInDb.get(entitiesInDb.size() - 1).getMsgId();
                    newMessages = messageManager.insertTimeHints(entitiesInDb);

                    // On the last page an end hint goes first, so it sits above the oldest
                    // message.
                    if (reachedEnd) {
                        GzhMsgEntity msgEntity = messageManager.createHintMessage("已经到顶了");
                        newMessages.add(0, msgEntity);
                    }
                }

                // Null when the page is empty, which showMessages skips.
                return newMessages;
            }

            public void showMessages(List<GzhMsgEntity> newMessages) {

                if (reachedEnd) {
                    // No older pages remain, so the loading row is dropped.
                    chatListView.removeHeaderView(loadingHeader);
                }
                if (newMessages != null) {
                    adapter.insertItems(0, newMessages);
                    adapter.notifyDataSetChanged();

                    // After n rows are inserted at the top, selecting position n+1 (n rows plus
                    // the header) keeps the row that was on top in view, setY below the list's
                    // top. Example: 30 rows and a 60 px header select position 31 at 60, or at 120
                    // once the header is gone.
                    int setY = loadingHeader.getHeight();
                    if (chatListView.getHeaderViewsCount() == 0) {
                        // 去除某个headerview后，再设置y
                        setY *= 2;
                    }
                    chatListView.setSelectionFromTop(newMessages.size() + 1/*+1是headerView*/, setY);
                }
            }
        });
    }

    /**
     * function is a bit set tested with OpenApiFunctionEnum; 0 leaves the current bottom fragment
     * in place. The keyboard toggle needs both menu and session, and without menu support no menus
     * are passed. Example: 3 gives a toggle and menus, 2 gives menus only, 1 gives neither.
     */
    private void setupBottomFragment(ArrayList<MenuItem> menus) {
        if (gzhEntity.getFunction() != 0) {
            //支持底部菜单
            boolean support_menu = OpenApiFunctionEnum.supportMenu.supports(gzhEntity.getFunction().intValue());
            //支持发消息
            boolean support_session = OpenApiFunctionEnum.supportSession.supports(gzhEntity.getFunction().intValue());

            boolean support_keyboard = support_menu && support_session;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if (!support_menu) {
                menus = null;
            }
            bottomFragment = ChatBottomFragment.builder().setShowToggle(support_keyboard).setShowVoice(false)
                    .setShowMore(false).setShowFace(false).setMenus(menus).build();
            // replace swaps out whatever fragment frame_container holds.
            transaction.replace(R.id.frame_container, bottomFragment);
            transaction.commit();
        }
    }

    /**
     * Only link and referral rows react: GzhHandler handles the message and the click is tracked
     * with the account id as its value.
     */
    @Override
    public void onContentClick(int position) {
        GzhMsgEntity msgEntity = adapter.getItem(position);
        GzhHandler handler = new GzhHandler(this, msgEntity);
        ChatGzhViewAdapter.RenderType renderType = adapter.getRenderType(msgEntity);
        switch (renderType) {
            case link:
            case referral:
                handler.handleMessage(0);
                UmTracker.track("0108011800201", String.valueOf(openId));

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onContentLongClick(int position) {
        return false;
    }

    /**
     * A resend passes the stored entity, so no new row is added; sendOpenApiMessage rebuilds the
     * message from it.
     */
    @Override
    public void onReSend(GzhMsgEntity msgEntity) {
        sendOpenApiMessage(null, msgEntity);
    }

    /**
     * 发送消息
     *
     * @param content 消息内容
     * @param msgType 消息类型
     * @return 消息是否已提交发送
     */
    @Override
    public boolean sendMessage(String content, AppConstants.MsgType msgType) {
        boolean result = false;
        DoctorBean doctor = DoctorManager.INSTANCE.getCurrentDoctor();
        if (doctor == null) {
            Toasts.showText("发送失败", this);
        } else {
            // The account id is the recipient uid.
            String toUserUid = String.valueOf(openId);
            OpenApiMessage msg = null;
            // Types without a builder here, such as image, leave msg null and end in the failure
            // toast.
            switch (msgType) {
                case text:
                    msg = messageManager.buildTextMessage(content, toUserUid, doctor);
                    break;
                case voice:
                    msg = messageManager.buildVoiceMessage(content, toUserUid, doctor);
                    break;
                case event:
                    msg = messageManager.buildEventMessage(content, toUserUid, doctor);
                    break;
                default:
                    break;
            }
            if (msg == null) {
                Toasts.showText("发送失败", this);
            } else {
                // The overlay covers the input area until the send task finishes.
                loadingWindowHelper.show(findViewById(R.id.frame_container));
                sendOpenApiMessage(msg, null);
                result = true;
            }
        }
        return result;
    }

    /**
     * The callers set exactly one argument: a new message comes as msg with a null entity, a
     * resend as the stored entity with a null msg.
     */
    private void sendOpenApiMessage(final OpenApiMessage msg, final GzhMsgEntity msgEntity) {
        runTask("send text message", new SimpleCallback<String>() {

            @Override
            public String compute() throws Exception {
                return doSend();
            }

            public String doSend() throws Exception {
                GzhMsgEntity messageEntity = msgEntity;
                OpenApiMessage message = msg;
                // A new message is first stored locally as inbound, and its local row id serves as
                // its msg id until the server returns one.
                if (msgEntity == null) {
                    // 发送新消息
                    messageEntity = new GzhMsgEntity();
                    messageEntity.setDirection("inbound");
                    messageEntity.setCreateTime(new Date());
                    messageEntity.setDoctorId(Integer.parseInt(msg.doctorId));
                    messageEntity.setMsgBody(msg.msgBody);
                    messageEntity.setMsgType(msg.msgType);
                    messageEntity.setOpenId(Integer.parseInt(msg.openId));

                    long rowId = messageManager.insertMessage(messageEntity);
                    messageEntity.setMsgId((int) rowId);//insert

                    // The list's data changes on the main thread, with the list told of it.
                    final GzhMsgEntity added = messageEntity;
                    // The list's data changes on the main thread, and the list is told of the
                    // change there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.addMessageWithTimeHint(added);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    // 重发
                    message = new OpenApiMessage();
                    message.scope = "openapi";
                    message.msgBody = messageEntity.getMsgBody();
                    message.doctorId = String.valueOf(messageEntity.getDoctorId());
                    message.msgType = messageEntity.getMsgType();
                    message.openId = String.valueOf(messageEntity.getOpenId());
                }

                ApiResult<String> apiResult = messageManager.sendMessage(message);
                String ret = "";
                // On success, voice, text and image rows take the server's reply data as their msg
                // id, get send state 0, are saved and added to the feed. Event messages refresh
                // the thread instead. The task returns null on success or the server's message on
                // failure.
                if (apiResult.success()) {
                    messageManager.loadGzhEntity(messageEntity.getMsgId());
                    // valueOf needs msgType to be the exact name of a MsgType constant.
                    AppConstants.MsgType msgType = AppConstants.MsgType.valueOf(message.msgType);
                    switch (msgType) {
                        case voice:
                        case text:
                        case image: {
                            GzhMsgEntity ent = messageEntity;
                            ent.setMsgId(Integer.parseInt(apiResult.data()));
                            ent.setSendState(0);
                            messageManager.saveMessage(ent);

                            messageManager.addFeedFromMessage(gzhEntity, ent);
                            break;
                        }
                        case event:
                            refreshGzh();
                            break;
                        default:
                            break;
                    }
                    ret = null;
                } else {
                    ret = apiResult.msg();
                }
                return ret;
            }

            @Override
            public void onFinish() {
                // Dismisses the overlay whether the send succeeded or failed.
                loadingWindowHelper.dismiss();
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // A non-empty string is the server's failure message; null means the message went
                // out.
                if (!TextUtils.isEmpty(s)) {
                    Toasts.show(context, s);
                }
                // Redraws so that rows changed by the send are shown.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                Toasts.show(ChatGzhActivity.this, errMsg);
            }
        });

    }

    @Override
    public void onScrolledToBottom() {
        // make sure we scroll to bottom
        int lastVisit = adapter.getCount() - 1;
        chatListView.setSelection(lastVisit);
    }

    @Override
    public IChatUser getChatUser() {
        return null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onChatUserClick(IChatUser user) {
        // A doctor row opens the doctor's own profile, and a patient row opens that patient's
        // details with the patient as an extra. Account rows do nothing.
        if (user instanceof DoctorBean) {
            //医生
            startActivity(new Intent(this, MyInfoActivity.class));
        } else if (user instanceof PatientEntity) {
            PatientEntity patient = (PatientEntity) user;
            startActivity(new Intent(this, PatientDetailActivity.class).putExtra("PATIENT", patient));
        } else if (user instanceof GZHEntity) {//公众号

        }
    }

    /**
     * Bit flags for an account's function field. Example: function 3 (0b011) supports session and
     * menu but not unsubscribe.
     */
    public static enum OpenApiFunctionEnum {

        supportSession((byte) (0x01 << 0)),

        supportMenu((byte) (0x01 << 1)),

        supportUnSubscribe((byte) (0x01 << 2));

        private byte flag;

        private OpenApiFunctionEnum(byte inputFlag) {
            flag = inputFlag;
        }

        public byte getFlag() {
            return this.flag;
        }

        public boolean supports(int function) {
            // The byte flag widens to int before the AND, so any shared set bit makes it true.
            return (flag & function) != 0;
        }
    }

    /**
     * Static, so shared by all instances: the open account's id, or -1 when none is open. showGzh
     * sets it and onDestroy clears it.
     */
    private static long currentOpenId = -1;

    public static long getCurrentOpenId() {
        return currentOpenId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentOpenId = -1;
    }
}
