/*
 * Shows provinces as a single-selection list. The selected row gets a visible arrow, the selected
 * state, dark gray text and a white background; other rows get a hidden arrow, lighter gray text
 * and a gray background. Selection is tracked by the SingleSelectAdapter base and queried through
 * isPositionSelected. Stable ids come from each province's id string.
 */
package com.belrebex.mango.doctor.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.mango.component.base.SingleSelectAdapter;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.account.OrganizationBean;

public class ProvinceAdapter extends SingleSelectAdapter<OrganizationBean> {

    public ProvinceAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(int position, View contentView, ViewGroup parent) {
        contentView = LayoutInflater.from(context).inflate(R.layout.item_province, parent, false);
        assert contentView != null;
        ViewHolder holder = new ViewHolder();
        holder.flagArrow = contentView.findViewById(R.id.flag_select_arrow);
        holder.nameText = (TextView) contentView.findViewById(R.id.province_name_tv);
        contentView.setTag(holder);
        return contentView;
    }

    @Override
    protected void bindView(int position, View contentView, ViewGroup parent) {
        OrganizationBean province = getItem(position);
        if (province != null) {
            ViewHolder holder = (ViewHolder) contentView.getTag();
            // Every styling choice below branches on this one flag, so each reused row is restyled
            // fully.
            boolean selected = isPositionSelected(position);

            holder.nameText.setText(province.getName());
            // INVISIBLE rather than GONE keeps the arrow's space, so names stay aligned between
            // rows.
            holder.flagArrow.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            contentView.setSelected(selected);
            holder.nameText.setTextColor(selected ? context.getResources().getColor(R.color.gray_33) :
                    context.getResources().getColor(R.color.gray_66));
            if (selected) {
                contentView.setBackgroundColor(Color.WHITE);
            } else {
               contentView.setBackgroundColor(context.getResources().getColor(R.color.gray_ee));
            }
        }
    }

    @Override
    public boolean hasStableIds() {
        // Stable ids let the list match rows to provinces through getItemId when the data changes.
        return true;
    }

    @Override
    public long getItemId(int position) {
        OrganizationBean organizationBean = getItem(position);
        // The id must parse as a decimal long, e.g. "42" gives 42, or parseLong throws
        // NumberFormatException; a null item falls back to its position.
        return organizationBean == null ? position : Long.parseLong(organizationBean.getId());
    }

    public static class ViewHolder {
        /** 左侧三角形标志 */
        View     flagArrow;
        TextView nameText;
    }

}
