/*
 * List adapter that tracks one selected index, where -1 means nothing is selected. setItems resets
 * the index before loading new data.
 */
package com.belrebex.mango.component.base;

import android.content.Context;

import java.util.List;

// 单选情况下的单选对象
public abstract class SingleSelectAdapter<T> extends BaseMangoAdapter<T> {

    protected int selectedPosition;

    public SingleSelectAdapter(Context context) {
        super(context);
        selectedPosition = -1;
    }

    @Override
    public void setItems(List<T> items) {
        clearSelection(); //单选情况下也需要做选择的清空
        super.setItems(items);
    }

    /**
     * @param position the selected position
     * @return the selected item
     */
    public T selectPosition(int position) {
        // Unlike selectItem, this does not notify. items.get throws for an index outside the list,
        // after the field has already been set.
        this.selectedPosition = position;
        return items.get(position);
    }

    /**
     * select the item
     *
     * @param item the item to select
     */
    public void selectItem(T item) {
        if (item != null && items.contains(item)) {
            selectedPosition = items.indexOf(item);
            notifyDataSetChanged();
        }
    }

    public boolean isPositionSelected(int position) {
        // Position -1 is never reported as selected.
        return selectedPosition != -1 && selectedPosition == position;
    }


    /**
     * clear selection
     */
    public void clearSelection() {
        selectedPosition = -1;
    }

    public T getSelectedItem() {
        // Checks every bound, so a stale or -1 index yields null instead of throwing.
        return items != null && items.size() > 0 && selectedPosition >= 0 && selectedPosition < items.size() ?
                items.get(selectedPosition) : null;
    }
}
