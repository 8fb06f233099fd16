/*
 * Arranges child views in rows from left to right and starts a new row when the next child would
 * reach the right edge, while RadioGroup keeps handling which button is checked. The spacings are
 * read once in the constructors. onMeasure and onLayout then walk the children in order with the
 * same wrapping rule, so the measured height matches the rows that layout draws. The group always
 * reports the full width it is offered.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.belrebex.mango.doctor.R;

public class MyRadioGroup extends RadioGroup {
    private static final String TAG = "MyRadioGroup";
    /**
     * Passed to getDimension as the default, which is returned unchanged, so the fallback is 10
     * pixels at any screen density.
     */
    private static final int DEFAULT_SPACING = 10;

    private int extraOffset = 0;
    /**
     * Added after every child and kept in the running row width, so it also counts toward the wrap
     * test.
     */
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;

    public MyRadioGroup(Context context) {
        super(context);
        readAttributes(null);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * Reads the MyViewGroup styleable. Either spacing falls back to DEFAULT_SPACING (10 px) when it
     * is unset or when attrs is null.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray arr = getContext().obtainStyledAttributes(
                attrs, R.styleable.MyViewGroup);

        horizontalSpacing = (int) arr.getDimension(R.styleable.MyViewGroup_mvg_horizontalSpacing, DEFAULT_SPACING);
        verticalSpacing = (int) arr.getDimension(R.styleable.MyViewGroup_mvg_verticalSpacing, DEFAULT_SPACING);

        arr.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int lineWidth = 0;
        int lineHeight = 0;
        int wholeWidth = 0;
        int wholeHeight = 0;

        // Example with width 300, gap 10 and three children 100 wide and 40 tall: the first two
        // share a row (100 + 110 = 210 < 300), the third wraps (100 + 220 = 320), adding 40 + 10,
        // and the last row's 40 brings the height to 90.
        for(int i=0; i<count; ++i) {
            View view = getChildAt(i);
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            int clildWidth = view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();

            // A child wraps when its width plus the row so far is at least the width, so one that
            // would end exactly on the right edge still moves down; the first child never wraps,
            // even when it is wider than the group.
            if(i==0) {
                lineHeight = childHeight;
                wholeHeight = 0;
            } else if(clildWidth + lineWidth >= widthSize) {
                wholeHeight += lineHeight;
                if(i!=count)
                    wholeHeight += verticalSpacing;
                lineHeight = childHeight;
                lineWidth = 0;
            } else {
                if(childHeight > lineHeight)
                    lineHeight = childHeight;
                if(i==count)
                    wholeHeight += lineHeight;
            }

            lineWidth += clildWidth + horizontalSpacing;
        }
        // Closes the last row, which no wrap added; with no children the height stays 0.
        wholeHeight += lineHeight;
        Log.d(TAG, "wholeWidth = " + widthSize + " wholeHeight" + wholeHeight);
        wholeWidth = widthSize;
        setMeasuredDimension(wholeWidth, wholeHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int botom) {
        Log.d(TAG, "changed = " + changed + " left = " + left + " top = 0"
                + " right = " + right + " botom = " + botom);
        long selfWidth = right - left;
        int startX = 0;
        int startY = 0;
        int count = getChildCount();
        int lineHeight = 0;

        // Relies on the sizes stored by onMeasure, so measuring must come first; the example above
        // places the children at (0,0), (110,0) and (0,50).
        for(int i=0; i<count; ++i) {
            View view = getChildAt(i);
            int childWidth = view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();
            if(i==0)
                lineHeight = childHeight;
            else if(startX + childWidth >= selfWidth) {
                // Here startX plays the part of lineWidth in onMeasure, so the same children start
                // new rows in both passes.
                startX = 0;
                startY += (verticalSpacing + lineHeight);
                lineHeight = childHeight;
            } else {
                if(childHeight > lineHeight)
                    lineHeight = childHeight;
            }
            // Coordinates are relative to this group and start at its top-left corner.
            view.layout(startX, startY, startX+childWidth, startY+childHeight);
            Log.d(TAG, "startX = " + startX + " startY = " + startY  + " endX = " + (startX+childWidth)
                    + " endY = " + (startY+childHeight));
            startX += childWidth + horizontalSpacing;
        }
    }

}
