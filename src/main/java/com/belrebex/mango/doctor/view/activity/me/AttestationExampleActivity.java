/*
 * Displays a fixed example layout for the verification photos; the back control simply finishes
 * the activity.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.R;

public final class AttestationExampleActivity extends BaseActivity {

	@Override
	public int getLayoutId() {
		return R.layout.activity_attestation_example;
	}

	@Override
	public void initViews() {

	}

	@Override
	public void onBackEvent(View view) {
		this.finish();
	}
}
