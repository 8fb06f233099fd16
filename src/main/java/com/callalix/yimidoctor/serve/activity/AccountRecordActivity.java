/*
 * Shows the user's points history in a paged list. At startup the screen programmatically selects
 * the left tab. onLeftClickEvent records a tracking event, clears both tab styles, highlights the
 * left tab, installs a fresh adapter and loads records from offset 0. The bottom-of-list listener
 * then loads more, using the number of rows already loaded as the offset. The empty-state text
 * view is shared between the first load and later loads.
 */
package com.callalix.yimidoctor.serve.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import cn.trinea.android.common.view.DropDownListView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.serve.request.CallHelper;
import com.callalix.yimidoctor.util.EventTracker;
import com.callalix.yimidoctor.util.activity.BaseActivity;

/**
 * 积分记录界面
 */
public class AccountRecordActivity extends BaseActivity {
    private DropDownListView recordList;
    private String recordType = "1";
    private com.callalix.yimidoctor.serve.adapter.IntegralRecordAdapter integralAdapter;
    private TextView noRecordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accountrecord);
        super.setPageName("积分界面");
        initViews();
    }

    private void initViews() {
        initTitle();
        initRecordList();
    }

    private void initTitle() {
        TextView titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText("积分记录");

        View rightView = findViewById(R.id.rlForShow);
        rightView.setVisibility(View.GONE);

        View rightView2 = findViewById(R.id.rlDifferentiate);
        rightView2.setVisibility(View.GONE);
    }

    private void initRecordList() {
        // 初始化列表
        recordList = (DropDownListView) findViewById(R.id.lvRecord);
        // 绑定点击监听事件
        RecordLoadListener loadListener = new RecordLoadListener();
        recordList.setOnBottomListener(loadListener);

        noRecordView = (TextView) findViewById(R.id.tvNoRecord);

        // Selects the left tab at startup by calling its click handler directly. The handler never
        // reads its View argument, so null is acceptable. The tracking event therefore also fires
        // on each creation.
        onLeftClickEvent(null);
    }

    /**
     * 1-积分明细被点击的事件响应
     */
    public void onLeftClickEvent(View v) {
        EventTracker.trackEvent(AccountRecordActivity.this, "integralRecordButton");
        TextView leftView = (TextView) findViewById(R.id.tvLeft);

        // Clears the styles first so that only the tab about to be highlighted looks selected; it
        // resets both tvLeft and tvMin.
        resetTabStyles();

        leftView.setBackgroundResource(R.drawable.btn_selectcard_pre);
        int whiteColor = Color.parseColor("#FFFFFF");
        leftView.setTextColor(whiteColor);

        // A new adapter on each click drops previously loaded rows, which matches the request
        // below starting at offset 0.
        integralAdapter = new com.callalix.yimidoctor.serve.adapter.IntegralRecordAdapter(this);
        recordList.setAdapter(integralAdapter);

        recordType = "1";
        recordList.setAutoLoadOnBottom(true);
        recordList.setOnBottomStyle(false);
        noRecordView.setText("暂无积分记录");
        CallHelper.loadIntegralRecords(recordList, integralAdapter, 0, noRecordView, true);
    }


    private void resetTabStyles() {
        TextView leftView = (TextView) findViewById(R.id.tvLeft);
        TextView minView = (TextView) findViewById(R.id.tvMin);
        // Unselected tab color; the selected tab uses a background drawable and white text
        // instead.
        int defaultColor = Color.parseColor("#46C4F0");

        leftView.setBackgroundResource(0);
        leftView.setTextColor(defaultColor);

        minView.setBackgroundResource(0);
        minView.setTextColor(defaultColor);
    }

    /**
     * 滚动到底部加载下一页
     */
    private class RecordLoadListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            com.callalix.yimidoctor.serve.adapter.IntegralRecordAdapter adapter;
            // ListView returns a HeaderViewListAdapter wrapper once header or footer views are
            // present, so the underlying IntegralRecordAdapter is unwrapped before it is used.
            if (recordList.getAdapter() instanceof HeaderViewListAdapter) {
                HeaderViewListAdapter headAdapter = (HeaderViewListAdapter) recordList.getAdapter();
                adapter = (com.callalix.yimidoctor.serve.adapter.IntegralRecordAdapter) headAdapter.getWrappedAdapter();
            } else {
                adapter = (com.callalix.yimidoctor.serve.adapter.IntegralRecordAdapter) recordList.getAdapter();
            }
            // The offset comes from the integralAdapter field, while the new rows go to the
            // adapter read back from the list. For example, 20 loaded rows make the next request
            // start at 20.
            int count = integralAdapter.getCount();
            CallHelper.loadIntegralRecords(recordList, adapter, count, noRecordView, true);
        }
    }
}
