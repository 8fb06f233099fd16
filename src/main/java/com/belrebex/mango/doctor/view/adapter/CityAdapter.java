/*
 * Shows a list of OrganizationBean entries as city rows, each displaying the entry's name.
 * createView inflates item_city and keeps the name TextView in a ViewHolder stored as the view's
 * tag. bindView later reads that tag back to fill the row, so it depends on a view built by
 * createView.
 */
package com.belrebex.mango.doctor.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.mango.component.base.BaseMangoAdapter;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.account.OrganizationBean;

public class CityAdapter extends BaseMangoAdapter<OrganizationBean> {

    private OrganizationBean city;

    public CityAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(int position, View contentView, ViewGroup parent) {
        // A new row is inflated on every call, ignoring the passed contentView; attachToRoot false
        // applies the parent's layout params without adding the row to the parent.
        contentView = LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
        assert contentView != null;
        ViewHolder holder = new ViewHolder();
        holder.cityName = (TextView) contentView.findViewById(R.id.city_name_tv);
        contentView.setTag(holder);
        return contentView;
    }

    @Override
    protected void bindView(int position, View contentView, ViewGroup parent) {
        OrganizationBean city = getItem(position);
        // A null item leaves whatever text the row already showed.
        if (city != null) {
            ViewHolder holder = (ViewHolder) contentView.getTag();
            holder.cityName.setText(city.getName());
        }
    }

    public void setCity(OrganizationBean city) {
        this.city = city;
    }

    class ViewHolder {
        TextView cityName;
    }

}
