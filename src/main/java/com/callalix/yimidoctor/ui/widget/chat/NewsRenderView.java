/*
 * Renders a shared-article message whose content is a JSON array. The first object in the array
 * gives the title, the description and the url. bind clears the texts and the click listener
 * before parsing, then fills them from that object.
 */
package com.callalix.yimidoctor.ui.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.chat.bean.ChatEntityBean;
import com.callalix.yimidoctor.patientManager.bean.Patient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsRenderView extends BaseRenderView {
    private ImageView  coverImage;
    private TextView  titleView;
    private TextView  summaryView;

    public NewsRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static NewsRenderView create(Context context, ViewGroup parent, boolean mine) {
        int layoutResId = mine ? R.layout.msg_news_right : R.layout.msg_news_left;
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        NewsRenderView holder = (NewsRenderView) view;
        holder.setParentView(parent);
        holder.setMine(mine);
        return holder;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        coverImage = (ImageView) findViewById(R.id.chat_news_icon);
        titleView = (TextView) findViewById(R.id.chat_news_title);
        summaryView = (TextView) findViewById(R.id.chat_news_summary);
    }

    @Override
    public void bind(ChatEntityBean bean, Patient patient, final Context context) {
        super.bind(bean, patient, context);
        //处理内容为JSON
        JSONArray jsonArray = null;
        // Views are reused across messages and the parse below may stop partway, so the old values
        // are cleared first.
        titleView.setText("");
        summaryView.setText("");
        setOnClickListener(null);
        try {
            // An empty array or a missing key throws JSONException and keeps whatever was set
            // before the failure. For example, a missing url leaves the title and summary shown
            // but attaches no click listener.
            jsonArray = new JSONArray(bean.getContent());
            JSONObject jsonObject = (JSONObject) jsonArray.get(0);
            String title = jsonObject.getString("title");
            titleView.setText(title);
            String description = jsonObject.getString("description");
            summaryView.setText(description);
            final String url = jsonObject.getString("url");
            // The listener goes on the whole bubble, not only on the title.
            setOnClickListener(new NewsClickListener(this,context,url));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
