/*
 * Lists the users subscribed to a service package, with rows inflated from item_service_subscribe
 * by the BaseAdapter base class. createViewHolder finds the patient info widget and two time
 * labels, and bindViewHolder casts the objects and delegates to bindData. Each bound row shows the
 * patient and opens PatientBasicActivity for that patient when tapped. It also shows the
 * subscription time in relative form and an expiry time, either as a long or short date-time or as
 * "--".
 */
package com.belrebex.mango.doctor.view.adapter.server;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belrebex.mango.component.base.BaseAdapter;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.component.util.DateUtil;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.me.ServicePackageUserItemData;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.view.activity.patient.PatientBasicActivity;
import com.belrebex.mango.doctor.view.widget.PatientInfoView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 服务订购用户adapter
 */
public class ServiceSubscribeAdapter extends BaseAdapter {
    /**
     * Used both to start the patient activity and to resolve the formatted string resources.
     */
    Context context;

    public ServiceSubscribeAdapter(Context context) {
        super(context, R.layout.item_service_subscribe);
        this.context = context;
    }
    static class ViewHolder {
        PatientInfoView patientInfoView;
        TextView createTimeView;
        TextView overdueTimeView;
    }
    @Override
    public ViewHolder createViewHolder(View convertView, int position) {
        ViewHolder holder = new ViewHolder();
        holder.patientInfoView = (PatientInfoView) convertView.findViewById(R.id.patient_basic_info);
        holder.createTimeView = (TextView) convertView.findViewById(R.id.service_create_time_tv);
        holder.overdueTimeView = (TextView) convertView.findViewById(R.id.service_overdue_time_tv);
        return holder;
    }
    public void bindData(ViewHolder holder, ServicePackageUserItemData record) {
        // Records without a patient are skipped entirely, so a recycled row keeps whatever it
        // showed before.
        if(record != null && record.getPatient() != null) {
            final PatientEntity patient = record.getPatient();
            holder.patientInfoView.setPatient(patient);
            // The listener captures the final patient and is replaced on every bind, so a tap
            // always opens the patient of the row as currently bound.
            holder.patientInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,PatientBasicActivity.class);
                    // The patient travels under the key "PATIENT"; the putExtra overload this
                    // resolves to needs PatientEntity to be Serializable or Parcelable.
                    intent.putExtra("PATIENT",patient);
                    context.startActivity(intent);
                }
            });
            //设置预约时间和过期时间, 时间为空则显示 --
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //开始预约时间
            String createTime;
            String endTime;
            Date startDate = null;
            Date endDate = null;
            // createTime is epoch milliseconds as a string, while endTime is text parsed with the
            // pattern above. Only ParseException is caught: a bad endTime is logged under
            // Tags.Patient and leaves endDate null, so the expiry shows "--". A null or
            // non-numeric createTime throws NumberFormatException out of this method.
            try {
                createTime = record.getServicePackageUserBean().getCreateTime();
                startDate = new Date(Long.parseLong(createTime));
                endTime = record.getServicePackageUserBean().getEndTime();
                endDate = endTime == null ? null : format.parse(endTime);


            } catch (ParseException e) {
                Tags.Patient.error(e,e.getMessage());
            }
            // The relative form of the start time is inserted into the service_subscribe_time
            // string resource.
            holder.createTimeView.setText(context.getString(R.string.service_subscribe_time, DateUtil.formatRelativeTime(context,startDate)));

            String overdue;
            // The expiry shows "--" without an end date; when DateUtil.isOverYear is true for its
            // milliseconds, it uses the longer formatDateTime form, otherwise formatShortDateTime.
            if(endDate == null) {
                overdue = "--";
            } else if(DateUtil.isOverYear(endDate.getTime())) {
                overdue = DateUtil.formatDateTime(endDate);
            } else {
                overdue = DateUtil.formatShortDateTime(endDate);
            }
            holder.overdueTimeView.setText(context.getString(R.string.service_subscribe_overdue, overdue));

        }

    }

    @Override
    public void bindViewHolder(Object holderObj, Object dataObj) {
        // The base adapter passes untyped objects; any other holder or data type here throws
        // ClassCastException.
        ViewHolder holder = (ViewHolder)holderObj;
        ServicePackageUserItemData record = (ServicePackageUserItemData)dataObj;
        bindData(holder, record);
    }



}
