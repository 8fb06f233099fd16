package com.belrebex.mango.component.base;

import android.util.SparseArray;
import android.view.View;

//缓存view使用的工具类
public class ViewHolders {
    // Uses an unchecked cast. Helps to minimize casts in calling code.
    @SuppressWarnings("unchecked")
    public static <T extends View> T findCachedView(View parent, int id) {
        // View.findViewById() is relatively expensive, so found views are cached in the tag

        SparseArray<View> viewHolder = (SparseArray<View>) parent.getTag();
        // The parent's tag holds the cache, so a tag of another type set elsewhere fails the cast.
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            parent.setTag(viewHolder);
        }

        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = parent.findViewById(id);
            // A missing id is cached as null and looked up again on the next call.
            viewHolder.put(id, childView);
        }

        return (T) childView;
    }
}
