/*
 * Supplies a wheel with consecutive integers: the item at index i shows minValue + i, passed
 * through the format when one is given. The count covers both ends of the range, and any index
 * outside it yields null text.
 */
package com.belrebex.mango.doctor.view.widget.wheelview.adapter;

import android.content.Context;

/**
 * Wheel items for the whole numbers from min to max, both included; item 0 is min. An optional
 * format (String.format, e.g. "%02d") shapes the texts.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    public static final int DEFAULT_MAX_VALUE = 9;
    private static final int DEFAULT_MIN_VALUE = 0;

    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(Context context) {
        this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // For a 1-to-12 wheel, index 0 gives value 1, shown as "01" with format "%02d" and as
            // "1" without a format.
            int value = minValue + index;
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // Both ends count, so the default 0 to 9 gives 10 items. A maxValue below minValue gives a
        // count of zero or less, so the range check in getItemText returns null for every index.
        return maxValue - minValue + 1;
    }
}
