/*
 * Shows one checkup's name, price and two descriptions, fetched from ReferralManager by the id
 * passed in the intent. initViews injects dependencies, reads the id and title, sets the title and
 * starts the load. The task callback then writes the result into the four bound text views.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.referral.CheckupBean;
import com.belrebex.mango.doctor.model.manager.ReferralManager;

import javax.inject.Inject;

public final class ReferralCheckupDetailActivity extends BaseActivity {
    private long checkupId;
    @Inject
    ReferralManager referralManager;
    private String title;
    @Bind(R.id.ref_category_name)
    TextView nameTv;
    @Bind(R.id.ref_category_price)
    TextView priceTv;
    @Bind(R.id.ref_category_desc1)
    TextView summaryTv;
    @Bind(R.id.ref_category_desc2)
    TextView contentTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ref_checkup_detail;
    }

    @Override
    public void initViews() {
        CDI.getDefaultComponent().inject(this);
        // The id is -1 when the extra is absent; the screen then closes at once with nothing
        // loaded, though injection has already run.
        checkupId = getIntent().getLongExtra("REF_CHECKUP_ID", -1);
        if (checkupId == -1) {
            finish();
            return;
        }
        title = getIntent().getStringExtra("TITLE_NAME");
        initTitle();
        loadDetail(checkupId);
    }

    private void initTitle() {
        // Falls back to the app name when no title was passed or the title is empty.
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title);
    }

    private void loadDetail(final long id) {
        // compute calls requestCheckup, and onSuccess hands the result to bindCheckup; id is final
        // so that the anonymous callback can capture it.
        submitTask(new Callback<ApiResult<CheckupBean>>() {
            @Override
            public void onSuccess(ApiResult<CheckupBean> result) {
                bindCheckup(result);
            }

            @Override
            public ApiResult<CheckupBean> compute() throws Exception {
                return requestCheckup();
            }

            private ApiResult<CheckupBean> requestCheckup() throws Exception {
                return referralManager.fetchCheckup(id);
            }

            private void bindCheckup(ApiResult<CheckupBean> result) {
                // A failed result or missing data leaves the views with their layout text, and no
                // error is shown.
                if (result.isSuccess()) {
                    CheckupBean bean = result.getData();
                    if (bean != null) {
                        nameTv.setText(bean.getName());
                        // The price is formatted through the label_hc_price string resource.
                        priceTv.setText(getString(R.string.label_hc_price, bean.getPrice()));
                        summaryTv.setText(bean.getDesc0());
                        contentTv.setText(bean.getDesc1());
                    }
                }
            }
        });
    }
}
