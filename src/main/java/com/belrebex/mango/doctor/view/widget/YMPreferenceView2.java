/*
 * Builds a settings-row widget with a title, optional tip text, left and right FontIcon icons set
 * from string resource ids, a bubbling image badge and an optional bottom divider. The constructor
 * inflates widget_preference_layout2 and reads YMPreferenceStyle attributes into fields.
 * onFinishInflate then finds the children by id, applies those fields and pins the divider to the
 * bottom. Title and tip colors are applied based on whether the attribute is present, rather than
 * on a sentinel value. All setters use the child references, so they need onFinishInflate to have
 * run first.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.doctor.R;

public final class YMPreferenceView2 extends FrameLayout {
	/**
	 * 未定义资源
	 */
	public static final int NO_RESOURCE = 0;

	/**
	 * 默认标题字体大小.
	 */
	private static final float DEFAULT_TITLE_TEXT_SIZE_DP = 16f;
	private static final float DEFAULT_TIP_TEXT_SIZE_DP = 14f;
	private static final float DEFAULT_LEFT_MARGIN_DP = 0f;

	/**
	 * 左侧icon.
	 */
	private int leftIconText = NO_RESOURCE;
	private int leftIconColor = NO_RESOURCE;
	private int rightIconText = NO_RESOURCE;
	private int bubblingRes = NO_RESOURCE;
	private int backgroundRes = NO_RESOURCE;
	private String title;
	private String tip;
	private int titleColor;
	private int tipColor;
	private boolean hasTitleColor;
	private boolean hasTipColor;
	private boolean showBottomLine;

	private int leftIconSize;
	private int rightIconSize;

	private float titleTextSize;
	private float tipTextSize;
	private float titleMarginLeft;
	private boolean useTitleMarginWithoutIcon;

	private FontIcon leftIcon;
	private FontIcon rightIcon;
	private ImageView bubblingIcon;
	private TextView titleView;
	private TextView tipView;
	private View titleLayout;
	private View bottomLine;


	public YMPreferenceView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(getContext()).inflate(R.layout.widget_preference_layout2, this, true);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YMPreferenceStyle);
		backgroundRes = a.getResourceId(R.styleable.YMPreferenceStyle_ym_background, NO_RESOURCE);
		// The left and right icon attributes are read as resource ids and later passed to
		// FontIcon.setText, so they name string resources.
		leftIconText = a.getResourceId(R.styleable.YMPreferenceStyle_ym_leftIcon, NO_RESOURCE);
		rightIconText = a.getResourceId(R.styleable.YMPreferenceStyle_ym_rightIcon, NO_RESOURCE);
		// Defaults to 0, so a color of 0 (fully transparent black) cannot be told apart from unset
		// and is not applied.
		leftIconColor = a.getColor(R.styleable.YMPreferenceStyle_ym_leftIconColor, NO_RESOURCE);
		bubblingRes = a.getResourceId(R.styleable.YMPreferenceStyle_ym_bubbling, NO_RESOURCE);
		title = a.getString(R.styleable.YMPreferenceStyle_ym_title);
		tip = a.getString(R.styleable.YMPreferenceStyle_ym_tip);
		titleColor = a.getColor(R.styleable.YMPreferenceStyle_ym_titleColor, -1);
		tipColor = a.getColor(R.styleable.YMPreferenceStyle_ym_tipColor, -1);
		// hasValue records whether each color was given at all, so any color, white (-1) included,
		// can be applied in onFinishInflate.
		hasTitleColor = a.hasValue(R.styleable.YMPreferenceStyle_ym_titleColor);
		hasTipColor = a.hasValue(R.styleable.YMPreferenceStyle_ym_tipColor);
		showBottomLine = a.getBoolean(R.styleable.YMPreferenceStyle_ym_showBottomLine, false);
		leftIconSize = a.getDimensionPixelSize(R.styleable.YMPreferenceStyle_ym_leftIconSize, -1);
		rightIconSize = a.getDimensionPixelSize(R.styleable.YMPreferenceStyle_ym_rightIconSize, -1);

		titleTextSize = a.getDimension(R.styleable.YMPreferenceStyle_ym_titleTextSize, -1);
		tipTextSize = a.getDimension(R.styleable.YMPreferenceStyle_ym_tipTextSize, -1);

		titleMarginLeft = a.getDimension(R.styleable.YMPreferenceStyle_ym_titleMarginLeft, -1);
		// Defaults to false, so without a left icon the title margin stays 0 unless this is
		// enabled.
		useTitleMarginWithoutIcon = a.getBoolean(R.styleable.YMPreferenceStyle_ym_useTitleMarginWithoutIcon, false);
		a.recycle();
		if (showBottomLine) {
			LayoutInflater.from(getContext()).inflate(R.layout.ym_preference_line, this, true);
			bottomLine = getChildAt(getChildCount() - 1);
		}
	}

	public YMPreferenceView2(Context context) {
		this(context, null);
		// Only this constructor calls onFinishInflate itself. Views inflated from XML get that
		// call from the inflater, and other code-built instances keep null child references.
		onFinishInflate();
	}

	public YMPreferenceView2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		leftIcon = (FontIcon) findViewById(R.id.ym_pref_icon_left);
		rightIcon = (FontIcon) findViewById(R.id.ym_pref_icon_right);
		titleView = (TextView) findViewById(R.id.ym_pref_title);
		tipView = (TextView) findViewById(R.id.ym_pref_tip);
		bubblingIcon = (ImageView) findViewById(R.id.ym_pref_bubbling);
		titleLayout = findViewById(R.id.ym_pref_title_layout);
		titleView.setText(title);
		tipView.setText(tip);
		if (titleTextSize <= 0f) {
			titleTextSize = DisplayUtil.dip2pxExact(getContext(), DEFAULT_TITLE_TEXT_SIZE_DP);
		}
		// The pixel unit matches titleTextSize, which already holds pixels from getDimension or
		// from the dip2pxExact fallback.
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
		if (tipTextSize <= 0f) {
			tipTextSize = DisplayUtil.dip2pxExact(getContext(), DEFAULT_TIP_TEXT_SIZE_DP);
		}
		tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipTextSize);
		if (leftIconText != NO_RESOURCE) {
			leftIcon.setText(leftIconText);
		} else {
			leftIcon.setVisibility(View.GONE);
		}
		if (rightIconText != NO_RESOURCE) {
			rightIcon.setText(rightIconText);
		} else {
			rightIcon.setVisibility(View.GONE);
		}
		if (leftIconColor != NO_RESOURCE) {
			leftIcon.setTextColor(leftIconColor);
		}
		// setBackgroundResource can replace padding with the drawable's own padding, so the
		// original padding is saved and restored.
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
		if (hasTitleColor) {
			titleView.setTextColor(titleColor);
		}
		if (hasTipColor) {
			tipView.setTextColor(tipColor);
		}

		if (leftIconSize != -1) {
			// The left icon is sized through its text size in pixels, whereas the right icon size
			// below sets its layout width and height.
			leftIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftIconSize);
		}
		if (rightIconSize != -1) {
			ViewGroup.LayoutParams p = rightIcon.getLayoutParams();
			p.height = rightIconSize;
			p.width = rightIconSize;

			rightIcon.setLayoutParams(p);
		}
		updateTitleMargin();
		// Only a divider inflated by the constructor gets bottom gravity here; one added later by
		// setBottomLineDisplay keeps the params the inflater gave it.
		if (showBottomLine) {
			if (bottomLine != null) {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bottomLine.getLayoutParams();
				if (null == params) {
					params = generateDefaultLayoutParams();
				}
				// Bottom gravity keeps the divider at the row's lower edge inside the FrameLayout
				// instead of the default top-start placement.
				params.gravity = Gravity.BOTTOM;
				bottomLine.setLayoutParams(params);
			}
		}
	}

	private void updateTitleMargin() {
		float leftMargin = 0;
		if (leftIcon.getVisibility() != View.VISIBLE) {
			if (useTitleMarginWithoutIcon) {
				leftMargin = titleMarginLeft;
			}
		} else {
			// With a visible left icon, an unset (-1) titleMarginLeft falls back to the
			// dip2pxExact value for DEFAULT_LEFT_MARGIN_DP, and the result is truncated to int
			// pixels.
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

	public FontIcon getRightIcon() {
		return rightIcon;
	}

	public FontIcon getLeftIcon() {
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

	public void setTipsColor(int color) {
		tipView.setTextColor(color);
	}

	/**
	 * 设置提示icon
	 */
	public void setBubblingRes(int resId) {
		this.bubblingRes = resId;
		if (bubblingRes != NO_RESOURCE) {
			bubblingIcon.setImageResource(bubblingRes);
			bubblingIcon.setVisibility(View.VISIBLE);
		} else {
			bubblingIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置右侧icon
	 *
	 * @param resId 字符的资源Id
	 */
	public void setRightIconRes(int resId) {
		this.rightIconText = resId;
		if (rightIconText != NO_RESOURCE) {
			rightIcon.setText(rightIconText);
			rightIcon.setVisibility(View.VISIBLE);
		} else {
			rightIcon.setVisibility(View.GONE);
		}
	}

	public void setRightIconColorRes(int colorRes) {
		// Resource ids are positive, so 0 or a negative value leaves the current color;
		// Resources.getColor resolves the id to an ARGB value.
		if (colorRes > 0) {
			rightIcon.setTextColor(getResources().getColor(colorRes));
		}
	}

	/**
	 * 设置左侧icon。
	 *
	 * @param resId 资源Id
	 */
	public void setLeftIconRes(int resId) {
		this.leftIconText = resId;
		if (leftIconText != NO_RESOURCE) {
			leftIcon.setText(leftIconText);
			// Goes through setLeftIconDisplay, so the title margin is recomputed for the new
			// visibility.
			setLeftIconDisplay(true);
		} else {
			setLeftIconDisplay(false);
		}
	}

	public void setLeftIconDisplay(boolean visible) {
		if (visible) {
			leftIcon.setVisibility(VISIBLE);
		} else {
			leftIcon.setVisibility(GONE);
		}
		updateTitleMargin();
	}

	/**
	 * 设置气泡icon是否显示
	 */
	public void setBubblingDisplay(boolean visible) {
		if (visible) {
			bubblingIcon.setVisibility(VISIBLE);
		} else {
			bubblingIcon.setVisibility(GONE);
		}
	}

	/**
	 * 设置是否显示底部分割线
	 */
	public void setBottomLineDisplay(boolean visible) {
		if (bottomLine == null) {
			LayoutInflater.from(getContext()).inflate(R.layout.ym_preference_line, this,
					true);
			// The first call inflates the divider as the last child when the constructor did not,
			// and later calls reuse it.
			bottomLine = getChildAt(getChildCount() - 1);
		}
		if (visible) {
			bottomLine.setVisibility(View.VISIBLE);
		} else {
			bottomLine.setVisibility(View.GONE);
		}
	}

	public void setOnRightIconClick(OnClickListener listener) {
		// Before onFinishInflate the icon is null, and the listener is then dropped without error.
		if (rightIcon != null) {
			rightIcon.setOnClickListener(listener);
		}
	}

	public void setOnTitleClick(OnClickListener listener) {
		if (titleLayout != null) {
			titleLayout.setOnClickListener(listener);
		}
	}

	public void setTitleMatchLayout(boolean matchLayout) {
		if (titleLayout != null) {
			ViewGroup.LayoutParams p = titleLayout.getLayoutParams();
			// Only the height changes; MATCH_PARENT stretches the title area to the row's height.
			p.height = matchLayout ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams
					.WRAP_CONTENT;
			titleLayout.setLayoutParams(p);
		}
	}
}
