package com.belrebex.mango.doctor.view.widget.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Items of a WheelView.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    /**
     * The view of one item; convertView is an earlier item view that may be reused, or null.
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * The view of an empty place (before the first or after the last item of a non-cyclic
     * wheel), or null for a blank one.
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
