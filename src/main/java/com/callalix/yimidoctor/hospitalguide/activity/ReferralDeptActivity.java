/*
 * Lists the departments of one outpatient service page by page, in one of two modes set by the
 * ORDER_TYPE extra. In mode 0 the list is for browsing: tapping a department opens
 * ReferralDoctorListActivity for it. In any other mode the list is single-choice: taps only move
 * the check mark held in DepartmentAdapter, and the title bar's confirm button stores the chosen
 * department and order type "0" in GuideSession, then opens GuideInfoOutpatientActivity. Both
 * extras are required, and every resume checks that the GuideSession is still valid.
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
import android.widget.Toast;

import cn.trinea.android.common.view.DropDownListView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.hospitalguide.bean.DepartmentBean;
import com.callalix.yimidoctor.hospitalguide.manager.GuideSession;
import com.callalix.yimidoctor.util.ApiUrls;
import com.callalix.yimidoctor.util.EventTracker;

import java.util.List;

/**
 * 科室列表界面
 */
public class ReferralDeptActivity extends BaseReferralPageListActivity<DepartmentBean> {

	private static final String	TAG				= ReferralDeptActivity.class.getSimpleName();
	public static final String	ORDER_TYPE		= "order_type";
	public static final String	OUTPATIENT_ID	= "outpatient_id";
	private long				outpatientId;
	private String				titleName;
	DepartmentAdapter			adapter;
	int							orderType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_referral_order);

		orderType = getIntent().getIntExtra(ORDER_TYPE, -1);
		// -1 is the default for a missing extra; the page closes before the title bar and list are
		// set up.
		if (orderType == -1) {
			finish();
			return;
		}
		titleName = getIntent().getStringExtra("title_name");
		// The outpatient id decides which departments buildPageUrl asks for.
		outpatientId = getIntent().getLongExtra(OUTPATIENT_ID, -1);
		if (outpatientId == -1) {
			finish();
			return;
		}
		requestPage(orderType);// 设置标题栏
		setupList(orderType);// 设置列表信息
		loadCurrentPage();
	}

	// 基于不同类型订单设置标题栏
	private void requestPage(int orderType) {
		// 判断标题是否有值，无值则使用默认标题
		String name;
		if (TextUtils.isEmpty(titleName)) {
			name = getString(R.string.app_name);
		} else {
			name = titleName;
		}
		// Mode 0 hides the whole right-hand title area; other modes keep it as a confirm button
		// with its icon hidden.
		switch (orderType) {
			case 0:
				findViewById(R.id.rlForShow).setVisibility(View.GONE);
				((TextView) this.findViewById(R.id.tvTitle)).setText(name);
				break;
			default:
				findViewById(R.id.iconForShow).setVisibility(View.GONE);
				((TextView) this.findViewById(R.id.tvTitle)).setText(name);
				((TextView) this.findViewById(R.id.tvForShow)).setText(R.string.confirm);
				break;
		}
	}

	private void setupList(final int orderType) {
		listView = (DropDownListView) findViewById(R.id.ro_list);
		adapter = new DepartmentAdapter(this, orderType);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// In choice modes the tap position, minus header rows, becomes the selected
				// adapter index.
				if (orderType != 0) {
					adapter.setSelectedPosition(position - listView.getHeaderViewsCount());
				} else {
					// 跳转到指定科室的专家列表
					DepartmentBean department = adapter.getDepartment(position - listView.getHeaderViewsCount());
					Intent toDoctor = null;
					toDoctor = new Intent(ReferralDeptActivity.this, ReferralDoctorListActivity.class);
					toDoctor.putExtra(ReferralDoctorListActivity.DEPARTMENT_ID, department.getId());
					toDoctor.putExtra("title_name", department.getName());
					startActivity(toDoctor);
				}

			}
		});
		initListListeners();
	}

	public void onForShowEvent(View source) {// 当点击确定按钮时触发的跳转事件
		DepartmentBean department = null;
		// Starts at -1; get(-1) or any other failure is caught and leaves department null, which
		// leads to the toast below.
		int selectedPosition = adapter.getSelectedPosition();
		try {
			// An adapter index is used on dataList, which lines up because initData gives the
			// adapter this same list.
			department = dataList.get(selectedPosition);
		} catch (Exception e) {
			com.a.a.a.a_2.e(TAG, e.getMessage(), e);
		}

		if (department != null) {
			// 加入事件追踪
			// 统计普通专家挂号跳转次数
			EventTracker.trackEvent(this, "refOutpatientNormal");
			// 设置科室信息并跳转至挂号页
			GuideSession.setDepartment(department);
			// This department flow stores the order type as the literal string "0".
			GuideSession.setOrderType("0");
			Intent regist = new Intent(this, GuideInfoOutpatientActivity.class);
			startActivity(regist);
		} else {
			Toast.makeText(this, R.string.referral_department_no_choice, Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		if (!GuideSession.isValid()) {
			// An invalid session is handed to GuideSession and the page closes; a valid one is
			// started and touched.
			GuideSession.handleInvalid(this);
			finish();
		} else {
			GuideSession.startSession();
			GuideSession.touch();
		}

	}

	@Override
	protected void initData() {
		// A null or empty page leaves the adapter's current list in place.
		if (dataList == null || dataList.isEmpty()) {
			return;
		}
		adapter.setDepartments(dataList);
	}

	@Override
	protected String buildPageUrl(int index) {
		// The page URL combines the outpatient id with the page index.
		return ApiUrls.departmentPageUrl(outpatientId, index);
	}

	class DepartmentAdapter extends BaseAdapter {

		private List<DepartmentBean>	departments;
		/**
		 * -1 means nothing is selected yet.
		 */
		private int						selectedPosition	= -1;
		private Context					context;
		private int						mode;

		private DepartmentAdapter(Context context, int mode) {
			this.mode = mode;
			this.context = context;
		}

		public void setDepartments(List<DepartmentBean> departments) {
			this.departments = departments;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return departments == null ? 0 : departments.size();
		}

		@Override
		public Object getItem(int position) {
			return getDepartment(position);
		}

		public DepartmentBean getDepartment(int position) {
			return departments == null ? null : departments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DepartmentBean department = getDepartment(position);
			if (department == null) {
				return null;
			}

			DepartmentViewHolder holder;

			if (convertView == null) {
				int layoutId = 0;
				// mode is fixed for each adapter, so all rows share one layout and recycled views
				// always match.
				if (mode == 0) {
					layoutId = R.layout.item_referral_order_department_expert;
				} else {
					layoutId = R.layout.item_referral_order_department_normal;
				}

				convertView = LayoutInflater.from(context).inflate(layoutId, null);
				holder = new DepartmentViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.item_ro_name);
				holder.recommendView = (TextView) convertView.findViewById(R.id.item_ro_recommend);
				holder.checkIcon = (ImageView) convertView.findViewById(R.id.item_ro_right_check);
				convertView.setTag(holder);
			} else {
				holder = (DepartmentViewHolder) convertView.getTag();
			}

			holder.nameView.setText(department.getName());
			// Recommended departments (recom 1) show the badge; setting GONE otherwise also clears
			// it on recycled rows.
			holder.recommendView.setVisibility(department.getRecom() == 1 ? View.VISIBLE : View.GONE);

			if (mode != 0) {
				// Only choice modes mark a row, and only the row whose position equals the
				// selected index.
				holder.checkIcon.setSelected(position == selectedPosition);// 判断是否选中
			}

			return convertView;
		}

		public void setSelectedPosition(int position) {
			this.selectedPosition = position;
			// Redraws every row so the old check clears and the new one appears.
			notifyDataSetChanged();
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		private class DepartmentViewHolder {
			ImageView	checkIcon;// 选中状态
			TextView	nameView;
			TextView	recommendView;
		}
	}

	@Override
	protected Class getBeanClass() {
		return DepartmentBean.class;
	}

}
