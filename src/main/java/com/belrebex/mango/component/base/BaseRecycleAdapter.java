/*
 * RecyclerView adapter base that keeps its own copy of the items and leaves holder creation and
 * binding to subclasses.
 */
package com.belrebex.mango.component.base;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecycleAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private List<T> items;

    public void setItems(List<T> items) {
        // A null list leaves the current items untouched. Otherwise the contents are copied, and
        // no notify call is made here, so the caller must trigger the refresh.
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList<T>();
            } else {
                this.items.clear();
            }

            this.items.addAll(items);
        }
    }

    public Collection<T> getItems() {
        return items;
    }

    public T getItem(int i) {
        T item = null;
        try {
            item = items.get(i);
        } catch (Throwable ignored) {
        }
        return item;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
