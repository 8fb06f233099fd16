/*
 * Renders voice-message rows in the chat list and plays their clips. bindView fills in the cached
 * duration and compares the row's local file with playingFile to decide whether the reused icon
 * shows the running animation or the static icon. A tap goes through loadVoice, which marks the
 * message read, downloads the clip once if there is no local copy, and then calls playVoice.
 * playVoice stops the shared ChatPlayerManager, starts the new clip and records playingFile and
 * playingView, which the completion and error callbacks clear through stopPlayingAnimation.
 */
package com.belrebex.mango.doctor.view.adapter.chat.render.impl;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.component.http.download.DownloadProxy;
import com.belrebex.mango.component.http.download.DownloadResult;
import com.belrebex.mango.component.util.VoiceUtils;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.dao.ChatEntityDao;
import com.belrebex.mango.doctor.model.entity.ChatEntity;
import com.belrebex.mango.doctor.model.manager.ChatPlayerManager;
import com.belrebex.mango.doctor.model.manager.DaoManager;
import com.belrebex.mango.doctor.model.manager.FileManager;
import com.belrebex.mango.doctor.view.adapter.chat.ChatMsgViewAdapter;
import com.belrebex.mango.doctor.view.adapter.chat.render.BaseRender;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AudioRender extends BaseRender {

    /**
     * Path of the clip now playing, or null. bindView compares each row's local file with it, so a
     * recycled view shows the animation only for the message being played.
     */
    private String playingFile = null;

    /**
     * View that now shows the playing clip, or null if that row is not on screen.
     */
    private ImageView playingView = null;

    /**
     * One player serves every row of this render, so starting a clip in playVoice also stops the
     * clip another row was playing.
     */
    private ChatPlayerManager playerManager = new ChatPlayerManager();

    /**
     * Maps a local file path to its formatted duration text, so a row being re-bound does not read
     * the audio file again.
     */
    private Map<String, String> durationCache = new HashMap<String, String>();

    // contents whose download is in progress
    Set<String> downloadingContents = new HashSet<String>();

    /**
     * DAO that saves the read flag and the downloaded local path back onto the message.
     */
    ChatEntityDao chatEntityDao2;

    public AudioRender() {
        chatEntityDao2 = DaoManager.getSession().getChatEntityDao();
    }

    @Override
    public int getViewType(boolean isRight) {
        return isRight ? R.layout.item_chat_msg_audio_right : R.layout.item_chat_msg_audio_left;
    }

    @Override
    public void bindView(final RichAdapter.ViewHolderFactory factory,
                         final ChatEntity item,
                         ChatMsgViewAdapter.ChatUser user,
                         ChatMsgViewAdapter.OnChatUserClick userClickListener,
                         final boolean right) {

        final TextView voiceDuration = (TextView) factory.findView(R.id.chatVoiceDuration);
        // The click listener is attached only when the view is first created. It therefore reads
        // the message from the view tag set below instead of capturing item, which would be stale
        // once the view is recycled.
        ImageView chatVoiceView = (ImageView) factory.findView(R.id.chatVoiceView, new RichAdapter.InitViewListener() {
            @Override
            public void firstInitView(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadVoice((ImageView) v, (ChatEntity) v.getTag(), right);
                    }
                });
            }
        });
        chatVoiceView.setTag(item);
        String localFile = item.getLocalFile();
        voiceDuration.setText(formatDuration(localFile));
        // Example: if playingFile is "a.amr" and this row's local file is also "a.amr", the row is
        // being re-bound mid-playback. It restarts the animation and becomes the new playingView.
        if (playingFile != null && playingFile.equals(localFile)) {
            //正在播放
            startAnimation(chatVoiceView, right);
            playingView = chatVoiceView;
        } else {
            //停止播放
            if (playingView == chatVoiceView) {
                playingView = null;
            }
            chatVoiceView.setImageResource(getPlayingIconRes(right));
        }

        super.bindView(factory, item, user, userClickListener, right);
    }

    private int getPlayingIconRes(boolean isRight){
        return isRight ? R.mipmap.ic_yuyin_right_three : R.mipmap.ic_yuyin_left_three;
    }

    private int getVoiceBackgroundRes(boolean isRight) {
        return isRight ? R.drawable.chat_voice_right : R.drawable.chat_voice_left;
    }

    /**
     * Returns "" while the clip has no local file. Otherwise it returns the duration in seconds
     * followed by a double-quote mark (12 seconds gives 12"), computed once and then served from
     * the cache.
     */
    private String formatDuration(String localFile) {
        String duration;
        if (TextUtils.isEmpty(localFile)) {
            duration = "";
        } else {
            duration = durationCache.get(localFile);
            if (duration == null) {
                duration = VoiceUtils.getDurationSeconds(localFile) + "\"";
                durationCache.put(localFile, duration);
            }
        }
        return duration;
    }

    /**
     * The read flag is set and saved before any file check, so the message counts as read even
     * when it cannot be played.
     */
    final void loadVoice(final ImageView chatVoiceView, final ChatEntity item, final boolean right) {
        final Context context = chatVoiceView.getContext();
        final String localFile = item.getLocalFile();
        final String content = item.getContent();

        Boolean isRead = item.getIsRead();
        if (isRead == null || !isRead) {
            item.setIsRead(true);
            chatEntityDao2.update(item);
        }

        // With no local file there are two cases. If there is also no server content, nothing can
        // be fetched and a failure toast is shown; otherwise the clip is downloaded first.
        if (TextUtils.isEmpty(localFile)) {
            if (TextUtils.isEmpty(content)) {
                Toasts.showLongToast(context, "播放失败,文件不存在");
            } else {
                // downloadingContents is keyed by the server content, so repeated taps while a
                // download runs start no second request. onFinish removes the key so a later tap
                // can try again.
                if (!downloadingContents.contains(content)) {
                    downloadingContents.add(content);
                    String url = Apis.DOWNLOAD_PHOTO.buildUrl(new Serializable[]{content, "chat"});
                    // The file name is the current time in milliseconds, which gives each download
                    // its own path in the chat audio directory.
                    final String path = FileManager.getChatAudioPath(Long.toString(System.currentTimeMillis()));
                    File file = new File(path);
                    DownloadProxy.INSTANCE.startDownload(url, file, new SimpleCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            DownloadResult result = (DownloadResult) o;
                            // The path is stored on the message and saved. Later taps then take
                            // the local-file branch, and bindView can show the duration.
                            item.setLocalFile(path);
                            chatEntityDao2.update(item);
                            playVoice(context, chatVoiceView, path, right);
                        }

                        @Override
                        public void onFinish() {
                            downloadingContents.remove(content);
                        }
                    });
                }
            }
        } else {
            playVoice(context, chatVoiceView, localFile, right);
        }
    }

    /**
     * Swaps in the animated drawable and starts it. If the resource is not an AnimationDrawable,
     * the image is only set and nothing is started.
     */
    private void startAnimation(ImageView voiceImageView, boolean right) {
        voiceImageView.setImageResource(getVoiceBackgroundRes(right));
        Drawable background = voiceImageView.getDrawable();
        if (background instanceof AnimationDrawable) {
            AnimationDrawable playDrawable = (AnimationDrawable) background;
            playDrawable.start();
        }
    }

    /**
     * Stops the animation, restores the static icon and clears playingFile, so no bound row
     * matches the finished clip any longer.
     */
    final void stopAnimation(ImageView voiceImageView, boolean right) {
        Drawable background = voiceImageView.getDrawable();
        if (background instanceof AnimationDrawable) {
            AnimationDrawable playDrawable = (AnimationDrawable) background;
            playDrawable.stop();
        }
        voiceImageView.setImageResource(getPlayingIconRes(right));
        playingFile = null;
    }

    /**
     * Called from the player callbacks. If the playing row is still on screen, its view is reset.
     * If it has scrolled away, only playingFile is cleared, and bindView shows the static icon
     * when that row is bound again.
     */
    private void stopPlayingAnimation(boolean right) {
        if (playingView != null) {
            stopAnimation(playingView, right);
            playingView = null;
        } else {
            playingFile = null;
        }
    }

    /**
     * The current player is stopped before the new path is played, so only one clip is audible.
     * The tapped row then becomes playingView for the callbacks to reset.
     */
    final void playVoice(final Context context, final ImageView chatVoiceView, String path, final boolean right) {
        playerManager.stop();
        playerManager.play(path, new ChatPlayerManager.OnPlayListener() {
            @Override
            public void onError(Exception e) {
                stopPlayingAnimation(right);
                Toasts.showLongToast(context, "播放失败");
            }

            @Override
            public void onComplete() {
                stopPlayingAnimation(right);
            }
        });
        startAnimation(chatVoiceView, right);
        playingFile = path;
        playingView = chatVoiceView;
    }

}
