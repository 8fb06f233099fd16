/*
 * Shows the patient_list layout as a bare screen: the title text is cleared, the rlForShow header
 * element is hidden, and the back event simply finishes the activity.
 */
package com.callalix.yimidoctor.informcentre.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.util.activity.BaseActivity;

public class InformCentreActivity extends BaseActivity {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patient_list);
		initHeader();
	}
	
	private void initHeader() {
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("");
		findViewById(R.id.rlForShow).setVisibility(View.GONE);

	}
	@Override
	public void onBackEvent(View v) {
		finish();
	}
}
