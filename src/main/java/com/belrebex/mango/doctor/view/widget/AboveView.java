/*
 * Frame layout that consumes every touch reaching it. It never intercepts, so children still get
 * events first, and anything they leave unhandled stops here instead of reaching views underneath.
 * The two-argument constructor also reads a loading layout resource from its styled attributes.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.belrebex.mango.doctor.R;

public class AboveView extends FrameLayout {
    private int loadingLayoutId;

    public AboveView(Context context) {
        super(context);
    }

    public AboveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.AboveView);
        // Falls back to item_common_loading when the attribute is absent.
        loadingLayoutId = typedArray.getResourceId(R.styleable.AboveView_av_loadingLayout, R.layout.item_common_loading);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

}
