/*
 * Screen that lists service records under three filters (all, in service, finished), loaded page
 * by page through ServerPackagePresenter. Each tab handler marks its own tab selected, empties the
 * adapter, sets statusFilter and requests offset 0. Results reach
 * onEventMainThread(LoadServerRecordEvent), which drops events for any other filter, fills the
 * adapter and decides whether more pages exist. ServiceRecordActivity$1 reads statusFilter,
 * adapter and loadingDialog to fetch further pages, so these fields are package-visible and
 * shared. initViews must inject before setupList, because setupList starts the first load through
 * serverPackagePresenter.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.component.AppHelper;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.LoadServerRecordEvent;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.me.ServerRecordBean;
import com.belrebex.mango.doctor.presenter.server.ServerPackagePresenter;
import com.belrebex.mango.doctor.view.adapter.server.ServerRecordAdapter;
import com.belrebex.mango.doctor.view.dialog.LoadingDialog;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshListView;

import java.util.List;

import javax.inject.Inject;

/**
 * 服务记录
 */
public final class ServiceRecordActivity extends BaseActivity {

    @Bind(R.id.lvRecord)
    PullToRefreshListView recordList;
    @Bind(R.id.emptyView)
    View emptyView;
    /**
     * Set to this in initViews; ServiceRecordActivity$1 casts it back to show its loading dialog.
     */
    Context context;
    ServerRecordAdapter adapter;
    /**
     * Holds the most recently shown dialog, since every load replaces the reference.
     * onEventMainThread and onDestroy act on it only while it is visible.
     */
    LoadingDialog loadingDialog;
    // 0：全部，1：服务中，2：已结束
    String statusFilter = "0";
    @Inject
    ServerPackagePresenter serverPackagePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.servicerecord;
    }

    @Override
    public void initViews() {
        // Injection has to come first, because setupList ends in onAllClickEvent, which calls
        // serverPackagePresenter.
        CDI.getDefaultComponent().inject(this);
        context = this;
        setupViews();
    }

    private void setupViews() {
        setupTitle();
        setupList();
    }


    private void setupTitle() {
        setTitle(getText(R.string.service_record));
        findViewById(R.id.rlDifferentiate).setVisibility(View.VISIBLE);
    }

    private void setupList() {

        recordList.setPullLoadEnabled(false);
        recordList.setScrollLoadEnabled(true);
        adapter = new ServerRecordAdapter(this);

        ListView list = recordList.getRefreshableView();
        list.setAdapter(adapter);

        recordList.setOnRefreshListener(new ServiceRecordActivity$1(this));

        // Opens on the all-records tab and loads its first page. Passing null works because the
        // handler never reads its view argument.
        onAllClickEvent(null);
    }

    @OnClick(R.id.tvAllServiceRecord)
    public void onAllClickEvent(View view) {
        findViewById(R.id.tvAllServiceRecord).setSelected(true);
        findViewById(R.id.tvServicing).setSelected(false);
        findViewById(R.id.tvServiceFinished).setSelected(false);
        // Clearing the adapter and setting it on the list again empties the rows before the new
        // filter's first page arrives.
        adapter.clear();
        recordList.getRefreshableView().setAdapter(adapter);
        // The filter is set before the request so that the reply, matched against statusFilter in
        // onEventMainThread, is kept.
        statusFilter = "0";
        loadingDialog = LoadingDialog.show(this, "加载中...");
        serverPackagePresenter.loadServerRecords(statusFilter, 0);
    }

    @OnClick(R.id.tvServicing)
    public void onLeftClickEvent(View view) {
        findViewById(R.id.tvServicing).setSelected(true);
        findViewById(R.id.tvServiceFinished).setSelected(false);
        findViewById(R.id.tvAllServiceRecord).setSelected(false);
        adapter.clear();
        recordList.getRefreshableView().setAdapter(adapter);
        statusFilter = "1";
        loadingDialog = LoadingDialog.show(this, "加载中...");
        serverPackagePresenter.loadServerRecords(statusFilter, 0);
    }

    @OnClick(R.id.tvServiceFinished)
    public void onMinClickEvent(View view){
        findViewById(R.id.tvServiceFinished).setSelected(true);
        findViewById(R.id.tvServicing).setSelected(false);
        findViewById(R.id.tvAllServiceRecord).setSelected(false);
        adapter.clear();
        recordList.getRefreshableView().setAdapter(adapter);
        statusFilter = "2";
        loadingDialog = LoadingDialog.show(this, "加载中...");
        serverPackagePresenter.loadServerRecords(statusFilter, 0);
    }


    /**
     * Runs for every result of the selected filter, including empty ones, so the dialog and the
     * refresh indicator are always reset. A first page replaces the rows shown.
     */
    public void onEventMainThread(LoadServerRecordEvent event){
        // A reply for a filter the user has since left is dropped, so a slow response cannot mix
        // rows into the current tab.
        if (!statusFilter.equals(event.state)) {
            return;
        }
        if (event.offset == 0) {
            adapter.clear();
        }
        if (loadingDialog != null && loadingDialog.isVisible()) {
            loadingDialog.dismiss();
        }
        recordList.onRefreshComplete();
        recordList.onReset();
        recordList.setLastUpdatedLabel(AppHelper.formatNow());
        List<ServerRecordBean> records = event.records;
        // A null or empty page clears the more-data flag; only an empty first page hides the list
        // and shows emptyView.
        if (records == null || records.size() == 0) {
            recordList.setHasMoreData(false);
            if (event.offset == 0) {
                recordList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }else if (Verifier.isNotEmpty(records)){
            recordList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.addAll(records);
            adapter.notifyDataSetChanged();
            int pageSize = 20;
            // Only exactly one full page counts as more: 20 rows give 20/20 = 1, so true; 15 give
            // 0 and 40 give 2, so false.
            boolean more = ((records.size() / pageSize) == 1);
            if (more){
                recordList.setHasMoreData(true);
            }else{
                recordList.setHasMoreData(false);
            }
        }

    }

    @Override
    protected void onStop() {
        // Ends any in-progress refresh on the list when the screen stops; onPause and finish do
        // the same.
        super.onStop();
        recordList.onRefreshComplete();
        recordList.onReset();
    }

    @Override
    public void finish() {
        super.finish();
        recordList.onRefreshComplete();
        recordList.onReset();
    }

    @Override
    protected void onPause() {
        super.onPause();
        recordList.onRefreshComplete();
        recordList.onReset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a dialog that is still showing is torn down.
        if (loadingDialog != null && loadingDialog.isVisible()) {
            loadingDialog.onDestroy();
        }
    }

}
