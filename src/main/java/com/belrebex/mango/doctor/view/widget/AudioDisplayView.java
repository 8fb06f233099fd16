/*
 * A FrameLayout that shows one audio file as a tappable voice bubble with a play icon and a
 * duration label. The constructor picks the layout and icons from XML attributes through
 * applyOption, and initViews inflates that layout after inflation or after setStyle. setFile fills
 * the duration cache, which sizes the bubble and labels it. Tapping toggles playback through the
 * shared PhoneMedia player, swapping the icon between an animation and an idle image and reporting
 * start and stop to an optional PlayListener.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.component.util.PhoneMedia;
import com.belrebex.mango.component.util.ViewUtils;
import com.belrebex.mango.component.util.VoiceUtils;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;

import java.io.File;
import java.util.Map;

/**
 * 一个音频view，会自动根据播放时长调整宽度
 */

public class AudioDisplayView extends FrameLayout {

    /**
     * Marks the duration cache as not yet known, so the next text or width update reads it from
     * the file through VoiceUtils.
     */
    public static final int UNSET_DURATION = -1;

    /** 最小播放时长，小于最小时长,显示固定宽度 */
    private int minDuration = 1;
    /** 最大播放时长，大于最大时长,显示固定宽度 */
    private int maxDuration = 30;
    /**
     * Bubble width bounds in pixels, converted from dp once per instance using the application
     * context; durations between the limits map linearly onto this range.
     */
    private int minVoiceWidth = ViewUtils.dp2px(App.getContext(), 50);
    private int maxVoiceWidth = ViewUtils.dp2px(App.getContext(), 200);

    DisplayOption option;
    ImageView voiceView;
    TextView durationView;
    File file;
    boolean rectStyle;
    /**
     * Cached length of the current file, shared by updateDurationText and updateVoiceWidth;
     * whichever of them runs first with UNSET_DURATION fills it in, and both setFile overloads
     * reset it.
     */
    long duration = UNSET_DURATION;

    PlayListener playListener;

    /**
     * Holds the layout, idle icon and animation resources chosen by applyOption; initViews and the
     * playback icon code read them.
     */
    static class DisplayOption {

        int layoutRes;
        int idleIconRes;
        int animRes;
        Map<Integer, Integer> extras;

        private DisplayOption() {
        }
    }

    public AudioDisplayView(Context context) {
        this(context, null);
    }

    public AudioDisplayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioDisplayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
        setDefaultPlayClick();

        // option must exist before applyOption writes resource ids into it.
        option = new DisplayOption();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioDisplayView);
        // Both attributes default to true when absent, so a bare XML tag gets the rectangular
        // layout with icon and text.
        boolean withOption = typedArray.getBoolean(R.styleable.AudioDisplayView_adv_withOption, true);
        boolean useRect = typedArray.getBoolean(R.styleable.AudioDisplayView_adv_useRect, true);
        typedArray.recycle();

        // Views are inflated only in onFinishInflate or setStyle. Until one of them runs,
        // voiceView is null and play, stopPlayback and resetPlayIcon cannot be used.
        applyOption(withOption, useRect);
    }

    /**
     * Inflation is deferred to here so the layout chosen from attributes is used once XML children
     * have been handled.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setDefaultPlayClick() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap stops playback only when the shared player is playing this exact file
                // path; otherwise it starts this file, which stops whatever else was playing.
                if (PhoneMedia.isPlaying() && file != null && TextUtils.equals(PhoneMedia.getPlayingPath(),
                        file.getAbsolutePath())) {
                    stopPlayback();
                } else {
                    if (file != null && file.exists()) {
                        play();
                    } else {
                        Toasts.show(App.getContext(), "播放失败,文件不存在");
                        Tags.App.d("音频文件不存在");
                    }
                }
            }
        });
    }

    private void initViews() {
        // Clearing first lets setStyle run repeatedly without stacking a second inflated layout
        // inside this view.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(option.layoutRes, this, true);
        voiceView = (ImageView) findViewById(R.id.widget_voice_view);
        durationView = (TextView) findViewById(R.id.widget_voice_duration);
        updateDurationText();
        // The rectangular style keeps the width from its layout; only the bubble style stretches
        // with duration.
        if (!rectStyle) {
            updateVoiceWidth();
        }
    }

    private void updateVoiceWidth() {
        if (voiceView != null) {
            int width;
            // A missing file collapses the bubble to the minimum width instead of reading a
            // duration.
            if (file == null || !file.exists()) {
                width = minVoiceWidth;
            } else {
                if (duration == UNSET_DURATION) {
                    duration = VoiceUtils.getDuration(file.getAbsolutePath());
                }
                if (duration >= maxDuration) {
                    width = maxVoiceWidth;
                } else if (duration <= minDuration) {
                    width = minVoiceWidth;
                } else {
                    // Linear interpolation: with duration 15, the default limits 1 and 30, and
                    // widths of 50 and 200 pixels, percent = 14/29 ≈ 0.483 and width = (int)(0.483
                    // × 150 + 50) = 122.
                    float percent = ((float) (duration - minDuration)) / (float) (maxDuration - minDuration);
                    width = (int) (percent * (maxVoiceWidth - minVoiceWidth) + minVoiceWidth);
                }
            }
            // Layout params are reassigned only when the width changes, which avoids a needless
            // relayout.
            ViewGroup.LayoutParams params = voiceView.getLayoutParams();
            if (params.width != width) {
                params.width = width;
                voiceView.setLayoutParams(params);
            }
        }
    }

    private void updateDurationText() {
        if (durationView != null) {
            if (file == null || !file.exists()) {
                durationView.setVisibility(GONE);
            } else {
                if (duration == UNSET_DURATION) {
                    duration = VoiceUtils.getDuration(file.getAbsolutePath());
                }
                // A zero or negative duration clears the label but leaves it visible; only a
                // missing file hides it.
                if (duration > 0) {
                    if (rectStyle) {
                        durationView.setText(String.valueOf(duration));
                    } else {
                        durationView.setText(duration + "\"");
                    }
                } else {
                    durationView.setText("");
                }
                durationView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 设置样式，必须在layout xml加载后调用
     *
     * @param withOption
     *         是否有 图标+文字
     * @param userRect
     *         是否是矩形,取值类似微信"声音"
     */
    public void setStyle(boolean withOption, boolean userRect) {
        // applyOption must run before initViews so the newly chosen layout resource is the one
        // inflated.
        applyOption(withOption, userRect);
        initViews();
    }

    /**
     * When withOption is false, only rectStyle changes and the option keeps the resources it
     * already had.
     */
    private void applyOption(boolean withOption, boolean useRect) {
        if (useRect) {
            rectStyle = true;
            if (withOption) {
                option.layoutRes = R.layout.widget_audio_display_rect;
                option.idleIconRes = R.mipmap.ic_yuyin_left_three;
                option.animRes = R.drawable.chat_voice_left;
            }
        } else {
            rectStyle = false;
            if (withOption) {
                option.layoutRes = R.layout.widget_audio_display;
                option.idleIconRes = R.mipmap.ic_yuyin_left_three;
                option.animRes = R.drawable.chat_voice_left;
            }
        }
    }

    /**
     * The same path is a no-op, so rebinding a view (for example in a list) does not reread the
     * duration.
     */
    public void setFile(String path) {
        if (file == null ||
                !TextUtils.equals(file.getAbsolutePath(), path)) {
            file = new File(path);
            // The duration is reset so the updates below read it again for the new file.
            duration = UNSET_DURATION;
            updateDurationText();
            updateVoiceWidth();
        }
    }

    /**
     * Takes a caller-known duration to skip reading the file; passing UNSET_DURATION still
     * triggers a lazy read.
     */
    public void setFile(File file, long duration) {
        if (this.file == null ||
                !TextUtils.equals(this.file.getAbsolutePath(), file.getAbsolutePath())) {
            this.file = file;
            this.duration = duration;
            updateDurationText();
            updateVoiceWidth();
        }
    }

    public File getFile() {
        return file;
    }

    /**
     * Does nothing when the file is missing, so neither the listener nor the icon changes.
     */
    public void play() {
        if (file != null && file.exists()) {
            // Stops any current playback first, so this view's listener gets onPlayStop before the
            // onPlayStart below.
            stopPlayback();
            if (playListener != null) {
                playListener.onPlayStart(file.getAbsolutePath());
            }
            // Natural completion only restores the idle icon; the listener's onPlayStop comes from
            // the stop callback, which runs when PhoneMedia stops playback.
            PhoneMedia.play(file.getAbsolutePath(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Drawable drawable = voiceView.getDrawable();
                    if (drawable instanceof AnimationDrawable) {
                        ((AnimationDrawable) drawable).stop();
                    }
                    voiceView.setImageResource(option.idleIconRes);
                }
            }, new PhoneMedia.OnStopListener() {
                @Override
                public void onStop() {
                    if (playListener != null) {
                        playListener.onPlayStop();
                    }
                    resetPlayIcon();
                }
            });
            // The animation drawable is set after playback is requested and must be started
            // explicitly, because setImageResource replaces the drawable and an AnimationDrawable
            // does not run on its own.
            voiceView.setImageResource(option.animRes);
            Drawable drawable = voiceView.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }
    }

    /**
     * Stops the shared player, whichever file it holds, then notifies and resets this view.
     */
    public void stopPlayback() {
        PhoneMedia.stop();
        if (playListener != null) {
            playListener.onPlayStop();
        }
        resetPlayIcon();
    }

    /**
     * Stops any running frame animation before swapping in the idle icon, so no animation runs on
     * the detached drawable.
     */
    public void resetPlayIcon() {
        Drawable drawable = voiceView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        voiceView.setImageResource(option.idleIconRes);
    }

    public void setPlayListener(PlayListener listener) {
        this.playListener = listener;

    }

    public interface PlayListener {

        void onPlayStart(String path);

        void onPlayStop();

    }
}
