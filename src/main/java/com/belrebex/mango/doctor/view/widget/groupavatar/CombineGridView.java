/*
 * Lays out a combined avatar as a RelativeLayout whose children are placed by absolute margins.
 * When its CombineGridAdapter reports a change, the observer clears the children, asks
 * CombineLayout for each tile's size and position from the item count and this view's layout
 * width, and adds the adapter's views with those margins. The observer is registered in setAdapter
 * and again on reattachment, and removed on detach. Setting the adapter draws nothing by itself;
 * tiles appear once the adapter calls notifyDataSetChanged.
 */
package com.belrebex.mango.doctor.view.widget.groupavatar;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

public final class CombineGridView extends RelativeLayout {

    private CombineGridAdapter<?> adapter;
    private MyDataSetObserver observer;

    public CombineGridView(Context context) {
        this(context, null);
    }

    public CombineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CombineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(@NonNull CombineGridAdapter<?> adapter) {
        if (adapter == null) {
            throw new IllegalArgumentException("adapter should not be null");
        }
        // The adapter must be stored before the observer is built, because the observer copies
        // gridView.adapter in its constructor.
        this.adapter = adapter;
        observer = new MyDataSetObserver(this);
        adapter.registerDataSetObserver(observer);
    }

    public BaseAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling the observer marks it as unregistered, so onAttachedToWindow registers a fresh
        // one when the view is shown again.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            observer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null && observer == null) {
            observer = new MyDataSetObserver(this);
            adapter.registerDataSetObserver(observer);
        }
    }

    public static class MyDataSetObserver extends DataSetObserver {
        CombineGridView gridView;
        BaseAdapter adapter;

        public MyDataSetObserver(CombineGridView gridView) {
            this.gridView = gridView;
            adapter = gridView.adapter;
        }

        @Override
        public void onChanged() {
            // Clearing first lets the adapter return its cached views, which could not be added
            // again while still attached here.
            gridView.removeAllViews();
            // Takes the width from the layout params, not the measured width, so params must be
            // set and hold a pixel size before a change is reported; every tile size is derived
            // from it.
            int gridViewWidth = gridView.getLayoutParams().width;
            int itemCount = adapter.getCount();
            // 按顺序设置每个item
            for (int i = 0; i < itemCount; i++) {
                CombineLayout tileLayout = CombineLayout.create(i, gridViewWidth, itemCount);
                // CombineGridAdapter ignores convertView and parent, so passing null for both is
                // accepted.
                View view = adapter.getView(i, null, null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tileLayout.width,
                        tileLayout.height);
                layoutParams.setMargins(tileLayout.leftMargin, tileLayout.topMargin, 0, 0);
                gridView.addView(view, layoutParams);
            }
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    }
}
