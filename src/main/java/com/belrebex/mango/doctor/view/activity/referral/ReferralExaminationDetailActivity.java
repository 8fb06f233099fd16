/*
 * Shows the name, price and two description texts of one referral examination. initViews reads the
 * examination id and optional title from the launching Intent, and closes at once if the id is
 * missing. Otherwise it sets the title and submits a background fetch whose success fills the
 * bound text views.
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
import com.belrebex.mango.doctor.model.domain.referral.ExaminationBean;
import com.belrebex.mango.doctor.model.manager.ReferralManager;

import javax.inject.Inject;

public final class ReferralExaminationDetailActivity extends BaseActivity {

    @Bind(R.id.ref_category_name)
    TextView nameTv;
    @Bind(R.id.ref_category_price)
    TextView priceTv;
    @Bind(R.id.ref_category_desc1)
    TextView summaryTv;
    @Bind(R.id.ref_category_desc2)
    TextView contentTv;


    /**
     * Set once in initViews. A value of -1 means no id was passed.
     */
    private long examId;
    private String titleName;

    @Inject
    ReferralManager referralManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ref_exam_detail;
    }

    @Override
    public void initViews() {
        // Injection runs before loadDetail because its background task uses referralManager.
        CDI.getDefaultComponent().inject(this);
        // A missing extra yields the default -1. An id that is really -1 would also close the
        // screen.
        examId = getIntent().getLongExtra("REF_EXAM_ID", -1);
        if (examId == -1) {
            finish();
            // The return stops initTitle and loadDetail from running on a finishing activity.
            return;
        }
        titleName = getIntent().getStringExtra("TITLE_NAME");

        initTitle();
        loadDetail(examId);
    }

    private void initTitle() {
        // A null or empty title falls back to the app name.
        String s = TextUtils.isEmpty(titleName) ? getString(R.string.app_name) : titleName;
        setTitle(s);

    }


    /**
     * The id is final so the anonymous callback can capture it.
     */
    private void loadDetail(final long id) {
        submitTask(new Callback<ApiResult<ExaminationBean>>() {
            @Override
            public void onSuccess(ApiResult<ExaminationBean> result) {
                // A failed result or null data leaves the views as the layout defines them.
                if (result.isSuccess()) {
                    ExaminationBean bean = result.getData();
                    if (null != bean) {
                        nameTv.setText(bean.getName());
                        // The price is passed as the format argument of the label_hc_price string
                        // resource.
                        priceTv.setText(getString(R.string.label_hc_price, bean.getPrice()));
                        summaryTv.setText(bean.getDesc0());
                        contentTv.setText(bean.getDesc1());
                    }
                }
            }

            @Override
            public ApiResult<ExaminationBean> doInBackground() throws Exception {
                return referralManager.fetchExamination(id);
            }
        });
    }


}
