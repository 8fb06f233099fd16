/*
 * A test value search screen. It pairs a live-search result list with a panel of past queries.
 * Each non-empty edit of the search box clears the results, resets pageIndex to 0 and calls
 * onSearchEvent. That hides the history panel and passes the trimmed query, the current page and
 * the list and adapter to ToolQueryLoader.searchTestValues. The list footer repeats onSearchEvent
 * for later pages. Cancel clears the box and results and rebuilds history from the HistoryManager,
 * which onDestroy closes.
 */
package com.callalix.yimidoctor.tool.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.common.view.DropDownListView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.tool.adapter.QueryHistoryAdapter;
import com.callalix.yimidoctor.tool.adapter.TestValuesQueryAdapter;
import com.callalix.yimidoctor.tool.manager.HistoryManager;
import com.callalix.yimidoctor.tool.net.ToolQueryLoader;
import com.callalix.yimidoctor.util.activity.BaseActivity;

/**
 * @see 检验值查询界面
 * @文件名 ToolTestValuesQueryActivity.java
 */
public class ToolTestValuesQueryActivity extends BaseActivity {

    /**
     * 查询的历史视图
     */
    private RelativeLayout historyView;
    /**
     * 展示数据的listview
     */
    private DropDownListView resultList;
    /**
     * 展示结果的适配器
     */
    private TestValuesQueryAdapter adapter;
    /**
     * 顶部查询输入框
     */
    private EditText searchInput;
    /**
     * 历史记录管理类
     */
    private HistoryManager historyManager;
    /**
     * 查询的索引页数
     */
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every view lookup there depends on it.
        setContentView(R.layout.toolquery);
        super.setPageName("工具-检验值查询界面");
        initViews();
    }

    @Override
    public void onResume() {
        // Unlike the drug search screen, nothing opens the keyboard on resume here.
        super.onResume();
    }

    /**
     * @see 初始化视图
     */
    private void initViews() {
        // 不显示视图
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
        // 界面标题
        ((TextView) findViewById(R.id.tvTitle)).setText("检查值查询");
        // 输入框
        searchInput = (EditText) findViewById(R.id.etSearch);
        // 结果列表
        resultList = (DropDownListView) findViewById(R.id.lvResult);
        // 自动加载更多的监听器
        View.OnClickListener bottomClick = new LoadMoreListener();
        // Reaching the list bottom loads the next page through onSearchEvent, using whatever
        // pageIndex the last search left.
        resultList.setOnBottomListener(bottomClick);

        // 输入框的事件监听,自动查询的监听器
        TextWatcher watcher = new SearchTextWatcher();
        // Each non-empty edit restarts the search from page 0 through the watcher below.
        searchInput.addTextChangedListener(watcher);
        // 展现结果的适配器
        adapter = new TestValuesQueryAdapter(this);
        // 设置适配器
        resultList.setAdapter(adapter);
        // 不自动加载
        resultList.setAutoLoadOnBottom(false);
        // 加载更多的样式不显示
        resultList.setOnBottomStyle(false);
        // 布局的初始化
        historyView = (RelativeLayout) findViewById(R.id.historyView);

        // 历史管理类的初始化
        historyManager = HistoryManager.getInstance(this);

        // historyManager must be assigned before this call, because the history adapter reads from
        // it.
        refreshHistory();
    }

    /**
     * @see 加载查询的历史视图
     */
    private void refreshHistory() {
        historyView = (RelativeLayout) findViewById(R.id.historyView);
        historyView.setVisibility(View.VISIBLE);
        // Removing old children keeps each refresh from stacking a second history panel in the
        // container.
        historyView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        // This local adapter shadows the result adapter field and only feeds the history list.
        QueryHistoryAdapter adapter = new QueryHistoryAdapter(this, historyManager);
        // 空历史
        if (adapter.getCount() == 0) {
            // With a null parent the inflated view has no layout params, so full width and wrapped
            // height are set explicitly.
            View v = inflater.inflate(R.layout.toolnohistory, null);
            v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            historyView.addView(v);
        } else {
            // 历史记录不为空
            View v = inflater.inflate(R.layout.queryhistory, null);
            // The clear button exists only in the non-empty history layout, so it is wired only
            // here.
            RelativeLayout clear = (RelativeLayout) v.findViewById(R.id.clearHistory);
            // 清空历史
            clear.setOnClickListener(new ClearHistoryListener());
            // 历史展示展示
            ListView lv = (ListView) v.findViewById(R.id.historyListView);
            lv.setAdapter(adapter);
            historyView.addView(v);
        }
    }

    /**
     * @see 搜索按钮事件
     */
    public void onSearchEvent() {
        // 选中历史，填充输入框，进行查找，不需要显示历史
        historyView.setVisibility(View.GONE);
        // The page sent is the current pageIndex, and it goes up afterwards: the first query uses
        // 0, the first bottom load 1.
        ToolQueryLoader.searchTestValues(this, searchInput.getText().toString().trim(), pageIndex, resultList, adapter);
        pageIndex++;
    }

    /**
     * @see 取消查询事件
     */
    public void onCancleEvent(View v) {
        // Clearing the box fires afterTextChanged, but its length check stops a search for empty
        // text.
        searchInput.setText("");
        adapter.clear();
        adapter.notifyDataSetChanged();
        // The load-more footer is hidden until text is typed again.
        resultList.setOnBottomStyle(false);
        refreshHistory();
    }

    @Override
    protected void onDestroy() {
        // The history manager is closed on every destroy, including the one that follows
        // finish from onBackEvent.
        historyManager.close();
        finish();
        super.onDestroy();
    }

    @Override
    public void onBackEvent(View v) {
        // Back finishes the screen, and the system's onDestroy then closes history. The keyboard is not
        // hidden here.
        finish();
    }

    /**
     * @see 清除历史的监听事件
     */
    public class ClearHistoryListener implements View.OnClickListener {
        public void onClick(View v) {
            // After the stored test value history is cleared, the panel is only hidden; the next
            // cancel rebuilds it, now empty.
            historyManager.clearTestValuesHistory();
            historyView.setVisibility(View.GONE);
        }
    }

    /**
     * @see 给下拉listview添加的自动加载监听器
     */
    private class LoadMoreListener implements View.OnClickListener {
        public void onClick(View v) {
            // The footer reuses the normal search path with the current box text and pageIndex.
            onSearchEvent();
        }
    }

    /**
     * @see 搜索框的监听器
     */
    private class SearchTextWatcher implements TextWatcher {

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            // Only non-empty text searches. After "x" then "xy", results are cleared and page 0 is
            // requested each time, so pages of different queries never mix.
            if (searchInput.getText().toString().length() != 0) {
                // Auto-load and the footer style stay off from initViews until a real query
                // exists.
                resultList.setAutoLoadOnBottom(true);
                resultList.setOnBottomStyle(true);
                adapter.clear();
                pageIndex = 0;
                onSearchEvent();
            }
        }

    }
}
