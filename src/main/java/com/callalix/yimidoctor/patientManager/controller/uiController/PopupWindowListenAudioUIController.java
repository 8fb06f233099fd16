/*
 * Shows a full-screen popup over an anchor view for listening to a recorded audio file, with a
 * text view counting down the seconds left. The constructor stores its arguments and at once
 * inflates and shows the popup, reading the audio length into totalSeconds. startPlayback must be
 * called afterwards to start the audio and a countdown that reposts itself every second through
 * the AudioPlayer. stopPlayback, reached by touching the background or by the countdown reaching
 * zero, removes the countdown, stops the audio and dismisses the popup.
 */
package com.callalix.yimidoctor.patientManager.controller.uiController;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.util.ActivityStackUtil;
import com.callalix.yimidoctor.util.AudioPlayer;
import com.callalix.yimidoctor.util.PlaybackController;
import com.callalix.yimidoctor.util.activity.BaseActivity;

public class PopupWindowListenAudioUIController extends BaseActivity implements
		PlaybackController {
	private Context context;
	private View contentView;
	private PopupWindow popupWindow;
	private View anchorView;
	/**
	 * The initial instance is replaced by the constructor's argument before any use.
	 */
	private AudioPlayer handler = new AudioPlayer();
	private TextView audioLengthView;
	private int totalSeconds;
	private int elapsedSeconds;
	private CountdownRunnable countdownTask;
	private String audioPath;

	/**
	 * 初始化popupWindow
	 * 
	 * @param context
	 *            上下文
	 * @param anchorView
	 *            显示目标
	 * @param audioPath
	 *            音频文件路径
	 * @param handler
	 *            Handler
	 */
	public PopupWindowListenAudioUIController(Context context,
			View anchorView, String audioPath, AudioPlayer handler) {
		this.context = context;
		this.anchorView = anchorView;
		this.audioPath = audioPath;
		this.handler = handler;
		showPopupWindow();

	}

	private void showPopupWindow() {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.record_listenaudio, null);

		// 创建PopupWindow对象
		contentView.setFocusableInTouchMode(true);
		// The content view has to be focusable for the key listener set at the end of this method
		// to receive key events.
		contentView.setFocusable(true);
		// Both sizes fill the parent and the window is focusable, so it covers the screen and
		// takes input from the activity behind it.
		popupWindow = new PopupWindow(contentView,
				WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.FILL_PARENT,
				true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
		// 设置弹窗位置
		popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
		View backgroundView = contentView
				.findViewById(R.id.popupwindow_listenaudio);

		// 设置背景颜色透明度
		backgroundView.getBackground().setAlpha(90);
		audioLengthView = (TextView) contentView.findViewById(R.id.audioLenth);

		// 计算录音时长（秒）
		totalSeconds = ActivityStackUtil
				.getAudioLenth(audioPath) / 1000 + 1;
		backgroundView.setOnTouchListener(new TouchDismissListener());
		contentView.setOnKeyListener(new KeyDismissListener(this));
	}

	private class TouchDismissListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Any touch on the background ends playback and closes the popup; returning false
			// leaves the event unconsumed.
			stopPlayback();
			return false;
		}

	}

	private class CountdownRunnable implements Runnable {
		public void run() {
			// With a length value of 2500, totalSeconds is 2500/1000+1 = 3, so successive runs
			// show 00:03, 00:02, 00:01 and 00:00, and the run showing 00:00 stops playback.
			int timeRemained = totalSeconds - elapsedSeconds;
			String lenthString = formatTime(timeRemained);
			audioLengthView.setText(lenthString);
			// The task reposts itself before the zero check, so the removeCallbacks in
			// stopPlayback also cancels this just-posted run.
			handler.postDelayed(this, 1000);
			if (timeRemained == 0L) {
				stopPlayback();
			}
			elapsedSeconds++;
		}
	}

	@Override
	public void startPlayback() {
		countdownTask = new CountdownRunnable();
		handler.postDelayed(countdownTask, 0);
		elapsedSeconds = 0;
		ActivityStackUtil.playAudio(audioPath, null);

	}

	public void stopPlayback() {
		handler.removeCallbacks(countdownTask);
		ActivityStackUtil.stopAudio();
		dismiss();
	}

	/**
	 * Covers 0 to 60 only: 7 gives 00:07, 42 gives 00:42, 60 gives 01:00, and any larger value
	 * returns the empty string.
	 */
	public String formatTime(int time) {

		String formattedTime = "";

		if (time < 10)
			formattedTime = "00:0" + time;

		if (time < 60 && time >= 10)
			formattedTime = "00:" + time;
		if (time == 60)
			formattedTime = "01:00";

		return formattedTime;
	}

	// 关闭popupWindow的方法
	public void dismiss() {
		if (popupWindow != null) {

			popupWindow.dismiss();
		}
	}
}
