/*
 * Forwards item clicks on the list view to the activity's onListItemClick with the same parent,
 * view, position and id; bind installs one instance on the list.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;
import android.widget.AdapterView;

class HospitalDetailActivity$$ViewBinder$1 implements AdapterView.OnItemClickListener {
    final HospitalDetailActivity$$ViewBinder binder;
    final HospitalDetailActivity target;

    HospitalDetailActivity$$ViewBinder$1(HospitalDetailActivity$$ViewBinder binder, HospitalDetailActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.target.onListItemClick(parent, view, position, id);
    }
}
