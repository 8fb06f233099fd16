/*
 * Full-screen, title-less hint dialog that shows two lines of text passed as intent extras. The
 * dialog layout first slides in with one animation. Only when that animation ends does the
 * listener make both text views visible and fade them in. startEvent closes the screen.
 */
package com.callalix.yimidoctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalix.yimidoctor.util.activity.BaseActivity;

public class InteralDialogActivity extends BaseActivity {

	private String hintMsg1, hintMsg2;
	private RelativeLayout dialogLayout;
	private TextView hintMsg1View, hintMsg2View;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// This has to come before setContentView, because Android rejects window features
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.interaldialog);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);

		
		dialogLayout = (RelativeLayout)findViewById(R.id.interalView);
		hintMsg1View = (TextView)findViewById(R.id.hintMsg1View);
		hintMsg2View = (TextView)findViewById(R.id.hintMsg2View);
		
		// The text is filled in before the animation starts, so it is ready when
		// showHintsAnimation makes the views visible.
		setHintText();
		playEnterAnimation();
	}

	private void setHintText() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Without extras the messages stay null, and both views get empty text.
		if (bundle != null) {
			hintMsg1 = bundle.getString("hintMsg1");
			hintMsg2 = bundle.getString("hintMsg2");
		}
		hintMsg1View.setText(hintMsg1);
		hintMsg2View.setText(hintMsg2);
	}
	
	private void playEnterAnimation() {
		Animation enterAnimation = AnimationUtils.loadAnimation(this, R.anim.interal_down);
		// Keeps the layout at the animation's end position instead of snapping back to where it
		// started.
		enterAnimation.setFillAfter(true);
		enterAnimation.setAnimationListener(new DialogAnimationListener());
		dialogLayout.startAnimation(enterAnimation);
	}
	
	public void startEvent(View view) {
		finish();
	}
	
	/**
	 * Chains the two animation stages: only the end callback does anything, and the start and
	 * repeat callbacks are empty.
	 */
	private class DialogAnimationListener implements AnimationListener {

		@Override
		public void onAnimationEnd(Animation animation) {
			showHintsAnimation();
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
		
	}
	
	private void showHintsAnimation() {
		hintMsg1View.setVisibility(View.VISIBLE);
		hintMsg2View.setVisibility(View.VISIBLE);
		Animation hintAnimationForMsg1 = AnimationUtils.loadAnimation(this, R.anim.interal_text_alpha);
		hintAnimationForMsg1.setFillAfter(true);
		hintMsg1View.startAnimation(hintAnimationForMsg1);
		// Both views start from the same Animation instance at the same moment, so they fade in
		// together.
		hintMsg2View.startAnimation(hintAnimationForMsg1);
	}
	
}
