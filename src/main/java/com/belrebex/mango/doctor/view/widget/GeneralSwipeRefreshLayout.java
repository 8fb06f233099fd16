package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * SwipeRefreshLayout that can hold an OnChildScrollUpListener.
 */
public class GeneralSwipeRefreshLayout extends SwipeRefreshLayout
{
    private OnChildScrollUpListener childScrollUpListener;

    public GeneralSwipeRefreshLayout(Context context)
    {
        super(context);
    }

    public GeneralSwipeRefreshLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Passing null clears a listener set earlier.
     */
    public void setOnChildScrollUpListener(OnChildScrollUpListener childScrollUpListener)
    {
        this.childScrollUpListener = childScrollUpListener;
    }

    @Override
    public boolean canChildScrollUp()
    {
        if (childScrollUpListener != null)
        {
            return childScrollUpListener.canScrollUp();
        }
        return super.canChildScrollUp();
    }

    /**
     * Callback to check if a given child/view can scroll up.
     */
    public interface OnChildScrollUpListener
    {
        /**
         * @return Whether it is possible for the child view of this layout to scroll up.
         */
        public boolean canScrollUp();
    }
}
