/*
 * Holds the state of one audio recording, its file path, length and three progress flags, next to
 * the views that show it. All fields are public and there is no logic, so callers set and read
 * them directly.
 */
package com.callalix.yimidoctor.patientManager.bean;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalix.yimidoctor.util.view.RoundProgressBar;

public class AudioViewHolder {
	/**音频文件地址*/
	public String audioPath;
	/**音频时长*/
	public int audioLength;
	/**播放按钮 中心的时间 控件 */
	public TextView audioTime;
	/**圆环 进度条*/
	public RoundProgressBar roundRrogressView;
	/**整个布局*/
	public RelativeLayout audioStatusView;
	/**文字提示信息*/
	public TextView audioStatusTextView;
	/**完成录音按钮*/
	public TextView doneAudioBtn;
	/**录音结束后播放按钮和快重录按钮的布局*/
	public LinearLayout doneAudioView;
	public boolean isAudioIng;
	public boolean isAudioDone;
	public boolean isAudioPlayIng;
	/**重录按钮*/
	public TextView reAudioBtn;
	/**取消录音按钮*/
	public TextView cancleBtn;
}
