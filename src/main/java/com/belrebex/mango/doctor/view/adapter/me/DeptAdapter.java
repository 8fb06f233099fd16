/*
 * Displays department names in a list row whose trailing arrow is always hidden. The base
 * adapter's createViewHolder hook is given the row view and returns a holder built by buildHolder.
 * Its bindViewHolder hook receives that holder and the row's entity, and the entity is cast to
 * DoctorDeptBean before bindDept fills the row.
 */
package com.belrebex.mango.doctor.view.adapter.me;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.component.base.BaseAdapter;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.account.DoctorDeptBean;

/**
 * 科室ListView Adapter.
 * <p/>
 */
public class DeptAdapter extends BaseAdapter {
    /**
     * Constructor.
     *
     * @param context
     */
    public DeptAdapter(Context context) {
        // Every row uses the shared simple list item layout, which has a name TextView and an
        // arrow ImageView.
        super(context, R.layout.simple_listvie_item);
    }

    @Override
    public Object createViewHolder(View view, int position) {
        return buildHolder(view, position);
    }

    @Override
    public void bindViewHolder(Object viewHolder, Object entity) {
        bindDept((ViewHolder)viewHolder, (DoctorDeptBean)entity);
    }

    /**
     * Caches the two child views so that finding them by id happens once per row view rather than
     * on every bind.
     */
    static class ViewHolder{
        public TextView nameView;

        public ImageView arrowView;
    }

    public ViewHolder buildHolder(View convertView, int position){
        ViewHolder holder = new ViewHolder();
        holder.nameView = (TextView)convertView.findViewById(R.id.nameView);
        holder.arrowView = (ImageView)convertView.findViewById(R.id.nextArrowView);
        return holder;
    }

    public void bindDept(ViewHolder holder, DoctorDeptBean dept) {
        String name = dept.getName();
        holder.nameView.setText(name);
        // The arrow is hidden on every bind because departments are shown as leaf entries.
        holder.arrowView.setVisibility(View.GONE);
    }
}
