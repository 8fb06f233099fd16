/*
 * Runs the first-launch guide: three inflated pages in a ViewPager, after the version-update
 * prompt is shown and the window is set up. Only the third page leads on: tapping its llGuide3
 * area opens the login screen and finishes this activity. Selecting that page resets skipCounter
 * and posts skipToLoginTask on the shared handler at once, and selecting any other page removes
 * the pending task, so the task is only queued while the last page is showing.
 */
package com.callalix.yimidoctor.loadingGuide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.loginRegistor.login.activity.LoginActivity;
import com.callalix.yimidoctor.loadingGuide.adapter.GuidePagerAdapter;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.versionManager.VersionChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 * 
 */
public class GuideActivity extends BaseActivity {

	private ViewPager viewPager;
	private List<View> pageViews;
	private int currentPage = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guidelayoutmain);

		// 版本确认
		showVersionUpdate(VersionChecker.getInstance().getVersionInfo());
		initWindow();
		super.setPageName("");
		initViewPager();

	}

	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		pageViews = new ArrayList<View>();
		LayoutInflater layoutInflater = getLayoutInflater();
		// Insertion order fixes the page indexes 0 to 2; the click target below and the index
		// check in onPageSelected both assume index 2 is the last page.
		pageViews.add(layoutInflater.inflate(R.layout.guidelayout1, null));
		pageViews.add(layoutInflater.inflate(R.layout.guidelayout2, null));
		pageViews.add(layoutInflater.inflate(R.layout.guidelayout3, null));
		RelativeLayout rl = (RelativeLayout) pageViews.get(2).findViewById(
				R.id.llGuide3);
		// Only the last page gets a click listener; the first two can only be swiped.
		rl.setOnClickListener(new GoLoginClickListener());
		// 初始化 ViewPager 绑定适配器。
		viewPager.setAdapter(new GuidePagerAdapter(pageViews));
		viewPager.setCurrentItem(0);
		// 设置 ViewPager 监听。
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());

	}

	/**
	 * Finishing here keeps the guide from reappearing when the user presses back on the login
	 * screen.
	 */
	final void goLogin() {
		startActivity(new Intent(GuideActivity.this, LoginActivity.class));
		finish();
	}

	public class GuidePageChangeListener implements OnPageChangeListener {
		@Override
		public void onPageSelected(int arg0) {
			Animation animation = new TranslateAnimation(0, 0, 0, 0);
			currentPage = arg0;
			// Index 2 is the last page. A delay of 0 runs the task on a later pass of the main
			// looper, and swiping back to page 0 or 1 removes it if it has not run yet.
			if (currentPage == 2) {
				skipCounter = 0;
				handler.postDelayed(skipToLoginTask, 0);
			} else {
				handler.removeCallbacks(skipToLoginTask);
			}
			animation.setDuration(300);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

	}

	public class GoLoginClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			goLogin();
			// finish() does not clear runnables posted to a Handler, so the pending task is
			// removed explicitly after leaving.
			handler.removeCallbacks(skipToLoginTask);
		}
	}

	/**
	 * Created during field initialization on the main thread, so posted tasks run on the UI
	 * thread.
	 */
	Handler handler = new Handler();
	/**
	 * A single instance is kept, so removeCallbacks can match the posted runnable by identity.
	 */
	Runnable skipToLoginTask = new GuideSkipTask(GuideActivity.this);

	/**
	 * Reset to 0 each time the last page is selected, just before skipToLoginTask is posted.
	 */
	int skipCounter;

}
