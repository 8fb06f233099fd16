/*
 * Lets the user pick a referral date. The caller's Calendar under REF_DATE_SELECT is marked in the
 * adapter, and choosing a date returns the chosen Calendar under the same key with RESULT_OK, then
 * finishes. Dates and the remark text come from the Apis.GET_REFER_TIME request, which runs
 * through submitTask.
 */
package com.belrebex.mango.doctor.view.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.referral.ReferDateEntity;
import com.belrebex.mango.doctor.model.domain.referral.SelectDateEntity;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.view.adapter.SelectDateAdapter;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public final class SelectDateActivity extends BaseActivity {

	@Bind(R.id.remarkText)
	TextView remarkText;
	@Bind(R.id.listView)
	ListView listView;
	SelectDateAdapter adapter;
	@Inject
	DoctorManager doctorManager;

	@Override
	public int getLayoutId() {
		return R.layout.activity_select_date;
	}

	@Override
	public void initViews() {
		CDI.getDefaultComponent().inject(this);

		// The same extra key carries the starting selection in and the chosen date back out.
		Calendar selected = (Calendar) getIntent().getSerializableExtra("REF_DATE_SELECT");

		adapter = new SelectDateAdapter(this);
		listView.setAdapter(adapter);
		adapter.setSelectedDate(selected);
		adapter.setListener(new SelectDateAdapter.OnDateSel() {
			@Override
			public void onDateSelected(Calendar calendar) {
				// A null selection is ignored and the activity stays open.
				if(calendar != null) {
					Intent intent = new Intent();
					intent.putExtra("REF_DATE_SELECT", calendar);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
		loadDates();
	}

	void loadDates() {
		// Loads the available dates and the remark text through the Apis.GET_REFER_TIME call.
		submitTask(new Callback<SelectDateEntity>() {

			@Override
			public SelectDateEntity compute() throws Exception {
				return fetchDates();
			}

			public SelectDateEntity fetchDates() throws Exception {
				return Apis.GET_REFER_TIME.<SelectDateEntity>execute().getData();
			}

			@Override
			public void onSuccess(SelectDateEntity res) {
				showRemarkAndDates(res);
			}

			public void showRemarkAndDates(SelectDateEntity resultEntity) {
				List<ReferDateEntity> referDayTime = resultEntity.getReferDayTime();
				// A null date list leaves both the existing rows and the remark unchanged.
				// Otherwise the rows are replaced entirely through clear and addAll.
				if (referDayTime != null) {
					adapter.clear();
					adapter.addAll(referDayTime);
					adapter.notifyDataSetChanged();
					remarkText.setText(resultEntity.getRemark());
				}
			}

		});
	}
}
