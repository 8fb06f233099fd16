/*
 * Loads one slice of health titles for the fragment's category and applies it to the list. compute
 * asks healthManager for titles starting at pageNumber, and onSuccess casts its value to that list
 * type and passes it to showTitles. Success, cancel and error each end the list's loading state,
 * but each does nothing once unbind has cleared the list view.
 */
package com.belrebex.mango.doctor.view.fragment.find;

import com.belrebex.mango.component.AppHelper;
import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.doctor.model.domain.find.HealthTitleBean;

import java.util.List;

class HealthInfoPageTask extends SimpleCallback {
    final HealthInfoFragment fragment;
    /**
     * Start index of the slice, not a page count; 0 means a full reload.
     */
    final int pageNumber;

    HealthInfoPageTask(HealthInfoFragment fragment, int pageNumber) {
        this.fragment = fragment;
        this.pageNumber = pageNumber;
    }

    @Override
    public void onSuccess(Object value) {
        List<HealthTitleBean> healthTitleBeanList = (List<HealthTitleBean>) value;
        showTitles(healthTitleBeanList);
    }

    @Override
    public Object compute() throws Exception {
        return fetchTitles();
    }

    public void showTitles(List<HealthTitleBean> list) {
        if (fragment.pullToRefreshListView != null) {
            fragment.pullToRefreshListView.setLastUpdatedLabel(AppHelper.formatNow());
            // A reload empties the adapter and ends the pull-down state, while a later slice only
            // resets the list's load-more state.
            if (pageNumber == 0) {
                fragment.adapter.clear();
                fragment.pullToRefreshListView.onRefreshComplete();
            } else {
                fragment.pullToRefreshListView.onReset();
            }
            // A null or empty result marks the end of the data and leaves nextNumber unchanged.
            // For example, a load from 0 that returns 10 titles sets nextNumber to 10; the next
            // scroll load then asks from 10, and 10 more titles make it 20.
            if (list == null || list.size() == 0) {
                fragment.pullToRefreshListView.setHasMoreData(false);
            } else {      // 有数据返回时,下次起始number等于这次起始number+返回的数
                fragment.nextNumber = pageNumber + list.size();
                fragment.adapter.addAll(list);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 根据健康资讯的分类id,获取资讯的列表
     */
    public List<HealthTitleBean> fetchTitles() throws Exception {
        return fragment.healthManager.searchHealthTitles(fragment
                .categoryId, pageNumber).getValue();
    }

    @Override
    public void onCancel() {
        if (fragment.pullToRefreshListView != null) {
            super.onCancel();
            fragment.pullToRefreshListView.onRefreshComplete();
            fragment.pullToRefreshListView.onReset();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (fragment.pullToRefreshListView != null) {
            super.onError(e);
            fragment.pullToRefreshListView.onRefreshComplete();
            fragment.pullToRefreshListView.onReset();
        }
    }

}
