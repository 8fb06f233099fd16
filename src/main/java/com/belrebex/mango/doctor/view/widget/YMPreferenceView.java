/*
 * Builds a settings-row widget with a title, optional tip text, left and right image icons, a
 * small bubbling badge icon and an optional bottom divider line. The constructor inflates
 * widget_preference_layout into the view and copies the YMPreferenceStyle attributes into fields,
 * with NO_RESOURCE or -1 meaning not set. onFinishInflate then finds the child views by id and
 * applies those fields. Every setter and updateTitleMargin work on the child view references,
 * which stay null until onFinishInflate has run. Left-icon visibility and titleMarginLeft together
 * decide the title's left margin, which is recomputed whenever that icon is shown or hidden.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.doctor.R;

public class YMPreferenceView extends FrameLayout {
    /**
     * 未定义资源
     */
    public static final int NO_RESOURCE = 0;

    /**
     * 默认标题字体大小.
     */
    private static final float DEFAULT_TITLE_TEXT_SIZE_DP = 16f;
    private static final float DEFAULT_TIP_TEXT_SIZE_DP = 16f;
    private static final float DEFAULT_LEFT_MARGIN_DP = 8f;

    /**
     * 左侧icon.
     */
    private int leftIconRes = NO_RESOURCE;
    private int rightIconRes = NO_RESOURCE;
    private int bubblingRes = NO_RESOURCE;
    private int backgroundRes = NO_RESOURCE;
    private String title;
    private String tip;
    private int titleColor;
    private int tipColor;
    private boolean showBottomLine;

    private int leftIconSize;
    private int rightIconSize;

    private float titleTextSize;
    private float tipTextSize;
    private float titleMarginLeft;
    private boolean useTitleMarginWithoutIcon;

    private ImageView leftIcon;
    private ImageView rightIcon;
    private ImageView bubblingIcon;
    private TextView titleView;
    private TextView tipView;
    private View titleLayout;

    private View bottomLine;

    private View contentView;

    public YMPreferenceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With attachToRoot true, inflate returns the root passed in, so contentView refers to
        // this view and the layout's children become its children.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.widget_preference_layout, this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YMPreferenceStyle);
        backgroundRes = a.getResourceId(R.styleable.YMPreferenceStyle_ym_background, NO_RESOURCE);
        leftIconRes = a.getResourceId(R.styleable.YMPreferenceStyle_ym_leftIcon, NO_RESOURCE);
        if (leftIconRes == NO_RESOURCE) {
            a.getColor(0, 0);
        }
        rightIconRes = a.getResourceId(R.styleable.YMPreferenceStyle_ym_rightIcon, NO_RESOURCE);
        bubblingRes = a.getResourceId(R.styleable.YMPreferenceStyle_ym_bubbling, NO_RESOURCE);
        title = a.getString(R.styleable.YMPreferenceStyle_ym_title);
        tip = a.getString(R.styleable.YMPreferenceStyle_ym_tip);
        // -1 marks an unset color, and -1 is also opaque white (0xFFFFFFFF), so an explicit white
        // in XML counts as unset and is not applied in onFinishInflate.
        titleColor = a.getColor(R.styleable.YMPreferenceStyle_ym_titleColor, -1);
        tipColor = a.getColor(R.styleable.YMPreferenceStyle_ym_tipColor, -1);
        showBottomLine = a.getBoolean(R.styleable.YMPreferenceStyle_ym_showBottomLine, false);
        // getDimensionPixelSize yields pixels; -1 means no size was given, which leaves the
        // layout's own icon size.
        leftIconSize = a.getDimensionPixelSize(R.styleable.YMPreferenceStyle_ym_leftIconSize, -1);
        rightIconSize = a.getDimensionPixelSize(R.styleable.YMPreferenceStyle_ym_rightIconSize, -1);

        // getDimension yields pixels as a float; -1, or any value not above 0, later selects the
        // default text size.
        titleTextSize = a.getDimension(R.styleable.YMPreferenceStyle_ym_titleTextSize, -1);
        tipTextSize = a.getDimension(R.styleable.YMPreferenceStyle_ym_tipTextSize, -1);

        titleMarginLeft = a.getDimension(R.styleable.YMPreferenceStyle_ym_titleMarginLeft, -1);
        // Defaults to true, so without a left icon the title margin attribute still applies unless
        // this is set to false.
        useTitleMarginWithoutIcon = a.getBoolean(R.styleable.YMPreferenceStyle_ym_useTitleMarginWithoutIcon, true);
        a.recycle();
        if (showBottomLine) {
            // The divider is added after the main layout, so it is the last child and
            // getChildAt(getChildCount() - 1) picks it up.
            LayoutInflater.from(getContext()).inflate(R.layout.ym_preference_line, this, true);
            bottomLine = getChildAt(getChildCount() - 1);
        }
    }

    public YMPreferenceView(Context context) {
        this(context, null);
        // Only this constructor calls onFinishInflate itself, since no XML inflation follows; the
        // inflater calls it for XML-declared views. A view built in code with the two- or
        // three-argument constructor keeps null child references.
        onFinishInflate();
    }

    public YMPreferenceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        leftIcon = (ImageView) findViewById(R.id.ym_pref_icon_left);
        rightIcon = (ImageView) findViewById(R.id.ym_pref_icon_right);
        titleView = (TextView) findViewById(R.id.ym_pref_title);
        tipView = (TextView) findViewById(R.id.ym_pref_tip);
        bubblingIcon = (ImageView) findViewById(R.id.ym_pref_bubbling);
        titleLayout = findViewById(R.id.ym_pref_title_layout);
        titleView.setText(title);
        tipView.setText(tip);
        if (titleTextSize <= 0f) {
            titleTextSize = DisplayUtil.dip2pxExact(getContext(), DEFAULT_TITLE_TEXT_SIZE_DP);
        }
        // The pixel unit is used because titleTextSize already holds pixels from getDimension or
        // from the dip2pxExact fallback.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        if (tipTextSize <= 0f) {
            tipTextSize = DisplayUtil.dip2pxExact(getContext(), DEFAULT_TIP_TEXT_SIZE_DP);
        }
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipTextSize);
        if (leftIconRes != NO_RESOURCE) {
            leftIcon.setImageResource(leftIconRes);
        } else {
            leftIcon.setVisibility(View.GONE);
        }
        if (rightIconRes != NO_RESOURCE) {
            rightIcon.setImageResource(rightIconRes);
        } else {
            rightIcon.setVisibility(View.GONE);
        }
        // setBackgroundResource can replace the view's padding with the drawable's own padding,
        // such as a nine-patch's, so the padding is saved before and restored after.
        if (backgroundRes != NO_RESOURCE) {
            int l = getPaddingLeft();
            int r = getPaddingRight();
            int t = getPaddingTop();
            int b = getPaddingBottom();
            setBackgroundResource(backgroundRes);
            setPadding(l, t, r, b);
        }
        if (bubblingRes != NO_RESOURCE) {
            bubblingIcon.setImageResource(bubblingRes);
        } else {
            bubblingIcon.setVisibility(View.GONE);
        }
        if (titleColor != -1) {
            titleView.setTextColor(titleColor);
        }
        if (tipColor != -1) {
            tipView.setTextColor(tipColor);
        }

        // One size is written to both width and height, so the icon box is square.
        if (leftIconSize != -1) {
            ViewGroup.LayoutParams p = leftIcon.getLayoutParams();
            p.height = leftIconSize;
            p.width = leftIconSize;

            leftIcon.setLayoutParams(p);
        }
        if (rightIconSize != -1) {
            ViewGroup.LayoutParams p = rightIcon.getLayoutParams();
            p.height = rightIconSize;
            p.width = rightIconSize;

            rightIcon.setLayoutParams(p);
        }
        // Runs last because it reads leftIcon's visibility, which the steps above set.
        updateTitleMargin();

    }

    /**
     * Without a visible left icon, the margin is titleMarginLeft only if useTitleMarginWithoutIcon
     * is set, and 0 otherwise. With a visible icon, an unset (-1) titleMarginLeft falls back to
     * DEFAULT_LEFT_MARGIN_DP through DisplayUtil.dip2pxExact.
     */
    private void updateTitleMargin() {
        // The margin ends up truncated to int pixels, and the cast below needs titleView's parent
        // to supply margin-capable layout params or it throws ClassCastException.
        float leftMargin = 0;
        if (leftIcon.getVisibility() != View.VISIBLE) {
            if (useTitleMarginWithoutIcon && titleMarginLeft != -1) {
                leftMargin = titleMarginLeft;
            }
        } else {
            int defaultMargin = (int) DisplayUtil.dip2pxExact(getContext(), DEFAULT_LEFT_MARGIN_DP);
            leftMargin = titleMarginLeft == -1 ? defaultMargin : titleMarginLeft;
        }
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        p.leftMargin = (int) leftMargin;

        titleView.setLayoutParams(p);
    }

    /**
     * 设置标题。
     */
    public void setTitle(CharSequence text) {
        titleView.setText(text);
    }

    /**
     * 得到标题内容。
     *
     * @return 标题内容。
     */
    public CharSequence getTitle() {
        return titleView.getText();
    }

    /**
     * 设置提示。
     */
    public void setTip(CharSequence text) {
        tipView.setText(text);
    }

    public void setTip(int strId) {
        tipView.setText(strId);
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }
    public ImageView getLeftIcon() {
        return leftIcon;
    }
    /**
     * 获取提示文字。
     *
     * @return 提示文字。
     */
    public CharSequence getTip() {
        return tipView.getText();
    }

    /**
     * 设置提示是否显示
     */
    public void setTipsDisplay(boolean visible) {
        if (visible) {
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTipsColor(int color){
        tipView.setTextColor(color);
    }

    /**
     * 设置提示icon
     */
    public void setBubblingRes(int resid) {
        // Passing NO_RESOURCE only hides the icon; the last image stays set on it.
        this.bubblingRes = resid;
        if (bubblingRes != NO_RESOURCE) {
            bubblingIcon.setImageResource(bubblingRes);
            bubblingIcon.setVisibility(View.VISIBLE);
        } else {
            bubblingIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右侧icon
     */
    public void setRightIconRes(int resid) {
        this.rightIconRes = resid;
        if (rightIconRes != NO_RESOURCE) {
            rightIcon.setImageResource(rightIconRes);
            rightIcon.setVisibility(View.VISIBLE);
        } else {
            rightIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 设置左侧icon。
     *
     * @param resid 资源Id
     */
    public void setLeftIconRes(int resid) {
        // Goes through setLeftIconDisplay so that the title margin is recomputed for the new
        // visibility.
        this.leftIconRes = resid;
        if (leftIconRes != NO_RESOURCE) {
            leftIcon.setImageResource(leftIconRes);
            setLeftIconDisplay(true);
        } else {
            setLeftIconDisplay(false);
        }
    }

    public void setLeftIconDisplay(boolean visible){
        if (visible){
            leftIcon.setVisibility(VISIBLE);
        }else {
            leftIcon.setVisibility(GONE);
        }
        // The title margin depends on whether the left icon is visible, so it is recomputed after
        // each change.
        updateTitleMargin();
    }

    /**
     * 设置气泡icon是否显示
     */
    public void setBubblingDisplay(boolean visible){
        if (visible){
            bubblingIcon.setVisibility(VISIBLE);
        }else {
            bubblingIcon.setVisibility(GONE);
        }
    }

    /**
     * 设置是否显示底部分割线
     */
    public void setBottomLineDisplay(boolean visible) {
        // If the attribute did not add a divider, the first call inflates one as the last child,
        // and later calls reuse it.
        if (bottomLine == null) {
            LayoutInflater.from(getContext()).inflate(R.layout.ym_preference_line, this, true);
            bottomLine = getChildAt(getChildCount() - 1);
        }
        if (visible) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.GONE);
        }
    }

    public void setOnRightIconClick(View.OnClickListener listener) {
        // Before onFinishInflate the icon is null, and the listener is then dropped without error.
        if (rightIcon != null) {
            rightIcon.setOnClickListener(listener);
        }
    }

    public void setOnTitleClick(View.OnClickListener listener) {
        if (titleLayout != null) {
            titleLayout.setOnClickListener(listener);
        }
    }

    public void setTitleMatchLayout(boolean matchLayout) {
        if (titleLayout != null){
            ViewGroup.LayoutParams p = titleLayout.getLayoutParams();
            // Only the height changes; MATCH_PARENT stretches the title area to the row's height.
            p.height = matchLayout ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            titleLayout.setLayoutParams(p);
        }
    }
}
