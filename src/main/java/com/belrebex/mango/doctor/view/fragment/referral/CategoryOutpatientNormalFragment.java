/*
 * Shows the outpatient-normal categories of one clinic as a multi-select list: tapping a row
 * toggles it and reports this fragment's whole selection to a ReferralCategoryCallBack. The list
 * is fetched through ReferralPresenter on the first view creation and cached afterwards.
 * onDestroyView and onSaveInstanceState store rows, selection and a first-load flag so
 * onCreateView can restore them without a new request. setCallBack must be called before any row
 * is tapped, since a tap with no callback throws.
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

public final class CategoryOutpatientNormalFragment extends BaseCategoryFragment {

    /**
     * Bundle keys shared by create, onCreateView, onDestroyView and onSaveInstanceState; renaming
     * one stops state written under the old key from being read back.
     */
    private static final String CLINIC_ID = "clinicId";
    private static final String IS_INIT = "is_init";
    private static final String CATEGORY_LIST_INIT = "category_list_init";
    private static final String CATEGORY_LIST = "category_list";

    long clinicId;
    List<ReferralCategoryDisplayEntity> initSelRef;

    /**
     * Only the clinic id and initial selection are stored, so IS_INIT defaults to true in
     * onCreateView and the first view starts a request, while data starts as null.
     */
    public static CategoryOutpatientNormalFragment create(long outClinicId, ArrayList<ReferralCategoryDisplayEntity> selRef) {
        CategoryOutpatientNormalFragment f = new CategoryOutpatientNormalFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(CLINIC_ID, outClinicId);
        bundle.putParcelableArrayList(CATEGORY_LIST_INIT, selRef);
        f.setArguments(bundle);
        return f;
    }

    @Inject
    ReferralPresenter referralPresenter;

    @Bind(R.id.category_list)
    ListView listView;

    @Bind(R.id.emptyView)
    View emptyView;

    @Bind(R.id.emptyView_title)
    TextView emptyViewTitle;

    /**
     * Last loaded rows, null until the first request succeeds.
     */
    List<ReferralCategoryDisplayEntity> data;

    ReferralCategoryAdapter adapter;

    ReferralCategoryCallBack callBack;

    /**
     * True until the first request succeeds; after that, recreated views reuse data instead of
     * requesting again.
     */
    boolean isInit = true;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills referralPresenter here, before any view exists, so requestData can rely
        // on it.
        CDI.getDefaultComponent().inject(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_category_outpatient_normal;
    }

    @Override
    public void afterViewCreated(final View view) {

        emptyViewTitle.setText(this.getString(R.string.empty_no_data, "开通项目"));
        listView.setEmptyView(emptyView);
        adapter = new ReferralCategoryAdapter(getActivity());
        listView.setAdapter(adapter);
        adapter.setItemsWithReset(data, false);
        adapter.selectItems(initSelRef);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callBack == null) {
                    throw new RuntimeException("ReferralCategoryCallBack cannot be null!");
                }

                // The count comes from callBack, not from this adapter. With 3 or more, an
                // unselected row is refused with a toast while a selected row can still be toggled
                // off; at a count of 2, an unselected row is toggled on and reported.
                if (callBack.getSelectedCount() >= 3) {
                    if (!adapter.isPositionSelected(position)) {
                        Toast.makeText(getActivity(), "您至多只能选择三项", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Toggling comes before the report so callBack receives the updated selection
                // under the normal type.
                adapter.toggleSelection(position);
                // category type 1: outpatient normal
                callBack.updateCategory(ReferralCategoryDisplayEntity.Type.OUTPATIENT_NORMAL,
                        adapter.getSelectedItems());
            }
        });

        if (isInit) {
            requestData();
        }
    }

    /**
     * State comes from the saved bundle when one is given, otherwise from the arguments written by
     * create or by onDestroyView, and it is read before the superclass builds the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            isInit = savedInstanceState.getBoolean(IS_INIT);
            clinicId = savedInstanceState.getLong(CLINIC_ID);
            initSelRef = savedInstanceState.getParcelableArrayList(CATEGORY_LIST_INIT);
            data = savedInstanceState.getParcelableArrayList(CATEGORY_LIST);
        } else {
            isInit = getArguments().getBoolean(IS_INIT, true);
            clinicId = getArguments().getLong(CLINIC_ID);
            initSelRef = getArguments().getParcelableArrayList(CATEGORY_LIST_INIT);
            data = getArguments().getParcelableArrayList(CATEGORY_LIST);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The arguments are updated after the superclass runs; the adapter field is not cleared by
        // unbind, so its selection can still be read here.
        super.onDestroyView();
        getArguments().putBoolean(IS_INIT, isInit);
        getArguments().putLong(CLINIC_ID, clinicId);
        getArguments().putParcelableArrayList(CATEGORY_LIST_INIT, (ArrayList<ReferralCategoryDisplayEntity>) adapter.getSelectedItems());
        getArguments().putParcelableArrayList(CATEGORY_LIST, (ArrayList<ReferralCategoryDisplayEntity>) data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A null adapter means no view was ever created, so the arguments are copied unchanged,
        // with IS_INIT defaulting to true so a restored instance still loads.
        if (adapter == null) {
            outState.putAll(getArguments());
            outState.putBoolean(IS_INIT, getArguments().getBoolean(IS_INIT, true));
            return;
        }
        outState.putBoolean(IS_INIT, isInit);
        outState.putLong(CLINIC_ID, clinicId);
        outState.putParcelableArrayList(CATEGORY_LIST_INIT, (ArrayList<ReferralCategoryDisplayEntity>) adapter.getSelectedItems());
        outState.putParcelableArrayList(CATEGORY_LIST, (ArrayList<ReferralCategoryDisplayEntity>) data);
    }

    private void requestData() {
        // compute asks the presenter for category type 1 of the current clinicId; onSuccess then
        // replaces both data and the adapter rows.
        submitTask(new Callback<List<ReferralCategoryDisplayEntity>>() {
            @Override
            public List<ReferralCategoryDisplayEntity> compute() throws Exception {
                // category type 1: outpatient normal
                return referralPresenter.getCategoryDisplays(clinicId, 1);
            }

            @Override
            public void onSuccess(List<ReferralCategoryDisplayEntity> result) {
                CategoryOutpatientNormalFragment.this.data = result;
                adapter.setItemsWithReset(result, false);
                // Only the first success re-applies the initial selection, and clearing isInit
                // makes later view creations reuse data.
                if (isInit) {
                    isInit = false;
                    if (Verifier.isNotEmpty(initSelRef)) {
                        adapter.selectItems(initSelRef);
                    }
                }
            }
        });
    }

    /**
     * The callback is not stored in any bundle, so a recreated instance needs it set again before
     * a tap.
     */
    public void setCallBack(ReferralCategoryCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public ListView getListView() {
        return listView;
    }

}
