/*
 * Builds a hospital list mixed with label rows for a ListView. The entity's type picks the row
 * kind: LABEL rows show a title, HOSPITAL_OPEN rows use the full hospital layout with department,
 * address and a flag, and any other type uses the reduced no-open layout. Inside a hospital row,
 * the hospital's own isOpen value separately controls the flag, the shelter image and the default
 * icon. getItemViewType keeps these kinds apart, so the convertView handed back matches the row
 * being built.
 */
package com.belrebex.mango.doctor.view.adapter.referral;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.referral.ReferralHospitalEntity;
import com.belrebex.mango.doctor.model.entity.HospitalEntity;

import java.util.List;

public class ReferralHospitalAdapter extends BaseAdapter {
	private Context context;
	private List<ReferralHospitalEntity> entities;

	public ReferralHospitalAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Stores the given list reference and redraws; null is allowed and shows an empty list.
	 */
	public void setEntities(List<ReferralHospitalEntity> entities) {
		this.entities = entities;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return entities == null ? 0 : entities.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntity(position);
	}

	public ReferralHospitalEntity getEntity(int position) {
		// Returns null only when no list is set; an out-of-range position still throws from
		// List.get.
		return entities == null ? null : entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so ids are not stable across setEntities.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// ListView requires every value from getItemViewType to be below this count; that method
		// returns one of the three type constants, or 0 for a null entry.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		ReferralHospitalEntity entity = getEntity(position);
		if (entity == null) {
			return 0;
		}
		int type = entity.getType();
		// Unknown types fall into HOSPITAL_OPEN_NONE, which matches getView, where anything other
		// than HOSPITAL_OPEN gets the no-open layout.
		return type == ReferralHospitalEntity.Type.LABEL
				|| type == ReferralHospitalEntity.Type.HOSPITAL_OPEN
				? type : ReferralHospitalEntity.Type.HOSPITAL_OPEN_NONE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ReferralHospitalEntity entity = getEntity(position);
		if (entity == null) {
			return view;
		}

		if (entity.getType() == ReferralHospitalEntity.Type.LABEL) {
			LabelHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_referral_center_label, null);
				holder = new LabelHolder();
				holder.label = (TextView) convertView
						.findViewById(R.id.rc_label);
				convertView.setTag(holder);
			} else {
				holder = (LabelHolder) convertView.getTag();
			}
			holder.label.setText(entity.getTitle());
			return convertView;
		}

		HospitalEntity hospital = entity.getHospital();

		// The entity type, not the hospital's isOpen value, chooses the layout.
		boolean isOpen = entity.getType() == ReferralHospitalEntity.Type.HOSPITAL_OPEN;
		ViewHolder holder = null;
		if (convertView == null) {
			int resId = isOpen ? R.layout.item_referral_center_hospital
					: R.layout.item_referral_center_hospital_no_open;
			convertView = LayoutInflater.from(context).inflate(resId, null);

			holder = new ViewHolder();
			holder.icon = (ImageView) convertView
					.findViewById(R.id.item_hc_icon);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_hc_hospital_name);
			holder.departmentView = (TextView) convertView
					.findViewById(R.id.item_hc_hospital_department);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.item_hc_hospital_addr);
			holder.dividerView = convertView.findViewById(R.id.item_hc_divider);

			holder.shelterIcon = (ImageView) convertView
					.findViewById(R.id.item_hc_icon_shelter);
			holder.openFlagView = convertView
					.findViewById(R.id.flag_mango_server);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		bindHospitalIcon(hospital, holder.icon);
		updateShelterVisibility(hospital, holder.shelterIcon);

		holder.nameView.setText(hospital.getName());
		// Only open rows get department, address and the flag, which shows when isOpen is 1; the
		// no-open layout gets just icon, shelter and name.
		if (isOpen) {
			holder.departmentView.setText(context.getString(
					R.string.item_rc_department, hospital.getSpecDept()));
			holder.addressView.setText(context.getString(
					R.string.item_rc_address, hospital.getAddress()));
			holder.openFlagView
					.setVisibility(hospital.getIsOpen().intValue() == 1 ? View.VISIBLE
							: View.GONE);
		}

		// Hides the divider on the last row only; with five rows, position 4 has none.
		holder.dividerView.setVisibility(position != getCount() - 1 ? View.VISIBLE
				: View.GONE);

		return convertView;
	}

	private class ViewHolder {
		ImageView icon;
		ImageView shelterIcon;
		TextView nameView;
		TextView departmentView;
		TextView addressView;
		View dividerView;
		View openFlagView;
	}

	private class LabelHolder {
		TextView label;
	}

	/**
	 * Acts only when isOpen is not 1, showing the shelter image when the hospital has an image
	 * value and hiding it otherwise; when isOpen is 1 the layout's own visibility stays.
	 */
	private void updateShelterVisibility(final HospitalEntity hospital,
			ImageView imgView) {
		boolean isOpen = hospital.getIsOpen().intValue() == 1;
		if (!isOpen && imgView != null) {
			int visibility = TextUtils.isEmpty(hospital.getImg()) ? View.GONE
					: View.VISIBLE;
			imgView.setVisibility(visibility);
		}
	}

	/**
	 * isOpen -1 selects the no-open default and any other value the regular one. Setting it before
	 * the load means a reused row shows the default, not an earlier hospital's image, until the
	 * loader displays the new one.
	 */
	private void bindHospitalIcon(HospitalEntity hospital, ImageView imgView) {
		int defaultResId = hospital.getIsOpen().intValue() != -1 ? R.drawable.ic_referral_hospital_defult
				: R.drawable.ic_referral_hospital_no_open_default;
		imgView.setImageResource(defaultResId);
		String imgUrl = Servers.buildImgUrl(hospital.getImg());
		ImageLoaders.displayLoader.display(imgView, imgUrl, defaultResId);
	}

}
