/*
 * Measures a ListView tall enough to lay out all its rows, and caps vertical overscroll at a
 * distance derived from the screen density in the constructor.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ListView;

public class NoScrollListview extends ListView {
    private Context context;

    public NoScrollListview(Context context) {
        super(context);
        this.context = context;
        computeOverScrollHeight();
    }

    public NoScrollListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        computeOverScrollHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with a huge AT_MOST height so every item is laid out.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    private static final int DEFAULT_MAX_HEIGHT = 200;

    private int overScrollHeight;


    /**
     * Converts DEFAULT_MAX_HEIGHT from dp to pixels; at density 2.0 the limit is 400 pixels.
     */
    private void computeOverScrollHeight() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        overScrollHeight = (int) (DEFAULT_MAX_HEIGHT * metrics.density);
    }


    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // The maxOverScrollY passed in is ignored and the precomputed distance is used instead.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, overScrollHeight, isTouchEvent);
    }
}
