/*
 * A RelativeLayout that sizes an avatar image and a certification badge from one avatar size, and
 * sets the badge's text and look from an Attestation state. The constructor reads the size and
 * derives the badge width and height; onFinishInflate finds the two children by id and writes
 * those sizes into their layout params; onMeasure then forces the whole view to the wider part by
 * the avatar plus half the badge height. setAvatarSize recomputes the sizes and repeats that push,
 * so the layout must contain children with both ids.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.mango.component.util.ViewUtils;
import com.belrebex.mango.doctor.R;

/**
 * 头像+资格认证标识控件
 */
public class DoctorAvatarView extends RelativeLayout {
    /**
     * Badge width as a fraction of the avatar size.
     */
    private static final float DEFAULT_RATIO = 0.695f;
    private static final int DEFAULT_SIZE = 64;
    private TextView attestationView;
    private ImageView avatarImg;
    private Attestation attestation;
    private float attestationRatio = DEFAULT_RATIO;
    /**
     * Badge width over badge height. With the defaults at density 1, a 64 px avatar gives a badge
     * (int)44.48 = 44 px wide and (int)13.75 = 13 px high.
     */
    private float heightDivisor = 3.2f;
    private int avatarSize, attestationWidth, attestationHeight;



    public DoctorAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DoctorAvatarStyle);
        // The attribute comes in pixels; 64dp is used when it is absent.
        float size = ta.getDimension(R.styleable.DoctorAvatarStyle_dav_size, ViewUtils.dpToPx(context, DEFAULT_SIZE));
        ta.recycle();

        avatarSize = (int) size;
        attestationWidth = (int)(avatarSize * attestationRatio);
        attestationHeight = (int) (attestationWidth / heightDivisor);
    }

    public DoctorAvatarView(Context context) {
        this(context, null);
    }

    public DoctorAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored and both sides are forced EXACTLY; in the example above
        // that is max(64, 44) = 64 wide by 70 high.
        super.onMeasure(MeasureSpec.makeMeasureSpec(getMaxSize(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getTotalHeight(), MeasureSpec.EXACTLY));
    }


    private int getMaxSize() {
        return Math.max(avatarSize, attestationWidth);
    }

    private int getTotalHeight() {
        // Only half the badge height is added, by integer division: a 13 px badge adds 6 px, so 64
        // + 6 = 70.
        int height = avatarSize + attestationHeight / 2;
        return height;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarImg = (ImageView) findViewById(R.id.doctorImgView);
        attestationView = (TextView) findViewById(R.id.attestationView);

        ViewGroup.LayoutParams layoutParams = avatarImg.getLayoutParams();
        // Params are written only when they differ, so re-running this from setAvatarSize leaves
        // unchanged children alone.
        if (layoutParams.width != avatarSize || layoutParams.height != avatarSize) {
            layoutParams.width = avatarSize;
            layoutParams.height = avatarSize;
            avatarImg.setLayoutParams(layoutParams);
        }

        ViewGroup.LayoutParams attestationParams = attestationView.getLayoutParams();
        if (attestationParams.width != attestationWidth || attestationParams.height != attestationHeight) {
            attestationParams.width = attestationWidth;
            attestationParams.height = attestationHeight;
            attestationView.setLayoutParams(attestationParams);

            // Text size in pixels is 80% of the badge height, e.g. 13 px gives 10.4 px; it is
            // updated only together with the badge params.
            float textSize = attestationHeight * 0.8f;
            attestationView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        }
    }

    public ImageView getAvatarImg(){
        return avatarImg;
    }

    public void setAvatar(Bitmap bitmap) {
        avatarImg.setImageBitmap(bitmap);
    }

    public void setAttestation(Attestation a) {
        // A repeat of the current state is skipped; the first call always applies because
        // attestation starts null.
        if (attestation == null || !attestation.equals(a)) {
            attestation = a;

            switch (attestation) {
                case EXAMINE:
                    attestationView.setText(R.string.examine_in);
                    attestationView.setTextColor(getResources().getColor(R.color.orange));
                    attestationView.setBackgroundResource(R.drawable.examine_never_bg);
                    break;
                case SUCCESS:
                    attestationView.setText(R.string.examine_success);
                    attestationView.setTextColor(getResources().getColor(R.color.white));
                    attestationView.setBackgroundResource(R.drawable.examine_success_bg);
                    break;
                // NEVER and FAILURE share the same text, color and background.
                case NEVER:
                case FAILURE:
                    attestationView.setText(R.string.examine_never);
                    attestationView.setTextColor(getResources().getColor(R.color.orange));
                    attestationView.setBackgroundResource(R.drawable.examine_never_bg);
                    break;
            }
        }
    }

    public int getAvatarSize() {
        return avatarSize;
    }

    public void setAvatarSize(int avatarSize) {
        this.avatarSize = avatarSize;
        attestationWidth = (int)(avatarSize * attestationRatio);
        attestationHeight = (int) (attestationWidth / heightDivisor);
        // Pushes the new sizes to the avatar and the badge, then measures again.
        onFinishInflate();
        requestLayout();
        invalidate();
    }

    /**
     * Certification state shown by the badge; setAttestation maps each value to a text, color and
     * background.
     */
    public static enum Attestation {
        NEVER,//无认证过
        SUCCESS,//认证成功
        FAILURE,//认证失败
        EXAMINE//认证中
    }
}
