/*
 * Adds a position-based multi-selection to BaseMangoAdapter for any item type. Positions are
 * stored in selection order, and entities are mapped to positions with contains and indexOf, so
 * duplicates resolve to the first equal item. Each change that alters the selection refreshes the
 * list, except in the WithNotify variants called with false, which let a caller batch several
 * changes and refresh once. Replacing items clears the selection by default, because old positions
 * would point at unrelated rows.
 */
package com.belrebex.mango.doctor.view.adapter.patient;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据适配器 多选
 * 
 */
public abstract class MultiSelectAdapter<T> extends BaseMangoAdapter<T> {
    /** 选中项  position 列表 */
    protected List<Integer> selectedPositions = new ArrayList<Integer>();

    public MultiSelectAdapter(Context context) {
        super(context);
    }

    /**
     * 设置新的列表并刷新UI;
     * 
     * @param newItems
     *            数据列表
     */
    @Override
    public void setItems(List<T> newItems) {
        // Always clears the selection. Use setItemsWithReset with false to keep the selection.
        setItemsWithReset(newItems, true);
    }

    /**
     * Passing false keeps the stored positions, which stay meaningful only if the new list has the
     * same items at the same indexes. The selection is cleared before super.setItems, so its
     * refresh already shows the new selection state.
     */
    public void setItemsWithReset(List<T> newItems, boolean shouldClearSelect) {
        if (shouldClearSelect) {
            clearSelection();
        }
        
        super.setItems(newItems);
    }

    /** 切换 指定位置 上数据 选中状态 */
    public void toggleSelection(int position) {
        // For example, toggling position 4 on an empty selection adds 4 and refreshes, and
        // toggling it again removes 4 and refreshes.
        if (selectedPositions.contains(position)) {
            deselectPosition(position);
        } else {
            selectPosition(position);
        }
    }

    /** 选中 指定位置 上数据，并刷新UI */
    public T selectPosition(int position) {
        boolean doNotify = false;
        if (!selectedPositions.contains(position)) {
            selectedPositions.add(position);
            doNotify = true;
        }

        if (doNotify) {
            notifyDataSetChanged();
        }

        return getItem(position);
    }

    /** 选中项加入集合并刷新UI */
    public void selectItem(T item) {
        selectItemWithNotify(item, true);
    }

    /**
     * 选中项加入集合并根据条件刷新UI。
     * 
     * @param item
     * 			选中项
     * @param shouldUpdate
     * 			是否刷新UI
     */
    public void selectItemWithNotify(T item, boolean shouldUpdate) {
        // Accesses items without a null check, unlike selectItems, so a list must already be set.
        // An item that is absent or already selected changes nothing and triggers no refresh.
        if (items.contains(item)) {
            int position = items.indexOf(item);
            if (!selectedPositions.contains(position)) {
                selectedPositions.add(position);
                if (shouldUpdate) {
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 批量选中指定的数据项. 如果集合为空或者数据项不存在, 则该部分
     * 忽略;
     */
    public void selectItems(List<T> newItems) {
        // 判断是否需要刷新
        boolean shouldNotify = false;

        // A single refresh is issued after the whole batch, and only if at least one new position
        // was added.
        if (newItems != null && items != null) {
            for (T t : newItems) {
                if (items.contains(t)) {
                    int position = items.indexOf(t);
                    if (!selectedPositions.contains(position)) {
                        selectedPositions.add(position);
                        shouldNotify = true;
                    }
                }
            }
        }

        if (shouldNotify) {
            notifyDataSetChanged();
        }
    }

    /** 
     * 取消指定位置的选中项；
     * 
     * @param position
     * 			取消 position 项
     * 
     * @return 返回取消的选中项
     */
    public T deselectPosition(int position) {
        T item = getItem(position);
        if (selectedPositions.contains(position)) {
            // Casting to Integer selects List.remove(Object). Without the cast, remove(int) would
            // take the value as an index. For example, [7, 1] would throw on remove(7) rather than
            // removing the value 7.
            selectedPositions.remove((Integer) position);
            notifyDataSetChanged();
        }
        return item;
    }

    /** 取消选中项并刷新UI */
    public boolean deselectItem(T item) {
        return deselectItemWithNotify(item, true);
    }

    /** 取消选中项并根据条件刷新UI */
    public boolean deselectItemWithNotify(T item, boolean shouldUpdate) {
        boolean deselected = false;
        // An item not in the list gives -1, which matches nothing unless -1 was stored through
        // selectPosition, so the call then returns false with no refresh.
        int position = items.indexOf(item);
        if (selectedPositions.contains(position)) {
            selectedPositions.remove((Integer) position);
            if (shouldUpdate) {
                notifyDataSetChanged();
            }
            deselected = true;
        }
        return deselected;
    }

    /** @return 选中列表 position 集合 */
    public List<Integer> getSelectedPositions() {
        // Returns the live field rather than a copy, so a caller that edits it changes the
        // selection without any refresh.
        return selectedPositions;
    }

    /** @return 选中的数量 */
    public int getSelectedCount() {
        return selectedPositions.size();
    }

    /**
     * 判断当前位置是否选中。
     *
     * @param position 位置 id
     * @return true:  已经选中  false：没有选中
     */
    public boolean isPositionSelected(int position) {
        return selectedPositions.contains(position);
    }

    /** @return 选中项集合 */
    public List<T> getSelectedItems() {
        // Results come back in selection order. Positions beyond the current list make getItem
        // throw, and null entries are skipped.
        List<T> itemList = new ArrayList<T>(selectedPositions.size());
        for (int position : selectedPositions) {
            T patient = getItem(position);

            if(patient != null) {
                itemList.add(patient);
            }
        }
        return itemList;
    }

    private void clearSelection() {
        selectedPositions.clear();
    }
}
