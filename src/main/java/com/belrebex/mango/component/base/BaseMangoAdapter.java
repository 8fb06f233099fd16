/*
 * Base list adapter that holds a Context and a list of items. Subclasses supply createView to make
 * a row and bindView to fill it. getView calls createView only when no recycled view is passed in,
 * and it binds every time.
 */
package com.belrebex.mango.component.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belrebex.mango.component.util.Verifier;

import java.util.List;

/**
 * @Title: BaseMangoAdapter
 * @Description: 泛型adapter的基类,内部设置context
 */
public abstract class BaseMangoAdapter<T> extends BaseAdapter {

    protected List<T> items;
    public Context context;

    public BaseMangoAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置数据,会重置List
     *
     * @param items
     */
    public void setItems(List<T> items) {
        // Keeps the caller's list itself, so a later addItems appends into that same list.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 增量添加数据
     *
     * @param items
     */
    public void addItems(List<T> items) {
        if (Verifier.isNotEmpty(items)) {
            // Requires setItems to have stored a list first, because items starts out null.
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
        // An out-of-range position or a missing list gives null instead of throwing.
        return items != null && position >= 0 && position < getCount() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = createView(position, view, parent);
        }
        bindView(position, view, parent);
        return view;
    }

    protected abstract View createView(int position, View view, ViewGroup parent);

    protected abstract void bindView(int position, View view, ViewGroup parent);
}
