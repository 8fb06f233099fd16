/*
 * A RelativeLayout that forces itself square, using the width it is allowed as both sides.
 */
package com.callalix.yimidoctor.chat.face.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 将最外层的layout设置为一个正方形
 */
public class SquareLayout extends RelativeLayout {


    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // This first measure only learns the width the parent allows. With 0 as the default size,
        // an UNSPECIFIED spec yields 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();


        // The children are then measured with exact specs of width by width, so the height always
        // equals the width. For example, a 300px wide parent gives 300x300.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width,
                        MeasureSpec.EXACTLY),//宽度
                MeasureSpec.makeMeasureSpec(width,
                        MeasureSpec.EXACTLY));

    }



}
