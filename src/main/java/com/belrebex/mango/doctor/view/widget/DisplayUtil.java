package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.util.TypedValue;

/**
 * Conversions between dp, sp and pixels for the current display density.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    /**
     * dp to whole pixels, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Pixels to dp, rounded to the nearest dp.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Same as {@link #dip2px(Context, float)}.
     */
    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    /**
     * dp to pixels without rounding, for text sizes and margins given in pixels.
     */
    public static float dip2pxExact(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * sp to whole pixels, rounded to the nearest pixel.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
