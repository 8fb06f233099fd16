package com.belrebex.mango.component.util;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * @desc 语音相关工具类
 */
public final class VoiceUtils {

    /**
     * Returns 0 when the file can't be read. Only IOException is caught, and the player is
     * released either way.
     */
    private static long getDurationMillis(String voicePath) {

        MediaPlayer mPlayer = new MediaPlayer();
        long dur = 0;
        try {
            mPlayer.setDataSource(voicePath);
            mPlayer.prepare();
            dur = mPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            mPlayer.release();
        }
        return dur;

    }

    public static long getDurationSeconds(String voicePath) {
        // since the dur value is ms,thus we should divide 1000 in to seconds
        // if dur is less then 1000 mill, then one seconds should be set
        return Math.max(1, getDurationMillis(voicePath) / 1000);
    }

    /**
     * Same as getDurationSeconds: whole seconds, at least 1.
     */
    public static long getDuration(String voicePath) {
        return getDurationSeconds(voicePath);
    }

    /**
     * Duration in milliseconds; 0 when the file can't be read (e.g. a failed recording).
     */
    public static long getLength(String voicePath) {
        return getDurationMillis(voicePath);
    }

}
