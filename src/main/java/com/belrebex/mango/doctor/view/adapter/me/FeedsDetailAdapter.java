/*
 * Fills one feed row with a title, a summary, a footer label, an expiry date, a relative creation
 * time and an optional picture. bindViewHolder casts the entity to FeedsEntity and hands it to
 * bindFeeds along with the holder made in buildHolder. Every view's text or visibility is set on
 * each bind, so a recycled row keeps nothing from the feed it showed before.
 */
package com.belrebex.mango.doctor.view.adapter.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.component.base.BaseAdapter;
import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.image.DisplayOptions;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.component.util.DateUtil;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.FeedsEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link FeedsEntity} 详情 ListView Adapter.
 * <p/>
 */
public class FeedsDetailAdapter extends BaseAdapter {

    /**
     * Overwritten by bindFeeds whenever a type 4 feed carries a parseable kv JSON object, so it
     * holds the value from the most recently bound such row.
     */
    private String referralId;
    private Context context;

    /**
     * Constructor.
     *
     * @param context
     */
    public FeedsDetailAdapter(Context context) {
        super(context, R.layout.feeds_detail_item);
        this.context=context;
    }

    @Override
    public Object createViewHolder(View view, int position) {
        return buildHolder(view, position);
    }

    @Override
    public void bindViewHolder(Object viewHolder, Object entity) {
        bindFeeds((ViewHolder)viewHolder, (FeedsEntity)entity);
    }

    static class ViewHolder{
        TextView summaryView;
        TextView titleView;
        TextView timeView;
        TextView hintTimeView;
        TextView bottomTipsView;
        ImageView pictureView;
    }

    public ViewHolder buildHolder(View convertView, int position){
        ViewHolder holder = new ViewHolder();
        holder.summaryView=(TextView) convertView.findViewById(R.id.summary);
        holder.titleView=(TextView) convertView.findViewById(R.id.title_view);
        holder.timeView=(TextView) convertView.findViewById(R.id.time);
        holder.hintTimeView=(TextView) convertView.findViewById(R.id.hint_time);
        holder.bottomTipsView=(TextView) convertView.findViewById(R.id.bottom_tips);
        holder.pictureView=(ImageView) convertView.findViewById(R.id.pictureView);
        return holder;
    }

    public void bindFeeds(ViewHolder holder, final FeedsEntity feedsEntity) {
        String title = feedsEntity.getTitle();
        holder.titleView.setText(title);
        String subTitle = feedsEntity.getSubTitle();
        holder.summaryView.setText(subTitle);
        // Only source ids "41" and "42" set a footer label; any other id clears bottomTipsView.
        if("41".equals(feedsEntity.getSourceId())) {
            holder.bottomTipsView.setText("查看全文");
        } else if ("42".equals(feedsEntity.getSourceId())){
            holder.bottomTipsView.setText("查看详情");
        } else {
            holder.bottomTipsView.setText("");
        }
        // Formats the expiry with both date and time, but only the first 10 characters, the
        // yyyy-MM-dd part, are shown below.
        SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date createTime=feedsEntity.getCreateTime();
        // A null expiry becomes an empty string, which the following check turns into a hidden
        // time view.
        String expireTime=feedsEntity.getExpireTime()==null?"":sf.format(feedsEntity.getExpireTime());
        if(TextUtils.isEmpty(expireTime)){
            holder.timeView.setVisibility(View.GONE);
        }else{
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(expireTime.substring(0,10));
        }

        // The creation time goes through DateUtil.formatSimpleTime and is not cut down to its
        // date.
        holder.hintTimeView.setText(DateUtil.formatSimpleTime(createTime));
        // Only type 4 feeds are parsed, and both an empty kv and the literal text "null" are
        // skipped. The referralId key defaults to an empty string when it is absent. On malformed
        // JSON the stack trace is printed and referralId keeps its earlier value.
        if(feedsEntity.getType()==4&&!TextUtils.isEmpty(feedsEntity.getKv())&&!"null".equals(feedsEntity.getKv())){
            try {
                JSONObject referralJo=new JSONObject(feedsEntity.getKv());
                referralId=referralJo.optString("referralId","");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        String pictureUrl=feedsEntity.getPictureUrl();
        // The literal text "null" is treated as having no picture, the same as an empty URL.
        if(!TextUtils.isEmpty(pictureUrl)&&!"null".equals(pictureUrl)){
            if(!pictureUrl.startsWith("http://")&&!pictureUrl.startsWith("https://")){
                pictureUrl=Servers.buildImgUrl(pictureUrl);
            }
            holder.pictureView.setVisibility(View.VISIBLE);
            // Memory caching is turned off for these pictures, and a default drawable is
            // configured for the view.
            DisplayOptions options = DisplayOptions.obtain()
                    .setCacheInMemory(false)
                    .setDefaultImage(R.drawable.pic_morentupian);
            ImageLoaders.displayLoader.display(options,holder.pictureView,pictureUrl);

        } else {
            // Hiding the view explicitly stops a recycled row from still showing the picture of
            // the feed it held before.
            holder.pictureView.setVisibility(View.GONE);
        }
    }
}
