/*
 * Displays professional titles by name in the shared single-line list row, with the arrow always
 * hidden. createViewHolder delegates to buildHolder to look up the name and arrow views.
 * bindViewHolder casts the entity to ProfessionalBean and fills the row through bindProfessional.
 */
package com.belrebex.mango.doctor.view.adapter.me;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.component.base.BaseAdapter;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.account.ProfessionalBean;

/**
 * {@link ProfessionalBean} ListView Adapter.
 * <p/>
 */
public class ProfessionalAdapter extends BaseAdapter {
    /**
     * Constructor.
     *
     * @param context
     */
    public ProfessionalAdapter(Context context) {
        super(context, R.layout.simple_listvie_item);
    }

    @Override
    public Object createViewHolder(View view, int position) {
        return buildHolder(view, position);
    }

    @Override
    public void bindViewHolder(Object viewHolder, Object entity) {
        bindProfessional((ViewHolder) viewHolder, (ProfessionalBean) entity);
    }

    /**
     * Looks up both views once per row view. The position argument is ignored.
     */
    public ViewHolder buildHolder(View convertView, int position) {
        ViewHolder holder = new ViewHolder();
        holder.nameView = (TextView) convertView.findViewById(R.id.nameView);
        holder.arrowView = (ImageView) convertView.findViewById(R.id.nextArrowView);
        return holder;
    }

    static class ViewHolder{
        public TextView nameView;
        public ImageView arrowView;
    }

    public void bindProfessional(ViewHolder holder, ProfessionalBean professional) {
        String name = professional.getName();
        holder.nameView.setText(name);
        // The arrow is always hidden because choosing a professional title does not open a further
        // list.
        holder.arrowView.setVisibility(View.GONE);
    }
}
