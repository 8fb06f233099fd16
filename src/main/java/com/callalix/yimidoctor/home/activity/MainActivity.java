/*
 * Keeps a search box reachable while a MyScrollView scrolls. It moves the EditText between two
 * containers, search01 and search02, depending on whether the scroll distance has passed the
 * bottom of the top layout. The threshold is read when the window gains focus, after layout, and
 * the move is checked on each scroll callback.
 */
package com.callalix.yimidoctor.home.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.view.MyScrollView;

public class MainActivity extends BaseActivity implements MyScrollView.ScrollListener {

    /**
     * mainActivity添加了scrollView。滑动时，当标题区被推出屏幕时，搜索栏移动至标题栏上方。滑回顶部时搜索栏移回原位<br>
     * 此处的思路并不是移动搜索栏的位置，而是查找搜索栏之间将它移除，再添加到移动后的位置上。
     */

    private EditText searchEdit;//搜索框
    private MyScrollView scrollView;

    /**第一行区域，即searchFirstLayout的内容未被推出屏幕时，搜索框出于searchFirstLayout中。搜索框
     * 被移出第一行区域后，放到searchSecondLayout中*/
    LinearLayout searchFirstLayout;
    /**指在searchFirstLayout中不可见时，为搜索框提供放置位置的区域*/
    LinearLayout searchSecondLayout;
    /**topLayout是searchFirstLayout的父容器，用于获取滑动距离*/
    RelativeLayout topLayout;
    /**
     * Stays 0 until the window first gains focus, so until then every scroll position counts as
     * past the title.
     */
    private int titleBottom;// 保存topLayout底部的值，相对坐标值。
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        initViews();
    }

    private void initViews() {
        searchEdit=(EditText)findViewById(R.id.search_edit);
        scrollView=(MyScrollView)findViewById(R.id.myScrollView);
        searchFirstLayout=(LinearLayout)findViewById(R.id.search01);
        searchSecondLayout=(LinearLayout)findViewById(R.id.search02);
        topLayout=(RelativeLayout)findViewById(R.id.rlayout);

        scrollView.setOnScrollListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The bottom is read here because view positions exist only after layout; it is refreshed
        // on each focus gain.
        if (hasFocus) {
            // 获取topLayout底部的值
            this.titleBottom = topLayout.getBottom();
        }

    }

    @Override
    public void onScrollChanged(int scrollY) {
        // For example, with titleBottom 300, scrollY 320 puts the box in searchFirstLayout and
        // scrollY 100 puts it in searchSecondLayout.
        if (scrollY >= titleBottom) {
            // 滑动距离超出时，输入框不在searchFirstLayout中就移入searchFirstLayout
            if (searchEdit.getParent() != searchFirstLayout) {
                searchSecondLayout.removeView(searchEdit);
                searchFirstLayout.addView(searchEdit);
            }
        } else if (searchEdit.getParent() != searchSecondLayout) {
            searchFirstLayout.removeView(searchEdit);
            searchSecondLayout.addView(searchEdit);
        }
    }

}
