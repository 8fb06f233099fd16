/*
 * ArrayAdapter base that recycles row views. getView inflates getLayoutRes(position) only when no
 * convertView is given, stores the holder from createViewHolder as the view's tag, and reads it
 * back on reuse. It then binds through bindViewHolder when a holder exists, otherwise through
 * bindItemView. getItem returns null instead of throwing, and row types come from getItemType.
 */
package com.belrebex.mango.component.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.Collection;

/**
 * 适配器基类
 * @param <T>
 */
public abstract class BaseAdapter<VH,T> extends ArrayAdapter<T>  {

    /**
     * The one-argument constructor leaves this at 0, so subclasses using it supply layouts by
     * overriding getLayoutRes.
     */
    private int layoutRes;
    /**
     * Holds the caller's collection from the last non-null setData; setData(null) clears the rows
     * but leaves this field as it was.
     */
    private Collection<T> data;

    public BaseAdapter(Context context) {
        this(context, 0);
    }

    public BaseAdapter(Context context, int resource) {
        super(context, resource);
        layoutRes = resource;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        VH viewHolder;
        if (convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(getLayoutRes(position), parent,false);
            viewHolder =  createViewHolder(convertView,position);
            if (viewHolder != null){
                convertView.setTag(viewHolder);
            }
        }else{
            // When createViewHolder returned null, no tag was set, so this is null and
            // bindItemView is used instead.
            viewHolder = (VH) convertView.getTag();
        }

        T item = getItem(position);
        // A null item skips binding, and the recycled view keeps its old content.
        if (item != null){
            if (viewHolder != null){
                bindViewHolder(viewHolder, item);
            }else{
                bindItemView(convertView, item);
            }
        }
        return convertView;
    }

    /**
     * Must agree with getItemViewType so a recycled view comes from the same layout.
     */
    public int getLayoutRes(int position) {
        return layoutRes;
    }

    public abstract VH createViewHolder(View convertView,int position);

    /**
     * 当处于一种holder模式,使用此方法，指定布局
     * @param holder
     * @param item
     */
    public  void bindViewHolder(VH holder, T item) {
    }

    /**
     * 当处于非一种holder模式,使用此方法，指定布局
     * @param view
     * @param item
     */
    public  void bindItemView(View view, T item) {
    }

    /**
     * 更换数据集
     * @param data
     */
    public void setData(Collection<T> data) {
        super.clear();
        if (data != null){
            super.addAll(data);
            this.data = data;
        }
    }

    /**
     * 获取所有的数据集
     * @return
     */
    public Collection<T> getData(){
        return data;
    }

    @Override
    public T getItem(int position) {
        T item = null;
        // An out-of-range position makes ArrayAdapter throw; any Throwable is swallowed and null
        // is returned.
        try {
            item =  super.getItem(position);
        }catch (Throwable e){
        }
        return item;
    }

    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        // Out-of-range positions pass null to getItemType.
        return getItemType(item);
    }

    /**
     * 根据item 获取对应类型
     * @param item
     * @return
     */
    public int getItemType(T item){
        return 0;
    }

}
