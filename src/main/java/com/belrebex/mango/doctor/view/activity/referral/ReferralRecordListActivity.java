/*
 * Lists the doctor's referral records in an expandable list and opens a record's detail screen on
 * tap. Pages are fetched through ReferralPresenter on submitted tasks. The first page, fetched
 * with offset 0, becomes displayData. Later pages are requested by the adapter's load-more
 * controller, using the current down-list size as the offset, and are appended to that down list.
 * The adapter is handed displayData again after each load.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.referral.ReferralRecordDisplayDO;
import com.belrebex.mango.doctor.model.domain.referral.ReferralRecordListDisplayDO;
import com.belrebex.mango.doctor.presenter.ReferralPresenter;
import com.belrebex.mango.doctor.view.adapter.ItemLoadMoreController;
import com.belrebex.mango.doctor.view.adapter.referral.ReferralRecordListAdapter;

import java.util.List;

import javax.inject.Inject;

public final class ReferralRecordListActivity extends BaseActivity {

    @Inject
    ReferralPresenter referralPresenter;

    @Bind(R.id.referral_record_lv)
    ExpandableListView recordExpandLv;

    ReferralRecordListAdapter recordAdapter;

    ReferralRecordListDisplayDO displayData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_referral_record_list;
    }


    @Override
    public void initViews() {
        // Must run before loadPage, which calls referralPresenter.
        CDI.getDefaultComponent().inject(this);

        recordAdapter = new ReferralRecordListAdapter(this, new ItemLoadMoreController(this));
        recordAdapter.getLoadMoreController().setLoadListener(new ItemLoadMoreController.LoadListener() {
            @Override
            public void onRetry() {
                // The offset argument is the current down-list size, e.g. loadPage(20) after 20
                // down items are loaded. Retry and load-more send the same value.
                loadPage(null == displayData ? 0 : displayData.getDownDataSize());
            }

            @Override
            public void onLoadMore() {
                loadPage(null == displayData ? 0 : displayData.getDownDataSize());
            }
        });
        recordExpandLv.setAdapter(recordAdapter);

        // Offset 0 replaces displayData; any larger value appends to it.
        loadPage(0);

        recordExpandLv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {

                // A null item passes every check below, and the click is reported as handled
                // without doing anything.
                ReferralRecordDisplayDO rrddo = recordAdapter.getChildItem(groupPosition, childPosition);

                // only record items (type 0) are handled here
                if(null != rrddo && rrddo.type != ReferralRecordDisplayDO.TYPE_NORMAL){
                    // Returning false leaves the click to the list's default handling.
                    return false;
                }
                if(null != rrddo && null == rrddo.patient){
                    Toasts.showShortToast("该患者已被删除！",ReferralRecordListActivity.this);
                    return false;
                }

                // The record goes under the key the detail screen reads first, so it shows there
                // without a fetch.
                if (null != rrddo && null != rrddo.recordBean) {
                    Intent intent = new Intent(ReferralRecordListActivity.this, ReferralRecordDetailActivity.class);
                    intent.putExtra("REFERRAL_RECORD", rrddo.recordBean);
                    startActivity(intent);
                }

                return true;
            }
        });

        recordExpandLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Only the first three groups are tracked. Returning false lets the list expand or
                // collapse the group as usual.
                switch (groupPosition) {
                    case 0:
                        UmTracker.trackWithDoctorId("PatientReferredSubmit");
                        break;
                    case 1:
                        UmTracker.trackWithDoctorId("PatientReferredSubmitOk");
                        break;
                    case 2:
                        UmTracker.trackWithDoctorId("PatientReferredOver");
                }
                return false;
            }
        });
    }

    final void loadPage(final int offset) {
        // The load-more controller's loading flag is the only loading state this screen sets.
        submitTask(new Callback() {
            @Override
            public void onSuccess(Object result) {
                handleList((ReferralRecordListDisplayDO) result);
            }

            @Override
            public Object doInBackground() throws Exception {
                return fetchList();
            }

            public ReferralRecordListDisplayDO fetchList() throws Exception {
                return referralPresenter.getRecordList(offset);
            }

            public void handleList(ReferralRecordListDisplayDO listDispDO) {
                // Requires displayData from an earlier offset-0 load. List.remove(Object) uses
                // equals, so the placeholder rows are dropped only if freshly created DOs compare
                // equal to them.
                if (offset > 0) {
                    // Placeholder rows are removed before the new page is added so they do not end
                    // up mid-list. For example, 20 records plus a load-more row become 20 records
                    // followed by the next page.
                    List<ReferralRecordDisplayDO> rrdList = displayData.getDown();
                    rrdList.remove(ReferralRecordDisplayDO.createLoadMoreDO());
                    rrdList.remove(ReferralRecordDisplayDO.createEmptyRecord());

                    rrdList.addAll(listDispDO.getDown());
                } else {
                    displayData = listDispDO;
                }
                // Success clears the loading flag before the adapter is refreshed.
                recordAdapter.getLoadMoreController().setLoading(false);
                recordAdapter.setRecordList(displayData);
            }

            @Override
            public void showError(int code, String msg) {
                super.showError(code, msg);
                recordAdapter.getLoadMoreController().setLoading(true);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                recordAdapter.getLoadMoreController().setLoading(true);
            }
        });
    }


}
