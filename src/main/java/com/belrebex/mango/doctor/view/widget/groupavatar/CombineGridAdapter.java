/*
 * Supplies the tiles of a combined group avatar: it holds a list of items, reports their count and
 * positions, and for each position hands out an ImageView showing the default head image, reusing
 * one it already holds for that position. The picture shown is not read from the item.
 */
package com.belrebex.mango.doctor.view.widget.groupavatar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belrebex.mango.doctor.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CombineGridAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * Starts empty so getCount is 0 before setItems is called; the list given later is kept by
     * reference, not copied.
     */
    protected List<? extends T> items = Collections.emptyList();
    private List<View> imageViews = new ArrayList<>(9);

    public CombineGridAdapter() {
    }

    public CombineGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Does not notify observers; call notifyDataSetChanged afterwards so CombineGridView rebuilds
     * its tiles.
     */
    public void setItems(List<? extends T> items) {
        this.items = items;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view already held for this position is handed back again; CombineGridView removes all
        // its children before re-adding, so the same view never ends up with two parents.
        if (imageViews.size() > position) {
            return imageViews.get(position);
        } else {
            ImageView imageView = new ImageView(context);
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_head));
            if (position > imageViews.size())
                imageViews.add(imageView);
            return imageView;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
