/*
 * Turns list scroll callbacks into one scrolled distance in pixels, passed to subclasses through
 * onScrollDistance. Each time an item is first visible its height is cached by position.
 */
package com.belrebex.mango.doctor.view.widget;

import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;

/**
 * 封装listView滚动实现
 */
public abstract class OnScrollListenerImpl implements AbsListView.OnScrollListener {
    /**
     * Keys are adapter positions; a position never seen as the first visible item adds nothing to
     * the sum.
     */
    private SparseArray<Integer> itemHeights = new SparseArray<Integer>();

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int top = 0; //Item距离listview顶部距离
        Log.i("firstVisibleItem", "firstVisibleItem=" + firstVisibleItem);
        View firstChild = view.getChildAt(0);
        if (firstChild != null) {
            itemHeights.append(firstVisibleItem, firstChild.getHeight()); //缓存滑过的子view的高度
            top = firstChild.getTop(); //获取距离父view的上距离，即listview的top
            Log.i("firstTop", "firstTop=" + firstChild.getTop());
        }

        //滑过的Item的总高度
        int scrollY = 0;
        for (int i = 0; i < firstVisibleItem; i++) {
            Integer h = itemHeights.get(i);
            if (h != null)
                scrollY += h;
        }

        // Example: items 0 and 1 cached at 100 px each, firstVisibleItem 2, top -30: 200 - (-30) =
        // 230.
        onScrollDistance(scrollY - top);
    }

    public abstract void onScrollDistance(int distance);
}
