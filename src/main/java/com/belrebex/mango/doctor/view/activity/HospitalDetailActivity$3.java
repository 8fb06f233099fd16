/*
 * Passes only the new vertical offset to updateTabVisibility, which shows the pinned tab bar once
 * the content scrolls past the inline one; the other offsets are ignored.
 */
package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.doctor.view.widget.scroll.BaseScrollView;

class HospitalDetailActivity$3 implements BaseScrollView.OnScrollChangedListener {
    final HospitalDetailActivity activity;

    HospitalDetailActivity$3(HospitalDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScrolled(int x, int y, int oldx, int oldy) {
        this.activity.updateTabVisibility(y);
    }
}
