/*
 * Shows a list of plain strings on top of the project's BaseAdapter hooks. Each string goes into
 * its own item_patient_remind_content_change row. Every row uses that same layout whatever type is
 * passed in. Binding sets the string as the row's text. Items must be Strings, because
 * bindViewHolder casts them.
 */
package com.belrebex.mango.doctor.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.mango.component.base.BaseAdapter;
import com.belrebex.mango.doctor.R;

public class RemindContentListAdapter extends BaseAdapter {

    @Override
    public Object createViewHolder(View view, int type) {
        return createHolder(view, type);
    }

    @Override
    public void bindViewHolder(Object holder, Object item) {
        ViewHolder stickyHolder = (ViewHolder) holder;
        String content = (String) item;

        bindContent(stickyHolder, content);
    }

    public RemindContentListAdapter(Context context) {

        super(context);
    }

    @Override
    public int getLayoutRes(int type) {
        // The type argument is ignored, so every row shares this one layout.
        return R.layout.item_patient_remind_content_change;
    }

    class ViewHolder {
        TextView contentText;

    }

    public ViewHolder createHolder(View view, int type) {
        ViewHolder holder = new ViewHolder();

        holder.contentText = (TextView) view.findViewById(R.id.remind_content_tv);

        return holder;
    }

    public void bindContent(ViewHolder holder, String content) {

        holder.contentText.setText(content);

    }

}
