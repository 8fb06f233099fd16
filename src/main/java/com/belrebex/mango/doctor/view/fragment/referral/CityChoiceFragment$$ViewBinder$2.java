/*
 * Forwards each item click on the city list to the fragment's itemClick_city, passing the adapter
 * view, row view, position and row id through unchanged. The binder installs it during bind.
 */
package com.belrebex.mango.doctor.view.fragment.referral;

import android.view.View;
import android.widget.AdapterView;

class CityChoiceFragment$$ViewBinder$2 implements AdapterView.OnItemClickListener {
    final CityChoiceFragment$$ViewBinder binder;
    final CityChoiceFragment fragment;

    CityChoiceFragment$$ViewBinder$2(CityChoiceFragment$$ViewBinder binder, CityChoiceFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.fragment.itemClick_city(adapterView, view, i, j);
    }
}
