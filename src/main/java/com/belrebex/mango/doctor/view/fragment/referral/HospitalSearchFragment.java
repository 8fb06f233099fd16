/*
 * Shows a paged, pull-to-refresh list of hospitals filtered by an organization id and a department
 * id that other code sets on the fragment. Each setter only marks the filter as changed, and
 * tryReLoad then starts a fresh page-1 search, either at once or on the next onResume. requestData
 * runs the search through HospitalManager on a background task and keeps only the most recent
 * task. On success it replaces or appends adapter rows, passes the returned organization to the
 * registered CallBack, and chooses between the header warning and the empty-state variants. On
 * failure it shows a toast and the network-error state.
 */
package com.belrebex.mango.doctor.view.fragment.referral;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.thread.task.AsyncTask;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.hospital.HospitalDO;
import com.belrebex.mango.doctor.model.domain.hospital.HospitalListDO;
import com.belrebex.mango.doctor.model.manager.HospitalManager;
import com.belrebex.mango.doctor.view.activity.HospitalDetailActivity;
import com.belrebex.mango.doctor.view.adapter.referral.ReferralHospitalAdapter2;
import com.belrebex.mango.doctor.view.dialog.DialogUtil;
import com.belrebex.mango.doctor.view.widget.EmptyView;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshBase;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshListView;

import javax.inject.Inject;

public class HospitalSearchFragment extends BaseFragment {
    /**
     * Declared but not used; the -1 and -100 sentinels are written as literals in the code below.
     */
    private static final long INVALID_ID = -1L;

    @Inject
    HospitalManager hospitalManager;

    CallBack mCallBack;

    @Bind(R.id.hospital_list)
    PullToRefreshListView pullToRefreshListView;
    @Bind(R.id.aboveView)
    EmptyView emptyView;

    ReferralHospitalAdapter2 hospitalAdapter;

    /**
     * Holds the most recent search so that a newer request can cancel it first.
     */
    AsyncTask lastTask;

    long deptId;
    long organizationId;

    /**
     * Set by the setters when a filter really changes, and cleared by tryReLoad after it starts a
     * new request.
     */
    boolean hasChanged = false;

    View warnView;

    /**
     * Holds the last page that loaded successfully; a pull-up asks for page + 1.
     */
    int page;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_hospital;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -100 means no department selected, -1 means no organization selected
        deptId = -100;
        organizationId = -1;
        page = 1;
    }
    @Override
    public void afterViewCreated(View rootView) {
        // Injection has to run before any request, because requestData reads hospitalManager.
        CDI.hospitalComponent(getActivity()).injectHospitalSearchFragment(this);

        emptyView.setMainBtn(reloadListener);
        emptyView.showLoading();

        hospitalAdapter = new ReferralHospitalAdapter2(getActivity());
        ListView listView = pullToRefreshListView.getRefreshableView();

        // The header row contains the warning layout; it is hidden or shown later by
        // tryDisplayWarnView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_hospital_search_header_warn, listView, false);

        warnView = view.findViewById(R.id.hospital_list_warn_layout);
        listView.addHeaderView(view);
        listView.setDividerHeight(0);
        listView.setAdapter(hospitalAdapter);
        pullToRefreshListView.setPullRefreshEnabled(true);
        pullToRefreshListView.setScrollLoadEnabled(true);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down resets the field to page 1 before the request is sent; a pull-up
                // leaves the field alone until the request succeeds.
                page = 1;
                requestData(page, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData(page + 1, true);
            }
        });
        // Starts the first load as a pull-down refresh, so no blocking loading dialog is shown.
        pullToRefreshListView.doPullRefreshing(true, 100);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a header added, the adapter seen by the listener counts the header as
                // position 0 and returns null for it, so the null check skips header taps.
                HospitalDO hospitalDO = (HospitalDO) parent.getAdapter().getItem(position);
                if (null != hospitalDO) {
                    Intent it = new Intent(getActivity(), HospitalDetailActivity.class);
                    it.putExtra("HOSPITAL_ID", hospitalDO.id);
                    startActivity(it);
                    UmTracker.onEvent("0320050000200");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs a search for any filter changed while the fragment was paused.
        tryReLoad();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void setOrganizationId(long organizationId) {
        if (this.organizationId != organizationId) {
            this.organizationId = organizationId;
            hasChanged = true;
        }
        // Choosing an organization also clears any selected department. For example, if the org is
        // already 5 and no department is set, setOrganizationId(5) changes nothing and no request
        // is made.
        if (this.deptId != -100) {
            this.deptId = -100;
            hasChanged = true;
        }
        tryReLoad();
    }

    public void setDeptId(long deptId) {
        if (this.deptId != deptId) {
            this.deptId = deptId;
            hasChanged = true;
        }
        tryReLoad();
    }

    private void tryReLoad() {
        // The flag is cleared after requestData rather than before, but both happen in the same
        // call, so repeated resumes with no change send nothing.
        if (hasChanged) {
            page = 1;
            requestData(page, false);
            hasChanged = false;
        }
    }

    /**
     * The page parameter shadows the field, and the field is only updated in onSuccess. For
     * example, if page is 3, a pull-up asks for 4; on failure the field stays 3, so the next
     * pull-up asks for 4 again. If refresh is false, a modal loading dialog is shown.
     */
    void requestData(final int page, final boolean refresh) {
        // Asks the previous task to cancel, so an older search does not compete with the newest
        // one for the same list.
        if (lastTask != null) {
            lastTask.cancel(true);
        }

        lastTask = submitTask(new Callback<ApiResult<HospitalListDO>>() {
            @Override
            public ApiResult<HospitalListDO> doInBackground() throws Exception {
                return fetchHospitals();
            }

            @Override
            public void onStart() {
                if (!refresh) {
                    DialogUtil.showLoading(getActivity(), "加载中");
                }

            }

            @Override
            public void onFinish() {
                // Skips the dismiss call once the hosting activity is gone or finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    DialogUtil.dismissLoading();
                }
            }

            public ApiResult<HospitalListDO> fetchHospitals() throws Exception{
                // Turns the sentinels into empty strings, which means no filter; 20 rows are
                // requested per page.
                String orgId = organizationId == -1 ? "" : String.valueOf(organizationId);
                String theDeptId = deptId == -100 ? "" : String.valueOf(deptId);

                return hospitalManager.searchHospitals(orgId, theDeptId, page, 20);
            }

            @Override
            public void onSuccess(ApiResult<HospitalListDO> result) {
                // Both refresh indicators are reset here because this method serves pull-down,
                // pull-up and non-refresh loads alike.
                pullToRefreshListView.onPullDownRefreshComplete();
                pullToRefreshListView.onPullUpRefreshComplete();

                HospitalListDO hospitalListDO = result.data();
                if (result.success()) {
                    HospitalSearchFragment.this.page = page;
                    // A missing or empty page stops further pull-up loading. Existing rows are
                    // cleared only when it was the first page, so an empty page 4 keeps pages 1 to
                    // 3 visible.
                    if (hospitalListDO == null || !Verifier.isNotEmpty(hospitalListDO.data)) {
                        pullToRefreshListView.setPullLoadEnabled(false);
                        pullToRefreshListView.setHasMoreData(false);
                        if (page <= 1) {
                            hospitalAdapter.clear();
                        }
                    } else {
                        if (page > 1) {
                            hospitalAdapter.addAll(hospitalListDO.data);
                        } else {
                            hospitalAdapter.setData(hospitalListDO.data);
                        }
                    }

                    // When the response has no body, the callback is not notified and the warning
                    // header keeps its current visibility.
                    if (hospitalListDO != null) {
                        if (mCallBack != null) {
                            mCallBack.onOrganizationSelected(hospitalListDO.organizationId, hospitalListDO.organizationName);
                        }
                        tryDisplayWarnView(!hospitalListDO.isGivedCity);
                    }

                    // With a department selected, an empty result shows the expect state;
                    // otherwise it shows the no-data state.
                    if (deptId != -100) {
                        tryShowEmptyExpect();
                    } else {
                        tryShowEmptyNoData();
                    }
                } else {
                    // The error paths keep any rows already shown, and only show the network-error
                    // state when the list is empty.
                    Toasts.show(result.msg(), App.getInstance());
                    tryShowEmptyNetwork();
                }
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                Toasts.show("请求失败", App.getInstance());
                tryShowEmptyNetwork();
            }

            @Override
            public void onError(int e, String m) {
                super.onError(e, m);
                Toasts.show(m, App.getInstance());
                tryShowEmptyNetwork();
            }
        });
    }

    /**
     * Shows the warning only when there is at least one row; the caller passes true when the
     * response's isGivedCity is false.
     */
    final void tryDisplayWarnView(boolean isVisible) {
        if (hospitalAdapter.getCount() > 0 && isVisible) {
            warnView.setVisibility(View.VISIBLE);
        } else {
            warnView.setVisibility(View.GONE);
        }
    }

    final void tryShowEmptyNoData() {
        if (hospitalAdapter.getCount() > 0) {
            emptyView.hide();
        } else {
            emptyView.showNoData();
        }
    }

    final void tryShowEmptyNetwork() {
        if (hospitalAdapter.getCount() > 0) {
            emptyView.hide();
        } else {
            emptyView.showNetworkError();
        }
    }

    final void tryShowEmptyExpect() {
        if (hospitalAdapter.getCount() > 0) {
            emptyView.hide();
        } else {
            emptyView.showExpect();
        }
    }

    private void refreshEmptyView(boolean isNetWorkError) {

        if (emptyView != null) {

            if (isNetWorkError) {
                emptyView.setMainBtn("重新加载", reloadListener);
                emptyView.setShowMainBtn(true);
                emptyView.setTitle("网络不给力");
            } else {
                emptyView.setShowMainBtn(false);
                emptyView.setIconView(R.string.icon_font_happy);
                emptyView.setTitle(deptId != -100 ? getString(R.string.please_expect) : getString(R.string.please_expect));
            }
        }
    }

    /**
     * Used as the empty view's main button; it reloads page 1 with the modal loading dialog.
     */
    private View.OnClickListener reloadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            page = 1;
            requestData(page, false);
        }
    };

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Reports the organization id and name returned with each successful response that has a body.
     */
    public interface CallBack {
        void onOrganizationSelected(String id, String name);
    }
}
