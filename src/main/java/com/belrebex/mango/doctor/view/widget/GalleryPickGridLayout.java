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
        // Every item added here is forced to DisplayType.IMAGE before the base class handles it,
        // whatever the caller set.
        data.displayType = DisplayType.IMAGE;
        super.addItem(data);
    }
}
