/*
 * Sizes a square frame that holds an avatar image and a smaller flag image, keeping both in
 * proportion to the frame. The constructor reads the avatar size, flag size and centered flag from
 * attributes, fills in defaults and derives the flag-to-avatar ratio. onFinishInflate finds the
 * two images and applies the sizes and the gravity. onMeasure then fits the avatar into an exact
 * size or grows the frame around the current avatar size, and always measures the children with
 * exact specs.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belrebex.mango.component.util.ViewUtils;
import com.belrebex.mango.doctor.R;

public class PatientAvatarView extends FrameLayout {

    private View layoutView;

    private ImageView avatarImg;

    private ImageView flagImg;

    private static final int DEFAULT_SIZE_DP = 64;
    private static final float DEFAULT_WIDTH_RATIO = 0.5f;
    private static final float DEFAULT_MAX_RATIO = 0.9f;

    private float maxRatio = DEFAULT_MAX_RATIO;
    private float widthRatio = DEFAULT_WIDTH_RATIO;

    private boolean centered = false;

    private int avatarSize;
    private int innerSize;

    /**
     * Sizes from the last recalculation; onMeasure skips the work when the incoming sizes match
     * them.
     */
    private int lastWidth = 0;
    private int lastHeight = 0;

    public PatientAvatarView(Context context) {
        this(context, null);
    }

    public PatientAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatientAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        LayoutInflater inflater = LayoutInflater.from(getContext());
        layoutView = inflater.inflate(R.layout.patient_avatar, this, true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PatientAvatarStyle);

        // -1 marks an attribute that is not set, so the defaults below apply.
        avatarSize = (int) a.getDimension(R.styleable.PatientAvatarStyle_avatar_size, -1);
        innerSize = (int) a.getDimension(R.styleable.PatientAvatarStyle_flag_size, -1);
        centered = a.getBoolean(R.styleable.PatientAvatarStyle_fixed_center, false);
        a.recycle();

        if (avatarSize == -1) {
            avatarSize = ViewUtils.dpToPx(context, DEFAULT_SIZE_DP);
        }

        if (innerSize == -1) {
            // The flag defaults to half the avatar; 64 dp at density 2.0 gives a 128-pixel avatar
            // and a 64-pixel flag.
            innerSize = (int) (avatarSize * DEFAULT_WIDTH_RATIO);
        }

        // Kept so that later resizes in onMeasure hold the same flag-to-avatar proportion.
        widthRatio = (float) innerSize / (float) avatarSize;

        if (centered) {
            // With centered set, the avatar takes 0.95 of the frame instead of 0.9.
            maxRatio = DEFAULT_MAX_RATIO + ( 1.0f - DEFAULT_MAX_RATIO) / 2.0f;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (lastWidth != width || lastHeight != height) {

            if (widthMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.EXACTLY) {
                // An unspecified side follows the exact one, keeping the frame square.
                if (heightMode == MeasureSpec.UNSPECIFIED) {
                    height = width;
                } else if (widthMode == MeasureSpec.UNSPECIFIED) {
                    width = height;
                }
                // An exact 100 by 100 frame, not centered, with the default ratio gives a 90-pixel
                // avatar and a 45-pixel flag.
                avatarSize = (int) ( maxRatio * Math.min(width, height));
                innerSize = (int) (avatarSize * widthRatio);
                applyAvatarSize(avatarSize);
                applyFlagSize(innerSize);
            } else {
                // With neither side exact, the frame grows from the avatar: a 128-pixel avatar at
                // ratio 0.9 gives a 142-pixel square.
                height = (int) (avatarSize / maxRatio);
                width = (int) (avatarSize / maxRatio);
                innerSize = (int) (avatarSize * widthRatio);
            }

            applyAvatarSize(avatarSize);
            applyFlagSize(innerSize);

            lastWidth = width;
            lastHeight = height;
        }

        // Children are always measured against exact specs; when the recalculation was skipped,
        // these are the incoming sizes.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        );
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The images are looked up only here, so applyAvatarSize and applyFlagSize need this to
        // have run.
        avatarImg = (ImageView) findViewById(R.id.patient_avatar);
        flagImg = (ImageView) findViewById(R.id.flag_img);


        applyAvatarSize(avatarSize);
        applyFlagSize(innerSize);

        // When centered, the avatar sits at the start edge and is centered vertically; otherwise
        // it sits in the middle of the frame.
        if (centered) {
            FrameLayout.LayoutParams params = (LayoutParams) avatarImg.getLayoutParams();
            params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            avatarImg.setLayoutParams(params);
        } else {
            FrameLayout.LayoutParams params = (LayoutParams) avatarImg.getLayoutParams();
            params.gravity = Gravity.CENTER;
            avatarImg.setLayoutParams(params);
        }
    }

    /**
     * Params are written only when the size differs, since setLayoutParams asks for a new layout;
     * the max width and height keep the image within the square.
     */
    private void applyAvatarSize(int avatarSize) {

        ViewGroup.LayoutParams params = avatarImg.getLayoutParams();

        if (params.width != avatarSize || params.height != avatarSize) {
            params.width = avatarSize;
            params.height = avatarSize;
            avatarImg.setLayoutParams(params);
            avatarImg.setMaxWidth(avatarSize);
            avatarImg.setMaxHeight(avatarSize);
        }
    }

    private void applyFlagSize(int flagSize) {
        ViewGroup.LayoutParams params = flagImg.getLayoutParams();
        if (params.width != flagSize || params.height != flagSize) {
            params.width = flagSize;
            params.height = flagSize;
            flagImg.setLayoutParams(params);
        }
    }

    /**
     * Resets this view's own params to wrap content, so they no longer fix the frame and onMeasure
     * can size it from the new avatar size; the flag size is left as it is.
     */
    public void setAvatarImgSize(int size) {
        this.avatarSize = size;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        applyAvatarSize(size);
    }

    public ImageView getAvatarImg() {
        return avatarImg;
    }

    public void setFlagVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the flag's space in the layout.
        flagImg.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

}
