package com.belrebex.mango.component.util;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.model.manager.FileManager;

import java.io.File;

/**
 * The app's single voice player and voice recorder. Starting a playback stops the one before
 * (its stop listener is told). Recordings are AMR files in the audio directory.
 * <p>
 * Use from the main thread.
 */
public final class PhoneMedia {

    /**
     * Told when a playback ends: stopped, replaced by another, finished or failed.
     */
    public interface OnStopListener {
        void onStop();
    }

    private static MediaPlayer player;
    private static String playingPath;
    private static OnStopListener stopListener;

    private static MediaRecorder recorder;
    private static String recordPath;

    private PhoneMedia() {
    }

    /* playback */

    /**
     * Plays the audio file. The completion listener is called when it plays to its end, and then
     * the stop listener; either may be null.
     */
    public static void play(final String path, final MediaPlayer.OnCompletionListener onCompletion,
                            OnStopListener onStop) {
        stop();
        if (path == null) {
            return;
        }
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        playingPath = path;
        stopListener = onStop;
        try {
            mp.setDataSource(path);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer finished) {
                    if (onCompletion != null) {
                        onCompletion.onCompletion(finished);
                    }
                    if (player == finished) {
                        stop();
                    }
                }
            });
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer failed, int what, int extra) {
                    Tags.Chat.error("play voice error, what=%d, extra=%d, path=%s", what, extra, path);
                    if (player == failed) {
                        stop();
                    }
                    return true;
                }
            });
            mp.prepare();
            mp.start();
        } catch (Exception e) {
            Tags.Chat.error(e, "play voice failed, path=" + path);
            stop();
        }
    }

    /**
     * Stops the playback, if any, and tells its stop listener.
     */
    public static void stop() {
        MediaPlayer mp = player;
        OnStopListener listener = stopListener;
        player = null;
        playingPath = null;
        stopListener = null;
        if (mp != null) {
            try {
                mp.stop();
            } catch (Exception e) {
                // not started or already stopped
            }
            mp.release();
            if (listener != null) {
                listener.onStop();
            }
        }
    }

    public static boolean isPlaying() {
        return player != null;
    }

    /**
     * The file being played, or null.
     */
    public static String getPlayingPath() {
        return playingPath;
    }

    /**
     * Duration of the audio file in milliseconds, 0 when it cannot be read.
     */
    public static long getDuration(String path) {
        if (path == null || !new File(path).exists()) {
            return 0;
        }
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(path);
            mp.prepare();
            return Math.max(0, mp.getDuration());
        } catch (Exception e) {
            return 0;
        } finally {
            mp.release();
        }
    }

    /* recording */

    /**
     * Starts recording into a new file of the audio directory; a recording in progress is
     * stopped first. Returns false when the recorder could not start.
     */
    public static boolean startRecord() {
        stopRecord();
        File file = new File(FileManager.getAudioDir(), "voice_" + System.currentTimeMillis() + ".amr");
        MediaRecorder mr = new MediaRecorder();
        try {
            mr.setAudioSource(MediaRecorder.AudioSource.MIC);
            mr.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mr.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mr.setOutputFile(file.getAbsolutePath());
            mr.prepare();
            mr.start();
            recorder = mr;
            recordPath = file.getAbsolutePath();
            return true;
        } catch (Exception e) {
            Tags.Chat.error(e, "start record failed");
            mr.release();
            recorder = null;
            return false;
        }
    }

    /**
     * Stops the recording in progress; its file stays and getRecordPath names it.
     */
    public static void stopRecord() {
        MediaRecorder mr = recorder;
        recorder = null;
        if (mr != null) {
            try {
                mr.stop();
            } catch (Exception e) {
                // stopped too early: the file holds no audio
            }
            mr.release();
        }
    }

    /**
     * The file of the last recording, or null when nothing was recorded.
     */
    public static String getRecordPath() {
        return recordPath;
    }

    /**
     * Stops both the playback and the recording in progress.
     */
    public static void stopAll() {
        stop();
        stopRecord();
    }
}
