/*
 * Shows group-send records in a pull-to-refresh list with paged loading. initViews injects the
 * manager, sets up the empty view and adapter, wires the refresh and item-click listeners, and
 * starts an initial pull-down refresh. loadRecords submits one task per request, and each task's
 * result either replaces or extends the adapter's items.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.manager.PatientGroupSendManager;
import com.belrebex.mango.doctor.view.adapter.patient.PatientGroupSendRecordAdapter;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshListView;

import javax.inject.Inject;

/**
 * 患者群发记录
 *
 */
public final class PatientGroupSendRecordActivity extends BaseActivity {

	@Bind(R.id.patient_group_send_record_list)
	PullToRefreshListView listView;
	@Bind(R.id.emptyView)
	View emptyView;
	@Bind(R.id.emptyView_title)
	TextView emptyViewTitle;

	@Inject
	PatientGroupSendManager groupSendManager;

	PatientGroupSendRecordAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_patient_group_send_record;
	}

	@Override
	public void initViews() {

		// Injection must run before any load, because the load task reads groupSendManager.
		CDI.getDefaultComponent().inject(this);

		emptyViewTitle.setText(getString(R.string.empty_no_data, "群发记录"));
		listView.getRefreshableView().setEmptyView(emptyView);

		listView.setPullLoadEnabled(false);
		listView.setScrollLoadEnabled(true);
		adapter = new PatientGroupSendRecordAdapter(this);
		listView.getRefreshableView().setAdapter(adapter);
		listView.setOnRefreshListener(new PatientGroupSendRecordActivity$1(this));

		// Starts the first load through the refresh listener set just above, which calls
		// loadRecords(0); 100L is passed as the delay argument.
		listView.doPullRefreshing(true, 100L);
		listView.getRefreshableView().setOnItemClickListener(new PatientGroupSendRecordActivity$2(this));

	}

	final void loadRecords(final int offeset) {

		submitTask(new PatientGroupSendRecordActivity$3(this, offeset));
	}
}
