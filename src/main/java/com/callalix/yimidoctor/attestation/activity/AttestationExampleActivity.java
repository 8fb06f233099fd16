/*
 * Static screen that shows the attestation photo example layout under its own title, with the
 * title's rlForShow area hidden.
 */
package com.callalix.yimidoctor.attestation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.util.activity.BaseActivity;

public class AttestationExampleActivity extends BaseActivity {
    
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attestationexample);
        super.setPageName("认证照片示例界面");
        
        initViews();
    }

    private void initViews() {
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.tvTitle)).setText(getText(R.string.photo_example));
    }

    
}
