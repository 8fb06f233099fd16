package com.belrebex.mango.doctor.view.activity.referral;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.referral.ReferralHospitalEntity;
import com.belrebex.mango.doctor.model.domain.referral.ReferralHospitalServerDO;
import com.belrebex.mango.doctor.model.entity.HospitalEntity;
import com.belrebex.mango.doctor.presenter.ReferralPresenter;
import com.belrebex.mango.doctor.view.adapter.referral.ReferralHospitalAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 转诊医院Activity: picks the hospital of a referral. The cached list shows at once, then the
 * server's list replaces it: "常用医院" first, then "全部医院", open hospitals before the others.
 * Reads no extra; a tap on an open hospital returns it as REF_HOSPITAL (HospitalEntity) with
 * RESULT_OK. Hospitals not yet open for referral (isOpen -1) only show a toast.
 */
public class ReferralHospitalActivity extends BaseActivity {

    @Inject
    ReferralPresenter referralPresenter;

    private ListView listView;
    private TextView emptyView;
    private ReferralHospitalAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_referral_hospital;
    }

    @Override
    public void initViews() {
        CDI.getDefaultComponent().inject(this);

        listView = (ListView) findViewById(R.id.ref_hospital_lv);
        emptyView = (TextView) findViewById(R.id.ref_hospital_empty_tv);
        listView.setEmptyView(emptyView);
        adapter = new ReferralHospitalAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onHospitalClick(adapter.getEntity(position - listView.getHeaderViewsCount()));
            }
        });

        loadHospitals();
    }

    /**
     * The cache is read and the server asked in one task; the cache is shown first so the list
     * is not empty while the request runs, and a failed request keeps it.
     */
    void loadHospitals() {
        emptyView.setText(R.string.referral_hospital_loading);
        submitTask(new Callback<ApiResult<ReferralHospitalServerDO>>() {
            @Override
            public ApiResult<ReferralHospitalServerDO> compute() throws Exception {
                final ReferralHospitalServerDO cached = referralPresenter.loadHospitalServerData();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showHospitals(cached);
                    }
                });
                return referralPresenter.fetchHospitals();
            }

            @Override
            public void onSuccess(ApiResult<ReferralHospitalServerDO> result) {
                if (result.isSuccess()) {
                    // The presenter has cached the new list; reading it back gives the sorted
                    // lists with the frequently used hospitals resolved.
                    showHospitals(referralPresenter.loadHospitalServerData());
                } else if (result.getMessage() != null) {
                    Toasts.showShortToast(ReferralHospitalActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFinish() {
                emptyView.setText(R.string.referral_hospital_empty);
            }
        });
    }

    void showHospitals(ReferralHospitalServerDO server) {
        if (isFinishing() || server == null) {
            return;
        }
        adapter.setEntities(toEntities(server));
    }

    /**
     * Builds the rows: a label, then its hospitals, for the frequent list and then all others.
     * A label is left out when its list is empty.
     */
    static List<ReferralHospitalEntity> toEntities(ReferralHospitalServerDO server) {
        List<ReferralHospitalEntity> entities = new ArrayList<>();
        if (server.often != null && !server.often.isEmpty()) {
            entities.add(ReferralHospitalEntity.createLabelEntity("常用医院"));
            for (HospitalEntity h : server.often) {
                entities.add(new ReferralHospitalEntity(h));
            }
        }
        if (server.noOften != null && !server.noOften.isEmpty()) {
            entities.add(ReferralHospitalEntity.createLabelEntity("全部医院"));
            for (HospitalEntity h : server.noOften) {
                entities.add(new ReferralHospitalEntity(h));
            }
        }
        return entities;
    }

    void onHospitalClick(ReferralHospitalEntity entity) {
        if (entity == null || entity.getType() == ReferralHospitalEntity.Type.LABEL) {
            return;
        }
        if (entity.getType() == ReferralHospitalEntity.Type.HOSPITAL_OPEN_NONE) {
            Toasts.showShortToast(this, "该医院暂未开通转诊服务");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("REF_HOSPITAL", entity.getHospital());
        setResult(RESULT_OK, intent);
        finish();
    }
}
