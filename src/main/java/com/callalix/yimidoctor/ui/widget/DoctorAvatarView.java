/*
 * Shows a doctor's round avatar together with an attestation label whose size is derived from the
 * avatar. The constructor reads the avatar size from the first DoctorAvatarStyle attribute,
 * defaulting to 64dp, and derives the label width (0.695 of the avatar) and height (the width
 * divided by 3.2). onMeasure forces an exact size, onFinishInflate applies the sizes to the
 * doctorImgView and attestationView children, and setAvatarSize repeats both steps. setAttestation
 * chooses the label's text, color and background from the state.
 */
package com.callalix.yimidoctor.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.util.view.DensityUtil;

public class DoctorAvatarView extends RelativeLayout {

	private static final int DEFAULT_SIZE_DP = 64;
	private static final float DEFAULT_RATIO = 0.695f;

	/**
	 * NEVER and FAILURE share one look; EXAMINE has its own text and color but uses the NEVER
	 * background.
	 */
	public enum AttestationState{
		NEVER, SUCCESS, FAILURE, EXAMINE
	};

	private RoundedImageView avatarImg;
	private TextView attestationView;

	private int avatarSize;
	private float sizeRatio = DEFAULT_RATIO;
	private float attestationRatio = 16 / 5f;
	private int attestationWidth;
	private int attestationHeight;

	private AttestationState attestation;
	
	public DoctorAvatarView(Context context) {
		this(context, null);
	}

	public DoctorAvatarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DoctorAvatarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.DoctorAvatarStyle);
		float value = ta.getDimension(0, DensityUtil.dpToPx(context, DEFAULT_SIZE_DP));
		ta.recycle();
		// The styled dimension comes in pixels; without it the size is 64dp. For example,
		// avatarSize 184 px gives a label width of (int)(184 * 0.695) = 127 and a height of
		// (int)(127 / 3.2) = 39.
		avatarSize = (int) value;
		attestationWidth = (int) (avatarSize * sizeRatio);
		attestationHeight = (int) (attestationWidth / attestationRatio);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Parent constraints are ignored. The width is the larger of the avatar and label widths,
		// and the height adds half the label height to the avatar size, so avatarSize 184 with a
		// 127 x 39 label gives 184 x 203.
		int width = measureWidth();
		int height = measureHeight();
		super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}

	private int measureWidth() {
		return Math.max(avatarSize, attestationWidth);
	}

	private int measureHeight() {
		return avatarSize + attestationHeight / 2;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onFinishInflate() {
		avatarImg = (RoundedImageView) findViewById(R.id.doctorImgView);
		attestationView = (TextView) findViewById(R.id.attestationView);

		ViewGroup.LayoutParams params = avatarImg.getLayoutParams();
		// Layout params change only when they differ from the computed sizes. The label's text
		// size, 0.8 of its height (31.2 px for a 39 px label), is set only in that case too.
		if (params.width != avatarSize || params.height != avatarSize) {
			params.width = avatarSize;
			params.height = avatarSize;
			avatarImg.setLayoutParams(params);
		}

		params = attestationView.getLayoutParams();
		if (params.width != attestationWidth
				|| params.height != attestationHeight) {
			params.width = attestationWidth;
			params.height = attestationHeight;
			attestationView.setLayoutParams(params);
			attestationView.setTextSize(TypedValue.COMPLEX_UNIT_PX, attestationHeight * 0.8f);
		}
	}

	public RoundedImageView getAvatarImg() {
		return avatarImg;
	}

	/**
	 * 设置头像
	 * @param avatar
	 */
	public void setAvatar(Bitmap avatar) {
		avatarImg.setImageBitmap(avatar);
	}

	/**
	 * 设置认证状态
	 * @param attestation
	 */
	public void setAttestation(AttestationState attestation) {
		// The first call applies because no state is stored yet; passing the current state again
		// does nothing.
		if (this.attestation == null || !this.attestation.equals(attestation)) {
			this.attestation = attestation;
			
			switch (attestation) {
			// 头像上显示审核中
			case EXAMINE:
				attestationView.setText(R.string.examine_in);
				attestationView.setTextColor(getResources().getColor(
						R.color.orange));
				attestationView
						.setBackgroundResource(R.drawable.examine_never_bg);
				break;
			case SUCCESS:
				attestationView.setText(R.string.examine_success);
				attestationView.setTextColor(getResources().getColor(
						R.color.white));
				attestationView.setBackgroundResource(R.drawable.examine_success_bg);
				break;
			case NEVER:
			case FAILURE:
				attestationView.setText(R.string.examine_never);
				attestationView.setTextColor(getResources().getColor(
						R.color.orange));
				attestationView
						.setBackgroundResource(R.drawable.examine_never_bg);
				break;
			}
		}
	}

	public int getAvatarSize() {
		return avatarSize;
	}

	/**
	 * Must run after inflation, since onFinishInflate looks up the child views and resizes them.
	 */
	public void setAvatarSize(int avatarSize) {
		this.avatarSize = avatarSize;
		attestationWidth = (int) (avatarSize * sizeRatio);
		attestationHeight = (int) (attestationWidth / attestationRatio);
		// Pushes the new sizes to the avatar and the label, then measures again.
		onFinishInflate();
		requestLayout();
		invalidate();
	}
}
