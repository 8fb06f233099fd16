/*
 * Lists lab test value search results, each row in the list_item_forsearch layout. createHolder
 * stores the row's tvSearch TextView, and bindSearchItem puts the TestValuesSearchEntity's name
 * into it. The base adapter passes untyped holders and items, which are cast here, so the list
 * must hold TestValuesSearchEntity objects.
 */
package com.belrebex.mango.doctor.view.adapter.find;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.mango.component.base.BaseAdapter;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.TestValuesSearchEntity;

public class TestValuesListAdapter extends BaseAdapter {

  @Override
  public Object createViewHolder(View view, int viewType) {
    return createHolder(view, viewType);
  }

  @Override
  public void bindViewHolder(Object holder, Object entity) {
    bindSearchItem((ViewHolder) holder, (TestValuesSearchEntity) entity);
  }

  public TestValuesListAdapter(Context context) {
    super(context,R.layout.list_item_forsearch);
  }

  public void bindSearchItem(ViewHolder holder, TestValuesSearchEntity entity) {
    holder.nameView.setText(entity.getName());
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
