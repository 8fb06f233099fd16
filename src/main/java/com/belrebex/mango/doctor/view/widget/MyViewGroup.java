/*
 * A plain container that flows its children into wrapping rows, with a horizontal gap between
 * neighbours and a vertical gap between rows. Every constructor ends in readAttributes, so both
 * gaps are set before the first measure. onMeasure sums the tallest child of each row plus the
 * gaps to get its height and always takes the offered width. onLayout replays the same row breaks
 * using the stored measured sizes to place each child.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.mango.doctor.R;

public class MyViewGroup extends ViewGroup {
    private static final String TAG = "MyViewGroup";
    /**
     * getDimension returns this default as is, so an unset spacing is 10 raw pixels.
     */
    private static final int DEFAULT_SPACING = 10;

    private int extraOffset = 0;
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;

    public MyViewGroup(Context context) {
        super(context);
        readAttributes(null);
    }

    public MyViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * The spacings are still read only from attrs and the theme, because defStyle is not passed on
     * to obtainStyledAttributes.
     */
    public MyViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    /**
     * Each spacing falls back to DEFAULT_SPACING (10 px) when it is absent, including when attrs
     * is null.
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

        for(int i=0; i<count; ++i) {
            View view = getChildAt(i);
            // measureChild subtracts this group's padding from the specs, so each child may be as
            // wide as the whole inner width.
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            int clildWidth = view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();

            // The first child opens the first row without any width test. A later child wraps once
            // child width + row width >= widthSize. For example, with a 300 px width and a 10 px
            // gap, a row holding one 190-wide child has a row width of 200, so a 100-wide child
            // wraps.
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

            // The gap is added even after the last child of a row, so every wrap test includes it.
            lineWidth += clildWidth + horizontalSpacing;
        }
        // Adds the height of the final row, which the loop never closes; an empty group measures 0
        // high.
        wholeHeight += lineHeight;
        Log.d(TAG, "wholeWidth = " + widthSize + " wholeHeight" + wholeHeight);
        wholeWidth = widthSize;
        // Height comes only from the rows; the height spec is not read.
        setMeasuredDimension(wholeWidth, wholeHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int botom) {
        Log.d(TAG, "changed = " + changed + " left = " + left + " top = 0"
                + " right = " + right + " botom = " + botom);
        // The width available to rows is this view's own laid-out width, matching widthSize from
        // measuring only when the parent kept the offered size.
        long selfWidth = right - left;
        int startX = 0;
        int startY = 0;
        int count = getChildCount();
        int lineHeight = 0;

        for(int i=0; i<count; ++i) {
            View view = getChildAt(i);
            int childWidth = view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();
            if(i==0)
                lineHeight = childHeight;
            else if(startX + childWidth >= selfWidth) {
                startX = 0;
                // The next row begins below the tallest child of the row just finished plus the
                // vertical gap, the same amount onMeasure added for that row.
                startY += (verticalSpacing + lineHeight);
                lineHeight = childHeight;
            } else {
                if(childHeight > lineHeight)
                    lineHeight = childHeight;
            }
            view.layout(startX, startY, startX+childWidth, startY+childHeight);
            Log.d(TAG, "startX = " + startX + " startY = " + startY  + " endX = " + (startX+childWidth)
                    + " endY = " + (startY+childHeight));
            startX += childWidth + horizontalSpacing;
        }
    }

}
