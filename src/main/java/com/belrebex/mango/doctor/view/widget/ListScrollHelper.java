/*
 * Keeps one process-wide instance that estimates how far a ListView has scrolled vertically. It
 * caches item heights by adapter position, counting header views, and sums the cached heights
 * above the first visible position plus the hidden part of the first child. Heights come from
 * recordHeight, which needs setListView first because it reads the header count, and from headers
 * seen while computing.
 */
package com.belrebex.mango.doctor.view.widget;

import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;

public class ListScrollHelper {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    volatile static ListScrollHelper instance;

    private ListScrollHelper() {
        headerHeights = new SparseArray<>();
    }

    public static ListScrollHelper getInstance() {
        if (instance == null) {
            synchronized (ListScrollHelper.class) {
                if (instance == null) {
                    instance = new ListScrollHelper();
                }
            }
        }
        return instance;
    }

    private SparseArray<Integer> headerHeights;

    private static final String TAG = ListScrollHelper.class.getSimpleName();

    private ListView listView;

    public void clearHeaderHeights() {
        headerHeights.clear();
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void recordHeight(int pos, int h) {
        // Shifts pos past the header views so keys line up with ListView positions.
        headerHeights.append(listView.getHeaderViewsCount() + pos, h);
    }

    public int computeScrollY(ListView listview) {
        int pos = listview.getFirstVisiblePosition();
        Log.d(TAG, "firstPos: " + pos);

        View v;
        int count = listview.getHeaderViewsCount();
        for (int i = 0; i < count; i++) {
            // Header i is child i - pos; getChildAt returns null when that index is off screen, so
            // only visible headers are measured.
            v = listview.getChildAt(i - pos);
            if (v != null) {
                // The first height seen is cached and never updated.
                if (headerHeights.get(i) == null) {
                    headerHeights.append(i, v.getHeight());
                }
            }
        }

        int scrollY = 0;
        // Positions with no cached height add nothing, so the result can be low.
        for (int position = 0; position < pos; position++) {
            Integer height = headerHeights.get(position);
            if (height != null)
                scrollY += headerHeights.get(position);
        }
        v = listview.getChildAt(0);
        if (v != null) {
            int height = v.getHeight();
            Log.d(TAG, "firstPos: " + height);
            // The first child's negative top is the part scrolled out of view, e.g. cached heights
            // 100 and 50, first visible position 2 and top -30 give 180.
            int top = Math.abs(v.getTop());
            scrollY += top;
        }
        return scrollY;

    }

    /**
     * Sums only the header views on screen; scrolled-away headers count as 0.
     */
    public int getHeaderViewsHeight(ListView listview) {
        View v;
        int ret = 0;
        int count = listview.getHeaderViewsCount();
        for (int i = 0; i < count; i++) {
            v = listview.getChildAt(i - listview.getFirstVisiblePosition());
            if (v != null) {
                ret += v.getHeight();
            }
        }
        return ret;
    }
}
