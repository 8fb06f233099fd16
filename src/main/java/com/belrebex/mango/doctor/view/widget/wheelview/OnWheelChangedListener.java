package com.belrebex.mango.doctor.view.widget.wheelview;

/**
 * Hears every change of a wheel's current item, also while it scrolls.
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
