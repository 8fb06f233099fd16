/*
 * Shows an animated picture once a phone call has been placed, and closes itself when the user
 * comes back to it. onCreate passes a new AudioPlayer and the image view to PhoneCallPicAnimator,
 * which starts at once. The back key, the back-button handler and every onResume after the first
 * all end in closePage, which stops the animation and finishes the page.
 */
package com.callalix.yimidoctor.serve.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.logger.core.util.Logger;
import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.serve.ui.anim.PhoneCallPicAnimator;
import com.callalix.yimidoctor.util.AudioPlayer;
import com.callalix.yimidoctor.util.EventTracker;
import com.callalix.yimidoctor.util.activity.BaseActivity;

public class PhoneCallSuccessActivity extends BaseActivity {
	private AudioPlayer helper;
	private PhoneCallPicAnimator picAnimator;// 动画类
	/**
	 * False until the first onResume; every later onResume closes the page, so the page stays up
	 * only until the user leaves it and returns.
	 */
	private boolean resumed = false;// 首次onResume时不关闭页面,之后再回到此页面时关闭

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phonecall);
		helper = new AudioPlayer();
		initData();
		initPicView();
		Logger.e("god", "拨打电话成功界面");
		resumed = false;
	}

	@Override
	public void onResume() {
		if (!resumed) {
			resumed = true;
		} else {
			closePage();
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (picAnimator != null) {
			picAnimator.stop();
		}
		super.onDestroy();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {

	}

	/**
	 * 初始化动画
	 */
	private void initPicView() {
		ImageView imageView = (ImageView) findViewById(R.id.showPhonePic);
		picAnimator = new PhoneCallPicAnimator(helper, imageView);
		picAnimator.start();// 开启动画
	}

	/**
	 * 停止动画并关闭页面
	 */
	public void closePage() {
		Logger.e("god", "拨打电话成功界面" + "关闭");
		picAnimator.stop();
		finish();
	}

	/**
	 * 返回事件
	 */
	@Override
	public void onBackEvent(View view) {
	    EventTracker.trackEvent(this, "serverMain");
		closePage();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key so that closePage, which also stops the animation, replaces the
		// default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closePage();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
