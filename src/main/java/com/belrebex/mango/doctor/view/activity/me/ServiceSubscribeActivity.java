/*
 * Screen that lists the users subscribed to one service package, identified by the long id in
 * EXTRA_SERVICE_ID; without that id the activity finishes at once. initViews builds a
 * ServicePackageBean from the extras and shows the count passed in EXTRA_SERVICE_COUNT. It then
 * starts a pull refresh, which reaches loadSubscribers through ServiceSubscribeActivity$2. Replies
 * arrive at onEventMainThread. It replaces the adapter's rows when loadedCount is 0 and appends
 * them otherwise, then updates the tip and visibility from the larger of the initial count and the
 * rows held.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.GetServicePackageUserEvent;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.me.ServicePackageBean;
import com.belrebex.mango.doctor.model.domain.me.ServicePackageUserItemData;
import com.belrebex.mango.doctor.presenter.server.ServerPackagePresenter;
import com.belrebex.mango.doctor.view.adapter.server.ServiceSubscribeAdapter;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshListView;

import java.util.List;

import javax.inject.Inject;

public final class ServiceSubscribeActivity extends BaseActivity {

    private static final String TAG =ServiceSubscribeActivity.class.getSimpleName();

    public static final String EXTRA_SERVICE_ID = "extra_doctor_service_id";
    public static final String EXTRA_SERVICE_NAME = "extra_doctor_service_name";
    public static final String EXTRA_SERVICE_COUNT = "extra_doctor_service_count";

    @Bind(R.id.pullToRefreshListView)
    PullToRefreshListView listView;
    @Bind(R.id.subscribe_tip)
    TextView tipView;
    @Bind(R.id.empty_view)
    View emptyView;

    private long serviceId;
    private ServicePackageBean servicePackage;
    ServiceSubscribeAdapter adapter;
    @Inject
    ServerPackagePresenter serverPackagePresenter;

    /**
     * Count handed in by the caller; the total shown is never lower than this.
     */
    private int initialCount = 0;
    /**
     * Offset of the latest request: 0 for a refresh, or the adapter's row count for a page load.
     * ServiceSubscribeActivity$2 sets it.
     */
    int loadedCount = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_service_subscribe;
    }

    @Override
    public void initViews() {
        CDI.getDefaultComponent().inject(this);

        serviceId = getIntent().getLongExtra(EXTRA_SERVICE_ID, -1);
        // -1 is the default when the extra is absent, so a missing id, or an id of -1, closes the
        // screen before any view is set up.
        if (serviceId == -1) {
            finish();
        } else {
            initialCount = getIntent().getIntExtra(EXTRA_SERVICE_COUNT, 0);
            servicePackage = new ServicePackageBean();
            servicePackage.setId(serviceId);
            servicePackage.setServiceName(getIntent().getStringExtra(EXTRA_SERVICE_NAME));
            initTitle();
            setupList();
            updateCount(initialCount);
            listView.doPullRefreshing(true, 100);
        }
    }

    private void initTitle() {
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
        findViewById(R.id.backView).setOnClickListener(new ServiceSubscribeActivity$1(this));
        ((TextView) findViewById(R.id.tvTitle)).setText("服务");
    }


    /**
     * Sets up the adapter, the empty view and the refresh listener.
     */
    private void setupList(){
        adapter = new ServiceSubscribeAdapter(this);
        listView.getRefreshableView().setAdapter(adapter);
        // Once the empty view is attached, the ListView also shows emptyView by itself whenever
        // the adapter has no rows.
        listView.getRefreshableView().setEmptyView(emptyView);

        listView.setPullRefreshEnabled(true);
        listView.setPullLoadEnabled(true);
        listView.setScrollLoadEnabled(true);

        listView.setOnRefreshListener(new ServiceSubscribeActivity$2(this));
    }

    final void loadSubscribers(int offset) {
        // The presenter takes the id as a string, so 42 is sent as "42".
        String serviceId2Id = String.valueOf(serviceId);
        serverPackagePresenter.loadServicePackageUsers(serviceId2Id, offset);
    }

    private void updateCount(int count) {
        // Visibility follows the count passed in, not the adapter: with an initial count of 3 and
        // no rows loaded yet, the list still shows.
        if (count <= 0) {
            tipView.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // The format string receives the count first and the service name second.
            tipView.setText(String.format(getResources()
                    .getString(R.string.service_subscribe_total), count, servicePackage.getServiceName()));
        }
    }

    public void onEventMainThread(GetServicePackageUserEvent event){
        listView.onRefreshComplete();
        listView.onReset();
        // Whether more data can load depends only on Verifier.isNotEmpty(event.users), not on the
        // page size.
        listView.setHasMoreData(Verifier.isNotEmpty(event.users));
        List<ServicePackageUserItemData> list = event.users;
        // A null list leaves the rows, the tip and visibility unchanged.
        if (list != null) {
            // A positive loadedCount means a page load, so an empty page adds nothing. At 0 the
            // reply replaces all rows, even when it is empty.
            if (loadedCount > 0) {
                if(Verifier.isNotEmpty(list)){
                    adapter.addAll(list);
                }
            } else {
                adapter.setData(list);
            }
            // For example, initialCount 5 with 3 rows loaded shows 5; once 8 rows are loaded it
            // shows 8.
            int size = Math.max(initialCount, adapter.getCount());
            updateCount(size);
        }
    }

}
