package com.belrebex.mango.doctor.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.belrebex.mango.component.base.BaseAdapter;
import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.component.image.VILImpl;
import com.belrebex.mango.component.util.DateUtil;
import com.belrebex.mango.component.util.ParseUtil;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.FeedsEntity;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.manager.PatientManager;
import com.belrebex.mango.doctor.view.widget.RoundImageView;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息adapter
 *
 */
public class HomeMsgListAdapter extends BaseAdapter<HomeMsgListAdapter.ViewHolder, FeedsEntity> {

    private Context context;
    private float iconHeight;
    private float iconWidth;
    private PatientManager patientManager;

    /**
     * iconHeight and iconWidth set the size of the kv inner icon.
     */
    public HomeMsgListAdapter(Context context, float iconHeight, float iconWidth,
            PatientManager patientManager) {
        super(context, R.layout.backlog_activity_item);
        this.context = context;
        this.iconHeight = iconHeight;
        this.iconWidth = iconWidth;
        this.patientManager = patientManager;
    }

    public void bindViewHolder(ViewHolder holder, FeedsEntity entity) {

        String title = entity.getTitle();

        Integer type = entity.getType();
        // A missing type is treated as 2, so it gets the fixed title, the kefu avatar and a
        // timestamp.
        if (type == null) {
            type = 2;
        }
        //只有芒果客服需要写死
        if (type == 2) {
            title = "芒果客服";
        }
        holder.titleView.setText(title);
        //社区消息的title
        if (type == 4) {
            // For type 4, the group title replaces the title set above.
            holder.titleView.setText(entity.getGroupTitle());
        }

        // Level 1 gives orange text, level 2 gives orange text on an orange background, and any
        // other level gives black text.
        if (entity.getLevel() == 1) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.orange3));
        } else if (entity.getLevel() == 2) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.orange3));
            holder.root.setBackgroundResource(R.color.orange_bg);
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.black3));
        }
        String subTitle = entity.getSubTitle();
        holder.describeView.setText(subTitle);
        String imgUrl = entity.getIcon();
        if (imgUrl == null) imgUrl = "";

        if (!imgUrl.startsWith("http://") && !imgUrl.startsWith("https://"))
            imgUrl = Servers.buildImgUrl(imgUrl, "weChatHead");

        // Each branch sets only a placeholder; a non-empty imgUrl is loaded over it further down
        // for every type.
        if (type == 2) {
            holder.avatar.setImageResource(R.mipmap.ic_home_kefu);
            ImageLoaders.displayLoader.displayImage(holder.avatar, imgUrl);
        } else if (type == 1) {
            holder.avatar.setImageResource(R.mipmap.ic_home_huodong);
        } else if (type == 4) {
            holder.avatar.setImageResource(R.mipmap.ic_home_shequxinwen);
        } else if (type == 0) {
            PatientEntity patientEntity = null;
            // sourceId is parsed as the patient's user id. If parsing gives null or no patient is
            // found, the generic message head is used.
            Long patientId = ParseUtil.parseLong(entity.getSourceId());
            if (patientId != null)
                patientEntity = patientManager.findPatientByUserId(patientId);
            if (patientEntity != null) {
                // The patient's name fills the title only when the feed title is empty.
                if (TextUtils.isEmpty(title)) {
                    holder.titleView.setText(patientEntity.getPatientName());
                }
                holder.avatar.setImageResource(patientEntity.getDefaultAvatar());
            } else {
                holder.avatar.setImageResource(R.mipmap.ic_head_message);
            }
        } else {
            holder.avatar.setImageResource(R.mipmap.ic_head_message);
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoaders.displayLoader.displayImage(holder.avatar, imgUrl);
        }
        Date date = entity.getCreateTime();
        // Only types 0, 2 and 4 show a time; all others hide it.
        if (type == 0 || type == 2 || type == 4) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(DateUtil.formatSimpleTime(date));
        } else {
            holder.timeView.setVisibility(View.GONE);
        }
        String kv = entity.getKv();

        // The literal string "null" is treated the same as an absent kv.
        if (!TextUtils.isEmpty(kv) && !"null".equals(kv)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(kv);
                if (jsonObject.has("innerIcon")) {
                    // Only the innerIcon key is read; an empty value adds no view.
                    String innerIconUrl = jsonObject.optString("innerIcon", "");
                    if (!TextUtils.isEmpty(innerIconUrl)) {
                        NetworkImageView networkImageView = new NetworkImageView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // The float sizes are truncated to int pixels, so 24.7 becomes 24.
                        layoutParams.width = (int) iconWidth;
                        layoutParams.height = (int) iconHeight;
                        networkImageView.setLayoutParams(layoutParams);
                        networkImageView.setImageUrl(innerIconUrl, VILImpl.getImageLoader());
                        holder.kvLayout.addView(networkImageView);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                holder.kvLayout.removeAllViews();
            }
        } else {
            holder.kvLayout.removeAllViews();
        }
        // A count over 99 shows "99+", and this check comes before type 3. For counts of 1 to 99,
        // type 3 shows an empty badge and other types show the number. Zero or less hides the
        // badge.
        if (entity.getMsgCount() > 0) {
            if (entity.getMsgCount() > 99) {
                holder.unReadView.setText("99+");
            } else if (type == 3) {
                holder.unReadView.setText("");
            } else {
                holder.unReadView.setText(String.valueOf(entity.getMsgCount()));
            }
            holder.unReadView.setVisibility(View.VISIBLE);
        } else {
            holder.unReadView.setVisibility(View.GONE);
        }
    }

    /**
     * The position is unused; the views are looked up by id in backlog_activity_item.
     */
    public ViewHolder createViewHolder(View view, int position) {
        ViewHolder holder = new ViewHolder();
        holder.titleView = (TextView) view.findViewById(R.id.titleView);
        holder.describeView = (TextView) view.findViewById(R.id.describeView);
        holder.kvLayout = (RelativeLayout) view.findViewById(R.id.show_kv_layout);
        holder.unReadView = (TextView) view.findViewById(R.id.unReadMsgView);
        holder.timeView = (TextView) view.findViewById(R.id.ctime);
        holder.unReadView = (TextView) view.findViewById(R.id.unReadMsgView);
        holder.avatar = (RoundImageView) view.findViewById(R.id.imgShowView);
        holder.root = view;
        return holder;
    }

    static class ViewHolder {
        TextView unReadView;
        TextView titleView;
        TextView describeView;
        TextView timeView;
        RoundImageView avatar;
        View root;
        RelativeLayout kvLayout;

    }

}
