/*
 * Shows a chat with online customer service, run by a ChatController built with the customer's ID,
 * false and a null sender. onCreate builds the image loader first. It then turns the CustomerBean
 * from the intent into a chat room whose group ID is the customer's gid, sets the title and
 * creates the controller last. Pause, resume and destroy are forwarded to the controller and the
 * image loader, and the back key just finishes.
 */
package com.callalix.yimidoctor.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.a.b.a.k;
import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.chat.ChatImageLoader;
import com.callalix.yimidoctor.chat.bean.ChatRoomBean;
import com.callalix.yimidoctor.chat.bean.CustomerBean;
import com.callalix.yimidoctor.chat.logic.ChatCacheManager;
import com.callalix.yimidoctor.chat.logic.ChatController;
import com.callalix.yimidoctor.chat.logic.ChatHelper;
import com.callalix.yimidoctor.util.activity.BaseFragmentActivity;

public class CustomerChatActivity extends BaseFragmentActivity {

    private ChatController chatController;
    private k imageLoader;

    private CustomerBean customer;
    private String customerId;
    private ChatRoomBean chatRoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_chat);
        super.setPageName("与客服聊天的界面");
        initImageLoader();
        loadCustomer();
        initTitle();
        initChatController();
    }

    private void initImageLoader() {

        // The loader's target width is half the longer screen side. For example, a 1080×1920
        // screen gives 1920 and a width of 960.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth;
        if (metrics.heightPixels > metrics.widthPixels) {
            screenWidth = metrics.heightPixels;
        } else {
            screenWidth = metrics.widthPixels;
        }
        int targetWidth = screenWidth / 2;

        com.a.b.a.i.a_2 cacheConfig = new com.a.b.a.i.a_2(this, "images_cache_l");
        cacheConfig.a(0.25f);
        imageLoader = new ChatImageLoader(this, targetWidth);
        imageLoader.a(i(), cacheConfig);
        imageLoader.a(false);
        imageLoader.b(R.drawable.pic_morentupian);
    }

    private void loadCustomer() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, customer, customerId and chatRoom stay null, and the controller is then
        // created with a null ID.
        if (bundle != null) {
            customer = (CustomerBean) bundle.getSerializable("customer");//客服信息
            customerId = customer.getId();
            chatRoom = new ChatRoomBean();
            // The room gets group type "0" and is stored both in this field and in
            // ChatCacheManager before the controller starts.
            chatRoom.setGroupType("0");
            String groupId = customer.getGid();
            chatRoom.setGroupId(groupId);
            ChatCacheManager.setChatRoom(chatRoom);
        }
    }

    private void initTitle() {
        ((TextView) findViewById(R.id.tvTitle)).setText(getText(R.string.online_customer));
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
    }

    private void initChatController() {
        // The chat type must be switched to customer chat before the controller is built and
        // initialised.
        ChatHelper.setChatType(ChatHelper.customerChatType());
        chatController = new ChatController(this, customerId, false, null);
        chatController.init();
    }

    @Override
    public void onPause() {
        chatController.onPause();
        super.onPause();
        // b(true) here is paired with b(false) in onResume.
        imageLoader.b(true);
        imageLoader.h();
    }

    @Override
    public void onResume() {
        chatController.onResume();
        super.onResume();
        imageLoader.b(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        chatController.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true and only closes the screen; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeChat();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void closeChat() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The controller is destroyed before the base class, and the image loader's i() runs last.
        chatController.onDestroy();
        super.onDestroy();
        imageLoader.i();
    }

    /**
     * Gives other code access to the ChatImageLoader created in onCreate.
     */
    public k getImageLoader() {
        return imageLoader;
    }

    public ChatRoomBean getChatRoom() {
        return chatRoom;
    }
}
