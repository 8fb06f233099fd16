/*
 * Connects the city choice fragment to its layout. bind looks up both list views by id, stores
 * them in the fragment's fields and attaches click forwarders. unbind clears the two fields.
 * ButterKnife's findRequiredView throws with the given description when an id is missing from the
 * layout.
 */
package com.belrebex.mango.doctor.view.fragment.referral;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class CityChoiceFragment$$ViewBinder<T extends CityChoiceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T t, Object obj) {
        View view = (View) finder.findRequiredView(obj, R.id.province_list, "field 'provinceListView' and method 'itemClick_province'");
        t.provinceListView = (ListView) finder.castView(view, R.id.province_list, "field 'provinceListView'");
        ((AdapterView) view).setOnItemClickListener(new CityChoiceFragment$$ViewBinder$1(this, t));
        // The same local view variable is reused for the city list once the province list is fully
        // wired.
        view = (View) finder.findRequiredView(obj, R.id.city_list, "field 'cityListView' and method 'itemClick_city'");
        t.cityListView = (ListView) finder.castView(view, R.id.city_list, "field 'cityListView'");
        ((AdapterView) view).setOnItemClickListener(new CityChoiceFragment$$ViewBinder$2(this, t));
    }

    @Override
    public void unbind(T t) {
        // Only the view fields are cleared; the click listeners stay attached to the list views
        // themselves.
        t.provinceListView = null;
        t.cityListView = null;
    }
}
