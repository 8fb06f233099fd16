/*
 * Lets the user pick up to three experts of one hospital department and returns them to the
 * caller. onCreate reads the ids, department name, open flag and any earlier selection from the
 * intent. initViews injects the HospitalManager, sets up the adapter and starts a background load
 * of the department's expert items. The adapter reports checks through onCheckChanged and
 * isChecked, which edit and query the shared selectedExperts list. The complete button hands that
 * list back as the result.
 */
package com.belrebex.mango.doctor.view.activity.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.referral.ReferralItemDO;
import com.belrebex.mango.doctor.model.manager.HospitalManager;
import com.belrebex.mango.doctor.view.adapter.hospital.CheckInterface;
import com.belrebex.mango.doctor.view.adapter.hospital.HospitalExpertAdapter;
import com.belrebex.mango.doctor.view.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HospitalExpertActivity extends BaseActivity implements CheckInterface {
    @Bind(R.id.emptyView)
    EmptyView emptyView;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.deptNameText)
    TextView deptNameTextView;
    @Bind(R.id.completeBtn)
    View completeButton;
    @Bind(R.id.completeText)
    TextView completeTextView;
    HospitalExpertAdapter adapter;
    @Inject
    HospitalManager hospitalManager;
    long deptId;
    long hospitalId;
    private boolean hospitalOpen;
    String deptName;

    /**
     * Never null after onCreate. It starts as the caller's earlier selection, or as an empty list,
     * and onCheckChanged edits it in place.
     */
    private ArrayList<ReferralItemDO> selectedExperts;

    /**
     * Extras are read before super.onCreate. If either id is missing (it defaults to -1), the
     * activity still calls super.onCreate, then shows a toast and finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        deptId = getIntent().getLongExtra("DEPT_ID", -1);
        hospitalId = getIntent().getLongExtra("HOSPITAL_ID", -1);
        deptName = getIntent().getStringExtra("DEPT_NAME");
        hospitalOpen = getIntent().getBooleanExtra("HOSPITAL_OPEN_STATE", false);
        selectedExperts = getIntent().getParcelableArrayListExtra("SELECTED_EXPERTS");

        if(selectedExperts == null) {
            selectedExperts = new ArrayList<>();
        }
        // -1 is the default used above when an id extra is absent, so a real id of -1 would be
        // treated the same way as a missing one.
        if(deptId == -1 || hospitalId == -1) {
            super.onCreate(savedInstanceState);
            Toasts.show("打开失败", this);
            finish();
        } else {
            super.onCreate(savedInstanceState);
        }
    }

    @OnClick(R.id.view1)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.view2)
    void onCancelClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hospital_expert;
    }

    @Override
    protected void initViews() {
        // Injection must come before loadExperts, whose compute() uses hospitalManager.
        CDI.hospitalComponent(this).injectHospitalExpertActivity(this);
        adapter = new HospitalExpertAdapter(this);
        // Only an open hospital gets this activity as the adapter's check callback; otherwise the
        // adapter has no route to onCheckChanged.
        if(hospitalOpen) {
            adapter.setCheckInterface(this);
        }
        listView.setAdapter(adapter);

        deptNameTextView.setText(deptName);

        loadExperts();
        refreshSelection();
    }

    private void loadExperts() {
        // The loading state stays visible until onSuccess replaces it with the list or with the
        // empty state.
        emptyView.showLoading();
        execute(new SimpleCallback<List<ReferralItemDO>>() {
            @Override
            public List<ReferralItemDO> compute() throws Exception {
                return hospitalManager.getExpertReferralItems(hospitalId, deptId, deptName);
            }

            @Override
            public void onSuccess(List<ReferralItemDO> data) {
                adapter.setData(data);
                adapter.notifyDataSetChanged();

                // A null result and an empty list both end in the empty state, though null is
                // still handed to the adapter first.
                if(data != null && data.size() > 0) {
                    emptyView.hide();
                } else {
                    emptyView.showEmpty();
                }
            }
        });
    }

    @Override
    public boolean onCheckChanged(ReferralItemDO item, boolean isChecked) {
        // Membership uses List.contains and remove(Object), so matching depends on
        // ReferralItemDO's equals; checking the same item twice adds it only once.
        if(isChecked) {
            // The limit is tested before the duplicate check. With three items selected, checking
            // a fourth shows a toast and returns false, and the list is left unchanged.
            if(selectedExperts.size() >= 3) {
                Toast.makeText(this, "您至多只能选择3项", Toast.LENGTH_SHORT).show();
                return false;
            }

            if(!selectedExperts.contains(item)) {
                selectedExperts.add(item);
                refreshSelection();
            }
        } else {
            if(selectedExperts.contains(item)) {
                selectedExperts.remove(item);
                refreshSelection();
            }
        }
        return true;
    }

    private void refreshSelection() {
    }

    @Override
    public String getSelectedUserText(ReferralItemDO item) {
       return null;
    }

    @Override
    public boolean isChecked(ReferralItemDO item) {
        return selectedExperts.contains(item);
    }

    @OnClick(R.id.completeBtn)
    public void onCompleteClick() {
        Intent data = new Intent();
        // The list goes back under the same key it was read from, so a caller can pass the result
        // into the next launch and keep the earlier picks.
        data.putExtra("SELECTED_EXPERTS", selectedExperts);
        setResult(RESULT_OK, data);
        finish();
    }
}
