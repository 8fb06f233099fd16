package com.belrebex.mango.doctor.view.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll position change to one listener, e.g. to pin a tab bar
 * once the content has scrolled past it.
 */
public class BaseScrollView extends ScrollView {

    /**
     * Receives the new and the old scroll position, in pixels.
     */
    public interface OnScrollChangedListener {
        void onScrolled(int x, int y, int oldx, int oldy);
    }

    private OnScrollChangedListener onScrollListener;

    public BaseScrollView(Context context) {
        super(context);
    }

    public BaseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollChangedListener listener) {
        this.onScrollListener = listener;
    }

    public OnScrollChangedListener getOnScrollListener() {
        return onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrolled(l, t, oldl, oldt);
        }
    }
}
