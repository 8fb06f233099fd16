/*
 * Base for paged lists shown in a DropDownListView, built on the single-object base. A subclass
 * turns a page number into a URL with buildUrl, and loadCurrentPage requests pageIndex through a
 * PageRequest whose response listener also gets that page number. parseList converts a JSON array
 * into a List<T>, and isEmptyData recognises server replies that mean "nothing". initListeners
 * needs listView to be assigned first.
 */
package com.callalix.yimidoctor.tool.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.trinea.android.common.view.DropDownListView;

import com.callalix.yimidoctor.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分页Activity基类
 */
public abstract class BasePageListActivity<T>
        extends BaseMangoFragmentActivity<T> {
    static final String TAG14 = BasePageListActivity.class.getSimpleName();

    protected DropDownListView listView;
    protected List<T> dataList;
    /**
     * Starts at 0 as the int default; nothing in this class changes it.
     */
    int pageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This second call is harmless, because initRequestQueue keeps the queue made by
        // super.onCreate.
        initRequestQueue();
    }

    /**
     * Left empty, so paged subclasses need not implement the single-object callback.
     */
    @Override
    protected void onDataLoaded(T result) {

    }

    @Override
    protected T parseObject(JSONObject json, Class c) {
        return super.parseObject(json, c);
    }

    protected void initListeners() {
        // listView must already be assigned, or this throws a NullPointerException.
        listView.setOnDropDownListener(new DropDownListener(this));
        listView.setOnBottomListener(new BottomListener(this));
    }

    /**
     * 加载当前数据
     */
    public void loadCurrentPage() {
        loadPage(pageIndex);
    }

    /**
     * 构建页URL
     *
     * @param pageIndex 页码
     */
    protected abstract String buildUrl(int pageIndex);

    /**
     * 页面数据重新加载
     */
    protected abstract void reloadData();

    /**
     * 页数请求
     *
     * @param pageIndex 页码
     */
    private void loadPage(int pageIndex) {
        String url = buildUrl(pageIndex);
        Log.d(TAG14, "url: " + url);
        PageRequest request = new PageRequest(
                BasePageListActivity.this,
                0, url, null,
                new PageResponseListener(BasePageListActivity.this, pageIndex),
                new PageErrorListener(BasePageListActivity.this));
        requestQueue.a(request);
    }

    /**
     * 获取列表
     */
    @SuppressWarnings("unchecked")
    protected List<T> parseList(JSONArray jsonArray, Class c) {
        List<T> list = new ArrayList<T>();
        try {
            // Any exception stops the loop and returns the elements parsed so far, so the result
            // is never null but may be partial.
            for (int i = 0; i < jsonArray.length(); i++) {
                T location = (T) JsonUtil.fromJson(jsonArray.get(i).toString(), c);
                list.add(location);
            }
        } catch (Exception e) {
            Log.e(TAG14, e.getMessage(), e);
        }

        return list;
    }

    /**
     * 判断返回值是否为空
     */
    final boolean isEmptyData(String fromServer) {
        // The values null, "", [], "[]" in quotes, and a quoted empty string all count as empty.
        // "[ ]" with a space does not.
        return TextUtils.isEmpty(fromServer)
                || TextUtils.equals(fromServer, "[]")
                || TextUtils.equals(fromServer, "\"[]\"")
                || TextUtils.equals(fromServer, "\"\"");
    }
}
