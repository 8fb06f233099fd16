package com.belrebex.mango.component.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.mango.common.thread.task.AsyncTask;
import com.belrebex.mango.component.Callback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * this class provides a easy and clean way to build your ui
 */
public abstract class RichAdapter<T> extends android.widget.BaseAdapter {

    private Context context;
    private List<T> items;
    private int layoutRes;

    public RichAdapter(Context context) {
        this.context = context;
        items = new ArrayList<T>();
    }

    public RichAdapter(Context context, int layoutRes) {
        this(context);
        this.layoutRes = layoutRes;
    }

    protected final Context getContext() {
        return context;
    }

    /**
     * None of the item mutators call notifyDataSetChanged. Callers must do that after changing
     * items.
     */
    public final void clearItems() {
        items.clear();
    }

    /**
     * A null collection throws. setItems guards against null, this method does not.
     */
    public final void addItems(Collection<T> datas) {
        items.addAll(datas);
    }

    /**
     * Inserts the items at the position, e.g. 0 puts them above the items already there.
     */
    public final void addItems(int position, Collection<T> datas) {
        items.addAll(position, datas);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        getItem(position);
        ViewHolderFactory viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so root layout params are not applied. Every row gets a
            // ViewHolderFactory in its tag.
            convertView = LayoutInflater.from(getContext()).inflate(getLayoutRes(position), null);
            viewHolder = new ViewHolderFactory(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderFactory) convertView.getTag();
        }
        bindItem(viewHolder, position);
        return convertView;
    }

    public int getLayoutRes(int position) {
        return layoutRes;
    }

    public abstract void bindItem(ViewHolderFactory holder, int position);


    public void setItems(Collection<T> datas) {
        clearItems();
        if (datas != null) {
            addItems(datas);
        }
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions give null, so bindItem must handle a null item.
        return (position >= 0 && position < items.size()) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across inserts or removals.
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Index of the item, or -1 when the adapter does not hold it.
     */
    public int getPosition(T item) {
        return items.indexOf(item);
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void insertItems(int position, Collection<T> datas) {
        // The position must lie within 0 to getCount(), or addAll throws.
        items.addAll(position, datas);
    }

    /**
     * 获取当前位置的行类型
     * @return
     */
    @Override
    public int getItemViewType(int positon) {
        // The result must stay below getViewTypeCount. Override both together.
        return getItemType(getItem(positon));
    }

    /**
     * Returns the type of View that will be created by getView(int, View, ViewGroup) for the specified item.
     * For example, if your ListView can display two types of Views then you will override this position to return 0 or 1, based on the item type.
     * @param item
     * @return Integer value from 0 to (viewTypeCount - 1).
     */
    public int getItemType(T item) {
        return 0;
    }

    protected <Result> void submitTask(Callback<Result> callback) {
        // Falls back to the group "dg" when the context is not a BaseActivity.
        String group = "dg";
        if (context instanceof BaseActivity) {
            group = ((BaseActivity)context).getIdentifier();
        }
        AsyncTask.newTask(callback, callback).setName("TASK_" + System.currentTimeMillis()).setGroup(group)
                .setExclusive(false).submit();
    }

    public static interface InitViewListener{
        public void firstInitView(View view);
    }

    /**
     * Caches child views by id for one item view, so each findViewById runs once per row.
     */
    public static class ViewHolderFactory {

        private RichAdapter adapter;
        private View itemView;
        public SparseArray<View> views;

        public ViewHolderFactory(RichAdapter adapter,View itemView) {
            this.adapter = adapter;
            this.itemView = itemView;
            this.views = new SparseArray<View>();
        }

        public View findView(int viewId){
            return findView(viewId,null);
        }

        /**
         * Same as findView(viewId).
         */
        public <V extends View> V getView(int viewId) {
            return (V) findView(viewId, null);
        }

        /**
         * Same as findView(viewId, initViewListener).
         */
        public <V extends View> V getView(int viewId, InitViewListener initViewListener) {
            return (V) findView(viewId, initViewListener);
        }
        /**
         * The listener runs only on the first lookup that finds the view, so one-time setup for a
         * row goes there. An id missing from itemView is looked up again on every call, and the
         * listener gets null each time.
         */
        public View findView(int viewId,InitViewListener initViewListener) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
                if (initViewListener != null){
                    initViewListener.firstInitView(view);
                }
            }
            return view;
        }

        public View getItemView() {
            return itemView;
        }

        public Context getContext() {
            return itemView != null ? itemView.getContext() : null;
        }

        public RichAdapter getAdapter() {
            return adapter;
        }
    }
}
