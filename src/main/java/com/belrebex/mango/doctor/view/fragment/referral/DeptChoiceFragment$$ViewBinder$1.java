/*
 * Debounced click forwarder for the layer behind the department picker; each click it accepts
 * calls click_blackShelter on the bound fragment.
 */
package com.belrebex.mango.doctor.view.fragment.referral;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeptChoiceFragment$$ViewBinder$1 extends DebouncingOnClickListener {
    final DeptChoiceFragment$$ViewBinder binder;
    final DeptChoiceFragment fragment;

    DeptChoiceFragment$$ViewBinder$1(DeptChoiceFragment$$ViewBinder binder, DeptChoiceFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.click_blackShelter();
    }
}
