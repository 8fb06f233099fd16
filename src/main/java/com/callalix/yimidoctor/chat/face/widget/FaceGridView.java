/*
 * A GridView that measures to its full content height instead of scrolling, so every row is laid
 * out at once.
 */
package com.callalix.yimidoctor.chat.face.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class FaceGridView extends GridView {

    public FaceGridView(Context context) {
        super(context);
    }

    public FaceGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 让GridView展开显示全部内容
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        // The height spec is AT_MOST with a very large size, which lets the grid measure every
        // row. Shifting right by two keeps the size clear of the two mode bits of a MeasureSpec.
        // The width spec is passed on unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
