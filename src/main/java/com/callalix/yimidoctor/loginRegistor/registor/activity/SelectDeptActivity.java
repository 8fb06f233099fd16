/*
 * Shows the department list held by the shared DoctorDetpBean instance in a plain ListView. A tap
 * stores the chosen department back on that same shared instance and closes the screen, so the
 * choice is handed over through shared state, not through an activity result.
 */
package com.callalix.yimidoctor.loginRegistor.registor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.loginRegistor.registor.adapter.DeptListAdapter;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorDetpBean;
import com.callalix.yimidoctor.util.ActivityCollector;
import com.callalix.yimidoctor.util.activity.BaseActivity;

import java.util.List;

public class SelectDeptActivity extends BaseActivity {

	private DeptListAdapter adapter;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_listview);
		// Registers this screen with ActivityCollector as soon as it is created.
		ActivityCollector.getInstance().addActivity(this);
		initViews();
	}

	private void initViews() {
		((TextView) findViewById(R.id.tvTitle)).setText("选择科室");
		findViewById(R.id.title).setBackgroundColor(getResources().getColor(R.color.titleGreen));
		// Hides the rlForShow part of the shared simple_listview layout, which this screen does
		// not use.
		findViewById(R.id.rlForShow).setVisibility(View.GONE);
		// The list is taken as it stands on the shared instance; this screen loads nothing itself.
		List<DoctorDetpBean> deptList = DoctorDetpBean.getInstance().getDeptList();
		adapter = new DeptListAdapter(SelectDeptActivity.this, deptList);
		listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		DeptItemClickListener listener=new DeptItemClickListener();
		listView.setOnItemClickListener(listener);
	}

	@Override
	public void onBackEvent(View view) {
		// Closes without touching the shared selection, so any earlier choice stays in place.
		finish();
	}
	
	private class DeptItemClickListener implements AdapterView.OnItemClickListener{
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Reads the item from the adapter that was built from the shared list, so position
			// maps directly to a department.
			DoctorDetpBean deptBean=(DoctorDetpBean) adapter.getItem(position);
			DoctorDetpBean.getInstance().setDoctorDept(deptBean);
			finish();
		}
		
	}
}
