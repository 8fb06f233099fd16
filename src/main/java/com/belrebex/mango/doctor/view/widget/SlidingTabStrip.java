/*
 * Draws a colored indicator bar along the bottom edge of a row of tab child views, plus a
 * full-width bottom border line. A caller reports scroll progress through setIndicatorPosition,
 * which stores the tab index and a 0..1 offset and invalidates. onDraw then slides the bar and
 * blends its color between that tab and the next. The bar color comes from a custom TabColorizer
 * when one is set, and otherwise from the built-in colorizer that cycles through an int array.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class SlidingTabStrip extends LinearLayout {

  private static final int ZERO = 0;
  private static final byte ALPHA = 38;
  private static final int DEFAULT_INDICATOR_HEIGHT = 3;
  private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;

  private final int bottomBorderHeight;

  private final int indicatorThickness;

  private final Paint indicatorPaint;
  private final Paint bottomBorderPaint;

  private final int defaultForegroundColor;
  private final SimpleTabColorizer defaultColorizer;
  private SlidingTabLayout.TabColorizer customColorizer;


  private int selectedPosition;
  private float positionOffset;

  SlidingTabStrip(Context context) {
    this(context, null);
  }

  SlidingTabStrip(Context context, AttributeSet attrs) {
    super(context, attrs);
    // LinearLayout skips onDraw by default when it has no background; clearing this flag lets the
    // indicator and border draw.
    setWillNotDraw(false);

    final float density = getResources().getDisplayMetrics().density;

    TypedValue outValue = new TypedValue();
    // Reads the theme's foreground color; withAlpha then keeps its RGB and sets alpha to 38 of 255
    // for the border paint.
    context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
    int foregroundColor = outValue.data;
    int alpha = ALPHA;
    defaultForegroundColor = withAlpha(foregroundColor, (byte) alpha);


    defaultColorizer = new SimpleTabColorizer();
    defaultColorizer.setColors(DEFAULT_INDICATOR_COLOR);

    bottomBorderHeight = (int) (ZERO * density);
    bottomBorderPaint = new Paint();
    bottomBorderPaint.setColor(defaultForegroundColor);

    indicatorThickness = (int) (DEFAULT_INDICATOR_HEIGHT * density);
    indicatorPaint = new Paint();
  }


  void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
    customColorizer = customTabColorizer;
    invalidate();
  }

  /**
   * Clearing customColorizer is what makes onDraw fall back to the default colorizer with the new
   * colors.
   */
  void setSelectedIndicatorColors(int... colors) {
    customColorizer = null;
    defaultColorizer.setColors(colors);
    invalidate();
  }


  void setIndicatorPosition(int position, float positionOffset) {
    selectedPosition = position;
    this.positionOffset = positionOffset;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    final int height = getHeight();
    final int childCount = getChildCount();
    final SlidingTabLayout.TabColorizer tabColorizer = (customColorizer != null)
        ? customColorizer : defaultColorizer;

    if (childCount > 0) {
      // selectedPosition must index an existing child, because getChildAt returns null otherwise
      // and the getLeft call throws.
      final View selectedTitle = getChildAt(selectedPosition);
      int left = selectedTitle.getLeft();
      int right = selectedTitle.getRight();
      int color = tabColorizer.getIndicatorColor(selectedPosition);

      // Interpolation only happens while moving toward a next tab that exists; at offset 0 or on
      // the last tab the bar sits exactly on the selected child.
      if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {

        int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
        if (color != nextColor) {
          color = blendColors(nextColor, color, positionOffset);
        }

        View nextTitle = getChildAt(selectedPosition + 1);
        // Linear interpolation of the edges: with offset 0.25, current left 0 and next left 100,
        // left becomes 0.25*100 + 0.75*0 = 25.
        left = (int) (positionOffset * nextTitle.getLeft() +
            (1.0f - positionOffset) * left);
        right = (int) (positionOffset * nextTitle.getRight() +
            (1.0f - positionOffset) * right);
      }

      indicatorPaint.setColor(color);

      canvas.drawRect(left, height - indicatorThickness, right,
          height, indicatorPaint);
    }

    canvas.drawRect(ZERO, height - bottomBorderHeight, getWidth(), height, bottomBorderPaint);

  }

  private static int withAlpha(int color, byte alpha) {
    return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
  }

  /**
   * Weights color1 by ratio and color2 by the rest, per channel; red 200 and 0 at ratio 0.25 give
   * 50. Alpha is dropped, so the result is always opaque.
   */
  private static int blendColors(int color1, int color2, float ratio) {
    final float inverseRatio = 1f - ratio;
    float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
    float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
    float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
    return Color.rgb((int) r, (int) g, (int) b);
  }

  private static class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
    private int[] colors;

    @Override
    public final int getIndicatorColor(int position) {
      // Wraps around the array, so with three colors position 4 uses colors[1]; at least one color
      // is needed, as an empty array makes the modulo throw ArithmeticException.
      return colors[position % colors.length];
    }

    void setColors(int... colors) {
      this.colors = colors;
    }

  }
}
