/*
 * Collapsible home header: it inflates home_title_layout into itself and shrinks the doctor area
 * as the host reports a scroll offset. applyCollapse clamps that offset into collapsedY, getRatio
 * turns it into a 0..1 fraction, and lerp blends source and target values by that fraction. The
 * blended values set the measured height, the people row's height and top margin, and the values
 * passed to ViewCompat for the avatar and doctor info. These view updates wait until ready is true
 * and the src/target fields hold values, and onFinishInflate hands this view to a
 * GlobalLayoutListener. Taps go through onClick to a HomeTitleClickListener.
 */
package com.callalix.yimidoctor.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callalix.yimidoctor.R;

/**
 * 首页标题栏
 */

public class HomeTitleBarLayout extends FrameLayout implements View.OnClickListener {

    static final String TAG = HomeTitleBarLayout.class.getSimpleName();
    TextView nameTextView;
    TextView doctorNumberView;
    int nameColorDefault;
    int nameColorCollapsed;
    int subColorDefault;
    int subColorCollapsed;
    float unusedOffsetX;
    float targetDoctorInfoX;
    float targetDoctorInfoY;
    float srcDoctorInfoX;
    float srcDoctorInfoY;
    private float unusedTargetSize;
    float srcAvatarWidth;
    float srcAvatarHeight;
    float targetAvatarWidth;
    float targetAvatarHeight;
    float srcAvatarX;
    float srcAvatarY;
    float targetAvatarX;
    float targetAvatarY;
    DoctorAvatarView avatarView;
    View doctorBasicLayout;
    View doctorInfoLayout;
    private View contentView;
    /**
     * Gates every view change in applyCollapse; until it is true, only collapsedY and
     * clicksDisabled are updated.
     */
    boolean ready = false;

    private View titleLayout;
    private TextView titleView;
    private TextView doctorLabelView;
    private View titleLeftView;
    private View titleRightView;
    private TextView doctorMoneyView;
    private TextView patientCountView;

    private HomeTitleClickListener clickListener;

    int titleBarHeight;
    private int titleBarTopMarginBase;
    private int doctorLayoutHeight;

    /**
     * Current collapse offset in pixels, kept within 0..doctorLayoutHeight by applyCollapse, so
     * getRatio stays within 0..1.
     */
    private int collapsedY;
    private float collapsedOffsetE;
    private float unusedScrollRatio;

    private View moneyLayout;
    private View peopleLayout;

    private View manageListLayout;

    private boolean clicksDisabled = false;
    private int clickDisableThreshold = 0;
    private TextView customMsgBadge;


    public HomeTitleBarLayout(Context context) {
        this(context, null);
    }

    public HomeTitleBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public HomeTitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // init Data
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.home_title_layout, this, true);

        // Both values come from the same dimension, so the people row's top margin at ratio 0
        // equals the title bar height.
        titleBarHeight = getResources().getDimensionPixelOffset(R.dimen.title_bar_height);
        titleBarTopMarginBase = getResources().getDimensionPixelOffset(R.dimen.title_bar_height);
        doctorLayoutHeight = getResources().getDimensionPixelOffset(R.dimen.home_doctor_layout_height);
        unusedTargetSize = getResources().getDimensionPixelOffset(R.dimen.target_avatar_size);
        targetAvatarWidth = getResources().getDimensionPixelOffset(R.dimen.target_avatar_size);

        // Once collapsedY reaches this many pixels (10dp), onClick drops taps on the doctor info,
        // the avatar and the manage list.
        clickDisableThreshold = DensityUtil.dp2px(context, 10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);


        // Height runs from titleBarHeight + doctorLayoutHeight when expanded down to twice
        // titleBarHeight when fully collapsed; e.g. bar 48, doctor area 100 and collapsedY 50 give
        // ratio 0.5, lerp 74 and height 122. The incoming height spec is replaced, and the width
        // is kept as an exact size.
        int desiredHeight = (int) (titleBarHeight + lerp(doctorLayoutHeight, titleBarHeight, getRatio()));

        // The people row takes the same blended height, floored at titleBarHeight, and is sized
        // before the children are measured; it relies on peopleLayout having been looked up in
        // onFinishInflate.
        ViewGroup.LayoutParams lp = peopleLayout.getLayoutParams();
        lp.height = (int) Math.max(titleBarHeight, lerp(doctorLayoutHeight, titleBarHeight, getRatio()));
        peopleLayout.setLayoutParams(lp);


        // 根据设定好的LP进行尺寸测量
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY));
    }

    private float getRatio() {
        // Fraction of the doctor area already collapsed: 0 when expanded, 1 when collapsedY equals
        // doctorLayoutHeight.
        return collapsedY / (float) doctorLayoutHeight;
    }

    private float lerp(float start, float stop, float amount) {
        // Linear blend: amount 0 gives start, 1 gives stop and 0.5 the midpoint.
        return start + (stop - start) * amount;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams lp = (LayoutParams) peopleLayout.getLayoutParams();

        // The margin shrinks with the ratio, e.g. base 48 at ratio 0.5 gives 24, reaching 0 when
        // fully collapsed; it is set before super.onLayout so the children are placed with it.
        lp.topMargin = (int) (titleBarTopMarginBase * (1 - getRatio()));
        peopleLayout.setLayoutParams(lp);

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onFinishInflate() {
        avatarView = (DoctorAvatarView) findViewById(R.id.doctor_avatar);
        nameTextView = (TextView) findViewById(R.id.nameView);
        doctorNumberView = (TextView) findViewById(R.id.doctorNumberView);
        doctorMoneyView = (TextView) findViewById(R.id.doctor_money);
        patientCountView = (TextView) findViewById(R.id.patientCountView);
        peopleLayout = findViewById(R.id.llPeople);
        doctorBasicLayout = findViewById(R.id.doctor_basic_layout);
        doctorInfoLayout = findViewById(R.id.doctor_info_layout);
        manageListLayout = findViewById(R.id.manage_list_layout);
        moneyLayout = findViewById(R.id.money_layout);
        titleView = (TextView) findViewById(R.id.title_tv);
        titleLayout = findViewById(R.id.title_layout);
        customMsgBadge = (TextView) findViewById(R.id.custom_msg_badge);

        titleLeftView = findViewById(R.id.title_left_tv);
        titleRightView = findViewById(R.id.title_right_tv);
        doctorLabelView = (TextView) findViewById(R.id.doctor_label_tv);

        titleLeftView.setOnClickListener(this);
        titleRightView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        doctorBasicLayout.setOnClickListener(this);
        manageListLayout.setOnClickListener(this);
        // The listener is given this view and fires on each global layout pass of the view tree.
        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));


    }





    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    public void setCollapsedY(int y) {
        // Applies a new offset; the view updates are skipped when the clamped value is unchanged.
        applyCollapse(y, false);
    }

    public void applyCollapse(int y, boolean forceLayout) {


        int originalCollapsedY = collapsedY;
        // Clamp the offset, e.g. -20 becomes 0, and 500 with a 100px doctor area becomes 100.
        collapsedY = Math.min(Math.max(0, y), doctorLayoutHeight);

        // Recomputed on every call, before the ready check, so click blocking follows the offset
        // even while the views are not yet being updated.
        clicksDisabled = collapsedY >= clickDisableThreshold;

        // forceLayout re-applies the current offset even when the clamped value did not change.
        if (originalCollapsedY != collapsedY || forceLayout) {
            if (ready) {
                float ratio = getRatio();

                ViewCompat.c(titleView, 1 - ratio);
                ViewCompat.c(manageListLayout, 1 - ratio);
                ViewCompat.c(moneyLayout, 1 - ratio);
                ViewCompat.c(titleView, 1 - ratio);

                // The value passed runs from 1 at ratio 0 to target/src at ratio 1; with src 80
                // and target 40, ratio 0.5 gives 0.75.
                ViewCompat.i(avatarView, lerp(1, targetAvatarWidth / (float) srcAvatarWidth, ratio));
                ViewCompat.j(avatarView, lerp(1, targetAvatarHeight / (float) srcAvatarHeight, ratio));

                // The avatar and doctor info coordinates move from their src to their target
                // values by the same ratio.
                ViewCompat.a(avatarView, lerp(srcAvatarX, targetAvatarX, ratio));
                ViewCompat.b(avatarView, lerp(srcAvatarY, targetAvatarY, ratio));
                ViewCompat.a(doctorBasicLayout, lerp(srcDoctorInfoX, targetDoctorInfoX, ratio));
                ViewCompat.b(doctorBasicLayout, lerp(srcDoctorInfoY, targetDoctorInfoY, ratio));

                Log.d(TAG, "srcAvatarX->" + srcAvatarX + "  targetAvatarX->" + targetAvatarX);
                Log.d(TAG, "srcAvatarY->" + srcAvatarY + "  targetAvatarY->" + targetAvatarY);

                Log.d(TAG, "srcDoctorInfoX->" + srcDoctorInfoX + "  targetDoctorInfoX->" + targetDoctorInfoX + " result->" + lerp(srcDoctorInfoX, targetDoctorInfoX, ratio));
                Log.d(TAG, "srcDoctorInfoY->" + srcDoctorInfoY + "  targetDoctorInfoY->" + targetDoctorInfoY);

                // Passes the raw y, not the clamped collapsedY; updateTextColors only tests
                // whether it is positive.
                updateTextColors(y);

                // requestLayout makes onMeasure and onLayout recompute the height, the people row
                // size and the margin from the new ratio.
                requestLayout();
                invalidate();
            }
        }

    }


    // 更新标题栏内部文字颜色
    private void updateTextColors(int y) {

        int[] nameLocation = new int[2];
        int[] titleLocation = new int[2];
        nameTextView.getLocationOnScreen(nameLocation);
        titleLayout.getLocationOnScreen(titleLocation);

        // Collapsed colours apply when the name's bottom edge on screen is above the title
        // layout's top plus titleBarTopMarginBase and the offset is positive; at y 0 the default
        // colours are used.
        if ((nameLocation[1] + nameTextView.getHeight()) < (titleLocation[1] + titleBarTopMarginBase) && y > 0) {
            // 收起状态
            nameTextView.setTextColor(nameColorCollapsed);
            doctorLabelView.setTextColor(subColorCollapsed);
            doctorNumberView.setTextColor(subColorCollapsed);
        } else {
            // 展开状态
            nameTextView.setTextColor(nameColorDefault);
            doctorLabelView.setTextColor(subColorDefault);
            doctorNumberView.setTextColor(subColorDefault);
        }


    }

    /**
     * 设置医生信息
     *
     * @param name
     * @param number
     */
    public void setDoctorInfo(String name, String number) {

        nameTextView.setText(name);
        // The number is formatted into the doctor_number string resource.
        doctorNumberView.setText(getResources().getString(R.string.doctor_number, number));
    }

    /**
     * 设置收益
     *
     * @param money
     */
    public void setMoney(String money) {
        doctorMoneyView.setText(money);
    }

    /**
     * 设置总病人数量
     *
     * @param num
     */
    public void setPatientNum(int num) {
        // The count is formatted into the total_number_people string resource.
        patientCountView.setText(getResources().getString(R.string.total_number_people, num));
    }

    /**
     * 设置标题栏文字
     *
     * @param title
     */
    public void setTitle(String title) {

        titleView.setText(title);
    }


    /**
     * Callbacks for the five clickable areas; onClick picks one by the clicked view's id.
     */
    public interface HomeTitleClickListener {
        void onTitleLeftClick(View v);

        void onTitleRightClick(View v);

        void onDoctorBasicClick(View v);

        void onAvatarClick(View v);

        void onManageListClick(View v);
    }

    public DoctorAvatarView getAvatarView() {
        return avatarView;
    }


    /**
     * 设置客服消息条数
     *
     * @param num
     */
    public void setCustomerMsgCount(int num) {
        // Counts above 99 show as 99, so 150 displays 99; zero or negative counts hide the badge.
        if (num > 0) {
            if (num > 99) {
                num = 99;
            }
            customMsgBadge.setText(num + "");
            customMsgBadge.setVisibility(VISIBLE);
        } else {
            customMsgBadge.setVisibility(GONE);
        }
    }

    public void setClickListener(HomeTitleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Taps on the doctor info, the manage list and the avatar are dropped once clicksDisabled
        // is set; the two title buttons always forward. Nothing is forwarded while no listener is
        // set.
        switch (v.getId()) {
            case R.id.doctor_basic_layout:
                if (clickListener != null && !clicksDisabled) {
                    clickListener.onDoctorBasicClick(v);
                }
                break;
            case R.id.manage_list_layout:
                if (clickListener != null && !clicksDisabled) {
                    clickListener.onManageListClick(v);
                }
                break;
            case R.id.doctor_avatar:
                if (clickListener != null && !clicksDisabled) {
                    clickListener.onAvatarClick(v);
                }
                break;
            case R.id.title_left_tv:
                if (clickListener != null) {
                    clickListener.onTitleLeftClick(v);
                }
                break;
            case R.id.title_right_tv:
                if (clickListener != null) {
                    clickListener.onTitleRightClick(v);
                }
                break;
        }
    }
}
