/*
 * Fills each row of a group-message history list from a PatientGroupSendRecordBean. createView
 * inflates the row layout and tags it with a ViewHolder holding its three text views. bindView
 * reads that holder back to show the send time, the message text and a styled recipient summary.
 * The summary adds the WeChat and built-in recipient counts, turns each of the three numbers into
 * a plural-aware string, tints each with the green_secondary color through a font tag, and lets
 * Html.fromHtml render the result.
 */
package com.belrebex.mango.doctor.view.adapter.patient;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.patient.PatientGroupSendRecordBean;

public class PatientGroupSendRecordAdapter extends BaseMangoAdapter<PatientGroupSendRecordBean> {

    /**
     * Taken from the constructor's context so bindView can look up plurals and colors for every
     * row.
     */
    private Resources resources;

    public PatientGroupSendRecordAdapter(Context context) {
        super(context);
        resources = context.getResources();
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_patient_group_send_record, parent, false);
        assert v != null;

        ViewHolder viewHolder  = new ViewHolder();
        viewHolder.time = (TextView) v.findViewById(R.id.gsr_time);
        viewHolder.msg = (TextView) v.findViewById(R.id.gsr_msg);
        viewHolder.count = (TextView) v.findViewById(R.id.gsr_count);

        v.setTag(viewHolder);
        return v;
    }

    @Override
    protected void bindView(int position, View convertView, ViewGroup parent) {
        PatientGroupSendRecordBean data = getItem(position);
        if (data == null) return;

        String time = data.getCreateTime();
        String msg = data.getMessageInfo();
        int weChatIdCount = data.getWeChatIdCount();
        int builtIdCount = data.getBuiltIdCount();

        // The total gets its own plural form: 3 WeChat and 2 built recipients give 5 for
        // patient_count, 3 for weChat_patient_count and 2 for built_patient_count.
        int totalNumber = weChatIdCount + builtIdCount;
        String countText = resources.getQuantityString(R.plurals.patient_count, totalNumber, totalNumber);
        String weChatCountText = resources.getQuantityString(R.plurals.weChat_patient_count, weChatIdCount, weChatIdCount);
        String builtCountText = resources.getQuantityString(R.plurals.built_patient_count, builtIdCount, builtIdCount);

        int color = resources.getColor(R.color.green_secondary);
        // Each count is wrapped on its own, so only the numbers take the color and the surrounding
        // group_send_count text does not.
        countText = "<font color=\"" + color + "\">" + countText + "</font>";
        weChatCountText = "<font color=\"" + color + "\">" + weChatCountText + "</font>";
        builtCountText = "<font color=\"" + color + "\">" + builtCountText + "</font>";
        String count = context.getString(R.string.group_send_count, countText, weChatCountText, builtCountText);

        // This is the holder set in createView, so convertView must be a view that createView
        // produced.
        ViewHolder vh = (ViewHolder)convertView.getTag();
        vh.time.setText(time);
        vh.msg.setText(msg);
        vh.count.setText(Html.fromHtml(count));
    }

    private class ViewHolder {
        TextView time;
        TextView msg;
        TextView count;
    }
}
