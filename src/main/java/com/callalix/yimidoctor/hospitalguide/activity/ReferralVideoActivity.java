/*
 * Shows a full-screen referral guide screen with no title bar. Four tip strings are loaded from
 * resources, and one fixed character range in each is coloured orange before the text goes into
 * its TextView. The close button and the play view each get their own listener object, and each
 * listener is built with this activity.
 */
package com.callalix.yimidoctor.hospitalguide.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.util.activity.BaseActivity;

/**
 * 转诊引导视频activity
 * 
 */
public class ReferralVideoActivity extends BaseActivity{
	Context activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Android requires window features to be requested before any content is set, so this call
        // has to stay ahead of setContentView or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_referral_video);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		activity = this;

        // Span offsets are fixed character indexes into the resource text, with the start included
        // and the end left out, so 27 to 37 colours 10 characters. If a string or one of its
        // translations is shorter than the end index, setSpan throws, so any text change needs new
        // offsets.
        SpannableStringBuilder style = new SpannableStringBuilder(getString(R.string.referral_video_tips_text1));
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), 27, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder style2 = new SpannableStringBuilder(getString(R.string.referral_video_tips_text2));
        style2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), 11, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder style3 = new SpannableStringBuilder(getString(R.string.referral_video_tips_text3));
        style3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), 18, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder style4 = new SpannableStringBuilder(getString(R.string.referral_video_tips_text));
        // Here 53 to 81 colours 28 characters, so the combined tip string must be at least 81
        // characters long.
        style4.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), 53 , 81, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((TextView)findViewById(R.id.referral_video_tips1)).setText(style);
        ((TextView)findViewById(R.id.referral_video_tips2)).setText(style2);
        ((TextView)findViewById(R.id.referral_video_tips3)).setText(style3);
        ((TextView)findViewById(R.id.referral_video_tips)).setText(style4);

        // Both listeners are passed the activity, so they can act on this screen.
        findViewById(R.id.close_btn).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.playView).setOnClickListener(new PlayClickListener(this));

	}
}
