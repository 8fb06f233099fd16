/*
 * RecyclerView adapter base that owns a copied item list, a Context and an optional click
 * callback. Subclasses create the holders, and their onBindViewHolder should call super so that
 * the row click listener is attached. getItemViewType passes each position's item through the
 * overridable getItemType.
 */
package com.belrebex.mango.component.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<T> items;
    private Context context;
    public OnItemClickEvent itemClickEvent;
    private int viewType;

    public Context getContext() {
        return context;
    }

    public BaseRecyclerAdapter(Context context) {
        items = new ArrayList<>();
        this.context = context;
    }

    //设置不同类型
    public BaseRecyclerAdapter(Context context, int viewType) {
        items = new ArrayList<>();
        this.context = context;
        this.viewType = viewType;
    }

    /**
     * 增加不同item类型获取方法
     *
     * @param position
     * @return
     */
    public int getViewType(int position) {  //有多种holder
        // Returns the value fixed by the second constructor, or 0 otherwise, for every position.
        return viewType;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setItems(List<T> items) {
        // Clearing first means a null argument empties the adapter, and no notify is sent.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public Collection<T> getItems() {
        return items;
    }

    public T getItem(int i) {
        T item = null;
        try {
            // Any failure, such as an out-of-range index, is swallowed and null is returned, so
            // getItemType may receive null.
            item = items.get(i);
        } catch (Throwable ignored) {
        }
        return item;
    }


    @Override
    public int getItemViewType(int position) {
        return getItemType(getItem(position));
    }

    //重写此方法
    public int getItemType(T t) {
        return 0;
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it reflects the holder's current adapter
                // position rather than the one passed to this bind.
                int position = holder.getPosition();
                if (itemClickEvent != null) {
                    itemClickEvent.onItemClick(v, position);
                }
            }
        });
    }

    public void setOnItemClickEvent(OnItemClickEvent onItemClickEvent) {
        this.itemClickEvent = onItemClickEvent;
    }

    public interface OnItemClickEvent {
        public void onItemClick(View v, int position);
    }
}
