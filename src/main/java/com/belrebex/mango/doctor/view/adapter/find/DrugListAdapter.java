/*
 * Lists drug search results, each row in the single list_item_forsearch layout. createHolder
 * caches the row's tvSearch TextView, and bindSearchItem writes each DrugSearchEntity's search
 * name into it. The viewType argument is passed along but not used, because every row looks the
 * same.
 */
package com.belrebex.mango.doctor.view.adapter.find;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.mango.component.base.BaseAdapter;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.DrugSearchEntity;

public class DrugListAdapter extends BaseAdapter {

  @Override
  public Object createViewHolder(View view, int viewType) {
    return createHolder(view, viewType);
  }

  @Override
  public void bindViewHolder(Object holder, Object entity) {
    bindSearchItem((ViewHolder) holder, (DrugSearchEntity) entity);
  }

  public DrugListAdapter(Context context) {
    super(context,R.layout.list_item_forsearch);
  }

  public void bindSearchItem(ViewHolder holder, DrugSearchEntity entity) {
    holder.nameView.setText(entity.getSearchName());
  }

  class ViewHolder{
    TextView nameView;
  }

  public ViewHolder createHolder(View view, int viewType){
    ViewHolder holder = new ViewHolder();
    holder.nameView= (TextView) view.findViewById(R.id.tvSearch);

    return holder;
  }

}
