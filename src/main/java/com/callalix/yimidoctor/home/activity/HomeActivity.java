/*
 * Main screen with four bottom tabs, each showing a newly created fragment in containerView.
 * onCreate passes version info to showVersionUpdate, sets the push alias, reads the starting tab
 * from the intent's "homePageTag" extra, selects a tab, and initialises the chat cache.
 * onNewIntent repeats the tab steps. A static instance and a static service-tab badge view let
 * other code reach this screen; onDestroy clears each only if it still belongs to this activity.
 * Back must be pressed twice within two seconds to close.
 */
package com.callalix.yimidoctor.home.activity;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.chat.cache.ChatCacheManager;
import com.callalix.yimidoctor.chat.manager.ChatManager;
import com.callalix.yimidoctor.home.fragment.HomeFragment;
import com.callalix.yimidoctor.loginRegistor.login.activity.LoginActivity;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.myself.fragment.MyselfFragment;
import com.callalix.yimidoctor.patientManager.manager.PatientManager;
import com.callalix.yimidoctor.serve.fragment.ServeFragment;
import com.callalix.yimidoctor.serve.storage.CreditsStorage;
import com.callalix.yimidoctor.tool.fragment.ToolFragment;
import com.callalix.yimidoctor.util.DialogUtil;
import com.callalix.yimidoctor.util.EventTracker;
import com.callalix.yimidoctor.util.LastRunPrefs;
import com.callalix.yimidoctor.util.PreferenceHelper;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.versionManager.VersionChecker;

@SuppressLint("NewApi")
public class HomeActivity extends BaseActivity {


    private static final String TAG5 = HomeActivity.class.getSimpleName();


    private View homeTab;
    private View serviceTab;
    private View toolTab;
    private View meTab;

    /**
     * Defaults to home. readHomePageTag may set it from the intent, and a pending new message
     * overrides it to the service tab in initTabs.
     */
    private String currentTab = HOME_TAB;

    public final static String HOME_TAB = "home";
    public final static String TOOL_TAB = "tool";
    public final static String ME_TAB = "myself";
    public final static String SERVER_TAB = "server";
    /**
     * Time of the last back press that showed the toast. Its start value of 0 makes the first
     * press always show the toast.
     */
    private long lastBackPressTime = 0L;

    /**
     * Set in initTabs. Cleared by finishApp, or by onDestroy when it still points to this
     * activity.
     */
    private static HomeActivity instance;

    /**
     * Badge on the service tab, looked up again on each initTabs call. onResume shows or hides it
     * according to CreditsStorage.
     */
    public static View serverNewMsgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        super.setPageName("主界面");
        showVersionUpdate(VersionChecker.getInstance().getVersionInfo());
        registerVersionReceiver();
        initPushAlias();
        // readHomePageTag must run before initTabs, which switches to the tab it chose.
        readHomePageTag();
        initTabs();
        initChatService();
        showExperienceExit();
        incrementLaunchCount();
        DialogUtil.reset();
    }

    @Override
    public void onResume() {

        // Relies on serverNewMsgView having been set by initTabs during onCreate.
        if (CreditsStorage.getInstance(this).hasNewMessage()) {
            //如果有新消息，显示新消息提示
            serverNewMsgView.setVisibility(View.VISIBLE);
        } else {
            //没有新消息，隐藏提示
            serverNewMsgView.setVisibility(View.GONE);
        }

        //引导页控制逻辑
        if (!PreferenceHelper.getBoolean(this, "home_guide", "home_guide", false)) {

            // The flag is written before the guide starts, so the guide opens only on a resume
            // when the flag is not yet stored.
            PreferenceHelper.putBoolean(this, "home_guide", "home_guide", true);
            startActivity(new Intent(this, HomeGuideActivity.class));
        }


        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("", "---------关闭homeActivity");
        releaseResources();
        // A newer HomeActivity may have replaced these statics, so comparing first keeps its
        // references intact.
        if (instance == this) {
            instance = null;
        }
        if (serverNewMsgView == findViewById(R.id.server_new_msg)) {
            serverNewMsgView = null;
        }

    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // setIntent makes readHomePageTag read the new extras rather than the ones the activity
        // was created with.
        setIntent(newIntent);

        readHomePageTag();
        initTabs();


    }


    /**
     * 显示体验账号退出按钮
     */
    private void showExperienceExit() {
        // Only in experience mode, adds an exit button to showexitexpericene. Its clicks are
        // handled by ExitExperienceClickListener.
        if (DoctorSharepreferenceBean.isExpericeneStatus(this)) {
            //如果是体验状态，创建退出按钮，并为其绑定退出事件
            View v = LayoutInflater.from(this).inflate(R.layout.exitexpericene, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            v.setLayoutParams(params);
            ((LinearLayout) findViewById(R.id.showexitexpericene)).addView(v);

            v.setOnClickListener(new ExitExperienceClickListener(this));
        }
    }

    /**
     * 每次启动进入首页时，累加已启动次数。此方法要在onCreate中调用
     */
    private void incrementLaunchCount() {
        // Reads the count, adds one and writes it back, so 4 becomes 5. Called once per onCreate.
        long currCount = LastRunPrefs.getLaunchCount(this);
        currCount++;
        LastRunPrefs.setLaunchCount(this, currCount);
    }

    /**
     * 退出体验账号
     */
    final void exitExperience() {

        // Clears the experience flag, opens the login screen and finishes this one.
        DoctorSharepreferenceBean.setExperienceStatus(this, false);

        startActivity(new Intent(this, LoginActivity.class));

        finish();
    }


    /**
     * 初始化极光推送别名。以医生id为别名
     */
    private void initPushAlias() {
        // Push is resumed if it was stopped. The alias is "doctor" followed by the stored ID, so
        // ID 42 gives doctor42.
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            JPushInterface.resumePush(getApplicationContext());

        }
        String doctorID = DoctorSharepreferenceBean.getDoctorID(this);
        String alias = "doctor" + doctorID;
        Log.i("", "----------医生的ID：" + doctorID);
        JPushInterface.setAliasAndTags(getApplicationContext(), alias, null);
    }

    private void readHomePageTag() {
        Bundle b = getIntent().getExtras();
        // Without extras the current tab is kept. With extras lacking the key, it falls back to
        // home.
        if (b != null) {
            currentTab = b.getString("homePageTag", HOME_TAB);
        }
    }

    /**
     * 初始化底部导航栏
     */
    @SuppressWarnings("deprecation")
    private void initTabs() {
        instance = this;
        homeTab = findViewById(R.id.home_bottom_home_layout);
        serviceTab = findViewById(R.id.home_bottom_service_layout);
        toolTab = findViewById(R.id.home_bottom_tool_layout);
        meTab = findViewById(R.id.home_bottom_me_layout);
        serverNewMsgView = findViewById(R.id.server_new_msg);


        if (CreditsStorage.getInstance(this).hasNewMessage()) {
            currentTab = SERVER_TAB;
        }


        // A tag matching none of the four constants switches no fragment.
        if (currentTab.equals(HOME_TAB)) {
            homeEvent(null);
        } else if (currentTab.equals(TOOL_TAB)) {
            toolEvent(null);
        } else if (currentTab.equals(ME_TAB)) {
            meEvent(null);
        } else if (currentTab.equals(SERVER_TAB)) {
            serviceEvent(null);
        }

    }

    /**
     * 初始化聊天服务
     */
    private void initChatService() {
        ChatCacheManager.init(this);

    }

    /**
     * 切换不同的fragment到主界面
     *
     * @param f Fragment
     */
    public void switchFragment(Fragment f) {
        // replace drops the fragment already in containerView. Because every tab press creates a
        // new fragment, a tab's state is not kept between switches.
        FragmentTransaction transaction = getFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.containerView, f);
        transaction.commit();
    }

    @SuppressWarnings("deprecation")
    public void homeEvent(View view) {
        homeTab.setSelected(true);
        serviceTab.setSelected(false);
        toolTab.setSelected(false);
        meTab.setSelected(false);
        switchFragment(new HomeFragment());
    }

    @SuppressWarnings("deprecation")
    public void serviceEvent(View view) {
        // Only the service tab logs an event and turns off focus on its tab view.
        EventTracker.onEvent(this,"serverMain");
        homeTab.setSelected(false);
        serviceTab.setSelected(true);
        toolTab.setSelected(false);
        meTab.setSelected(false);
        serviceTab.setFocusable(false);
        serviceTab.setFocusableInTouchMode(false);
        switchFragment(new ServeFragment());
    }

    @SuppressWarnings("deprecation")
    public void toolEvent(View view) {
        homeTab.setSelected(false);
        serviceTab.setSelected(false);
        toolTab.setSelected(true);
        meTab.setSelected(false);
        switchFragment(new ToolFragment());
    }

    @SuppressWarnings("deprecation")
    public void meEvent(View view) {
        homeTab.setSelected(false);
        serviceTab.setSelected(false);
        toolTab.setSelected(false);
        meTab.setSelected(true);
        switchFragment(new MyselfFragment());
    }

    /**
     * 释放资源
     */
    private void releaseResources() {
        // Called from onDestroy. Releases the patient manager for the stored doctor's ID, then the
        // chat manager and credit storage instances.
        PatientManager
                .getInstance(this, DoctorSharepreferenceBean.getDoctorBean(this).getId())
                .release();
        ChatManager.getInstance(this).release();
        CreditsStorage.getInstance(this).release();
        CreditsStorage.getInstance(this).release();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 处理返回按钮的退出逻辑
        boolean r = true;
        // The back key is always consumed and handled by handleBackKey; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackKey(keyCode, event);
        } else {
            r = super.onKeyDown(keyCode, event);
        }
        return r;
    }

    private void handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // For example, a first press at t=10000 shows the toast and stores the time. A
                // press at 11500 is within 2000 ms and closes the screen, while one at 12500 would
                // show the toast again.
                if (System.currentTimeMillis() - this.lastBackPressTime > 2000) {
                    ToastUtil.show(getString(R.string.press_again_exist), HomeActivity.this);
                    this.lastBackPressTime = System.currentTimeMillis();
                } else {
                    // finishApp finishes and clears the static instance, then finish closes this
                    // activity too.
                    finishApp();
                    finish();
                }
            }
        }
    }


    /**
     * Does nothing when no instance is registered.
     */
    public static void finishApp() {
        if (instance != null) {
            instance.finish();
            instance = null;
        }
    }

    /**
     * Returns null before initTabs has run or after the instance has been cleared.
     */
    public static HomeActivity getInstance() {
        return instance;
    }

}
