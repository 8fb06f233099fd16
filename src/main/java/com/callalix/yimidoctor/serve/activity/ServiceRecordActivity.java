/*
 * Shows service records in a paging list with three tabs: all, in service and finished. Each tab
 * handler restyles the tabs, swaps in a fresh ServiceRecordListAdapter, stores its status code in
 * statusType and asks CallHelper to load from position 0. When the list reaches its bottom,
 * BottomLoadListener loads the next batch for the same statusType, starting at the adapter's
 * current row count. The field and the adapter must therefore always belong to the selected tab.
 */
package com.callalix.yimidoctor.serve.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.trinea.android.common.view.DropDownListView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.serve.adapter.IntegralRecordAdapter;
import com.callalix.yimidoctor.serve.adapter.ServiceRecordListAdapter;
import com.callalix.yimidoctor.serve.util.CallHelper;
import com.callalix.yimidoctor.util.EventTracker;
import com.callalix.yimidoctor.util.activity.BaseActivity;

/**
 * 服务记录
 */
public class ServiceRecordActivity extends BaseActivity{

    private IntegralRecordAdapter recordAdapter;
    private ServiceRecordListAdapter listAdapter;
    private DropDownListView recordList;
    private View emptyView;
    /**
     * Status filter sent with every load: "0" is all, "1" in service, "2" finished.
     * BottomLoadListener reads it for follow-up loads.
     */
    private String statusType = "0";
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.servicerecord);
        super.setPageName("服务记录界面");
		initAll();
	}
    
    private void initAll() {
    	initHeader();
    	initList();
    }
    
    private void initHeader() {
		((TextView) findViewById(R.id.tvTitle)).setText(getText(R.string.service_record));
		findViewById(R.id.rlForShow).setVisibility(View.GONE);
		findViewById(R.id.rlDifferentiate).setVisibility(View.VISIBLE);
	}
    
    private void initList() {
    	recordList = (DropDownListView) findViewById(R.id.lvRecord);
		BottomLoadListener myOnBottomListener = new BottomLoadListener();
		// The listener and emptyView must be set up before the first tab is selected below,
		// because the initial load uses both.
		recordList.setOnBottomListener(myOnBottomListener);
		emptyView = findViewById(R.id.emptyView);
		// Selects the "all" tab at start; the handler ignores its view argument, so null is
		// accepted.
		onAllClickEvent(null);
    }
    
    /**
     * 滑到底部时从已加载条数处继续加载
     */
    private class BottomLoadListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The number of rows already loaded is the start position; for example, after a first
			// batch of 20 rows the next request starts at 20.
			int nextPage = listAdapter.getCount();
			CallHelper.loadServiceRecords(recordList, listAdapter, nextPage, emptyView, true,statusType);
		}
	}
    
    
    /**
     * 全部服务记录
     * @param view
     */
    public void onAllClickEvent(View view) {
    	EventTracker.trackEvent(this, "integralRecordButton");
    	TextView recordServing = (TextView)findViewById(R.id.tvAllServiceRecord);
    	resetTabs();
    	recordServing.setBackgroundResource(R.drawable.btn_selectcard_pre);
    	recordServing.setTextColor(Color.parseColor("#FFFFFF"));
    	recordList.setOnBottomStyle(true);
    	// A new adapter drops the previous tab's rows, so paging restarts from a count of 0.
    	listAdapter = new ServiceRecordListAdapter(this);
		recordList.setAdapter(listAdapter);
		statusType = "0";
		recordList.setAutoLoadOnBottom(true);
		// Loads the first batch for status "0". The other tabs differ only in the highlighted
		// label, the event name and the status code.
		CallHelper.loadServiceRecords(recordList, listAdapter, 0, emptyView, true,statusType);
    }
    
    
    /**
     * 服务中记录
     * @param view
     */
    public void onLeftClickEvent(View view) {
    	EventTracker.trackEvent(this, "integralRecordButton");
    	TextView recordIntegral = (TextView)findViewById(R.id.tvServicing);
    	resetTabs();
    	recordIntegral.setBackgroundResource(R.drawable.btn_selectcard_pre);
    	recordIntegral.setTextColor(Color.parseColor("#FFFFFF"));
    	recordList.setOnBottomStyle(true);
    	listAdapter = new ServiceRecordListAdapter(this);
		recordList.setAdapter(listAdapter);
		statusType = "1";
		recordList.setAutoLoadOnBottom(true);
		CallHelper.loadServiceRecords(recordList, listAdapter, 0, emptyView, true,statusType);
    }
    
    
    /**
     * 已完成服务记录
     * @param view
     */
    public void onMinClickEvent(View view) {
    	EventTracker.trackEvent(this, "serverRecordButton");
    	TextView recordDisbursement = (TextView)findViewById(R.id.tvServiceFinished);
    	resetTabs();
    	recordDisbursement.setBackgroundResource(R.drawable.btn_selectcard_pre);
    	recordDisbursement.setTextColor(this.getResources().getColor(R.color.white));
    	recordList.setOnBottomStyle(true);
    	listAdapter = new ServiceRecordListAdapter(this);
		recordList.setAdapter(listAdapter);
		statusType = "2";
		recordList.setAutoLoadOnBottom(true);
		CallHelper.loadServiceRecords(recordList, listAdapter, 0, emptyView, true,statusType);
    }
    
    /**
     * 重置标签
     */
    private void resetTabs() {
    	TextView recordAll = (TextView)findViewById(R.id.tvAllServiceRecord);
        TextView recordServing = (TextView)findViewById(R.id.tvServicing);
        TextView recordFinished = (TextView)findViewById(R.id.tvServiceFinished);
        // Resource id 0 removes each label's highlight background before the caller highlights the
        // selected one.
        recordAll.setBackgroundResource(0);
        recordAll.setTextColor(Color.parseColor("#46C4F0"));
        recordServing.setBackgroundResource(0);
        recordServing.setTextColor(Color.parseColor("#46C4F0"));
        recordFinished.setBackgroundResource(0);
        recordFinished.setTextColor(Color.parseColor("#46C4F0"));
    	
    }
}
