/*
 * Shows the referral time list, where GuideTimeAdapter tracks the chosen day. The title bar's
 * "finish" action returns the selected day name to the caller with result code 2 and closes the
 * page. Half a second after creation, a GuideTimeStartTask is posted. showFirstInTip shows a tip
 * overlay only on the first visit, based on a stored flag.
 */
package com.callalix.yimidoctor.hospitalguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.hospitalguide.adapter.GuideTimeAdapter;
import com.callalix.yimidoctor.hospitalguide.view.tip.GuideTipView;
import com.callalix.yimidoctor.hospitalguide.bean.ReferralSharepreferenceBean;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.view.ScrollDisableListView;

public class GuideTimeActivity extends BaseActivity {
	private GuideTimeAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageName("转介时间界面");
		setContentView(R.layout.hospitalguidetime);

		initTitleBar();
		initListView();

		// Delays the start task by 500 ms on this thread's handler.
		new Handler().postDelayed(new GuideTimeStartTask( this),500L);
	}

	private void initTitleBar(){
		TextView barForShow=(TextView) findViewById(R.id.tvForShow);
		barForShow.setText(getText(R.string.finish));

		ImageView iconForShow=(ImageView) findViewById(R.id.iconForShow);
		// The text-only finish action has its icon hidden.
		iconForShow.setVisibility(View.INVISIBLE);

		TextView barName=(TextView) findViewById(R.id.tvTitle);
		barName.setText(getString(R.string.referral_time));
	}

	private void initListView() {
		ScrollDisableListView guideTimeView=(ScrollDisableListView) findViewById(R.id.guideTimeView);
		adapter=new GuideTimeAdapter(this);

		guideTimeView.setAdapter(adapter);
	}

	/**
	 * Clears the stored first-visit flag before showing the tip, so the tip appears once per
	 * stored flag.
	 */
	final void showFirstInTip() {
		boolean referralTimeIsFirstIn= ReferralSharepreferenceBean.getReferralTimeIsFirstIn(this);
		View screenView=findViewById(R.id.screenView);

		if(referralTimeIsFirstIn){
			ReferralSharepreferenceBean.saveReferralTimeIsFirstIn(this,false);
			new GuideTipView(this,screenView).show();
		}
	}

	/**
	 * Returns whatever day name the adapter holds in the "selectDayName" extra, which the form
	 * pages read for request code 1.
	 */
	public void onForShowEvent(View v){
		String selectDayName=adapter.getSelectedDayName();
		Intent intent=new Intent();
		intent.putExtra("selectDayName",selectDayName);
		setResult(2, intent);
		finish();
	}
}
