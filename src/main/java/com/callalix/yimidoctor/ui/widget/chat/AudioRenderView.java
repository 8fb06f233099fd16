/*
 * Renders a voice message bubble whose audio file is located from the message content. create
 * inflates the right or left layout for own or other messages and records the parent and side on
 * BaseRenderView. bind then sets the unread dot, the duration text and the icon state, and
 * attaches a VoiceClickListener. The icon animates when this message's path equals the path
 * ActivityStackUtil reports as playing. VoiceCompletionListener restores the static icon and
 * clears that record when playback ends.
 */
package com.callalix.yimidoctor.ui.widget.chat;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.chat.bean.ChatEntityBean;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.util.ActivityStackUtil;
import com.callalix.yimidoctor.util.AudioUtils;

import java.io.File;

public class AudioRenderView extends BaseRenderView {
    private static final String TAG = AudioRenderView.class.getSimpleName();
    ImageView voiceIcon;
    private View unreadFlag;
    private TextView durationView;

    public AudioRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The cast requires the root of both layouts to be an AudioRenderView.
     */
    public static AudioRenderView create(Context context, ViewGroup parent, boolean mine) {
        int layoutResId = mine ? R.layout.msg_audio_right : R.layout.msg_audio_left;
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        AudioRenderView holder = (AudioRenderView) view;
        holder.setParentView(parent);
        holder.setMine(mine);
        return holder;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        voiceIcon = (ImageView) findViewById(R.id.chatVoiceView);
        unreadFlag = findViewById(R.id.msg_unread_flag);
        durationView = (TextView) findViewById(R.id.msg_voice_duration);
    }

    @Override
    public void bind(final ChatEntityBean bean, Patient patient, final Context context) {
        super.bind(bean, patient, context);
        updateUnreadFlag(bean);
        updateDuration(bean);
        playIfCurrent(bean);
        voiceIcon.setOnClickListener(new VoiceClickListener(this, bean, context));
    }

    final void playIfCurrent(ChatEntityBean bean) {
        String currVoicePath = ActivityStackUtil.getPlayingVoicePath();
        String voicePath = voicePath(bean);

        // voicePath is never null, so a null playing path compares unequal and the static icon is
        // shown. Both branches set the image, so a reused view never keeps an earlier message's
        // icon.
        boolean currPlaying = TextUtils.equals(voicePath, currVoicePath);

        if (currPlaying) {
            startVoiceAnimation(voiceIcon).start();
        }else {
            int voiceIconResId = mine ? R.drawable.icon_yuyin_right_three : R.drawable.icon_yuyin_left_three;
            voiceIcon.setImageResource(voiceIconResId);
        }
    }

    /**
     * Swaps in the animation drawable for this side and returns it for the caller to start. The
     * cast requires those drawables to be animation lists.
     */
    private AnimationDrawable startVoiceAnimation(ImageView imageView) {
        imageView.setImageResource(mine ? R.drawable.right_chat_voice : R.drawable.left_chat_voice);
        return (AnimationDrawable) imageView.getDrawable();
    }

    final void updateUnreadFlag(ChatEntityBean bean) {
        // Own messages never show the dot; other messages show it until they are read.
        unreadFlag.setVisibility(mine || bean.isRead() ? GONE : VISIBLE);
    }

    private void updateDuration(ChatEntityBean bean) {
        String voicePath = voicePath(bean);
        File file = new File(voicePath);
        if (file.exists()) {
            long duration = AudioUtils.getDuration(voicePath);
            // Duration is in milliseconds and is shown in whole seconds, at least 1, e.g. 450 ms
            // shows 1" and 12800 ms shows 12". A duration of zero or less shows nothing, and a
            // missing file leaves the text as it was.
            String durationStr = duration <= 0 ? "" : Math.max(1, duration / 1000) + "\"";
            durationView.setText(durationStr);
        }
    }
    
    final String voicePath(ChatEntityBean bean) {
        String voiceUrl = bean.getContent();
        // The content is used as a file name, e.g. content x gives the voice directory followed by
        // x.amr.
        return ActivityStackUtil.getVoiceDir() + voiceUrl + ".amr";
    }

    class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
        private AnimationDrawable animationDrawable;
        /**
         * true selects the right-side static icon, matching mine for this view.
         */
        private boolean from;
        private ImageView imageView;

        public VoiceCompletionListener(AnimationDrawable animationDrawable, boolean from, ImageView imageView) {
            this.animationDrawable = animationDrawable;
            this.from = from;
            this.imageView = imageView;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (animationDrawable != null) animationDrawable.stop();
            int voiceIconResId = from ? R.drawable.icon_yuyin_right_three : R.drawable.icon_yuyin_left_three;
            imageView.setImageResource(voiceIconResId);
            ActivityStackUtil.clearPlayingVoice();
        }
    }
}
