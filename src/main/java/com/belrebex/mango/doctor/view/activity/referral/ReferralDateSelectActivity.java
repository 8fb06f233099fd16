/*
 * Lets the user pick a referral date from a list fetched from the server, and hands the chosen
 * Calendar back to the calling screen. initViews injects the ReferralManager and then calls
 * loadDates. loadDates reads the current selection from the "REF_DATE_SELECT" extra and attaches
 * an empty adapter. It registers a selection listener and submits a background fetch whose success
 * fills the list and the remark. Choosing a date ends the activity with RESULT_OK and puts the
 * Calendar under the same extra key.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.referral.ReferDateEntity;
import com.belrebex.mango.doctor.model.domain.referral.SelectDateEntity;
import com.belrebex.mango.doctor.model.manager.ReferralManager;
import com.belrebex.mango.doctor.view.adapter.SelectDateAdapter;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public final class ReferralDateSelectActivity extends BaseActivity {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.remarkText)
    TextView remarkText;

    @Inject
    ReferralManager referralManager;

    SelectDateAdapter dateAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_date;
    }

    @Override
    public void initViews() {
        // Injection must come first because the background task in loadDates reads
        // referralManager.
        CDI.getDefaultComponent().inject(this);
        loadDates();
    }

    void loadDates() {
        // With no extra this is null, and the adapter gets null as its selection.
        Calendar selected = (Calendar) getIntent().getSerializableExtra("REF_DATE_SELECT");
        // load default data
        dateAdapter = new SelectDateAdapter(this);
        // The adapter is attached while empty, so the list shows nothing until the fetch succeeds.
        listView.setAdapter(dateAdapter);
        dateAdapter.setSelectedDate(selected);
        dateAdapter.setListener(new SelectDateAdapter.OnDateSel() {
            @Override
            public void onDateSelected(Calendar c) {
                // A null selection is ignored and the screen stays open.
                if (c != null) {
                    Intent it = new Intent();
                    // The result uses the same key as the input extra, so the caller reads and
                    // passes one name.
                    it.putExtra("REF_DATE_SELECT", c);
                    setResult(RESULT_OK, it);
                    finish();
                }
            }
        });
        submitTask(new Callback<ApiResult<SelectDateEntity>>() {
            @Override
            public void onSuccess(ApiResult<SelectDateEntity> result) {
                // A failed result leaves the list empty and the remark unchanged.
                if (result.isSuccess()) {
                    SelectDateEntity entity = result.getData();
                    List<ReferDateEntity> list = entity.getReferDayTime();
                    // A null date list also skips the remark update.
                    if (null != list) {
                        // Clearing first makes each successful load replace the rows instead of
                        // appending to them.
                        dateAdapter.clear();
                        dateAdapter.addAll(list);
                        dateAdapter.notifyDataSetChanged();
                        remarkText.setText(entity.getRemark());
                    }
                }
            }

            @Override
            public ApiResult<SelectDateEntity> doInBackground() throws Exception {
                // This is the network call. Its result reaches onSuccess, which updates the views.
                return referralManager.fetchSelectDates();
            }
        });

    }


}
