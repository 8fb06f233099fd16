/*
 * Shows group members in a grid where each item is a patient, an add tile or a delete tile, chosen
 * by the item's type. newViewHolder finds a cell's views once, and bindViewHolder fills them
 * through bindMember. A choice-mode flag, switched by toggleChoiceMode or setChoiceMode, decides
 * whether patient cells show a delete icon. A tap on that icon goes to the registered CallBack
 * with the item it belongs to.
 */
package com.belrebex.mango.doctor.view.adapter.patient;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.mango.component.base.BaseAdapter;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.group.GroupPatientDisplayDO;
import com.belrebex.mango.doctor.view.widget.PatientAvatarView;

public class PatientChoiceGridAdapter extends BaseAdapter {
    /**
     * When true, patient cells show their delete icon; changing it redraws every cell.
     */
    private boolean         choiceMode = false;
    
    /**
     * May be null, in which case taps on the delete icon are ignored.
     */
    CallBack callBack;

    
    public Object newViewHolder(View convertView, int pos) {
        return createViewHolder(convertView, pos);
    }

    @Override
    public void bindViewHolder(Object holder, Object obj) {
        bindMember((ViewHolder) holder, (GroupPatientDisplayDO) obj);
    }
    
	public PatientChoiceGridAdapter(Context context) {
        super(context, R.layout.item_group_pat_grid);
    }

    public ViewHolder createViewHolder(View view, int position) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.avatarView = (PatientAvatarView) view.findViewById(R.id.item_pat_avatar);
        viewHolder.nameText = (TextView) view.findViewById(R.id.pat_name_tv);
        viewHolder.deleteIcon = view.findViewById(R.id.ic_pat_del);
        return viewHolder;
    }

    public void bindMember(ViewHolder holder, final GroupPatientDisplayDO gpddo) {
        // Types other than the three known ones are logged and the method returns early, leaving
        // the recycled cell's earlier content and click listener in place.
        switch (gpddo.type) {
            case GroupPatientDisplayDO.T_PAT:
                holder.nameText.setText(gpddo.pat.getShowName());
                ImageLoaders.getInstance().display(holder.avatarView.getAvatarImg(), gpddo.pat.getHeaderUrl(), gpddo.pat.getDefaultAvatar());
                // The flag is shown only for patients whose isBuilt() is false.
                holder.avatarView.setFlagVisible(gpddo.pat.isBuilt() ? false : true);
                holder.nameText.setVisibility(View.VISIBLE);
                break;
            case GroupPatientDisplayDO.T_ADD:
                ImageLoaders.getInstance().display(holder.avatarView.getAvatarImg(), "", R.mipmap.ic_grid_add);
                holder.nameText.setText("");
                // When the add tile is the only item (count of 1 or less), its empty name line is
                // removed; with other cells present it stays visible and empty, like the name line
                // under patient cells.
                if (getCount() <= 1) {
                    holder.nameText.setVisibility(View.GONE);
                } else {
                    holder.nameText.setVisibility(View.VISIBLE);
                }
                holder.avatarView.setFlagVisible(false);
                break;
            case GroupPatientDisplayDO.T_DEL:
                ImageLoaders.getInstance().display(holder.avatarView.getAvatarImg(), "", R.mipmap.ic_grid_del);
                holder.nameText.setText("");
                holder.nameText.setVisibility(View.VISIBLE);
                holder.avatarView.setFlagVisible(false);
                break;
            default:
                Tags.Patient.e("group member type error");
                return;
        }
        // Only patient cells in choice mode get the icon; add and delete tiles always hide it.
        holder.deleteIcon.setVisibility(choiceMode && gpddo.type == GroupPatientDisplayDO.T_PAT ?
                View.VISIBLE : View.GONE);
        // A new listener is set on every bind because cells are recycled; it captures this item,
        // so the callback receives the member shown now and not an earlier one.
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if(callBack != null){
            		callBack.onMemberClick(gpddo);
            	}
            }
        });
    }

    public static class ViewHolder {
        PatientAvatarView avatarView;
        TextView  nameText;
        View        deleteIcon;
    }

    public boolean isChoiceMode() {
        return choiceMode;
    }

    public void toggleChoiceMode() {
        // Flips the mode and always redraws, while setChoiceMode skips the redraw when the value
        // is unchanged.
        choiceMode = !choiceMode;
        notifyDataSetChanged();
    }

    public void setChoiceMode(boolean choiceMode) {
        if (this.choiceMode != choiceMode) {
            this.choiceMode = choiceMode;
            notifyDataSetChanged();
        }
    }
    
    public void setCallBack(CallBack callBack){
    	this.callBack = callBack;
    }
    
    //删除图标点击的回调接口
    public interface CallBack{
    	void onMemberClick(GroupPatientDisplayDO m);
    }
}
