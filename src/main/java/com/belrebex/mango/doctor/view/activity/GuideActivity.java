/*
 * Shows three full-screen guide pages, then sends the user on to home, to an automatic login or to
 * the login screen. initViews injects the login presenter and fills a ViewPager with three image
 * pages, the last carrying a start button. Reaching the last page posts goLoginTask on the shared
 * main handler with a one second delay. Tapping the button, leaving that page or destroying the
 * activity removes the task again. openNextScreen picks the route from the stored account: a token
 * first, then a saved phone number and password, and otherwise the login activity.
 */
package com.belrebex.mango.doctor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.thread.Handlers;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.TokenInvalidOrLoginOtherEvent;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.component.util.ViewUtils;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.biz.handler.LoginHandler;
import com.belrebex.mango.doctor.model.domain.account.Account;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.presenter.account.LoginPresenter;
import com.belrebex.mango.doctor.view.activity.account.LoginActivity;
import com.belrebex.mango.doctor.view.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class GuideActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Inject
    LoginPresenter loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏虚拟按键和状态栏
        View v = this.getWindow().getDecorView();
        // Android clears the hide-navigation flag on the first touch unless an immersive flag is
        // added, so the bars can reappear while the guide is showing.
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public void initViews() {
        // Injection has to run before any click, because openNextScreen passes loginPresenter to
        // LoginHandler.
        CDI.createLoginComponent(this).inject(this);
        ViewPager vPager = (ViewPager) findViewById(R.id.vPager);
        List<View> views = new ArrayList<View>();
        views.add(createPage(R.mipmap.guide_img_1, false));
        views.add(createPage(R.mipmap.guide_img_2, false));
        // Only the third page gets the start button, and onPageSelected's check for position 2
        // depends on this page staying last.
        views.add(createPage(R.mipmap.guide_img_3, true));
        vPager.setAdapter(new GuidePagerAdapter(views));
        vPager.setCurrentItem(0);
        vPager.addOnPageChangeListener(this);
    }

    private View createPage(int background, boolean isLast) {
        RelativeLayout rootRly = new RelativeLayout(this);
        // -1 is MATCH_PARENT for both width and height, so each page fills the pager.
        rootRly.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        rootRly.setBackgroundResource(background);
        if (isLast) {
            View view = createStartButton();
            rootRly.addView(view);
        }
        return rootRly;
    }

    private View createStartButton() {
        final Button button = new Button(this);
        // The sizes are given in dp and converted to pixels: 120 by 39 dp, sitting 30 dp above the
        // bottom edge and centred horizontally.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                ViewUtils.dpToPx(this, 120),
                ViewUtils.dpToPx(this, 39));
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParam.setMargins(0, 0, 0, ViewUtils.dpToPx(this, 30));
        button.setLayoutParams(layoutParam);
        button.setGravity(Gravity.CENTER);
        button.setText("立即体验");
        button.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_25_rect_green_border));
        button.setTextColor(getResources().getColor(R.color.green_secondary));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The activity itself is the click listener, and onClick ignores its view argument, so it
        // must stay the only view registered here.
        button.setOnClickListener(this);
        return button;
    }

    @Override
    public void onClick(View v) {
        //"立即体验"按钮
        Handlers.mainHandler.removeCallbacks(goLoginTask);
        // The timer is cancelled just above, so the delayed task cannot open the next screen a
        // second time after this tap.
        openNextScreen();
    }

    /**
     * A single instance is kept in goLoginTask so that removeCallbacks matches the very object
     * that was posted.
     */
    private class GoLoginTask implements Runnable {

        @Override
        public void run() {
            openNextScreen();
        }
    }

    private GoLoginTask goLoginTask = new GoLoginTask();

    @Override
    public void onPageScrolled(int position, float v, int i1) {

    }

    @Override
    public void onPageSelected(final int position) {
        // Index 2 is the last page. For example, swiping to page 3 posts the task for 1000 ms
        // later, and swiping back within that second cancels it.
        if (position == 2) {
            Handlers.mainHandler.postDelayed(goLoginTask, 1000);
        } else {
            Handlers.mainHandler.removeCallbacks(goLoginTask);
        }
        Animation am = new TranslateAnimation(0, 0, 0, 0);
        am.setDuration(300);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps a still-pending task from running openNextScreen and starting
        // activities from this destroyed instance.
        Handlers.mainHandler.removeCallbacks(goLoginTask);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the task to the background and consumes the event; other keys are passed on
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void openNextScreen() {
        Account account = AccountManager.INSTANCE.getAccount();
        // A saved token counts as logged in, so the push alias is refreshed before home is opened.
        if (account != null && !Strings.isEmpty(account.token)) {
            AccountManager.INSTANCE.updatePushAlias();
            openHome((byte) 1, (byte) 11, true);
        } else if (account != null && !Strings.isEmpty(account.phoneNum) && !Strings.isEmpty(account.password)) {
            //直接登录
            new LoginHandler(loginPresenter, this).loginSavedAccount();
        } else {
            //跳到用户登陆界面
            startActivity(new Intent(this, LoginActivity.class));
            // finish removes the guide from the back stack, so Back on the login screen does not
            // return here.
            finish();
        }
    }

    /**
     * On this page the token-invalid event is only logged and triggers no navigation.
     */
    @SuppressWarnings("unused")
    @Override
    public void onEventMainThread(TokenInvalidOrLoginOtherEvent event) {
        Tags.Login.d("receive token invalid event in guide page");
    }
}
