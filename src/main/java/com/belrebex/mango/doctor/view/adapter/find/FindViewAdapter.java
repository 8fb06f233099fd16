/*
 * Turns FindEntity items into card rows with a main title, subtitle, icon and optional footer
 * image. The base adapter is given item_find_card; createViewHolder looks up the four child views
 * once per inflated row, and bindViewHolder then writes one entity's data into that holder.
 */
package com.belrebex.mango.doctor.view.adapter.find;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.component.base.BaseAdapter;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.FindEntity;

public class FindViewAdapter extends BaseAdapter<FindViewAdapter.ViewHolder, FindEntity> {

    public FindViewAdapter(Context context) {
        super(context, R.layout.item_find_card);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, FindEntity data) {
        holder.mainTitleView.setText(data.getMainTitle());
        holder.viceTitleView.setText(data.getViceTitle());
        // The icon source is chosen in order: a local resource id from getImg, then a non-empty
        // remote link loaded through ImageLoaders, then a transparent placeholder. Every branch
        // writes the view, so the icon never keeps an image from earlier data.
        if (data.getImg() != null) {
            holder.iconView.setImageResource(data.getImg());
        } else {
            if (!TextUtils.isEmpty(data.getIconLink())) {
                ImageLoaders.getInstance().display(holder.iconView, data.getIconLink());
            } else {
                holder.iconView.setImageResource(R.mipmap.icon_find_bg_transparent);
            }
        }
        // The footer follows the same order but hides the view when there is neither a resource id
        // nor a non-empty URL. Visibility is set in every branch so it always matches the current
        // entity.
        if (data.getFootImg() != null) {
            holder.footView.setImageResource(data.getFootImg());
            holder.footView.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(data.getFootUrl())) {
                holder.footView.setVisibility(View.VISIBLE);
                ImageLoaders.getInstance().display(holder.footView, data.getFootUrl());
            } else {
                holder.footView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public ViewHolder createViewHolder(View initView, int viewType) {
        ViewHolder holder = new ViewHolder();
        holder.mainTitleView = (TextView) initView.findViewById(R.id.mainTitle);
        holder.viceTitleView = (TextView) initView.findViewById(R.id.subTitle);
        holder.iconView = (ImageView) initView.findViewById(R.id.gridImgView);
        holder.footView = (ImageView) initView.findViewById(R.id.bootView);
        return holder;
    }

    /**
     * Holds the child views found once in createViewHolder, so binding does not search the layout
     * again.
     */
    class ViewHolder {
        public TextView mainTitleView;
        public TextView viceTitleView;
        public ImageView iconView;
        public ImageView footView;
    }

}
