/*
 * Shows the history of group-sent messages as a paged list, using the hooks of
 * BasePageListActivity. getModelClass names the record type, buildUrl gives the address for a page
 * and reloadData hands the collected dataList to the adapter.
 */
package com.callalix.yimidoctor.tool.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.trinea.android.common.view.DropDownListView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.patientManager.bean.GroupSendRecord;
import com.callalix.yimidoctor.tool.adapter.GroupSendRecordAdapter;
import com.callalix.yimidoctor.util.EventTracker;
import com.callalix.yimidoctor.util.ApiUrls;

public class GroupSendRecordActivity extends BasePageListActivity<GroupSendRecord> {
	private GroupSendRecordAdapter recordAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_send_record);
		EventTracker.recordEvent(this, "toolmessageSendHistory");
		initTitleBar();
		initList();
	}

	private void initTitleBar(){
		findViewById(R.id.rlForShow).setVisibility(View.GONE);
		TextView titleText = (TextView) findViewById(R.id.tvTitle);
		titleText.setText(R.string.record);
	}
	/**
	 * 初始化listview并发送请求
	 */
	private void initList() {
		// listView is inherited from the base class. The empty view shows while the adapter has no
		// rows, and loadCurrentPage runs only after the adapter and listeners are set.
		listView = (DropDownListView) findViewById(R.id.record_list);
		recordAdapter = new GroupSendRecordAdapter(this);
		listView.setEmptyView(findViewById(R.id.empty_view));
		listView.setAdapter(recordAdapter);
		initListeners();
		listView.setOnItemClickListener(new RecordItemClickListener(this));
		loadCurrentPage();
	}

	@Override
	protected Class getModelClass() {
		return GroupSendRecord.class;
	}

	@Override
	protected void reloadData() {
		// A null or empty result leaves the adapter's current rows as they are.
		if (dataList != null && !dataList.isEmpty()) {
			recordAdapter.setData(dataList);
		}
	}

	@Override
	protected String buildUrl(int currPage) {
		return ApiUrls.getPageUrl(currPage);
	}
}
