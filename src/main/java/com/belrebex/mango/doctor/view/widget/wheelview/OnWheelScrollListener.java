package com.belrebex.mango.doctor.view.widget.wheelview;

/**
 * Hears when a wheel starts and stops scrolling; after onScrollingFinished the wheel rests on
 * its current item.
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
