/*
 * bind looks up the required R.id.listView view, casts it to ListView and stores it in the
 * activity's listView field; unbind sets the field back to null. No listener is attached here.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class SelectDeptActivity$$ViewBinder<T extends SelectDeptActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.listView = ((ListView)finder.castView((View)finder.findRequiredView(source, R.id.listView, "field 'deptListView'"), R.id.listView, "field 'deptListView'"));
  }

  @Override
  public void unbind(T target)
  {
    target.listView = null;
  }
}
