/*
 * Shows lab test value search history with a clear row at the end, reusing the drug history row
 * layouts. When any entries exist, getCount reports one row more. Any position whose item is null
 * is classed VIEW_TYPE_CLEAR and gets the clear layout, a holder with no views and no binding.
 */
package com.belrebex.mango.doctor.view.adapter.find;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.mango.component.base.BaseAdapter;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.TestValuesSearchEntity;

public class TestValuesHisListAdapter extends BaseAdapter {

  private static final int VIEW_TYPE_NORMAL       = 0;
  private static final int VIEW_TYPE_CLEAR        = 1;

  @Override
  public int getItemType(Object entity) {
    return getViewType((TestValuesSearchEntity) entity);
  }

  @Override
  public Object createViewHolder(View view, int position) {
    return createHolder(view, position);
  }

  @Override
  public void bindViewHolder(Object holder, Object entity) {
    bindSearchItem((ViewHolder) holder, (TestValuesSearchEntity) entity);
  }

  public TestValuesHisListAdapter(Context context) {
    super(context);
  }

  /**
   * There are two types because getViewType yields only 0 or 1, and the list uses this count to
   * recycle each row into a matching layout.
   */
  @Override
  public int getViewTypeCount() {
    return 2;
  }

  /**
   * For example, 5 entries give 6 rows, and zero entries give zero rows, so no clear row shows on
   * an empty history.
   */
  @Override
  public int getCount() {
    int actualCount = super.getCount();
    if(actualCount > 0){
      actualCount ++; //add clear button
    }
    return actualCount;
  }

  @Override
  public int getLayoutRes(int position) {
    switch (getItemViewType(position)) {
      case VIEW_TYPE_NORMAL:
        return R.layout.item_find_drug_his_list;
      default:
        return R.layout.item_find_drug_his_list_clear;
    }
  }

  @Override
  public int getItemViewType(int position) {
    return getViewType((TestValuesSearchEntity) getItem(position));
  }

  public int getViewType(TestValuesSearchEntity entity) {
    return entity != null ? VIEW_TYPE_NORMAL : VIEW_TYPE_CLEAR;
  }

  public void bindSearchItem(ViewHolder holder, TestValuesSearchEntity entity) {
    // Only normal rows carry a name view; the clear row's entity is null and is left untouched.
    if (holder instanceof ViewHolderNormal) {
      ((ViewHolderNormal)holder).nameView.setText(entity.getName());
    }
  }

  class ViewHolder{
  }
  class ViewHolderNormal extends ViewHolder{
    TextView nameView;
  }

  public ViewHolder createHolder(View view, int position) {
    ViewHolder holder = null;
    switch (getItemViewType(position)) {
      case VIEW_TYPE_NORMAL:
        ViewHolderNormal vhn = new ViewHolderNormal();
        vhn.nameView = (TextView) view.findViewById(R.id.drugNameView);
        holder = vhn;
        break;

      default:
        holder = new ViewHolder();
        break;
    }

    return holder;
  }

}
