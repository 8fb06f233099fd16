/*
 * Renders a link message in the chat list. It parses the message body as JSON with title, desc,
 * url and picUrl fields, shows the title and description, and loads the picture when one is given.
 * Clicks on the link container go to the adapter's onContentClick with the row position. Views are
 * reused across positions, so the click listener is installed once and the position travels
 * through the view tag.
 */
package com.belrebex.mango.doctor.model.domain.chat.render;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.component.msg.IChatUser;
import com.belrebex.mango.component.msg.IRenderer;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.GzhMsgEntity;
import com.belrebex.mango.doctor.view.adapter.chat.ChatGzhViewAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkRender implements IRenderer {
    @Override
    public int getViewId(boolean isSelfItem) {
        return R.layout.feeds_detail_item;
    }

    @Override
    public void render(RichAdapter.ViewHolderFactory holder, IChatUser user, int position, boolean isSelfItem) {
        final ChatGzhViewAdapter adapter = (ChatGzhViewAdapter) holder.getAdapter();
        GzhMsgEntity msgEntity = adapter.getItem(position);
        TextView hintTime = (TextView) holder.findView(R.id.hint_time);

        TextView titleTv = (TextView) holder.findView(R.id.titleTv);
        ImageView pictureView = (ImageView) holder.findView(R.id.pictureView);
        TextView summaryTv = (TextView) holder.findView(R.id.summary);
        // The listener is added only when the view is first created. It reads the position from
        // the tag at click time, so it still reports the right row after the view is recycled.
        View linkContainerView = holder.findView(R.id.link_container, new RichAdapter.InitViewListener() {
            @Override
            public void firstInitView(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapter.onContentClick != null) {
                            Integer tag = (Integer) v.getTag();
                            adapter.onContentClick.onContentClick(tag);
                        }
                    }
                });
            }
        });

        hintTime.setVisibility(View.GONE);
        // Set on every render so that a recycled container reports the current position; the click
        // handler casts it back to Integer.
        linkContainerView.setTag(position);

        // With an empty body, or with JSON that fails to parse, titleTv, summaryTv and pictureView
        // keep whatever they showed before.
        if (!TextUtils.isEmpty(msgEntity.getMsgBody())) {
            JSONObject obj = null;
            try {
                obj = new JSONObject(msgEntity.getMsgBody());
                String title = "";
                String desc = "";
                String url = "";
                String picUrl = "";

                if (obj != null) {
                    title = obj.optString("title", "");
                    desc = obj.optString("desc", "");
                    url = obj.optString("url", "");
                    picUrl = obj.optString("picUrl", "");
                }
                titleTv.setText(title);
                summaryTv.setText(desc);
                // The picture is hidden or shown explicitly every time, so a recycled row never
                // carries visibility over from a previous item.
                if (TextUtils.isEmpty(picUrl)) {
                    pictureView.setVisibility(View.GONE);
                } else {
                    pictureView.setVisibility(View.VISIBLE);
                    ImageLoaders.getInstance().display(pictureView, picUrl);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
