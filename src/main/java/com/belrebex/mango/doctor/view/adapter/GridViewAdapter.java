/*
 * Binds home-screen top cards to a title and an icon, filling holders that createViewHolder builds
 * from the item_top_card layout.
 */
package com.belrebex.mango.doctor.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.component.base.BaseAdapter;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.TopCardEntity;

/**
 * 首页顶部卡片Adapter
 */
public class GridViewAdapter extends BaseAdapter<GridViewAdapter.ViewHolder, TopCardEntity> {

    public GridViewAdapter(Context context) {
        super(context, R.layout.item_top_card);
    }


    public void bindViewHolder(GridViewAdapter.ViewHolder holder, TopCardEntity topCardEntity) {
        // The title is set as is, so a null title leaves the text view empty.
        String title = topCardEntity.getMainTitle();
        holder.title.setText(title);
        // Icon priority is a local avatar resource first, then an icon link loaded through
        // ImageLoaders, then the default head image; a card with both an avatar and a link
        // therefore shows the local resource.
        if (null != topCardEntity.getAvatar()) {
            holder.image.setImageResource(topCardEntity.getAvatar());
        } else if (!TextUtils.isEmpty(topCardEntity.getIconLink())) {
            // 云端配置链接logo
            ImageLoaders.displayLoader.displayImage(holder.image, topCardEntity.getIconLink());
        } else {
            // 未配置时使用默认图标
            holder.image.setImageResource(R.mipmap.ic_head);
        }
    }

    public ViewHolder createViewHolder(View view, int position) {

        // Holds the row's title and image views for bindViewHolder to fill.
        ViewHolder holder = new ViewHolder();
        holder.title = (TextView) view.findViewById(R.id.ItemText);
        holder.image = (ImageView) view.findViewById(R.id.gridImgView);
        return holder;
    }
    class ViewHolder {
        public TextView title;
        public ImageView image;
    }
}
