package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GalleryPickGridLayout extends FilePickGridLayout {
    public GalleryPickGridLayout(Context context) {
        super(context);
    }

    public GalleryPickGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryPickGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addItem(ItemData data) {
        // Every item added here is forced to displayType 1 before the base class handles it,
        // whatever the caller set.
        data.displayType=1;
        super.addItem(data);
    }
}
