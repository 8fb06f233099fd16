/*
 * Adds paged list loading into a DropDownListView on top of the single-record base. pageIndex
 * names the page to fetch. loadCurrentPage builds that page's URL through buildPageUrl and queues
 * a PageRequest whose success listener receives the page number. parseList turns a JSONArray into
 * items of T. Subclasses call initListListeners once listView is assigned and implement initData
 * and buildPageUrl.
 */
package com.callalix.yimidoctor.hospitalguide.activity;

import android.os.Bundle;
import android.util.Log;

import cn.trinea.android.common.view.DropDownListView;

import com.callalix.yimidoctor.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分页列表加载Activity基类
 * 
 */
public abstract class BaseReferralPageListActivity<T> extends BaseReferralFragmentActivity<T> {

	static final String TAG = BaseReferralPageListActivity.class.getSimpleName();

	protected DropDownListView listView;

	protected List<T> dataList;

	/**
	 * Package-visible page number that loadCurrentPage requests; it starts at 0 and this class
	 * never changes it.
	 */
	int pageIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Repeats the call made by the base onCreate; the null check there keeps the first queue.
		initRequestQueue();
	}

	/**
	 * listView must be assigned before this runs, or the calls throw NullPointerException.
	 */
	protected void initListListeners() {
		listView.setOnDropDownListener(new PageRefreshListener(this));
		listView.setOnBottomListener(new PageLoadMoreListener(this));
	}

	protected abstract void initData();

	protected abstract String buildPageUrl(int page);

	public void loadCurrentPage() {
		requestPage(pageIndex);
	}

	/**
	 * 请求分页数据
	 */
	private void requestPage(int page) {
		String url = buildPageUrl(page);
		Log.d(TAG, "url: " + url);
		// The page number is bound into the success listener, so a late response can still be
		// matched to the page it answers.
		PageRequest request = new PageRequest(this, 0, url, null,
				new PageSuccessListener(this, page), new PageErrorListener(this));
		requestQueue.a(request);
	}

	/**
	 * 解析json集合
	 */
	@SuppressWarnings("unchecked")
	protected List<T> parseList(JSONArray array, Class clazz) {
		List<T> dataList = new ArrayList<T>();
		try {
			// An exception on any element ends the loop and returns the items parsed so far; for
			// example, a bad third element gives a list of two.
			for (int i = 0; i < array.length(); i++) {
				dataList.add((T) JsonUtil.parseObject(array.get(i).toString(), clazz));
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return dataList;
	}

	@Override
	protected T parseObject(JSONObject json, Class clazz) {
		return super.parseObject(json, clazz);
	}

	@Override
	protected void onDataLoaded(T data) {
		// do nothing
	}
}
