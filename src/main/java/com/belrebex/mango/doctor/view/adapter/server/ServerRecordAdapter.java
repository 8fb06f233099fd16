/*
 * Binds service purchase records to list rows whose inflation and recycling come from the
 * BaseAdapter base class. createViewHolder looks up five text views, and bindViewHolder casts the
 * row and data objects and hands them to bindRecord. Each row shows the patient name looked up
 * locally by user id, the order time, the package name, either the end time or a "completed"
 * label, and the price in yuan. setRecordList stores a list in this class and requests a redraw.
 */
package com.belrebex.mango.doctor.view.adapter.server;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.mango.component.base.BaseAdapter;
import com.belrebex.mango.component.util.DateUtil;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.me.ServerRecordBean;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.manager.PatientManager;

import java.text.SimpleDateFormat;
import java.util.List;

public class ServerRecordAdapter extends BaseAdapter {
    private Context context;
    private List<ServerRecordBean> recordList;
    /**
     * Each bind queries this manager to turn the record's user id into a locally stored patient.
     */
    PatientManager patientManager = new PatientManager();
    public ServerRecordAdapter(Context context) {
        super(context, R.layout.list_item_for_serverrecord);
        this.context = context;
    }

    public void setRecordList(List<ServerRecordBean> recordList) {
        this.recordList = recordList;
        notifyDataSetChanged();
    }
    static class ViewHolder {
        TextView nameView;
        TextView orderTimeView;
        TextView packageNameView;
        TextView packageEndTimeView;

        TextView packagePriceView;
    }

    @Override
    public ViewHolder createViewHolder(View convertView, int position) {
        ViewHolder holder = new ViewHolder();
        holder.nameView = (TextView) convertView.findViewById(R.id.patientName);
        holder.orderTimeView = (TextView) convertView.findViewById(R.id.order_time);
        holder.packageNameView = (TextView) convertView.findViewById(R.id.packageName);
        holder.packageEndTimeView = (TextView) convertView.findViewById(R.id.package_endtime);
        holder. packagePriceView = (TextView) convertView.findViewById(R.id.package_price);

        return holder;
    }

    @Override
    public void bindViewHolder(Object holderObj, Object dataObj) {
        bindRecord((ViewHolder) holderObj, (ServerRecordBean) dataObj);
    }

    public void bindRecord(ViewHolder holder,ServerRecordBean bean) {
        // The base binding runs first, and then the record fields are filled in.
        super.bindViewHolder(holder, bean);
        if (bean != null) {
            //设置名字 呈现时间 套餐名字 到期时间 消费金额
         PatientEntity    patient = patientManager.queryPatientByUserId(Long.parseLong(bean.getUserId()), false );
            if(patient != null) {
                holder.nameView.setText(patient.getPatientName());
            } else {
                holder.nameView.setText("");
            }
            // createTime is epoch milliseconds held as a string; when it is null, or DateUtil
            // returns null, the order time view is left unchanged.
            String  createTime = bean.getCreateTime();
            if(createTime != null) {
                // A new formatter is built on every bind, giving full date and seconds, for
                // example "yyyy-MM-dd HH:mm:ss".
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String str = DateUtil.formatTime(Long.parseLong(createTime), format);
                if(str != null) {
                    holder.orderTimeView.setText(str);
                }
            }
            holder.packageNameView.setText(bean.getServiceName());
            // An end time that DateUtil judges to be in the future is shown as its raw string;
            // otherwise the row reads "已完成".
            boolean futureTime = DateUtil.isFutureTime(bean.getEndTime());
            if(futureTime){
                holder.packageEndTimeView.setText(bean.getEndTime());
            }   else {
                holder.packageEndTimeView.setText("已完成");
            }
            holder.packagePriceView.setText(bean.getPrice()+"元");
        }
    }

}
