/*
 * A list of health education articles, grouped by categories in a horizontally scrolling bar. On
 * create, ToolQueryLoader.loadCategories receives the category layout, list and adapter, and
 * category "1" at offset "0" is loaded at once. Every article request goes through loadContent
 * into one shared HealthTitleAdapter. The bottom-of-list listener builds the next request from
 * what the adapter already holds. The fromWhere extra read at start is handed to the adapter.
 */
package com.callalix.yimidoctor.tool.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.trinea.android.common.view.DropDownListView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.tool.adapter.HealthTitleAdapter;
import com.callalix.yimidoctor.tool.bean.HealthTitleBean;
import com.callalix.yimidoctor.tool.net.DrugUrlBuilder;
import com.callalix.yimidoctor.tool.net.ToolQueryLoader;
import com.callalix.yimidoctor.util.activity.BaseActivity;

import java.util.List;

/**
 * @see 健康宣教标题的列表
 * @文件名 ToolHealthPropagandaActivity.java
 */
public class ToolHealthPropagandaActivity extends BaseActivity {

    private DropDownListView titleList;

    private HorizontalScrollView categoryScroll;

    private LinearLayout categoryLayout;

    private HealthTitleAdapter adapter;
    /**
     * 从哪个界面点进来的，对应的有对应的处理逻辑
     */
    private int fromWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tooljiankangxuanjiao);
        super.setPageName("工具-健康宣教列表界面");
        initViews();
        loadCategories();
    }

    /**
     * @see 初始化视图
     */
    private void initViews() {
        // fromWhere defaults to 0 when the caller passes no "isFromWhere" extra, and it must be
        // read before the adapter below is created with it.
        fromWhere = getIntent().getIntExtra("isFromWhere", 0);

        // 不显示视图
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
        // 界面标题
        ((TextView) findViewById(R.id.tvTitle)).setText("健康宣教");
        // 类别布局
        categoryLayout = (LinearLayout) findViewById(R.id.llShowCategory);
        // 类别的滚动图
        categoryScroll = (HorizontalScrollView) findViewById(R.id.hsvShowCategory);
        // 文章列表
        titleList = (DropDownListView) findViewById(R.id.lvShowTitle);
        // 自动加载
        View.OnClickListener bottomClick = new CategoryLoadListener();
        // Scrolling to the bottom of the article list runs CategoryLoadListener to fetch more
        // titles.
        titleList.setOnBottomListener(bottomClick);

        // 文章展示
        if (adapter == null) {
            // The null check means the adapter is built and attached only once per activity
            // instance.
            adapter = new HealthTitleAdapter(this, fromWhere);
            // 给下拉刷新list设置适配器
            titleList.setAdapter(adapter);

        }
    }

    /**
     * @see 加载类别的集合
     */
    private void loadCategories() {
        // 请求类别
        ToolQueryLoader.loadCategories(this, categoryLayout, titleList, adapter);
        // 默认显示第一个类别
        loadContent(DrugUrlBuilder.healthTitleListUrl("1", "0"));
    }

    /**
     * @param url 加载哪个类别的列表
     * @see 加载类别下的文章列表
     */
    private void loadContent(String url) {
        // Both the first category load and every later page share the same list and adapter.
        ToolQueryLoader.loadHealthTitles(this, url, titleList, adapter, true);

    }

    @Override
    public void onBackEvent(View v) {
        finish();
    }

    // 点击后类别栏向右滚动
    public void onMoreEvent(View v) {
        // arrowScroll moves the category bar one step to the right, the same as pressing the right
        // arrow.
        categoryScroll.arrowScroll(View.FOCUS_RIGHT);

    }

    /**
     * @see 当listview向上滚动的时候需要循环加载列表
     */
    private class CategoryLoadListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            List<HealthTitleBean> adapterBeans = adapter.getBeans();
            // With nothing loaded, there is no category or offset to continue from, so the footer
            // is told loading is complete and no request is made.
            if (adapterBeans.isEmpty()) {
                titleList.onBottomComplete();
                return;
            }
            // The category for the next page comes from the first loaded item, taking every loaded
            // item to belong to one category.
            String lastCategory = adapterBeans.get(0).getCategoryId();
            // The offset is the number of items already loaded, not a page number: with 20 titles
            // shown, the next request uses "20".
            int pageIndex = adapterBeans.size();
            DrugUrlBuilder.getInstance();
            String url = DrugUrlBuilder.healthTitleListUrl(lastCategory, String.valueOf(pageIndex));
            loadContent(url);

        }
    }
}
