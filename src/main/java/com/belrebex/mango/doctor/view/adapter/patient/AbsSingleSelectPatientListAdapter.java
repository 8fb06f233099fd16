/*
 * Tracks at most one selected patient as a single position, with -1 meaning nothing is selected.
 * selectItem finds the entity by equals and refreshes the list. selectPosition only records the
 * index and returns the entity, leaving any refresh to the caller. Replacing the items resets the
 * selection to -1.
 */
package com.belrebex.mango.doctor.view.adapter.patient;

import android.content.Context;

import com.belrebex.mango.doctor.model.entity.PatientEntity;

import java.util.List;

/**
 * 患者列表展示 数据适配器 单选
 * 
 */
public abstract class AbsSingleSelectPatientListAdapter extends BasePatientListAdapter {
    /** 选中项  position */
    protected int selectedPosition = -1;

    public AbsSingleSelectPatientListAdapter(Context context) {
        super(context);
    }

    @Override
    public void setItems(List<PatientEntity> items) {
        clearSelection();
        super.setItems(items);
    }

    /** 选中项 */
    public PatientEntity selectPosition(int position) {
        selectedPosition = position;
        // This does not call notifyDataSetChanged, so rows keep their old selected look until the
        // list is refreshed. An out-of-range position throws from items.get.
        return items.get(position);
    }

    public void selectItem(PatientEntity item) {
        if (item != null && items.contains(item)) {
            selectedPosition = items.indexOf(item);
            notifyDataSetChanged();
        }
    }

    public boolean isPositionSelected(int position) {
        // The -1 check means a call with position -1 never reports a selection.
        return selectedPosition != -1 && selectedPosition == position;
    }

    public void clearSelection() {
        selectedPosition = -1;
    }

    /** @return 返回选中项的 {@code PatientEntity}; 没有选中项则返回null. */
    public PatientEntity getSelectedItem() {
        // These guards make the method return null both when nothing is selected and when the
        // stored position no longer fits the current list.
        if (items == null || items.size() <= 0 || selectedPosition < 0 || selectedPosition >= items.size()) {
            return null;
        }

        return items.get(selectedPosition);
    }
}
