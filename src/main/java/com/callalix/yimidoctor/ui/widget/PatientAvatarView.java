/*
 * Shows a patient avatar image with a smaller flag image in a FrameLayout inflated from the
 * patient_avatar layout. The constructor reads the avatar size, flag size and start alignment from
 * styled attributes, fills missing sizes with defaults and keeps the flag-to-avatar ratio.
 * onMeasure then either grows the frame around the avatar or shrinks the avatar and flag to fit
 * the offered space. onFinishInflate applies the initial sizes and the avatar's gravity. Callers
 * reach the avatar through getAvatarImg and hide or show the flag with setFlagVisible.
 */
package com.callalix.yimidoctor.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.util.view.DensityUtil;

// 个人头像图片
public class PatientAvatarView extends FrameLayout {

    /**
     * DEFAULT_FLAG_RATIO sizes the flag when no flag size is given. DEFAULT_AVATAR_SCALE is the
     * share of the frame's shorter side that the avatar takes, so 0.9 leaves a 10% margin.
     */
    private final static float DEFAULT_FLAG_RATIO = 0.5f;
    private final static float DEFAULT_AVATAR_SCALE = 0.9f;
    private final static int DEFAULT_SIZE_DP = 64;
    private float flagSizeRatio = DEFAULT_FLAG_RATIO;
    private float avatarScale = DEFAULT_AVATAR_SCALE;
    /**
     * Sizes are in pixels. avatarSize is overwritten in onMeasure whenever a side is exact, and
     * flagSize follows it through flagSizeRatio.
     */
    private int avatarSize, flagSize;
    private ImageView avatarImg, flagImg;
    private View rootView;
    private boolean alignStart = false;
    private int lastWidth = 0;
    private int lastHeight = 0;

    public PatientAvatarView(Context context) {
        this(context, null);
    }

    public PatientAvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatientAvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.patient_avatar, this, true);
        avatarImg = (ImageView) findViewById(R.id.patient_avatar);
        flagImg = (ImageView) findViewById(R.id.flag_img);
        // Attributes are read by index. -1 marks an absent dimension so that the defaults below
        // can fill it in.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PatientAvatarStyle);
        avatarSize = (int) ta.getDimension(0, -1);
        flagSize = (int) ta.getDimension(1, -1);
        alignStart = ta.getBoolean(2, false);
        ta.recycle();
        if (avatarSize == -1) {
            avatarSize = DensityUtil.dpToPx(context, DEFAULT_SIZE_DP);
        }
        if (flagSize == -1) {
            // With no flag size given, the flag is half the avatar, e.g. 128 px gives 64 px.
            flagSize = (int) (avatarSize * DEFAULT_FLAG_RATIO);
        }
        // The ratio keeps the flag in proportion when onMeasure rescales the avatar, e.g. 40 px
        // over 128 px gives 0.3125.
        flagSizeRatio = (float) flagSize / (float) avatarSize;
        // Start alignment closes half the gap to full size, so 0.9 becomes 0.9 + 0.1 / 2 = 0.95.
        if (alignStart) {
            //靠左对齐时放大头像所占比例
            avatarScale += (1 - avatarScale) / 2;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // The square for specs with no exact dimension is computed on every pass. Otherwise sizes
        // are recomputed only when the offered spec size changes, since resizing the children
        // requests another layout.
        boolean noExactSide = widthSpecMode != MeasureSpec.EXACTLY && heightSpecMode != MeasureSpec.EXACTLY;
        if(noExactSide || lastWidth != widthSpecSize || lastHeight != heightSpecSize) {
            //宽高都不是确定值的情况
            if (noExactSide) {
                // With no exact side, the frame becomes a square just big enough for the avatar at
                // its scale, e.g. 128 px / 0.9 = 142 px after truncation. The child sizes are left
                // as they are.
                widthSpecSize = heightSpecSize = (int) (avatarSize / avatarScale);
            } else {
                // One exact side is enough to reach this branch, and the other side's spec size is
                // used as given, whatever its mode. For example, 200 x 150 at scale 0.9 gives a
                // 135 px avatar and, with ratio 0.5, a 67 px flag.
                avatarSize = (int) (Math.min(widthSpecSize, heightSpecSize) * avatarScale);
                flagSize = (int) (avatarSize * flagSizeRatio);
                setAvatarImgSize(avatarSize);
                setFlagSize(flagSize);
            }
            // These are stored after the branch, so in the square case the computed side is
            // recorded, not the offered size.
            lastWidth = widthSpecSize;
            lastHeight = heightSpecSize;
        }
        int widthSpec = MeasureSpec.makeMeasureSpec(widthSpecSize, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(heightSpecSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onFinishInflate() {
        // onFinishInflate runs only when this view is inflated from XML. It looks up the children
        // again and applies the sizes worked out in the constructor.
        avatarImg = (ImageView) findViewById(R.id.patient_avatar);
        flagImg = (ImageView) findViewById(R.id.flag_img);
        setAvatarImgSize(avatarSize);
        setFlagSize(flagSize);
        // Start alignment puts the avatar at the start edge, centred vertically; otherwise it is
        // centred both ways.
        if (alignStart) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) (avatarImg.getLayoutParams());
            layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            avatarImg.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) (avatarImg.getLayoutParams());
            layoutParams.gravity = Gravity.CENTER;
            avatarImg.setLayoutParams(layoutParams);
        }
    }

    /**
     * Setting layout params requests a new layout, so they are reassigned only when the size
     * actually differs. This keeps onMeasure from starting extra layout passes when nothing
     * changed.
     */
    private void setAvatarImgSize(int size) {
        ViewGroup.LayoutParams lp = avatarImg.getLayoutParams();
        if (lp.width != size || lp.height != size) {
            lp.width = size;
            lp.height = size;
            avatarImg.setLayoutParams(lp);
        }
    }

    private void setFlagSize(int size) {
        ViewGroup.LayoutParams lp = flagImg.getLayoutParams();
        if (lp.width != size || lp.height != size) {
            lp.width = size;
            lp.height = size;
            flagImg.setLayoutParams(lp);
        }
    }

    public ImageView getAvatarImg() {
        return avatarImg;
    }

    //控制是否显示flag
    public void setFlagVisible(boolean isVisible) {
        // INVISIBLE keeps the flag's space, so toggling it does not shift the avatar.
        if (isVisible) {
            flagImg.setVisibility(VISIBLE);
        } else {
            flagImg.setVisibility(INVISIBLE);
        }
    }
}
