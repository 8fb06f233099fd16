/*
 * Plays one voice clip at a time through a single MediaPlayer and tells a listener when it ends.
 * play calls stop first, which resets the player and calls onCompletion itself, so the listener of
 * an interrupted clip also gets onComplete. After release the player field is null and the object
 * cannot be used again.
 */
package com.belrebex.mango.doctor.model.manager;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.belrebex.mango.component.log.Tags;

/**
 * 聊天语音播放相关操作
 */
public final class ChatPlayerManager implements MediaPlayer.OnCompletionListener {

    private MediaPlayer mediaPlayer;

    public ChatPlayerManager() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
    }

    private OnPlayListener listener;

    /**
     * An empty url reports onError(null) without touching the player. prepare is synchronous, so a
     * remote url blocks the caller until it is ready. The listener is stored only after prepare
     * succeeds, so a failed load calls onError and keeps no listener.
     */
    public void play(String url, OnPlayListener listener) {
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onError(null);
            }
            return;
        } else {
            Log.i("", "--------音频文件的地址：" + url);
        }

        stop();

        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();

            this.listener = listener;
            // 播放录音
            mediaPlayer.start();

        } catch (Exception e) {
            if (listener != null) {
                listener.onError(e);
            }
            Tags.Chat.error(e, e.getMessage());
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onComplete();
            listener = null;
        }
    }

    public void stop() {
        try {
            // 停止播放录音
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }

            // Notifies and clears the previous listener, then reset returns the player to the idle
            // state that setDataSource needs.
            onCompletion(mediaPlayer);

            mediaPlayer.reset();
        } catch (Exception e) {
            Tags.Chat.error(e, e.getMessage());
        }
    }

    public void release() {
        stop();
        mediaPlayer.release();
        mediaPlayer = null;
    }

    public interface OnPlayListener {

        void onError(Exception e);

        void onComplete();
    }

}
