/*
 * Lists partner hospitals page by page in a pull-to-refresh list, with a header for a built-in
 * experience hospital and a button that opens the intro video. onCreate resets the shared
 * GuideSession and records the experience flag, prepares the image loader, builds the list and
 * then loads the first page. buildPageUrl and getBeanClass tell the base class which URL to load
 * for a page index and which bean type the pages hold, and initData hands the loaded dataList to
 * the adapter. Tapping an open hospital or the experience header opens ReferralOrderActivity with
 * the hospital id and name; a closed hospital only shows a toast. The session is refreshed on
 * every resume and released on destroy.
 */
package com.callalix.yimidoctor.hospitalguide.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.trinea.android.common.view.DropDownListView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.home.activity.HomeActivity;
import com.callalix.yimidoctor.hospitalguide.bean.HospitalBean;
import com.callalix.yimidoctor.hospitalguide.manager.GuideSession;
import com.callalix.yimidoctor.util.ApiUrls;
import com.callalix.yimidoctor.util.EventTracker;
import com.callalix.yimidoctor.util.ImageUrlUtil;
import com.callalix.yimidoctor.util.PreferenceHelper;

import java.util.List;

public class ReferralCenterActivity extends BaseReferralPageListActivity<HospitalBean> {

	private static final String	TAG					= ReferralCenterActivity.class.getSimpleName();
	/**
	 * Boolean extra telling whether the page runs in experience mode; it is false when absent and
	 * is copied into GuideSession on create.
	 */
	public static final String	EXTRA_EXPERIENCE	= "extra_experience";
	private HospitalAdapter		hospitalAdapter;
	private List<HospitalBean>	hospitals;
	Context						context;
	boolean						experience;
	private View				headerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_referral_center);

		experience = getIntent().getBooleanExtra(EXTRA_EXPERIENCE, false);
		context = this;
		// Reset comes first, so the experience flag is written into the fresh session.
		GuideSession.reset();
		GuideSession.setExperience(experience);// 设置是否是体验模式
		// Must run before initList, which hands imageLoader to the adapter; with a null loader the
		// adapter shows only default images.
		initImageLoader(R.drawable.ic_referral_hospital_defult);// 为所有列表设置ImageLoader
		bindTitleBar();
		initList();
		loadCurrentPage();
	}

	// 为TitleBar绑定特定数据
	private void bindTitleBar() {
		findViewById(R.id.iconForShow).setVisibility(View.GONE);
		((TextView) this.findViewById(R.id.tvTitle)).setText(R.string.referral_center);
		((TextView) this.findViewById(R.id.tvForShow)).setText(R.string.record);
	}

	// 绑定列表相关组件
	private void initList() {
		listView = (DropDownListView) findViewById(R.id.rc_hospital_list);

		hospitalAdapter = new HospitalAdapter(this);
		hospitalAdapter.setImageLoader(imageLoader);// 为图片设置imageloader
		listView.setAdapter(hospitalAdapter);
		initListListeners();// 设置下拉刷新监听器

		// 设置ITEM点击即跳转至科室列表
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {// 选择某个医院后的操作
				// Subtracts the header rows, so with the one experience header, list position 3 is
				// hospital 2.
				int adjustPosition = position - listView.getHeaderViewsCount();
				HospitalBean hospital = hospitalAdapter.getHospital(adjustPosition);

				if (hospital != null) {
					// isOpen 0 marks a hospital that cannot take bookings; it only gets a toast.
					if (hospital.getIsOpen() == 0) {
						Toast.makeText(ReferralCenterActivity.this, R.string.not_open_notice, Toast.LENGTH_SHORT).show();
					} else {
						Intent toDepartmentPage = new Intent(ReferralCenterActivity.this, ReferralOrderActivity.class);
						toDepartmentPage.putExtra(ReferralOrderActivity.HOSPITAL_ID, hospital.getId());
						toDepartmentPage.putExtra("title_name", hospital.getName());
						startActivity(toDepartmentPage);
					}
				}
			}
		});
		// The header carries the experience hospital entry, which bindExperienceHeader fills in
		// below.
		headerView = LayoutInflater.from(this).inflate(R.layout.ref_center_header_layout, null);
		listView.addHeaderView(headerView);

		findViewById(R.id.watchVideo).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, ReferralVideoActivity.class));
			}
		});

		// First-run check: the stored flag defaults to false and is set to true before the video
		// opens, so the video starts on its own only on the first visit; later it opens only from
		// the watchVideo button.
		boolean video = PreferenceHelper.getBoolean(this, "video", "video", false);
		if (!video) {
			PreferenceHelper.putBoolean(this, "video", "video", true);
			startActivity(new Intent(context, ReferralVideoActivity.class));
		}

		this.bindExperienceHeader(headerView);
	}

	private void bindExperienceHeader(View headerView) {
		// Built locally rather than taken from the loaded pages; its id and name feed the click
		// intent, and its isOpen value is never checked.
		final HospitalBean mao = HospitalBean.createExpHospital(this);

		View experienceLayout = headerView.findViewById(R.id.experience_layout);
		TextView nameView = (TextView) headerView.findViewById(R.id.item_hc_hospital_name);
		TextView departmentView = (TextView) headerView.findViewById(R.id.item_hc_hospital_department);
		TextView addressView = (TextView) headerView.findViewById(R.id.item_hc_hospital_addr);

		// The displayed name comes from a string resource, while the intent below passes
		// mao.getName() as the title.
		nameView.setText(getString(R.string.mango_hospital));
		departmentView.setText(getString(R.string.item_rc_department, mao.getSpecDept()));
		addressView.setText(getString(R.string.item_rc_address, mao.getAddress()));

		experienceLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent toDepartmentPage = new Intent(ReferralCenterActivity.this, ReferralOrderActivity.class);
				toDepartmentPage.putExtra(ReferralOrderActivity.HOSPITAL_ID, mao.getId());
				toDepartmentPage.putExtra("title_name", mao.getName());
				startActivity(toDepartmentPage);
			}
		});
	}

	// 通知有记录事件触发
	public void onForShowEvent(View source) {
		// Logs the tap before opening the record list.
		EventTracker.trackEvent(this, "refRecordButton");// 追踪事件行为
		Intent intent = new Intent(context, TransferingConsultationRecordActivity.class);
		startActivity(intent);
	}

	@Override
	protected void initData() {
		// A null or empty page leaves the adapter showing whatever list it already had.
		if (dataList == null || dataList.isEmpty()) {
			return;
		}
		hospitalAdapter.setHospitals(dataList);
	}

	/**
	 * Renders each hospital with one of two layouts chosen by its isOpen value; it keeps the list
	 * reference it is given rather than a copy.
	 */
	private class HospitalAdapter extends BaseAdapter {

		private List<HospitalBean>	hospitals;
		private com.a.b.a.k			imageLoader;
		private Context				context;

		public HospitalAdapter(Context context) {
			this.context = context;
		}

		public void setHospitals(List<HospitalBean> hospitals) {
			this.hospitals = hospitals;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return hospitals == null ? 0 : hospitals.size();
		}

		@Override
		public Object getItem(int position) {
			return getHospital(position);
		}

		public HospitalBean getHospital(int position) {
			// No range check here: null is returned only before any list has been set.
			return hospitals == null ? null : hospitals.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		// getView中需要两种辅助item，提供getViewTypeCount,getItemViewType两个方法。
		@Override
		public int getViewTypeCount() {
			// Two view types, so ListView reuses a recycled row only for items of the same type
			// and the layout still matches.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// Type 0 for isOpen 0, type 1 for every other value.
			return getHospital(position).getIsOpen() == 0 ? 0 : 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HospitalBean hospital = getHospital(position);
			if (hospital == null) {
				return null;
			}

			// Only isOpen == 1 counts as bookable, which picks the bookable layout and the default
			// image.
			boolean isAbleToOrderItem = hospital.getIsOpen() == 1;// 判断是否可预约
			HospitalViewHolder holder;

			if (convertView == null) {
				int layoutId;
				if (isAbleToOrderItem) {
					layoutId = R.layout.item_referral_center_hospital;
				} else {
					layoutId = R.layout.item_referral_center_hospital_no_open;
				}
				convertView = LayoutInflater.from(context).inflate(layoutId, null);

				holder = new HospitalViewHolder();
				holder.iconView = (ImageView) convertView.findViewById(R.id.item_hc_icon);
				holder.nameView = (TextView) convertView.findViewById(R.id.item_hc_hospital_name);
				holder.deptView = (TextView) convertView.findViewById(R.id.item_hc_hospital_department);
				holder.addrView = (TextView) convertView.findViewById(R.id.item_hc_hospital_addr);
				holder.divider = convertView.findViewById(R.id.item_hc_divider);
				holder.shelterIcon = (ImageView) convertView.findViewById(R.id.item_hc_icon_shelter);
				convertView.setTag(holder);
			} else {
				holder = (HospitalViewHolder) convertView.getTag();
			}

			loadHospitalImage(hospital, holder.iconView);
			bindShelterIcon(hospital, holder.shelterIcon);

			holder.nameView.setText(hospital.getName());
			// Department and address are written only for bookable rows; closed rows get just the
			// name.
			if (isAbleToOrderItem) {
				holder.deptView.setText(context.getString(R.string.item_rc_department, hospital.getSpecDept()));
				holder.addrView.setText(context.getString(R.string.item_rc_address, hospital.getAddress()));
			}

			// The last row hides its divider, e.g. position 4 of 5 hospitals; both branches set it
			// because a recycled view may carry the other state.
			if (position == getCount() - 1) {
				holder.divider.setVisibility(View.GONE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
			}

			return convertView;
		}

		private void bindShelterIcon(HospitalBean hospital, ImageView shelterIcon) {
			boolean isAbleToOrderItem = hospital.getIsOpen() == 1;// 判断是否可预约

			// Only closed rows touch the shelter icon, showing it when the hospital has an image
			// string; the null check covers a layout without that id, where findViewById returns
			// null.
			if (!isAbleToOrderItem) {
				if (shelterIcon != null) {
					shelterIcon.setVisibility(TextUtils.isEmpty(hospital.getImg()) ? View.GONE : View.VISIBLE);
				}
			}
		}

		// 装载图片
		private void loadHospitalImage(HospitalBean hospital, ImageView iconView) {
			String imageUrl = ImageUrlUtil.getFullUrl(hospital.getImg());
			boolean isAbleToOrderItem = hospital.getIsOpen() == 1;

			int defautId;
			if (isAbleToOrderItem) {
				defautId = R.drawable.ic_referral_hospital_defult;
			} else {
				defautId = R.drawable.ic_referral_hospital_no_open_default;
			}

			// 为image设置默认图片
			iconView.setImageResource(defautId);

			// 在异步加载成功后，展示出图片
			if (imageLoader != null) {
				imageLoader.b(defautId);
				imageLoader.a(imageUrl, iconView);
			}
		}

		public void setImageLoader(com.a.b.a.k imageLoader) {
			this.imageLoader = imageLoader;
		}

		private class HospitalViewHolder {
			ImageView	iconView;
			ImageView	shelterIcon;
			TextView	nameView;
			TextView	deptView;
			TextView	addrView;
			View		divider;
		}
	}

	@Override
	protected String buildPageUrl(int index) {
		// The page index passes through to ApiUrls unchanged.
		return ApiUrls.hospitalPageUrl(index);
	}

	@Override
	protected Class getBeanClass() {
		return HospitalBean.class;
	}

	@Override
	public void onResume() {
		super.onResume();

		// An invalid session is reset before the refresh that runs on every resume.
		if (!GuideSession.isValid()) {
			GuideSession.reset();
		}

		GuideSession.refresh();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GuideSession.release();
	}

	@Override
	public void onBackEvent(View view) {
		// Back explicitly opens HomeActivity and then closes this page.
		Intent intent = new Intent();
		intent.setClass(this, HomeActivity.class);
		startActivity(intent);
		finish();
	}

}
