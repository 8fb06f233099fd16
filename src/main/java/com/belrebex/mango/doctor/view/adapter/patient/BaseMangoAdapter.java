/*
 * Supplies the list plumbing for the patient-side adapters on top of Android's BaseAdapter. It
 * holds the item list and answers count and item queries from it. getView creates a row view only
 * when none is recycled and then always asks the subclass to bind the row. Subclasses implement
 * createView to inflate a row and attach its holder, and bindView to fill the row for one
 * position.
 */
package com.belrebex.mango.doctor.view.adapter.patient;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrebex.mango.component.util.Verifier;

import java.util.List;

/**
 * 数据适配器
 * 
 */
public abstract class BaseMangoAdapter<T> extends BaseAdapter {
    /**
     * May be null until setItems is called. getCount and getItem treat null as an empty list.
     */
    protected List<T> items;
    public Context context;

    public BaseMangoAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置新列表，并刷新。
     *
     * @param items 旧列表转换为新列表。
     */
    public void setItems(List<T> items) {
        // Stores the caller's list reference without copying it, so later addItems calls append to
        // that same list.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 添加列表并刷新。
     *
     * @param items 需要添加的列表。
     */
    public void addItems(List<T> items) {
        // Nothing is appended and no refresh happens when Verifier reports the list to be empty.
        // addAll runs on the stored list, which must already have been set.
        if (Verifier.isNotEmpty(items)) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // createView runs only for a new row. A recycled view skips it and keeps the holder set up
        // when it was first created.
        if (convertView == null) {
            convertView = createView(position, convertView, parent);
        }

        // Binding runs on every call, new or recycled, so bindView must reset every field it
        // shows.
        bindView(position, convertView, parent);
        return convertView;
    }

    /**
     * 创建View，由子类来实现。
     *
     * @param position    数据所在列表位置。
     * @param convertView View对象。
     * @param parent      父View。
     * @return 已经创建好的View {@link View}对象。
     */
    protected abstract View createView(int position, View convertView, ViewGroup parent);

    /**
     * 绑定View，由子类来实现。
     *
     * @param position    数据在列表中的位置。
     * @param convertView View对象。
     * @param parent      父View。
     */
    protected abstract void bindView(int position, View convertView, ViewGroup parent);
}
