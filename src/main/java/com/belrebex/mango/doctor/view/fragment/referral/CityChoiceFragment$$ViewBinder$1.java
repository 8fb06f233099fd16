/*
 * Forwards each item click on the province list to the fragment's itemClick_province, passing the
 * adapter view, row view, position and row id through unchanged. The binder installs it during
 * bind.
 */
package com.belrebex.mango.doctor.view.fragment.referral;

import android.view.View;
import android.widget.AdapterView;

class CityChoiceFragment$$ViewBinder$1 implements AdapterView.OnItemClickListener {
    final CityChoiceFragment$$ViewBinder binder;
    final CityChoiceFragment fragment;

    CityChoiceFragment$$ViewBinder$1(CityChoiceFragment$$ViewBinder binder, CityChoiceFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.fragment.itemClick_province(adapterView, view, i, j);
    }
}
