/*
 * Test screen whose button handlers start and stop audio recording and play the recording through
 * ActivityStackUtil. The upload and download handlers do nothing.
 */
package com.callalix.yimidoctor.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.util.ActivityStackUtil;

/**用于音频相关功能的测试*/
public class MediaTestActivity extends Activity {

	private String filePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_test);
	}

	public void recordEvent(View view) {

		// 开始录制
		ActivityStackUtil.startRecord();
	}

	public void StopRecordEvent(View view) {

		ActivityStackUtil.stopRecord();

	}

	public void playEvent(View view) {

		// Plays the file at the path ActivityStackUtil reports for recordings, passing null as the
		// second argument.
		ActivityStackUtil.play(ActivityStackUtil.getRecordPath(), null);

	}

	public void uploadEvent(View view) {

	}

	public void downloadEvent(View view) {

	}

}
