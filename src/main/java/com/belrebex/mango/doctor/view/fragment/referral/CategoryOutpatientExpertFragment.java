/*
 * Shows the outpatient-expert categories of one clinic and lets the user attach doctors to each,
 * reporting every change through a ReferralCategoryCallBack. The clinic id and an initial
 * selection arrive as arguments, and the list is fetched through ReferralPresenter only on the
 * first view creation, then cached. onDestroyView and onSaveInstanceState hand rows, selection and
 * a first-load flag to onCreateView through the arguments or the saved bundle, so a recreated view
 * restores them without a new request. setCallBack must be called before the user taps a row.
 */
package com.belrebex.mango.doctor.view.fragment.referral;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.belrebex.mango.doctor.model.domain.referral.DepartmentBean;
import com.belrebex.mango.doctor.model.domain.referral.ReferralCategoryDisplayEntity;
import com.belrebex.mango.doctor.model.domain.referral.ReferralDoctorBean;
import com.belrebex.mango.doctor.presenter.ReferralPresenter;
import com.belrebex.mango.doctor.view.activity.referral.ReferralCategoryCallBack;
import com.belrebex.mango.doctor.view.adapter.referral.ReferralCategoryAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the outpatient-expert categories (type 0). Tapping a row opens a doctor dialog, and the
 * row is only selected once doctors are confirmed. The three-item limit is checked against
 * callBack.getSelectedCount().
 */
public final class CategoryOutpatientExpertFragment extends BaseCategoryFragment {

    /**
     * Bundle keys shared by create, onCreateView, onDestroyView and onSaveInstanceState; renaming
     * one stops state written under the old key from being read back.
     */
    private static final String CLINIC_ID = "clinicId";
    private static final String IS_INIT = "is_init";
    private static final String CATEGORY_LIST_INIT = "category_list_init";
    private static final String CATEGORY_LIST = "category_list";

    long clinicId;

    /**
     * Selection to re-apply once rows exist; its entries also carry the doctors attached to each
     * selected category.
     */
    List<ReferralCategoryDisplayEntity> initSelRef;

    /**
     * Only the clinic id and initial selection are stored, so IS_INIT is absent and defaults to
     * true in onCreateView, which makes the first view start a request; CATEGORY_LIST is absent
     * too, so data starts as null.
     */
    public static CategoryOutpatientExpertFragment create(long outClinicId, ArrayList<ReferralCategoryDisplayEntity> selRef) {
        CategoryOutpatientExpertFragment f = new CategoryOutpatientExpertFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(CLINIC_ID, outClinicId);
        bundle.putParcelableArrayList(CATEGORY_LIST_INIT, selRef);
        f.setArguments(bundle);
        return f;
    }

    @Inject
    ReferralPresenter referralPresenter;

    /**
     * Last loaded category list, null until the first request succeeds.
     */
    List<ReferralCategoryDisplayEntity> data;
    @Bind(R.id.category_list)
    ListView listView;

    @Bind(R.id.emptyView)
    View emptyView;

    @Bind(R.id.emptyView_title)
    TextView emptyViewTitle;

    ReferralCategoryAdapter adapter;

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
        return R.layout.fragment_category_outpatient_expert;
    }

    @Override
    public void afterViewCreated(final View view) {

        emptyViewTitle.setText(this.getString(R.string.empty_no_data, "开通项目"));
        listView.setEmptyView(emptyView);
        adapter = new ReferralCategoryAdapter(getActivity());
        listView.setAdapter(adapter);
        // Shows cached rows at once; on first creation data is null and the rows arrive later from
        // requestData.
        adapter.setItemsWithReset(data, false);

        adapter.selectItems(initSelRef);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callBack == null) {
                    throw new RuntimeException("ReferralCategoryCallBack cannot be null!");
                }

                // The count comes from callBack, not from this adapter. At 3 or more, only an
                // already selected row may still open the dialog so its doctors can be changed or
                // cleared; an unselected row only gets a toast.
                if (callBack.getSelectedCount() >= 3) {
                    if (!adapter.isPositionSelected(position)) {
                        Toast.makeText(getActivity(), "您至多只能选择三项", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Each row's data is expected to be a DepartmentBean and its attachment the
                // doctors already chosen for it, possibly null.
                ReferralCategoryDisplayEntity category = ((ReferralCategoryDisplayEntity) parent.getAdapter().getItem(position));
                DepartmentBean departmentBean = ((DepartmentBean) category.getData());
                showExpertListDialog(category, departmentBean.getId(), (ArrayList<ReferralDoctorBean>) category.getAttach(), callBack);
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

    /**
     * The dialog limit excludes this category's own doctors. For example, if
     * callBack.getSelectedCount() is 3 and 2 doctors are attached, the limit is 3 - (3 - 2) = 2.
     */
    final void showExpertListDialog(final ReferralCategoryDisplayEntity category,
                                    final long departmentId,
                                    ArrayList<ReferralDoctorBean> doctorList,
                                    @NonNull final ReferralCategoryCallBack callBack) {

        // the dialog may pick as many doctors as the three-item limit still allows
        final DoctorListDialogFragment f = DoctorListDialogFragment.create(departmentId, doctorList,
            3 - (callBack.getSelectedCount() - (doctorList == null ? 0 : doctorList.size())));

        f.setOnConfirmListener(new DoctorListDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm(List<ReferralDoctorBean> doctorBeans) {

                // The attachment is set even when empty, so clearing every doctor leaves an empty
                // list on the entry and deselects its row.
                category.setAttach(doctorBeans);
                if (Verifier.isNotEmpty(doctorBeans)) {
                    adapter.selectItemWithNotify(category, false);
                } else {
                    adapter.deselectItemWithNotify(category, false);
                }
                // After the rows redraw, this fragment's whole selection, not just the tapped row,
                // is sent to callBack under the expert type.
                adapter.notifyDataSetChanged();
                // category type 0: outpatient expert
                callBack.updateCategory(ReferralCategoryDisplayEntity.Type.OUTPATIENT_EXPERT,
                        adapter.getSelectedItems());
            }
        });

        f.show(getFragmentManager(), "");
    }

    @Override
    public void onDestroyView() {
        // Writing state back into the arguments lets a later onCreateView without a saved bundle
        // restore rows, selection and isInit; the current selection replaces the initial one
        // passed to create.
        getArguments().putBoolean(IS_INIT, isInit);
        getArguments().putLong(CLINIC_ID, clinicId);
        getArguments().putParcelableArrayList(CATEGORY_LIST_INIT, (ArrayList<ReferralCategoryDisplayEntity>) adapter.getSelectedItems());
        getArguments().putParcelableArrayList(CATEGORY_LIST, (ArrayList<ReferralCategoryDisplayEntity>) data);
        super.onDestroyView();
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

    ReferralCategoryCallBack callBack;

    public void setCallBack(ReferralCategoryCallBack callBack) {
        this.callBack = callBack;
    }

    private void requestData() {
        // compute asks the presenter for category type 0 of the current clinicId; onSuccess then
        // replaces both data and the adapter rows.
        submitTask(new Callback<List<ReferralCategoryDisplayEntity>>() {
            @Override
            public List<ReferralCategoryDisplayEntity> compute() throws Exception {
                // category type 0: outpatient expert
                return referralPresenter.getCategoryDisplays(clinicId, 0);
            }

            @Override
            public void onSuccess(List<ReferralCategoryDisplayEntity> result) {
                CategoryOutpatientExpertFragment.this.data = result;
                adapter.setItemsWithReset(result, false);

                // Clearing isInit on the first success means later view creations reuse data
                // rather than fetching again.
                if (isInit) {
                    isInit = false;
                    if (Verifier.isNotEmpty(initSelRef)) {
                        adapter.selectItems(initSelRef);
                        // carry the previously chosen doctors over to the freshly loaded entries
                        for (ReferralCategoryDisplayEntity entry : initSelRef) {
                            // Fresh entries are matched to saved ones by equals, through contains
                            // and indexOf, and take over the saved doctor lists so selected rows
                            // keep their doctors.
                            if (CategoryOutpatientExpertFragment.this.data.contains(entry)) {
                                int index = CategoryOutpatientExpertFragment.this.data.indexOf(entry);
                                CategoryOutpatientExpertFragment.this.data.get(index).setAttach(entry.getAttach());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the bound list, which is null before binding and after unbind.
     */
    @Override
    public ListView getListView() {
        return listView;
    }

}
