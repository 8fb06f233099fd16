/*
 * Shows the checkup categories of one hospital as a multi-select list, capping picks at three and
 * reporting each change to a ReferralCategoryCallBack. create stores the hospital id and the
 * initial selection as arguments, and onCreate injects ReferralPresenter. onCreateView restores
 * the fields from saved state or arguments, then afterViewCreated builds the adapter and, on the
 * first run, requestData fetches the list. onDestroyView and onSaveInstanceState write the
 * selection and the loaded data back, so a rebuilt view shows them without fetching again.
 */
package com.belrebex.mango.doctor.view.fragment.referral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.referral.ReferralCategoryDisplayEntity;
import com.belrebex.mango.doctor.presenter.ReferralPresenter;
import com.belrebex.mango.doctor.view.activity.referral.ReferralCategoryCallBack;
import com.belrebex.mango.doctor.view.adapter.referral.ReferralCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class CategoryCheckupFragment extends BaseCategoryFragment {

    private static final String HOSPITAL_ID = "hospital_id";
    private static final String IS_INIT = "is_init";
    private static final String CATEGORY_LIST_INIT = "category_list_init";
    private static final String CATEGORY_LIST = "category_list";

    /**
     * Stays true until the first successful fetch. Once it is false, a rebuilt view reuses data
     * instead of calling requestData.
     */
    boolean isInit = true;
    long hospitalId;
    List<ReferralCategoryDisplayEntity> initSelRef;
    List<ReferralCategoryDisplayEntity> data;

    @Bind(R.id.category_list)
    ListView listView;
    @Bind(R.id.emptyView)
    View emptyView;
    @Bind(R.id.emptyView_title)
    TextView emptyViewTitle;
    @Bind(R.id.category_tip_layout)
    View tipView;

    ReferralCategoryAdapter adapter;
    /**
     * The adapter receives this only when afterViewCreated runs. A later setCallBack therefore
     * reaches the click listener but not the adapter.
     */
    ReferralCategoryCallBack callBack;

    @Inject
    ReferralPresenter referralPresenter;

    public CategoryCheckupFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CDI.getDefaultComponent().inject(this);
    }

    public static CategoryCheckupFragment create(long hospitalId, ArrayList<ReferralCategoryDisplayEntity> initSelRef) {
        CategoryCheckupFragment fm = new CategoryCheckupFragment();
        Bundle arg = new Bundle();
        arg.putLong(HOSPITAL_ID, hospitalId);
        // No IS_INIT is put here, so onCreateView falls back to true and the first view fetches.
        arg.putParcelableArrayList(CATEGORY_LIST_INIT, initSelRef);
        fm.setArguments(arg);
        return fm;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_category_checkup;
    }

    @Override
    public void afterViewCreated(View v) {
        emptyViewTitle.setText(getString(R.string.empty_no_data, "开通项目"));
        listView.setEmptyView(emptyView);
        adapter = new ReferralCategoryAdapter(getActivity());
        adapter.setCallBack(callBack);
        listView.setAdapter(adapter);
        // On a first show data is null, because create stores no CATEGORY_LIST. The rows arrive
        // later through requestData's onSuccess.
        adapter.setItemsWithReset(data, false);
        adapter.selectItems(initSelRef);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callBack == null) {
                    throw new RuntimeException("ReferralCategoryCallBack cannot be null!");
                }
                // once three items are chosen, only already selected items can still be toggled
                if (callBack.getSelectedCount() < 3 || adapter.isPositionSelected(position)) {
                    // The count comes from the callback, not from this adapter, so it can include
                    // picks made elsewhere. Example: with three already chosen, tapping an
                    // unselected row shows the toast, while tapping a selected row removes it and
                    // the callback gets the shorter list.
                    adapter.toggleSelection(position);
                    callBack.updateCategory(ReferralCategoryDisplayEntity.Type.CHECKUP,
                            adapter.getSelectedItems());
                } else {
                    Toast.makeText(getActivity(), "您至多只能选择三项", Toast.LENGTH_SHORT).show();
                }
            }
        });
        if (isInit) {
            requestData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved state takes priority. Without it, the arguments hold either the values from create
        // or what onDestroyView wrote back.
        if (savedInstanceState != null) {
            isInit = savedInstanceState.getBoolean(IS_INIT);
            hospitalId = savedInstanceState.getLong(HOSPITAL_ID);
            initSelRef = savedInstanceState.getParcelableArrayList(CATEGORY_LIST_INIT);
            data = savedInstanceState.getParcelableArrayList(CATEGORY_LIST);
        } else {
            isInit = getArguments().getBoolean(IS_INIT, true);
            hospitalId = getArguments().getLong(HOSPITAL_ID);
            initSelRef = getArguments().getParcelableArrayList(CATEGORY_LIST_INIT);
            data = getArguments().getParcelableArrayList(CATEGORY_LIST);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Writing back into the arguments lets the next onCreateView without saved state restore
        // isInit, the current selection and the loaded data.
        getArguments().putBoolean(IS_INIT, isInit);
        getArguments().putLong(HOSPITAL_ID, hospitalId);
        getArguments().putParcelableArrayList(CATEGORY_LIST_INIT, (ArrayList) adapter.getSelectedItems());
        getArguments().putParcelableArrayList(CATEGORY_LIST, (ArrayList) data);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A null adapter means afterViewCreated never ran, so there is no live selection and the
        // arguments are copied unchanged. IS_INIT defaults to true when absent, so a restored
        // fragment still fetches.
        if (adapter == null) {
            outState.putAll(getArguments());
            outState.putBoolean(IS_INIT, getArguments().getBoolean(IS_INIT, true));
            return;
        }
        outState.putBoolean(IS_INIT, isInit);
        outState.putLong(HOSPITAL_ID, hospitalId);
        outState.putParcelableArrayList(CATEGORY_LIST_INIT, (ArrayList) adapter.getSelectedItems());
        outState.putParcelableArrayList(CATEGORY_LIST, (ArrayList) data);
    }

    private void requestData() {
        Callback<List<ReferralCategoryDisplayEntity>> callback = new Callback<List<ReferralCategoryDisplayEntity>>() {
            @Override
            public List<ReferralCategoryDisplayEntity> compute() throws Exception {
                return referralPresenter.getCategoryDisplays(hospitalId, 2);
            }

            @Override
            public void onSuccess(List<ReferralCategoryDisplayEntity> list) {
                // Keeping the list in data lets onDestroyView and onSaveInstanceState save it for
                // the next view.
                data = list;
                adapter.setItemsWithReset(list, false);
                // initSelRef is applied once, after the items exist to match it against. Clearing
                // isInit also stops later views from fetching.
                if (isInit) {
                    isInit = false;
                    if (Verifier.isNotEmpty(initSelRef)) {
                        adapter.selectItems(initSelRef);
                    }
                }
                // An empty result gives a count of 0, which hides the tip layout.
                tipView.setVisibility(adapter.getCount() <= 0 ? View.GONE : View.VISIBLE);
            }
        };
        submitTask(callback);
    }

    public void setCallBack(ReferralCategoryCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public ListView getListView() {
        return listView;
    }
}
