/*
 * List adapter that records the selected rows as a list of integer positions on top of
 * BaseMangoAdapter's items. Selection methods add or remove positions and call
 * notifyDataSetChanged only when something changed, and readers map positions back to items
 * through getItem. Positions are not adjusted when the data changes. For that reason setItems
 * clears them, while setItemsResetSelection(items, false) keeps the old indexes, which then point
 * into the new list.
 */
package com.belrebex.mango.component.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以多选的adapter
 *
 * @param <T>
 */
public abstract class MultiSelectAdapter<T> extends BaseMangoAdapter<T> {

    protected List<Integer> selectedPositions;

    public MultiSelectAdapter(Context context) {
        super(context);
        selectedPositions = new ArrayList<>();
    }

    @Override
    public void setItems(List<T> items) {
        setItemsResetSelection(items, true);  //重新设置数据需要清空已选择的item
    }

    public void setItemsResetSelection(List<T> items, boolean resetSelection) {
        if (resetSelection) {
            clearSelection();
        }
        super.setItems(items);
    }

    /**
     * 根据当前位置是否被点击,选中或者反选
     * @param position the position to toggle
     */
    public void togglePosition(int position) {
        if (selectedPositions.contains(position)) {
            deselectPosition(position);
        } else {
            selectPosition(position);
        }
    }

    /**
     * 选中某个位置
     *
     * @param position
     * @return 选中的item数据
     */
    public T selectPosition(int position) {
        boolean changed = false;
        if (!selectedPositions.contains(position)) {  //如果position不存在表中,做记录
            selectedPositions.add(position);
            changed = true;
        }
        if (changed) {
            notifyDataSetChanged();
        }
        // Returns the item even when it was already selected, and null if the position lies
        // outside the list.
        return getItem(position);
    }

    /**
     * 通过对象选中
     * @param item
     */
    public void selectItem(T item) {
        selectItemWithNotify(item, true);
    }

    public void selectItemWithNotify(T t, boolean notify) {
        // Matching uses equals, so with duplicate items only the first index is selected. An item
        // that is not in the list is ignored.
        if (items.contains(t)) {  //根据对象对元数据查询select
            int idx = items.indexOf(t);
            if (!selectedPositions.contains(idx)) {
                selectedPositions.add(idx);
                if (notify) {
                    notifyDataSetChanged();
                }
            }
        }
    }

    public void selectItems(List<T> items) {
        // A null argument, or an adapter with no list, does nothing. The notify fires once after
        // the loop, and only if some index was added.
        if (items != null && this.items != null) {
            boolean changed = false;
            for (T item : items) {
                if (this.items.contains(item)) {
                    int idx = this.items.indexOf(item);
                    if (!selectedPositions.contains(idx)) {
                        selectedPositions.add(idx);
                        changed = true;
                    }
                }
            }
            if (changed) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 反选
     *
     * @param position
     * @return the removed item
     */
    public T deselectPosition(int position) {
        T item = getItem(position);
        if (selectedPositions.contains(position)) {
            // The Integer cast makes remove drop the matching value. An int argument would remove
            // by index instead, so deselecting position 5 with only two selections would throw.
            selectedPositions.remove(((Integer) position));
            notifyDataSetChanged();
        }
        return item;
    }


    public boolean deselectItem(T item) {
        return deselectItemWithNotify(item, true);
    }

    /**
     * 在某个item是否需要通知相关view更改
     *
     * @param item
     * @param notify
     * @return
     */
    public boolean deselectItemWithNotify(T item, boolean notify) {
        boolean removed = false;
        // An absent item gives -1, so the call returns false unless -1 itself was stored through
        // selectPosition.
        int idx = items.indexOf(item);
        if (selectedPositions.contains(idx)) {
            selectedPositions.remove(((Integer) idx));
            if (notify) {
                notifyDataSetChanged();
            }
            removed = true;
        }
        return removed;
    }

    public List<Integer> getSelectedPositions() {
        // The live internal list is returned, so changes made by the caller alter the selection
        // without a notify.
        return selectedPositions;
    }

    public int getSelectedCount() {
        return selectedPositions.size();
    }

    public boolean isPositionSelected(int position) {
        return selectedPositions.contains(position);
    }

    public List<T> getSelectedItems() {
        List<T> items = new ArrayList<>(selectedPositions.size());
        for (int pos : selectedPositions) {
            // Stale positions beyond the current list yield null and are skipped, so the result
            // can be shorter than getSelectedCount.
            T item = getItem(pos);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    private void clearSelection() { //清空记录
        selectedPositions.clear();
    }
}
