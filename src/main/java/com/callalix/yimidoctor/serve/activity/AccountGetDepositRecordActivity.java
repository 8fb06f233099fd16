/*
 * Shows the withdrawal history as a list that loads in pages. Each onResume rebuilds the adapter,
 * resets the offset to 0 and requests the first page. Reaching the bottom of the list calls
 * loadRecords again with the advanced offset. The list, adapter and empty-state view all go to
 * CallHelper.loadDepositRecords along with the offset.
 */
package com.callalix.yimidoctor.serve.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.trinea.android.common.view.DropDownListView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.serve.request.CallHelper;
import com.callalix.yimidoctor.util.activity.BaseActivity;

/**
 * 提现记录界面
 */
public class AccountGetDepositRecordActivity extends BaseActivity {
    private DropDownListView recordList;
    /**
     * Start offset of the next request; it goes 0, 20, 40 and so on across successive loads.
     */
    private int pageOffset = 0;
    private com.callalix.yimidoctor.serve.adapter.DepositRecordAdapter recordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patientrecordlist);
        super.setPageName("提现记录界面");
        initView();
    }

    @Override
    public void onResume() {
        // Rebuilding on every resume means returning to this screen starts again from the first
        // page with an empty adapter.
        initRecordList();
        loadRecords();
        super.onResume();
    }

    /**
     * 初始化界面控件
     */
    public void initView() {
        // 初始化抬头
        TextView titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText("提现记录");
        View rightView = findViewById(R.id.rlForShow);
        rightView.setVisibility(View.GONE);
    }

    /**
     * 初始化提现记录列表
     */
    private void initRecordList() {
        // 初始化偏移位置
        pageOffset = 0;
        // 初始化列表
        recordList = (DropDownListView) findViewById(R.id.lvRecord);
        // 绑定点击监听事件
        LoadMoreListener loadListener = new LoadMoreListener();
        recordList.setOnBottomListener(loadListener);
        recordAdapter = new com.callalix.yimidoctor.serve.adapter.DepositRecordAdapter(this);
        recordList.setAdapter(recordAdapter);
        recordList.setOnBottomStyle(false);
    }

    /**
     * 查询接口获取记录
     */
    private void loadRecords() {
        TextView emptyView = (TextView) findViewById(R.id.tvNoRecord);
        emptyView.setText("暂无提现记录");
        CallHelper.loadDepositRecords(this, pageOffset, recordList, recordAdapter, emptyView, true);
        // The offset moves forward as soon as the request is issued, not when it answers. The next
        // bottom event asks for the following 20 records even if this request failed or is still
        // pending.
        pageOffset += 20;
    }

    /**
     * 滚动到底部加载下一页
     */
    private class LoadMoreListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Reuses loadRecords, so it sends whatever pageOffset the previous load left behind.
            loadRecords();
        }
    }
}
