/*
 * Recording panel that cycles through idle, recording, recorded and playing states, driven by taps
 * on the status button, with PhoneMedia doing the actual recording and playback. The recording,
 * recorded and playing flags choose the branch in onClick. A one-second Runnable, RecordTask or
 * PlayTask, reposts itself to update the time text and the round progress bar, and position is the
 * second counter they share. stopTimer removes the pending task, and resetView puts the widgets
 * back to the idle look. Done reports the record path through OnCompleteListener; cancel stops
 * media and calls OnCancelListener.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.mango.component.util.PhoneMedia;
import com.belrebex.mango.doctor.R;

public class AudioRecordView extends FrameLayout implements
        android.view.View.OnClickListener {
    public RoundProgressBar progressView;
    public TextView cancelButton;// 取消按钮
    public TextView statusText;// 状态文字
    public TextView timeText;// 音频长度或者音频播放时间
    public RelativeLayout statusView;// 状态按钮
    public LinearLayout doneView;// 录制完成
    public TextView reRecordButton;
    public TextView doneButton;// 录制完成按钮
    /**
     * recording, recorded and playing together form the state; recorded stays true through
     * playback until resetView clears it.
     */
    public boolean recording;// 正在录音
    public boolean recorded;// 已经录制
    public boolean playing;// 正在播放
    /**
     * Length in seconds, copied from position when recording ends; playback uses it as the
     * countdown start and the progress maximum.
     */
    public int duration;// 录音长度
    public String audioPath;// 录音文件路径

    private PlayTask playTask;
    private RecordTask recordTask;
    /**
     * True while a tick task is posted; stopTimer removes callbacks only when it is set.
     */
    private boolean timing;
    /**
     * Second counter shared by both tasks; each tick shows it and then increments it.
     */
    private int position;

    private OnCancelListener cancelListener;
    private OnCompleteListener completeListener;

    public AudioRecordView(Context context) {
        this(context, null);
    }

    public AudioRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRecordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // attachToRoot true adds the layout's children directly to this FrameLayout.
        LayoutInflater.from(getContext()).inflate(
                R.layout.layout_audio_record, this, true);
        position = 0;
        timing = false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child references and click listeners are assigned only here, so the other methods rely
        // on onFinishInflate having run.
        cancelButton = (TextView) findViewById(R.id.cancelBtn);
        statusText = (TextView) findViewById(R.id.audioStatusTextView);
        timeText = (TextView) findViewById(R.id.audioTime);
        statusView = (RelativeLayout) findViewById(R.id.audioStatusView);
        doneView = (LinearLayout) findViewById(R.id.doneAudioView);
        reRecordButton = (TextView) findViewById(R.id.reAudioBtn);
        doneButton = (TextView) findViewById(R.id.doneAudioBtn);
        progressView = (RoundProgressBar) findViewById(R.id.roundRrogressView);

        cancelButton.setOnClickListener(this);
        statusView.setOnClickListener(this);
        reRecordButton.setOnClickListener(this);
        // The done action is bound to the container doneView, which is why onClick matches
        // R.id.doneAudioView.
        doneView.setOnClickListener(this);

        progressView.setRoundWidth(15);
        recording = false;
        recorded = false;
        playing = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Re-record stops the ticks and any playback, then returns to idle without reporting
            // the earlier recording.
            case R.id.reAudioBtn:
                // 重录
                this.stopTimer();
                PhoneMedia.stopAll();
                this.resetView();
                break;
            // Stops playback only if it is running, then hands the record path to the listener
            // before resetting.
            case R.id.doneAudioView:
                // 录制完成
                this.stopTimer();
                if (playing) {
                    PhoneMedia.stopAll();
                }
                if (completeListener != null) {
                    completeListener.onComplete(PhoneMedia.getRecordPath()); // 回调录制完成
                }
                this.resetView();
                break;
            // Cancel stops whatever is running and notifies the listener, but leaves the widgets
            // as they are.
            case R.id.cancelBtn:
                // 取消
                this.stopTimer();
                if (recording) {
                    recording = false;
                    PhoneMedia.stopRecord();
                }
                if (playing) {
                    playing = false;
                    PhoneMedia.stopAll();
                }
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                break;
            case R.id.audioStatusView:
                // Before a recording exists the status button toggles recording; after that it
                // toggles playback.
                if (!recorded) {
                    if (!recording) {
                        // 录制
                        recording = true;
                        this.startRecord();
                    } else {
                        // 停止录制
                        this.stopTimer();
                        // On a manual stop, duration takes position after the last tick's
                        // increment, so stopping after the 00:05 tick gives 6.
                        recorded = true;
                        recording = false;

                        progressView.setProgress(0);
                        cancelButton.setVisibility(GONE);
                        statusView.setBackgroundResource(R.drawable.icons_audiobegin);
                        doneView.setVisibility(VISIBLE);
                        statusText.setText("点击播放录音");
                        duration = position;
                        String time = this.formatTime(duration);
                        timeText.setText(time);
                        PhoneMedia.stopRecord();
                        // audioPath is read after stopRecord, and startPlay plays from it.
                        audioPath = PhoneMedia.getRecordPath();
                    }
                } else {
                    if (!playing) {
                        // 播放
                        playing = true;
                        this.startPlay();
                    } else {
                        // 停止播放
                        playing = false;
                        // Stopping playback early shows the full duration again rather than the
                        // remaining time.
                        this.stopTimer();
                        statusText.setText("点击播放录音");
                        String time = this.formatTime(duration);
                        timeText.setText(time);
                        PhoneMedia.stopAll();
                        statusView.setBackgroundResource(R.drawable.icons_audiobegin);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void startPlay() {
        position = duration;
        progressView.setProgress(0);
        // The maximum equals duration, so the ring fills as position counts up to it.
        progressView.setMax(duration);

        statusText.setText("点击停止播放");
        playTask = new PlayTask();
        // The posted task runs on a later pass of the UI thread, after position is set to 0 below,
        // so the first tick shows the full duration.
        this.postDelayed(playTask, 0);
        timing = true;
        position = 0;
        statusView.setBackgroundResource(R.drawable.icons_audiostop);
        PhoneMedia.play(audioPath, null, null);
    }

    private void startRecord() {
        recordTask = new RecordTask();
        this.postDelayed(recordTask, 0);
        // A maximum of 60 matches RecordTask's automatic stop at 60 seconds.
        progressView.setMax(60);
        statusText.setText("点击结束录音");
        progressView.setProgress(0);
        timing = true;
        position = 0;
        statusView.setBackgroundResource(R.drawable.icons_audiostop);

        PhoneMedia.startRecord();
    }

    /**
     * Removes both tasks because it does not track which one is running; the ring also goes back
     * to 0.
     */
    private void stopTimer() {
        if (timing) {
            timing = false;
            progressView.setProgress(0);
            this.removeCallbacks(recordTask);
            this.removeCallbacks(playTask);
        }
    }

    /**
     * Clears all three flags and restores the idle look; duration and audioPath keep their values
     * until the next recording.
     */
    private void resetView() {
        recorded = false;
        recording = false;
        playing = false;
        cancelButton.setVisibility(VISIBLE);
        statusView.setBackgroundResource(R.drawable.icons_audiobegin);
        doneView.setVisibility(GONE);
        statusText.setText("点击开始录音");
        timeText.setText("00:00");
    }

    /**
     * Ticks once per second while recording: shows position as mm:ss, moves the ring and reposts
     * itself, and at position 60 finishes the recording on its own.
     */
    private class RecordTask implements Runnable {
        @Override
        public void run() {
            String time = "";
            if (position < 10) {
                time += "00:0" + position;
            }
            if (position < 60 && position >= 10) {
                time += "00:" + position;
            }
            if (position == 60) {
                time = "01:00";
            }
            timeText.setText(time);
            progressView.setProgress(position);
            // The next tick is queued before the limit check, so the removeCallbacks below is what
            // cancels it once position reaches 60.
            postDelayed(this, 1000);

            if (position == 60) {
                timing = false;
                recorded = true;
                recording = false;
                progressView.setProgress(0);
                statusView.setBackgroundResource(R.drawable.icons_audiobegin);
                cancelButton.setVisibility(GONE);
                doneView.setVisibility(VISIBLE);
                // The automatic stop makes duration 60, the ring's maximum.
                duration = position;
                statusText.setText("点击播放录音");
                PhoneMedia.stopRecord();
                removeCallbacks(this);
                audioPath = PhoneMedia.getRecordPath();
            }
            // Incremented after display, so the 00:00 tick runs at once and 01:00 comes about 60
            // seconds later.
            position++;
        }
    }

    /**
     * Counts playback down as duration minus position: with duration 12 it shows 00:12, 00:11 and
     * so on to 00:00, then stops and shows 00:12 again.
     */
    private class PlayTask implements Runnable {
        @Override
        public void run() {
            int time = duration - position;
            String timeStr = formatTime(time);
            timeText.setText(timeStr);
            progressView.setProgress(position);
            postDelayed(this, 1000);
            // Reached on the tick that shows 00:00; the repost already queued above is removed
            // here.
            if (position == duration) {
                timing = false;
                removeCallbacks(this);
                PhoneMedia.stopAll();
                playing = false;
                String times = formatTime(duration);
                timeText.setText(times);
                progressView.setProgress(0);
                statusText.setText("点击播放录音");
                statusView.setBackgroundResource(R.drawable.icons_audiobegin);
            }
            position++;
        }
    }

    /**
     * Formats 0 to 60 seconds as mm:ss: 7 gives 00:07, 42 gives 00:42 and 60 gives 01:00; values
     * above 60 give an empty string.
     */
    private String formatTime(int times) {
        String time = "";
        if (times < 10) {
            time += "00:0" + times;
        }
        if (times < 60 && times >= 10) {
            time += "00:" + times;
        }
        if (times == 60) {
            time = "01:00";
        }

        return time;
    }

    /**
     * Called after cancel has stopped any recording and playback.
     */
    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * Receives PhoneMedia's record path when the done action is tapped.
     */
    public interface OnCompleteListener {
        void onComplete(String audioPath);
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isRecorded() {
        return recorded;
    }

    public void setOnCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOnCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

}
