/*
 * Sets a saved vertical offset on the scroll view. showList posts this 50 ms after setting the
 * same offset directly, so the offset is applied again after the new adapter has laid out.
 */
package com.belrebex.mango.doctor.view.activity;

class HospitalDetailActivity$5 implements Runnable {
    final HospitalDetailActivity activity;
    final int scrollY;

    HospitalDetailActivity$5(HospitalDetailActivity activity, int scrollY) {
        this.activity = activity;
        this.scrollY = scrollY;
    }

    @Override
    public void run() {
        this.activity.scrollView.setScrollY(this.scrollY);
    }
}
