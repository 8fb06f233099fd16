package com.callalix.yimidoctor.patientManager.combine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.patientManager.combine.adapter.RepeatPatientAdapter;
import com.callalix.yimidoctor.patientManager.combine.bean.NewInformLoader;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;

import java.util.List;

public class RepeatPatientListActivity extends BaseActivity {

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.repeat_patient_view);
		hideCombineHint();
	}

	@Override public void onResume() {
		super.onResume();
		// Reloads on every resume, so changes made on other screens show up.
		refreshList();
	}

	private void refreshList() {
		List<NewInformLoader> repeatList = NewInformLoader.load(this);
		ListView listView = (ListView) findViewById(R.id.combineListView);
		// The old adapter must be read before it is replaced below. The toast shows only when the
		// reloaded list is smaller than the one shown before. On the first resume the adapter is
		// null, so no toast appears.
		BaseAdapter adapter = (BaseAdapter) listView.getAdapter();
		if (adapter != null && adapter.getCount() > repeatList.size()) {
			ToastUtil.show("合并成功", this);
		}
		TextView tv = (TextView) findViewById(R.id.repeatCountView);
		tv.setText(String.valueOf(repeatList.size()));
		BaseAdapter patientAdaptr = new RepeatPatientAdapter(repeatList, this);
		listView.setAdapter(patientAdaptr);
		patientAdaptr.notifyDataSetChanged();
	}

	private void hideCombineHint() {
		findViewById(R.id.rlForShow).setVisibility(View.GONE);
	}
}
