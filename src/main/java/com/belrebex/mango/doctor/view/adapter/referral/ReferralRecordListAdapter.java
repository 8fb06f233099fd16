/*
 * Shows referral records in an expandable list with three fixed groups (submitted, appointment
 * agreed and awaiting the visit, visit completed). Group rows take their titles from groupTitles,
 * and child rows come from the three lists of the ReferralRecordListDisplayDO passed to
 * setRecordList. Each child is a ReferralRecordDisplayDO whose type picks one of three rows: a
 * full record row, an empty placeholder, or the footer view from the ItemLoadMoreController. Until
 * setRecordList supplies data, getChildrenCount reports zero, so the list asks for no children and
 * only the three headers are drawn.
 */
package com.belrebex.mango.doctor.view.adapter.referral;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.referral.ReferralRecordBean;
import com.belrebex.mango.doctor.model.domain.referral.ReferralRecordDisplayDO;
import com.belrebex.mango.doctor.model.domain.referral.ReferralRecordListDisplayDO;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.view.adapter.ItemLoadMoreController;
import com.belrebex.mango.doctor.view.widget.PatientAvatarView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 转诊记录适配器
 */
public class ReferralRecordListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Titles are picked by groupPosition, so their order must match the positions that the GROUP_*
     * constants use in getChildrenCount and getChildItem.
     */
    private String[] groupTitles = {"已提交的转诊", "预约成功等待就诊", "已完成就诊"};

	private ItemLoadMoreController loadMoreController;
    private ReferralRecordListDisplayDO recordList;

    /**
     * One formatter is shared by every child row; "MM-dd" keeps only month and day, so the year
     * and the time of day are dropped, using the default locale and time zone.
     */
    SimpleDateFormat dateFormat;

    public ReferralRecordListAdapter(Context context, ItemLoadMoreController loadMoreController) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.loadMoreController = loadMoreController;

        dateFormat = new SimpleDateFormat("MM-dd");
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    /**
     * Replaces the whole data set and redraws; passing null empties every group because
     * getChildrenCount then returns 0.
     */
    public void setRecordList(ReferralRecordListDisplayDO recordList) {
        this.recordList = recordList;

        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // The group count is fixed at three whatever the data, so all headers show even with no
        // records.
        return groupTitles.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Without data every group reports no children, so getChildItem is never reached through
        // the list in that state.
        if (recordList == null)
            return 0;
        switch (groupPosition) {
            case ReferralRecordListDisplayDO.GROUP_SUBMIT:
                return recordList.getSubmit().size();
            case ReferralRecordListDisplayDO.GROUP_AGREE:
                return recordList.getAgree().size();
            case ReferralRecordListDisplayDO.GROUP_DOWN:
                return recordList.getDown().size();
            default:
                return 0;
        }
    }

    /**
     * There is no per-group data object; the position itself, boxed, stands in as the group item.
     */
    public Integer getGroupItem(int groupPosition) {
        return groupPosition;
    }

    /**
     * The group chooses which list to index, and childPosition must lie within the size reported
     * by getChildrenCount for that group; an unknown group position yields null.
     */
    public ReferralRecordDisplayDO getChildItem(int groupPosition, int childPosition) {
        ReferralRecordDisplayDO rrddo;
        switch (groupPosition) {
            case ReferralRecordListDisplayDO.GROUP_SUBMIT:
                rrddo = recordList.getSubmit().get(childPosition);
                break;
            case ReferralRecordListDisplayDO.GROUP_AGREE:
                rrddo = recordList.getAgree().get(childPosition);
                break;
            case ReferralRecordListDisplayDO.GROUP_DOWN:
                rrddo = recordList.getDown().get(childPosition);
                break;
            default:
                rrddo = null;
                break;
        }
        return rrddo;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child id is 0, and hasStableIds returns false, so ids cannot tie
        // expansion or selection to particular records.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout root's XML layout parameters are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.item_referral_record_group, null);

            holder = new GroupViewHolder();

            holder.typeNameView = (TextView) convertView.findViewById(R.id.typeNameView);
            holder.numberView = (TextView) convertView.findViewById(R.id.numberView);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.upOrDownView);
            holder.potentialView = convertView.findViewById(R.id.potientView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.typeNameView.setText(groupTitles[groupPosition]);

        // A group whose only child is an empty placeholder shows "0单" rather than "1单": for
        // example, a submit list holding a single TYPE_EMPTY item gives count 1, but the header
        // reads 0.
        int count = this.getChildrenCount(groupPosition);
        if (count == 1 && ReferralRecordDisplayDO.isEmptyRecord(getChildItem(groupPosition, 0))) {
            holder.numberView.setText("0单");
        } else {
            holder.numberView.setText(count + "单");
        }
        // For the third group the size-based count is overwritten with getDownNum from the record
        // list, so that header reflects this reported total rather than the rows loaded; it reads
        // 0 before data arrives.
        if (groupPosition == 2) {
            holder.numberView.setText((recordList == null ? 0 : recordList.getDownNum()) + "单");
        }
        // The arrow follows the expansion state on every bind, because recycled header views keep
        // the previous background.
        if (isExpanded) {
            holder.arrowView.setBackgroundResource(R.drawable.arrow_up);
        } else {
            holder.arrowView.setBackgroundResource(R.drawable.arrow_down);
        }
        holder.potentialView.setBackgroundResource(R.drawable.circle_green);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ReferralRecordDisplayDO rrddo = getChildItem(groupPosition, childPosition);
        if (rrddo == null) return null;

        ChildViewHolder holder = null;
        // 0: record item, 1: empty placeholder, 2: load-more footer
        switch (rrddo.type) {
            case ReferralRecordDisplayDO.TYPE_NORMAL:
                // A recycled view is reused only if it carries a tag; the empty layout is inflated
                // without one, so it is never reused as a record row.
                if (convertView != null && (convertView.getTag() != null)) {
                    holder = (ChildViewHolder) convertView.getTag();
                } else {
                    convertView = inflater.inflate(R.layout.item_referral_record_child, null);

                    holder = new ChildViewHolder();

                    holder.avatarView = (PatientAvatarView) convertView.findViewById(R.id.avatarView);
                    holder.nameView = (TextView) convertView.findViewById(R.id.nameView);
                    holder.sexView = (TextView) convertView.findViewById(R.id.sexView);
                    holder.buyerMarkView = convertView.findViewById(R.id.isBuyerView);
                    holder.hospitalNameView = (TextView) convertView.findViewById(R.id.hospitalNameView);
                    holder.referralTypeView = (TextView) convertView.findViewById(R.id.referralTypeView);
                    holder.timeView = (TextView) convertView.findViewById(R.id.timeView);
                    holder.stateView = (TextView) convertView.findViewById(R.id.stateView);

                    convertView.setTag(holder);
                }
                break;
            case ReferralRecordDisplayDO.TYPE_EMPTY:
                // The placeholder is inflated fresh every time, ignoring convertView, and the
                // holder stays null, so the binding block below is skipped.
                convertView = inflater.inflate(R.layout.item_referral_record_empty, null);
                break;
            case ReferralRecordDisplayDO.TYPE_LOAD_MORE:
                // The footer view comes from the load-more controller; the holder stays null here
                // as well.
                convertView = loadMoreController.getFooterView(parent);
                break;
        }
        // Only TYPE_NORMAL rows reach this block, because only they create or recover a
        // ChildViewHolder.
        if (holder != null) {
            PatientEntity patient = rrddo.patient;
            ReferralRecordBean record = rrddo.recordBean;

            // The name prefers the record's userName, falls back to the patient's name, and stays
            // blank when both are missing.
            String name = "";
            if (TextUtils.isEmpty(record.getUserName())) {
                if (patient != null) {
                    name = patient.getPatientName();
                }
            } else {
                name = record.getUserName();
            }
            // With no patient entity, every patient-specific widget is reset: sex is cleared, the
            // buyer mark and flag are hidden, and the default male avatar is shown, so a recycled
            // row keeps nothing from an earlier patient.
            if (patient == null) {
                holder.sexView.setText("");
                holder.buyerMarkView.setVisibility(View.GONE);
                holder.avatarView.getAvatarImg().setImageResource(R.drawable.patient_man_default);
                holder.avatarView.setFlagVisible(false);
            } else {
                // With a photo address, the image loader gets the URL built by Servers.buildImgUrl
                // together with the patient's default avatar resource; otherwise that default
                // resource is set directly.
                if (!TextUtils.isEmpty(patient.getPhotoAddress())) {
                    ImageLoaders.displayLoader.display(holder.avatarView.getAvatarImg(), Servers.buildImgUrl(patient.getPhotoAddress(),
                            "weChatHead"), patient.getDefaultAvatar());
                } else {
                    holder.avatarView.getAvatarImg().setImageResource(patient.getDefaultAvatar());
                }
                holder.sexView.setText(patient.getSex());
                // The buyer mark shows only for patients where isPay is true, and the avatar flag
                // shows when isBuilt is false.
                holder.buyerMarkView.setVisibility(patient.isPay() ? View.VISIBLE : View.GONE);
                holder.avatarView.setFlagVisible(!patient.isBuilt());
            }
            holder.nameView.setText(name);
            holder.hospitalNameView.setText("转诊医院：" + record.getHname());
            holder.referralTypeView.setText("转诊类型：" + record.getTypeDesc());
            // createTime is treated as epoch milliseconds and rendered as month-day only.
            holder.timeView.setText(formatDate(record.getCreateTime()));

            // Status text appears only in the third group; other groups hide it so a recycled row
            // from that group does not carry the label over. Examples: status 3 shows "已完成" in
            // green, -1 shows "取消中" in gray, 1 or 2 hides the label, and any other value such as 0
            // or 4 shows "已取消" in gray. The position of the default label within the switch does
            // not change which case matches.
            if (groupPosition == 2) {
                holder.stateView.setVisibility(View.VISIBLE);
                switch (record.getStatus()) {
                    case -1:
                        holder.stateView.setText("取消中");
                        holder.stateView.setTextColor(context.getResources().getColor(R.color.gray_b3));
                        break;
                    default:
                        holder.stateView.setText("已取消");
                        holder.stateView.setTextColor(context.getResources().getColor(R.color.gray_b3));
                        break;
                    case 3:
                        holder.stateView.setText("已完成");
                        holder.stateView.setTextColor(context.getResources().getColor(R.color.green_light));
                        break;

                    case 1:
                    case 2:
                        holder.stateView.setVisibility(View.GONE);
                        break;
                }
            } else {
                holder.stateView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private String formatDate(long time) {
        return dateFormat.format(new Date(time));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Only real record rows are selectable; placeholders, footers and null children cannot be
        // clicked.
        ReferralRecordDisplayDO rrddo = getChildItem(groupPosition, childPosition);
        return rrddo != null && rrddo.type == ReferralRecordDisplayDO.TYPE_NORMAL;
    }

    /**
     * Exposes the controller so the owning screen can drive loading more records.
     */
    public ItemLoadMoreController getLoadMoreController() {
        return loadMoreController;
    }

    private class GroupViewHolder {
        TextView typeNameView;
        TextView numberView;
        ImageView arrowView;
        View potentialView;
    }

    private class ChildViewHolder {
        PatientAvatarView avatarView;
        TextView nameView;
        TextView sexView;
        View buyerMarkView;
        TextView hospitalNameView;
        TextView referralTypeView;
        TextView timeView;
        TextView stateView;
    }
}
