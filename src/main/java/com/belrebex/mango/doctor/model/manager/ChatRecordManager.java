/*
 * Records microphone audio as AMR narrow-band in a 3GP container into the given file, using one
 * MediaRecorder at a time. startRecording stops and releases any earlier recorder first, and
 * stopRecording leaves the field null whatever happens. Errors are logged and not thrown, so a
 * failed start returns to the caller just like a successful one.
 */
package com.belrebex.mango.doctor.model.manager;

import android.media.MediaRecorder;

import com.belrebex.mango.component.log.Tags;

public class ChatRecordManager {
    private MediaRecorder recorder;

    public void startRecording(String mAudioFile) {
        stopRecording();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(mAudioFile);

            recorder.prepare();
            recorder.start();
        } catch (Throwable e) {
            Tags.Chat.error(e, e.getMessage());
        }
    }

    /**
     * Same as startRecording.
     */
    public void startRecord(String audioFile) {
        startRecording(audioFile);
    }

    /**
     * Same as stopRecording.
     */
    public void stopRecord() {
        stopRecording();
    }

    /**
     * stop and release sit in separate try blocks, so a recorder whose stop throws (for example
     * when no audio was captured) is still reset and released.
     */
    public void stopRecording() {
        try {
            if (null != recorder) {// 停止录音
                recorder.stop();
            }
        } catch (Throwable e) {
            Tags.Chat.error(e, e.getMessage());
        }
        try {
            if (null != recorder) {
                recorder.reset();
                recorder.release();
            }
        } catch (Throwable e) {
            Tags.Chat.error(e, e.getMessage());
        }
        recorder = null;
    }
}
