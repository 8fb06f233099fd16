/*
 * Arranges children in lines along a main axis, as rows when orientation is HORIZONTAL and as
 * columns otherwise, and starts a new line when the next child would pass the available main-axis
 * size or when its LayoutParams ask for one. onMeasure does all placement: it measures each
 * visible child, computes its top-left corner and stores it in the child's LayoutParams through
 * setPosition. onLayout only reads those stored coordinates, so it depends on onMeasure having run
 * first. Spacing comes from a child's own LayoutParams when set, else from the container defaults
 * read in readAttributes. With debugDraw on, drawChild overlays spacing arrows and new-line marks
 * on each child.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.mango.doctor.R;

public class FlowLayout extends ViewGroup {

	public static final int HORIZONTAL = 0;

	public static final int VERTICAL = 1;

	// 默认横向间距
	private int horizontalSpacing = 10;

	// 默认竖向间距
	private int verticalSpacing = 10;

	// 横向优先还是竖向优先，默认横向
	private int orientation = HORIZONTAL;

	// 是否开启debug模式， 调试布局时显示辅助线
	private boolean debugDraw = false;

	/**
	 * Children added without params get WRAP_CONTENT FlowLayout.LayoutParams, so the cast in
	 * onMeasure and onLayout holds for them.
	 */
	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return createDefaultLayoutParams();
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return createLayoutParams(attrs);
	}

	/**
	 * Used when checkLayoutParams rejects a child's params; only width and height carry over, so
	 * spacing stays unset and newLine is false.
	 */
	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return convertLayoutParams(p);
	}

	/**
	 * Each constructor runs readAttributes, so spacing, orientation and the debug flag are set
	 * before the first measure.
	 */
	public FlowLayout(Context context) {
		super(context);

		readAttributes(context, null);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		readAttributes(context, attrs);
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		readAttributes(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Sizes are of the content area inside the padding; the padding is added back when
		// coordinates and the final size are computed.
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

		// The main axis is the one lines grow along, and wrapping is checked only against its size
		// and mode.
		int modeMain;
		int sizeMain;
		if (this.orientation == HORIZONTAL) {
			modeMain = modeWidth;
			sizeMain = sizeWidth;
		} else {
			modeMain = modeHeight;
			sizeMain = sizeHeight;
		}

		// lineThicknessWithSpacing is the current line's cross size plus spacing and is what
		// prevLinePosition advances by on a wrap; lineThickness is the same without spacing;
		// lineLengthWithSpacing is where the next child would start on the current line.
		int lineThicknessWithSpacing = 0;
		int lineThickness = 0;
		int lineLengthWithSpacing = 0;
		int prevLinePosition = 0;
		int controlMaxLength = 0;
		int controlMaxThickness = 0;

		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);

			// GONE children take no space and their stored position is not updated.
			if (child.getVisibility() == View.GONE) {
				continue;
			}

			// 获取子view所占尺寸
			child.measure(MeasureSpec.makeMeasureSpec(sizeWidth, modeWidth == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : modeWidth),
					MeasureSpec.makeMeasureSpec(sizeHeight, modeHeight == MeasureSpec.EXACTLY ? MeasureSpec.AT_MOST : modeHeight));

			// 获取每个子view的宽高和间隔
			FlowLayout.LayoutParams layoutParams = (FlowLayout.LayoutParams) child.getLayoutParams();
			// A spacing set on the child wins over the container default.
			int horizontalSpacing = getHorizontalSpacing(layoutParams);
			int verticalSpacing = getVerticalSpacing(layoutParams);

			// These sizes come from the measure call above, where an EXACTLY parent spec becomes
			// AT_MOST of the content size, so a child may be smaller than the container but no
			// larger.
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			// Length is the child's extent along the main axis and thickness across it, so the
			// rest of the loop is the same for both orientations.
			int childLength;
			int childThickness;
			int spacingLength;
			int spacingThickness;

			// 根据横向优先还是纵向优先改变布局对应的长和高，并分别赋值
			if (this.orientation == HORIZONTAL) {
				childLength = childWidth;
				childThickness = childHeight;
				spacingLength = horizontalSpacing;
				spacingThickness = verticalSpacing;
			} else {
				childLength = childHeight;
				childThickness = childWidth;
				spacingLength = verticalSpacing;
				spacingThickness = horizontalSpacing;
			}

			// lineLength is where this child would end on the current line. Example: horizontal,
			// content width 200, spacing 10, widths 80, 80 and 50 give ends 80, 170 and 230; the
			// third passes 200 and wraps.
			int lineLength = lineLengthWithSpacing + childLength;
			lineLengthWithSpacing = lineLength + spacingLength;

			// 如果长度超过最大长度就换行
			if (layoutParams.newLine || (modeMain != MeasureSpec.UNSPECIFIED && lineLength > sizeMain)) {
				// On a wrap the child starts the new line at offset 0, so lineLength becomes its
				// own length. For the first child lineThicknessWithSpacing is still 0, so no empty
				// line is added. In UNSPECIFIED main mode only newLine wraps, and a child longer
				// than sizeMain still gets a line alone and overflows.
				prevLinePosition += lineThicknessWithSpacing;
				lineThickness = childThickness;
				lineLength = childLength;
				lineThicknessWithSpacing = childThickness + spacingThickness;
				lineLengthWithSpacing = lineLength + spacingLength;
			}

			// A line's thickness is the largest of its children; with heights 30 and vertical
			// spacing 10 the first line advances the next one by 40.
			lineThicknessWithSpacing = Math.max(lineThicknessWithSpacing, childThickness + spacingThickness);
			lineThickness = Math.max(lineThickness, childThickness);

			int childStartX;
			int childStartY;

			// 根据横向优先还是纵向优先改变子view的左上坐标
			if (this.orientation == HORIZONTAL) {
				// Start equals end minus the child's own length: the second child in the example
				// ends at 170 and starts at 90.
				childStartX = getPaddingLeft() + lineLength - childLength;
				childStartY = getPaddingTop() + prevLinePosition;
			} else {
				childStartX = getPaddingLeft() + prevLinePosition;
				childStartY = getPaddingTop() + lineLength - childLength;
			}

			// 给FlowLayout.LayoutParams的坐标设置新值
			layoutParams.setPosition(childStartX, childStartY );

			// 主方向最大长度
			controlMaxLength = Math.max(controlMaxLength, lineLength);

			// 副方向总长度
			controlMaxThickness = prevLinePosition + lineThickness;
		}

		// controlMaxLength is the farthest line end without trailing spacing, and
		// controlMaxThickness is the last line's offset plus its thickness, so no spacing follows
		// the last line. resolveSize then keeps an EXACTLY size and caps the result under AT_MOST;
		// with no visible children only padding is requested.
		if (this.orientation == HORIZONTAL) {
			setMeasuredDimension(resolveSize(controlMaxLength + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
					resolveSize(controlMaxThickness + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
		} else {
			setMeasuredDimension(resolveSize(controlMaxThickness + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
					resolveSize(controlMaxLength + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
		}
	}

	/**
	 * 获取xml中的竖向间隔
	 */
	private int getVerticalSpacing(LayoutParams params) {
		// NO_SPACING (-1) means unset, so an explicit 0 on the child still overrides the container
		// default.
		if (params.hasVerticalSpacing()) {
			return params.verticalSpacing;
		} else {
			return this.verticalSpacing;
		}
	}

	/**
	 * 获取xml中的横向间隔
	 */
	private int getHorizontalSpacing(FlowLayout.LayoutParams params) {
		if (params.hasHorizontalSpacing()) {
			return params.horizontalSpacing;
		} else {
			return this.horizontalSpacing;
		}
	}

	/**
	 * Coordinates were computed in onMeasure relative to this view, so l, t, r and b are unused
	 * and each child gets its stored corner and measured size.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			FlowLayout.LayoutParams layoutParams = (FlowLayout.LayoutParams)child.getLayoutParams();
			child.layout(layoutParams.x, layoutParams.y, layoutParams.x + child.getMeasuredWidth(), layoutParams.y + child.getMeasuredHeight());
		}
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		// The child draws first, so debug lines appear on top of it.
		boolean more = super.drawChild(canvas, child, drawingTime);
		drawDebugLines(canvas, child);
		return more;
	}

	/**
	 * Params of any other class are replaced by convertLayoutParams, which drops spacing and
	 * newLine.
	 */
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof FlowLayout.LayoutParams;
	}

	protected LayoutParams createDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Used when children are inflated from XML, so their fl_layout_* attributes are read.
	 */
	public LayoutParams createLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	protected LayoutParams convertLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	/**
	 * Missing spacing keeps the field defaults of 10px. Any orientation other than HORIZONTAL is
	 * laid out as vertical by onMeasure.
	 */
	private void readAttributes(Context context, AttributeSet attributeSet) {
		// finally recycles the TypedArray even if a read throws.
		TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.FlowLayout);
		try {
			// 获取各个attr，若没有设置则采用提供的默认值
			this.horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_fl_horizontalSpacing, this.horizontalSpacing);
			this.verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_fl_verticalSpacing, this.verticalSpacing);
			this.orientation = a.getInteger(R.styleable.FlowLayout_fl_orientation, HORIZONTAL);
			this.debugDraw = a.getBoolean(R.styleable.FlowLayout_fl_debugDraw, false);
		} finally {
			// 回收
			a.recycle();
		}

	}

	/**
	 * Per child: a yellow arrow right and below when it has its own spacing, otherwise a green one
	 * for a nonzero container default, and a red tick at its leading edge when newLine is set.
	 */
	private void drawDebugLines(Canvas canvas, View child) {
		if (!debugDraw) {
			return;
		}

		final Paint childSpacingPaint = createPaint(Color.YELLOW);
		final Paint defaultSpacingPaint = createPaint(Color.GREEN);
		final Paint newLinePaint = createPaint(Color.RED);

		LayoutParams lp = (LayoutParams) child.getLayoutParams();
		if (lp.horizontalSpacing > 0) {
			final float x = child.getRight();
			final float y = child.getTop() + child.getHeight() / 2.0f;
			canvas.drawLine(x, y, x + lp.horizontalSpacing, y, childSpacingPaint);
			canvas.drawLine(x + lp.horizontalSpacing - 4.0f, y - 4.0f,
					x + lp.horizontalSpacing, y, childSpacingPaint);
			canvas.drawLine(x + lp.horizontalSpacing - 4.0f, y + 4.0f,
					x + lp.horizontalSpacing, y, childSpacingPaint);
		} else if (horizontalSpacing > 0) {
			final float x = child.getRight();
			final float y = child.getTop() + child.getHeight() / 2.0f;
			canvas.drawLine(x, y, x + horizontalSpacing, y, defaultSpacingPaint);
			canvas.drawLine(x + horizontalSpacing - 4.0f, y - 4.0f,
					x + horizontalSpacing, y, defaultSpacingPaint);
			canvas.drawLine(x + horizontalSpacing - 4.0f, y + 4.0f,
					x + horizontalSpacing, y, defaultSpacingPaint);
		}
		if (lp.verticalSpacing > 0) {
			final float x = child.getLeft() + child.getWidth() / 2.0f;
			final float y = child.getBottom();
			canvas.drawLine(x, y, x, y + lp.verticalSpacing, childSpacingPaint);
			canvas.drawLine(x - 4.0f, y + lp.verticalSpacing - 4.0f,
					x, y + lp.verticalSpacing, childSpacingPaint);
			canvas.drawLine(x + 4.0f, y + lp.verticalSpacing - 4.0f,
					x, y + lp.verticalSpacing, childSpacingPaint);
		} else if (verticalSpacing > 0) {
			final float x = child.getLeft() + child.getWidth() / 2.0f;
			final float y = child.getBottom();
			canvas.drawLine(x, y, x, y + verticalSpacing, defaultSpacingPaint);
			canvas.drawLine(x - 4.0f, y + verticalSpacing - 4.0f, x, y + verticalSpacing, defaultSpacingPaint);
			canvas.drawLine(x + 4.0f, y + verticalSpacing - 4.0f, x, y + verticalSpacing, defaultSpacingPaint);
		}
		if (lp.newLine) {
			if (orientation == HORIZONTAL) {
				final float x = child.getLeft();
				final float y = child.getTop() + child.getHeight() / 2.0f;
				canvas.drawLine(x, y - 6.0f, x, y + 6.0f, newLinePaint);
			} else {
				final float x = child.getLeft() + child.getWidth() / 2.0f;
				final float y = child.getTop();
				canvas.drawLine(x - 6.0f, y, x + 6.0f, y, newLinePaint);
			}
		}
	}

	private Paint createPaint(int color) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(color);
		paint.setStrokeWidth(2.0f);
		return paint;
	}

	/**
	 * Carries a child's spacing overrides and newLine flag, and the corner that onMeasure writes
	 * and onLayout reads.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		/**
		 * Marks a spacing as unset; hasHorizontalSpacing and hasVerticalSpacing compare against
		 * it.
		 */
		private static int NO_SPACING = -1;

		/**
		 * Corner in this layout's own coordinates, padding included.
		 */
		private int x;
		private int y;

		private int horizontalSpacing = NO_SPACING;
		private int verticalSpacing = NO_SPACING;
		private boolean newLine = false;

		public LayoutParams(int w, int h) {
			super(w, h);
		}

		public LayoutParams(Context context, AttributeSet attributeSet) {
			super(context, attributeSet);
			readAttributes(context, attributeSet);
		}

		/**
		 * Only width and height are copied; spacing stays unset.
		 */
		public LayoutParams(ViewGroup.LayoutParams layoutParams) {
			super(layoutParams);
		}

		public boolean hasHorizontalSpacing() {
			return this.horizontalSpacing != NO_SPACING;
		}

		public boolean hasVerticalSpacing() {
			return this.verticalSpacing != NO_SPACING;
		}

		/**
		 * 给每个item设置新坐标
         */
		public void setPosition(int newX, int newY) {
			x = newX;
			y = newY;
		}

		/**
		 * Missing spacing attributes stay NO_SPACING, so the container defaults apply.
		 */
		private void readAttributes(Context context, AttributeSet attributeSet) {
			TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.FlowLayout_LayoutParams);

			try {
				this.horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_fl_layout_horizontalSpacing, NO_SPACING);
				this.verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_fl_layout_verticalSpacing, NO_SPACING);
				this.newLine = a.getBoolean(R.styleable.FlowLayout_LayoutParams_fl_layout_newLine, false);
			} finally {
				a.recycle();
			}
		}
	}
}
