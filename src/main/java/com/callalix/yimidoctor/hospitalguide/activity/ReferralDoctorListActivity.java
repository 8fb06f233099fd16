/*
 * Lists the doctors of one department page by page, using the DEPARTMENT_ID extra for each page
 * URL. onCreate prepares the image loader with the specialist placeholder and binds the title bar.
 * initList then wires the adapter and listeners and loads the first page, and initData passes each
 * loaded dataList to DoctorAdapter. Tapping a doctor opens ReferralDoctorDetailActivity with that
 * doctor's id, and the doctor's name as the title.
 */
package com.callalix.yimidoctor.hospitalguide.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.trinea.android.common.view.DropDownListView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.hospitalguide.bean.ReferralDoctorBean;
import com.callalix.yimidoctor.util.ApiUrls;
import com.callalix.yimidoctor.util.ImageUrlUtil;

import java.util.List;

/**
 * 专家列表界面
 */
public class ReferralDoctorListActivity extends BaseReferralPageListActivity<ReferralDoctorBean> {

	public static final String	DEPARTMENT_ID	= "department_id";
	private long				departmentId;
	private DoctorAdapter		doctorAdapter;
	String						titleName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_referral_doctor_list);

		departmentId = getIntent().getLongExtra(DEPARTMENT_ID, -1);
		// -1 is the default for a missing extra; the page closes and nothing is loaded.
		if (departmentId == -1) {
			finish();
			return;
		}

		titleName = getIntent().getStringExtra("title_name");
		// Must come before initList, which hands this loader to the adapter.
		initImageLoader(R.drawable.ic_specialist_head);
		bindTitleBar();
		initList();// 初始化列表
	}

	private void bindTitleBar() {
		findViewById(R.id.rlForShow).setVisibility(View.GONE);
		String name;
		if (TextUtils.isEmpty(titleName)) {
			name = getString(R.string.app_name);
		} else {
			name = titleName;
		}
		((TextView) this.findViewById(R.id.tvTitle)).setText(name);
	}

	// 初始化列表数据并设置监听器
	private void initList() {
		listView = (DropDownListView) findViewById(R.id.rd_list);
		doctorAdapter = new DoctorAdapter(this);
		doctorAdapter.setImageLoader(imageLoader);
		listView.setAdapter(doctorAdapter);
		initListListeners();// 设置下拉刷新监听器
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Subtracting the header rows aligns the list position with the adapter index;
				// with one header, position 2 is doctor 1.
				int adjustPosition = position - listView.getHeaderViewsCount();
				ReferralDoctorBean doctor = doctorAdapter.getDoctor(adjustPosition);

				// Null while no page has been delivered to the adapter, or for header and footer rows.
				if (doctor != null) {// 选择专家后跳转专家详情界面
					Intent toDoctorDetailPage = new Intent(ReferralDoctorListActivity.this, ReferralDoctorDetailActivity.class);
					toDoctorDetailPage.putExtra(ReferralDoctorDetailActivity.DOCTOR_ID, doctor.getId());
					toDoctorDetailPage.putExtra("title_name", doctor.getName());
					startActivity(toDoctorDetailPage);
				}
			}
		});

		// Loaded last, once the adapter and listeners are in place.
		loadCurrentPage();
	}

	@Override
	protected void initData() {
		// A null or empty page leaves the adapter's current list in place.
		if (dataList == null || dataList.isEmpty()) {
			return;
		}
		doctorAdapter.setDoctors(dataList);
	}

	/**
	 * Single-layout adapter over the doctor list; rows are reused through the view holder stored
	 * as the view's tag.
	 */
	private class DoctorAdapter extends BaseAdapter {
		private List<ReferralDoctorBean>	doctors;
		private com.a.b.a.k					imageLoader;
		private Context						context;

		public DoctorAdapter(Context context) {
			this.context = context;
		}

		public void setDoctors(List<ReferralDoctorBean> doctors) {
			this.doctors = doctors;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return doctors == null ? 0 : doctors.size();
		}

		@Override
		public Object getItem(int position) {
			return getDoctor(position);
		}

		public ReferralDoctorBean getDoctor(int position) {
			// Range-checked, so an index of -1 or size() returns null instead of throwing.
			return doctors == null || position < 0 || position >= doctors.size() ? null : doctors.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ReferralDoctorBean doctor = getDoctor(position);
			if (doctor == null) {
				return null;
			}

			DoctorViewHolder holder;

			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_referral_doctor, null);
				holder = new DoctorViewHolder();
				holder.avatarView = (ImageView) convertView.findViewById(R.id.item_rd_avatar);
				holder.nameView = (TextView) convertView.findViewById(R.id.item_rd_name_tv);
				holder.jobTitleView = (TextView) convertView.findViewById(R.id.item_rd_job_title_tv);
				holder.recommendView = (TextView) convertView.findViewById(R.id.item_rd_recommend);
				holder.expertView = (TextView) convertView.findViewById(R.id.item_rd_expert_tv);
				convertView.setTag(holder);
			} else {
				holder = (DoctorViewHolder) convertView.getTag();
			}
			// 装载原件
			loadDoctorAvatar(doctor, holder.avatarView);
			holder.nameView.setText(doctor.getName());
			holder.jobTitleView.setText(doctor.getJobTitle());
			// The badge shows only for recom == 1; setting GONE otherwise also clears it on
			// recycled rows.
			holder.recommendView.setVisibility(doctor.getRecom() == 1 ? View.VISIBLE : View.GONE);
			// The expertise text is filled into a format string resource.
			holder.expertView.setText(context.getString(R.string.item_rd_professional, doctor.getExpert()));

			return convertView;
		}

		// 加载图片
		private void loadDoctorAvatar(ReferralDoctorBean doctor, ImageView iconView) {
			String imageUrl = ImageUrlUtil.getFullUrl(doctor.getImg());

			// 为image设置默认图片
			iconView.setImageResource(R.drawable.ic_specialist_head);

			// 在异步加载成功后，展示出图片
			if (imageLoader != null) {
				imageLoader.b(R.drawable.ic_specialist_head);
				imageLoader.a(imageUrl, iconView);
			}
		}

		public void setImageLoader(com.a.b.a.k imageLoader) {
			this.imageLoader = imageLoader;
		}

		private class DoctorViewHolder {
			ImageView	avatarView;
			TextView	nameView;
			TextView	jobTitleView;
			TextView	recommendView;
			TextView	expertView;
		}
	}

	@Override
	protected String buildPageUrl(int index) {
		// Pages are keyed by department id and page index.
		return ApiUrls.doctorPageUrl(departmentId, index);
	}

	@Override
	protected Class getBeanClass() {
		return ReferralDoctorBean.class;
	}

}
