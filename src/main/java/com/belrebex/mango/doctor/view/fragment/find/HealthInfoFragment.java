/*
 * Lists the health articles of one category, with pull-to-refresh and paging as the user scrolls.
 * afterViewCreated reads the category id and name from the extras, wires the item-click and
 * refresh listeners, and asks for an automatic refresh. The refresh listener calls loadPage, which
 * submits a HealthInfoPageTask that fetches titles through healthManager and fills the adapter.
 * The task advances nextNumber so that the next load starts after the rows already shown.
 */
package com.belrebex.mango.doctor.view.fragment.find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.manager.HealthManager;
import com.belrebex.mango.doctor.view.adapter.find.HealthInfoAdapter;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshListView;

import javax.inject.Inject;

/**
 * 发现中的健康资讯类别的资讯列表界面
 */
public final class HealthInfoFragment extends BaseFragment {
    @Inject
    HealthManager healthManager;

    @Bind(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;

    HealthInfoAdapter adapter;
    /**
     * 健康资讯的二级标题分类
     **/
    String categoryName;
    /**
     * 健康资讯的二级标题分类的id
     */
    String categoryId;
    /**
     * 加载分页数据时的起始下标
     */
    int nextNumber;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_find_health_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injecting in onCreate means healthManager is already set when afterViewCreated starts
        // the first load.
        CDI.getDefaultComponent().inject(this);
    }

    @Override
    public void afterViewCreated(View rootView) {

        categoryId = this.getStringExtra("HEALTH_CATEGORY_ID");
        categoryName = this.getStringExtra("HEALTH_CATEGORY");
        ListView listView = pullToRefreshListView.getRefreshableView();
        listView.setOnItemClickListener(new HealthInfoItemClickListener(this));
        // The footer line adds a row that holds no article; HealthInfoItemClickListener skips such
        // rows by checking their type.
        listView.addFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.item_common_line_horizontal, null));

        adapter = new HealthInfoAdapter(getActivity());

        pullToRefreshListView.setPullLoadEnabled(false);
        pullToRefreshListView.setScrollLoadEnabled(true);

        pullToRefreshListView.getRefreshableView().setAdapter(adapter);
        pullToRefreshListView.setOnRefreshListener(new HealthInfoRefreshListener(this));

        pullToRefreshListView.autoRefresh(true, 100);
    }

    @Override
    public String getIdentifier() {
        return "dg";
    }

    /**
     * number is the start index of the rows to fetch, not a page count; 0 means a full reload.
     */
    final void loadPage(int number) {
        submitTask(new HealthInfoPageTask(this, number));
    }

}
