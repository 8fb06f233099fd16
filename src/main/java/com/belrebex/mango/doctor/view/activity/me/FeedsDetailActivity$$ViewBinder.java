/*
 * Connects FeedsDetailActivity to its layout: bind looks up the required R.id.listview view,
 * stores it in the listView field and installs an item-click listener that calls back into the
 * activity, and unbind clears the field again.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class FeedsDetailActivity$$ViewBinder<T extends FeedsDetailActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.listview, "field 'mListView' and method 'onItemClick'");
    target.listView = ((ListView)finder.castView(view, R.id.listview, "field 'mListView'"));
    ((AdapterView)view).setOnItemClickListener(new FeedsDetailActivity$$ViewBinder$1(this, target));
  }

  @Override
  public void unbind(T target)
  {
    target.listView = null;
  }
}
