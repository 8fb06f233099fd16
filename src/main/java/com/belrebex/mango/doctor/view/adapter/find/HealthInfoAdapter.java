/*
 * Lists health article titles, with every row in one layout. createHolder caches the row's title
 * and keyword TextViews, and bindTitleItem fills them from a HealthTitleBean's title and keyword.
 * createViewHolder and bindViewHolder only cast the base adapter's untyped holder and item to
 * these types, so the list must hold HealthTitleBean items.
 */
package com.belrebex.mango.doctor.view.adapter.find;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.mango.component.base.BaseAdapter;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.find.HealthTitleBean;

public class HealthInfoAdapter extends BaseAdapter {

  @Override
  public Object createViewHolder(View view, int viewType) {
    return createHolder(view, viewType);
  }

  @Override
  public void bindViewHolder(Object holder, Object entity) {
    bindTitleItem((ViewHolder) holder, (HealthTitleBean) entity);
  }

  public HealthInfoAdapter(Context context) {
    super(context, R.layout.list_item_forhealthjiankangxuanjiao);
  }

  public void bindTitleItem(ViewHolder holder, HealthTitleBean bean) {
    holder.titleView.setText(bean.getTitle());
    holder.keywordView.setText(bean.getKeyword());
  }

  class ViewHolder{
    TextView titleView;
    TextView keywordView;
  }

  public ViewHolder createHolder(View view, int viewType){
    ViewHolder holder = new ViewHolder();
    holder.titleView= (TextView) view.findViewById(R.id.tvHealthTitle);
    holder.keywordView= (TextView) view.findViewById(R.id.tvKeyWord);
    return holder;
  }

}
