/*
 * Lets the user pick the type of a patient record. The choice is returned as the activity result
 * code 1, 2 or 3, which equals the caller's type constants. Back finishes without a result, so the
 * caller keeps its current type.
 */
package com.callalix.yimidoctor.patientManager.activity.RecordActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.util.activity.BaseActivity;

/**
 * 选择病患档案类型
 */
public class PatientAddRecordTypeAcvitity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diseaser_addfile_type);

		super.setPageName("选择病患档案类别的界面");

		
		initViews();
	}


	private void initViews() {
		TextView userViews = (TextView) PatientAddRecordTypeAcvitity.this
				.findViewById(R.id.btnReturn);
		userViews.setText("档案");

		TextView title = (TextView) findViewById(R.id.tvTitle);
		title.setText("记录类型");
		
		// The right-hand header action is hidden, since this screen has nothing to confirm.
		findViewById(R.id.rlForShow).setVisibility(View.GONE);
	}
	
	@Override
	public void onBackEvent(View v) {
		finish();
	}
	
	public void onRecordOneEvent(View v) {
		Intent intent = new Intent();
		// The empty intent only carries the result code, and the caller reads nothing from its
		// data.
		setResult(1,intent);
		finish();
	}
	
	public void onRecordTwoEvent(View v) {
		Intent intent = new Intent();
		setResult(2,intent);
		finish();
	}
	
	public void onRecordThreeEvent(View v) {
		Intent intent = new Intent();
		setResult(3,intent);
		finish();
	}
}
