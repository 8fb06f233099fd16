/*
 * Keeps a multi-selection over a patient list as a list of positions, which subclasses read when
 * drawing rows. Selections are made by position or by entity. An entity is matched with contains
 * and indexOf, so it is found by equals and only its first occurrence counts. Each change that
 * alters the selection triggers notifyDataSetChanged. Replacing the items clears the selection,
 * because stored positions would otherwise point at rows of the new list.
 */
package com.belrebex.mango.doctor.view.adapter.patient;

import android.content.Context;

import com.belrebex.mango.doctor.model.entity.PatientEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选模式 患者列表展示 数据适配器
 *
 */
public abstract class AbsMultiSelectPatientListAdapter extends BasePatientListAdapter {
    /**
     * Holds positions in the order they were selected, not in list order, with no duplicates as
     * long as selection goes through this class.
     */
    protected List<Integer> selectedPositions = new ArrayList<>();

    public AbsMultiSelectPatientListAdapter(Context context) {
        super(context);
    }

    @Override
    public void setItems(List<PatientEntity> items) {
        // The selection is cleared before the new items are stored, so the refresh started by
        // super.setItems already draws no rows as selected.
        clearSelection();
        super.setItems(items);
    }

    /** 切换 指定位置 上数据 选中状态 */
    public void toggleSelection(int position) {
        // For example, calling this twice on position 3 first adds 3 and refreshes, then removes 3
        // and refreshes again.
        if (selectedPositions.contains(position)) {
            deselectPosition(position);
        } else {
            selectPosition(position);
        }
    }

    /** 选中 指定位置 上数据 */
    public PatientEntity selectPosition(int position) {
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

    /**
     * 批量选中指定的 {@code PatientEntity}. 如果集合为空或者{@code PatientEntity}不存在, 则该部分
     * 忽略;
     */
    public void selectItems(List<PatientEntity> items) {
        // 判断是否需要刷新
        boolean shouldNotify = false;

        if (items != null) {
            for (PatientEntity entity : items) {
                // Accesses this.items without a null check, so it relies on setItems having been
                // given a list first.
                if (this.items.contains(entity)) {
                    int position = this.items.indexOf(entity);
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
     * 取消指定 position 上选择的列表项；如果该 position 没有选中，那也无所谓；
     * 
     * @return 返回取消选择的列表项
     */
    public PatientEntity deselectPosition(int position) {
        PatientEntity item = getItem(position);
        if (selectedPositions.contains(position)) {
            // The Integer cast makes this remove by value: with positions [5, 2], removing
            // (Integer) 2 leaves [5], whereas remove(2) would be read as index 2.
            selectedPositions.remove((Integer) position);
            notifyDataSetChanged();
        }
        return item;
    }

    /**
     * 取消指定的 {@code PatientEntity}选择; 如果{@code PatientEntity}没有被选中, 则该部分忽略;
     * 
     * @return 如果指定的{@code PatientEntity}存在, 并且被取消了该列表项, 则返回true; 否则返回false;
     */
    public boolean deselectItem(PatientEntity item) {
        boolean deselected = false;
        // indexOf gives -1 for an item that is not in the list. That matches a stored position
        // only if -1 was passed to selectPosition, so such an item normally returns false.
        int position = items.indexOf(item);
        if (selectedPositions.contains(position)) {
            selectedPositions.remove((Integer) position);
            notifyDataSetChanged();
            deselected = true;
        }
        return deselected;
    }

    /** Return 选中的 Position 列表 */
    public List<Integer> getSelectedPositions() {
        // Returns the live list field itself, so changes made by a caller alter the adapter's
        // selection directly.
        return selectedPositions;
    }

    /** 列表所有选中项 */
    public List<PatientEntity> getSelectedItems() {
        List<PatientEntity> itemList = new ArrayList<>(selectedPositions.size());
        // getItem reads items.get(position), so a stored position past the end of the current list
        // would throw here. The null check only skips null entries.
        for (int position : selectedPositions) {
            PatientEntity item = getItem(position);
            if(item != null) {
                itemList.add(item);
            }
        }
        return itemList;
    }

    private void clearSelection() {
        selectedPositions.clear();
    }
}
