/*
 * Calls updateContainerHeight after every layout pass of the parent layout, so the container's
 * minimum height follows size changes of the scroll view and tab bar.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.ViewTreeObserver;

class HospitalDetailActivity$2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final HospitalDetailActivity activity;

    HospitalDetailActivity$2(HospitalDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        this.activity.updateContainerHeight();
    }
}
