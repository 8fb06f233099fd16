/*
 * Connects MsgTempletListActivity's empty-state view and list to the layout, and sends list
 * long-presses to onListItemLongClick. bind resolves both required views by id. unbind clears the
 * two fields but leaves the long-click listener attached to the list view.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.EmptyView;

public class MsgTempletListActivity$$ViewBinder<T extends MsgTempletListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.emptyView = (EmptyView) finder.castView((View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'"), R.id.emptyView, "field 'emptyView'");
        View view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView' and method 'OnItemLongClick_listView'");
        target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
        ((AdapterView) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The activity's boolean is passed straight back to the list, so returning true
                // marks the long-press as consumed and no normal item click follows it.
                return target.onListItemLongClick(parent, itemView, position, id);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.emptyView = null;
        target.listView = null;
    }
}
