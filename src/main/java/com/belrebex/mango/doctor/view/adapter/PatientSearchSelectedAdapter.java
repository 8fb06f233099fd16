/*
 * Supplies a RecyclerView with rows for selected patients, each showing an avatar and a display
 * name. onCreateViewHolder and onBindViewHolder delegate to createHolder and bindHolder. These
 * fill the row and then hand the holder to the base adapter's own binding.
 */
package com.belrebex.mango.doctor.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.mango.component.base.BaseRecyclerAdapter;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.view.widget.PatientAvatarView;

public class PatientSearchSelectedAdapter extends BaseRecyclerAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders here.
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PatientSearchSelectedAdapter(Context context) {
        super(context);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout_ attributes on the row's root are not applied.
        View item = LayoutInflater.from(getContext()).inflate(R.layout.item_patient_search_selected, null);
        ViewHolder vh = new ViewHolder(item);
        return vh;
    }

    public void bindHolder(ViewHolder holder, int position) {
        // Items are cast to PatientEntity, so the base adapter must hold only patients.
        final PatientEntity patientEntity = (PatientEntity) getItem(position);
        // The avatar flag is shown for patients that are not built.
        holder.avatar.setFlagVisible(!patientEntity.isBuilt());
        // If a photo address is present, the header URL is loaded and the default avatar is passed
        // along. Otherwise the default resource is set directly, replacing any image left from a
        // reused row.
        if (!TextUtils.isEmpty(patientEntity.getPhotoAddress())) {
            ImageLoaders.getInstance().displayImage(holder.avatar.getAvatarImg(), patientEntity.getHeaderUrl(),
                    patientEntity.getDefaultAvatar());
        } else {
            holder.avatar.getAvatarImg().setImageResource(patientEntity.getDefaultAvatar());
        }
        holder.nameText.setText(patientEntity.getShowName());
        // The base binding runs after this row's views are filled.
        super.onBindViewHolder(holder, position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private PatientAvatarView avatar;
        private TextView          nameText;

        public ViewHolder(View pView) {
            super(pView);
            avatar = (PatientAvatarView) pView.findViewById(R.id.avatarImg);
            nameText = (TextView) pView.findViewById(R.id.nameText);
        }

    }

}
