/*
 * Shows a countdown of what is left of a 480-second window that starts at the time in the
 * "createtime" extra, then closes itself. A background CountdownThread posts the remaining
 * milliseconds to the main-thread handler once a second and steps its own value down by 1000. The
 * handler prints the value as mm:ss, or finishes the activity once it drops below one second. The
 * shared volatile running flag ends the loop; the back button, the handler's last tick and
 * onDestroy each clear it.
 */
package com.callalix.yimidoctor.hospitalguide.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.StringValidator;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 到院取消后的导诊记录过渡页
 */

public class ReferralCancelRecordIntroActivity extends BaseActivity implements View.OnClickListener {

	private Button		backButton;
	TextView			minutesView;
	Context				context;
	String				recordId;

	/**
	 * Set in initData, then counted down by the worker thread; negative when more than 480 s have
	 * already passed since createTime.
	 */
	private long		remainingMillis	= 0;
	private static final int	MSG_COUNTDOWN	= 0;
	@SuppressLint("HandlerLeak")
	private Handler		handler			= new Handler() {

											@Override
											public void handleMessage(Message msg) {
												super.handleMessage(msg);
												if (msg.what == MSG_COUNTDOWN) {
													Long millis = (Long) msg.obj;

													// Negative values land here too, so a window that
													// expired before the page opened closes on the first
													// tick.
													if (millis < 1000) {
														finish();
														stopCountdown();
														return;
													}

													// The display runs one second ahead: 125000 ms left
													// becomes 126000 and prints as 02:06.
													millis += 1000;

													String minutes = new SimpleDateFormat("mm:ss").format(millis);
													minutesView.setText(minutes);
												}
											}

										};
	private String		createTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_referral_record_intro);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		context = this;

		bindViews();
		initData();

	}

	private void bindViews() {
		backButton = (Button) findViewById(R.id.backReferralCenterBtn);

		minutesView = (TextView) findViewById(R.id.minutesTV);

		backButton.setOnClickListener(this);
	}

	/**
	 * 开启倒计时
	 */
	private void initData() {
		recordId = getIntent().getStringExtra("recordID");
		createTime = getIntent().getStringExtra("createtime");

		if (!("".equals(createTime)) && StringValidator.isNumeric(createTime)) {

			long time = Long.parseLong(createTime);

			Date tracker = new Date();

			long timeNow = tracker.getTime();

			remainingMillis = timeNow - time;

			// Example: a record created 100000 ms ago leaves 480000 - 100000 = 380000 ms.
			remainingMillis = 480 * 1000 - remainingMillis;

		} else {
			finish();
		}

		new CountdownThread().start();

	}

	/**
	 * 循环线程
	 */
	class CountdownThread extends Thread {
		@Override
		public void run() {
			while (running) {
				try {
					Message message = new Message();

					message.what = MSG_COUNTDOWN;
					message.obj = remainingMillis;
					handler.sendMessage(message);

					if (remainingMillis >= 1000) {
						remainingMillis -= 1000;
					} else {
						remainingMillis = 0;
					}

					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Volatile so the worker thread sees the main thread's write; the loop notices it at its next
	 * check, after the current one-second sleep.
	 */
	private volatile boolean	running	= true;

	final void stopCountdown() {
		running = false;
	}

	@Override
	protected void onDestroy() {
		stopCountdown();
		// Drops ticks already queued, so none reaches finish or setText after the activity is
		// destroyed.
		handler.removeMessages(MSG_COUNTDOWN);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		stopCountdown();
		finish();
	}

}
