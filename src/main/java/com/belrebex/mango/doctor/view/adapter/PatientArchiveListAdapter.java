/*
 * Binds patient archive records to list rows: a type label, the record name, the date it was added
 * and an attachment count. createViewHolder looks up the five row views once, and bindViewHolder
 * fills them from a PatientArchiveBean, showing the attachment icon and count only when there are
 * attachments.
 */
package com.belrebex.mango.doctor.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belrebex.mango.component.base.BaseAdapter;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.patient.PatientArchiveBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Desc 患者档案列表适配器
 */
public class PatientArchiveListAdapter extends BaseAdapter<PatientArchiveListAdapter.ViewHolder, PatientArchiveBean> {

    public PatientArchiveListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.item_patient_archive;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, PatientArchiveBean patientArchiveBean) {
        // Record types map 3 to the outpatient label, 2 to examination and 1 to prescription; any
        // other value clears the label, so a recycled row keeps no stale text.
        switch (patientArchiveBean.getRecordType()) {
            case 3:
                holder.typeView.setText("门诊：");
                break;
            case 2:
                holder.typeView.setText("检查：");
                break;
            case 1:
                holder.typeView.setText("处方：");
                break;
            default:
                holder.typeView.setText("");
                break;
        }

        String name = patientArchiveBean.getRecordName();
        // A null or empty name shows the placeholder that means none yet.
        holder.nameView.setText(TextUtils.isEmpty(name) ? "暂无" : name);
        // The append time is read as epoch milliseconds and shown as year-month-day in the
        // device's default time zone, with a fresh formatter built on every bind.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        holder.timeView.setText(format.format(new Date(patientArchiveBean.getAppendTime())));

        int attachNum = patientArchiveBean.getAttachNum();
        // For example, 3 attachments show the icon and "3"; 0 or a negative count hides both, and
        // the text is reset to "0" while hidden.
        if (attachNum > 0) {
            holder.attachImg.setVisibility(View.VISIBLE);
            holder.attachNumView.setVisibility(View.VISIBLE);
            holder.attachNumView.setText("" + attachNum);
        } else {
            holder.attachImg.setVisibility(View.GONE);
            holder.attachNumView.setVisibility(View.GONE);
            holder.attachNumView.setText("0");
        }
    }


    @Override
    public ViewHolder createViewHolder(View view, int position) {
        ViewHolder holder = new ViewHolder();
        holder.timeView = (TextView) view.findViewById(R.id.pat_archive_time_tv);
        holder.typeView = (TextView) view.findViewById(R.id.pat_archive_type_tv);
        holder.nameView = (TextView) view.findViewById(R.id.pat_archive_name_tv);
        holder.attachImg = view.findViewById(R.id.pat_archive_attach_img);
        holder.attachNumView = (TextView) view.findViewById(R.id.pat_archive_attach_num_tv);
        return holder;
    }

    class ViewHolder {
        TextView timeView;
        TextView typeView;
        TextView nameView;
        View attachImg;
        TextView attachNumView;
    }
}
