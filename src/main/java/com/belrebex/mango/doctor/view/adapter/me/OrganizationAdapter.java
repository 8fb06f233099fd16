/*
 * Displays organization names in a list row and shows the trailing arrow only for organizations
 * that have child nodes. createViewHolder builds the holder through buildHolder. bindViewHolder
 * casts the entity to OrganizationBean and passes it to bindOrganization.
 */
package com.belrebex.mango.doctor.view.adapter.me;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.component.base.BaseAdapter;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.account.OrganizationBean;

/**
 * {@link OrganizationBean} ListView Adapter.
 * <p/>
 */
public class OrganizationAdapter extends BaseAdapter {
    /**
     * Constructor.
     *
     * @param context
     */
    public OrganizationAdapter(Context context) {
        // Uses the same single-line item layout as the department and professional lists.
        super(context, R.layout.simple_listvie_item);
    }

    @Override
    public Object createViewHolder(View view, int position) {
        return buildHolder(view, position);
    }

    @Override
    public void bindViewHolder(Object viewHolder, Object entity) {
        bindOrganization((ViewHolder)viewHolder, (OrganizationBean)entity);
    }

    /**
     * An inner class rather than a static one, so each holder keeps a reference to its adapter,
     * although it only caches the two row views.
     */
    class ViewHolder{
        public TextView nameView;
        public ImageView arrowView;
    }

    public ViewHolder buildHolder(View convertView, int position){
        ViewHolder holder = new ViewHolder();
        holder.nameView = (TextView)convertView.findViewById(R.id.nameView);
        holder.arrowView = (ImageView)convertView.findViewById(R.id.nextArrowView);
        return holder;
    }

    public void bindOrganization(ViewHolder holder, OrganizationBean organization) {
        String name = organization.getName();
        holder.nameView.setText(name);
        // The arrow tells the user that choosing this row leads to a deeper level. Both branches
        // set visibility, so a recycled row never keeps the arrow from a different organization.
        boolean hasChild = organization.hasChildNode();
        if (hasChild){
            holder.arrowView.setVisibility(View.VISIBLE);
        } else {
            holder.arrowView.setVisibility(View.GONE);
        }
    }
}
