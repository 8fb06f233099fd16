/*
 * A drug search screen. It pairs a live-search result list with a panel of past queries. Each
 * non-empty edit of the search box clears the results, resets pageIndex to 0 and calls
 * onSearchEvent. That hides the history panel and passes the trimmed query, the current page and
 * the list and adapter to ToolQueryLoader.searchDrugs. Reaching the list bottom calls
 * onSearchEvent again for the next page. Cancel empties the box and results and rebuilds the
 * history panel from the HistoryManager, which onDestroy closes.
 */
package com.callalix.yimidoctor.tool.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.common.view.DropDownListView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.tool.adapter.DrugQueryAdapter;
import com.callalix.yimidoctor.tool.adapter.QueryHistoryAdapter;
import com.callalix.yimidoctor.tool.manager.HistoryManager;
import com.callalix.yimidoctor.tool.net.ToolQueryLoader;
import com.callalix.yimidoctor.util.activity.BaseActivity;

/**
 * @see 药物查询界面
 * @文件名 ToolDrugQueryActivity.java
 */

public class ToolDrugQueryActivity extends BaseActivity {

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
    private DrugQueryAdapter adapter;
    /**
     * 顶部查询输入框
     */
    private EditText searchInput;
    /**
     * 历史记录管理类
     */
    private HistoryManager historyManager;
    /**
     * 查询药物的索引页数
     */
    private int pageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there resolves
        // against it.
        setContentView(R.layout.toolquery);
        super.setPageName("工具-药物查询界面");
        initViews();
    }

    @Override
    public void onResume() {
        // 直接弹出键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Both arguments are 2 (SHOW_FORCED as the show flag, HIDE_NOT_ALWAYS as the hide flag),
        // and toggleSoftInput flips the current keyboard state, so it runs on every resume.
        imm.toggleSoftInput(2, 2);
        super.onResume();
    }

    /**
     * @see 初始化视图
     */
    private void initViews() {
        // 不显示视图
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
        // 界面标题
        ((TextView) findViewById(R.id.tvTitle)).setText("药物查询");
        // 输入框
        searchInput = (EditText) findViewById(R.id.etSearch);
        // 结果列表
        resultList = (DropDownListView) findViewById(R.id.lvResult);
        // 自动加载更多的监听器
        View.OnClickListener bottomClick = new LoadMoreListener();
        // The bottom listener loads the next page through onSearchEvent, using whatever pageIndex
        // the previous search left behind.
        resultList.setOnBottomListener(bottomClick);

        // 输入框的事件监听,自动查询的监听器
        TextWatcher watcher = new SearchTextWatcher();
        // The watcher starts a fresh search on every non-empty edit, so the result list follows
        // the text as it is typed.
        searchInput.addTextChangedListener(watcher);
        // 展现结果的适配器
        adapter = new DrugQueryAdapter(this);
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

        // This must run after historyManager is assigned above, because the history adapter is
        // built from it.
        refreshHistory();
    }

    /**
     * @see 加载查询的历史视图
     */
    private void refreshHistory() {
        historyView = (RelativeLayout) findViewById(R.id.historyView);
        historyView.setVisibility(View.VISIBLE);
        // Clearing the container first keeps repeated refreshes (each cancel) from stacking panels
        // on top of each other.
        historyView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        // This local adapter shadows the result adapter field and only feeds the history list.
        QueryHistoryAdapter adapter = new QueryHistoryAdapter(this, historyManager);
        // 空历史
        if (adapter.getCount() == 0) {
            // With a null parent the inflated root gets no layout params, so full width and
            // wrapped height are set explicitly on the next line.
            View v = inflater.inflate(R.layout.toolnohistory, null);
            v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            historyView.addView(v);
        } else {
            // 历史记录不为空
            View v = inflater.inflate(R.layout.queryhistory, null);
            // The clear button exists only in the non-empty history layout, so its listener is
            // wired only in this branch.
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
        // The current page is sent before the increment. The first search asks for page 0, and
        // each later bottom load asks for 1, 2 and so on.
        ToolQueryLoader.searchDrugs(this, searchInput.getText().toString().trim(), pageIndex, resultList, adapter);
        pageIndex++;
    }

    /**
     * @see 取消查询事件
     */
    public void onCancleEvent(View view) {
        // Emptying the box fires afterTextChanged, but its length check skips a search for empty
        // text.
        searchInput.setText("");
        adapter.clear();
        adapter.notifyDataSetChanged();
        // The load-more footer is hidden again while no query is shown; the watcher turns it back
        // on when text is typed.
        resultList.setOnBottomStyle(false);
        // 刷新
        refreshHistory();
    }

    @Override
    protected void onDestroy() {
        // The history manager is closed whenever the screen is destroyed. This includes leaving
        // through onBackEvent.
        historyManager.close();
        finish();
        super.onDestroy();
    }

    @Override
    public void onBackEvent(View v) {
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the window token of the clicked back view before the
        // screen closes.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // finish lets the system run onDestroy, which closes the history manager.
        finish();
    }

    /**
     * @see 清除历史的监听事件
     */
    public class ClearHistoryListener implements View.OnClickListener {
        public void onClick(View v) {
            // After the stored drug history is cleared, the panel is only hidden; it is rebuilt,
            // now empty, on the next cancel.
            historyManager.clearDrugHistory();
            historyView.setVisibility(View.GONE);
        }
    }

    /**
     * @see 给下拉listview添加的自动加载监听器
     */
    private class LoadMoreListener implements View.OnClickListener {
        public void onClick(View v) {
            // The load-more footer reuses the normal search path, so it queries the current box
            // text at the current pageIndex.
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
            // Only non-empty text searches. Typing "a" then "ab" clears the list twice and
            // requests page 0 for each, so pages never mix between queries.
            if (searchInput.getText().toString().length() != 0) {
                // Auto-load and the footer style start off in initViews and are enabled only once
                // a real query exists.
                resultList.setAutoLoadOnBottom(true);
                resultList.setOnBottomStyle(true);
                adapter.clear();
                pageIndex = 0;
                onSearchEvent();
            }
        }

    }
}
