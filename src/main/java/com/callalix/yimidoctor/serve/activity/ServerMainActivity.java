/*
 * Entry screen of the service section. Its header hides the back button and shows a text-only "记录"
 * action. Its handlers either open SelectPatientToCallActivity to pick a patient to phone or, for
 * the records button, only show a toast.
 */
package com.callalix.yimidoctor.serve.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;

/**
 * 服务首界面
 * 
 */
public class ServerMainActivity extends BaseActivity {
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.servermain);
        // Kept so the handlers can build intents with this activity as their context.
        this.context = this;
        initViews();
    }

    /**
     * 跳转到选择病患拨打电话界面
     * 
     * @param view
     */
    public void onSelectPatientCallEvent(View view) {
        startActivity(new Intent(context, SelectPatientToCallActivity.class));
    }

    /**
     * 积分和服务记录按钮事件,弹出提示
     * 
     * @param view
     */
    public void onIntegralSrverRecordEvent(View view) {
        
        ToastUtil.show("积分和服务记录", this);
    }

    private void initViews() {
        ((LinearLayout) findViewById(R.id.backView)).setVisibility(View.GONE);
        findViewById(R.id.rlForShow).setVisibility(View.VISIBLE);
        // The action area shows text only: the icon is hidden and the label is set below.
        findViewById(R.id.iconForShow).setVisibility(View.GONE);
        TextView showTextView = (TextView) findViewById(R.id.tvForShow);
        ((TextView) findViewById(R.id.tvTitle)).setText("服务");
        showTextView.setText("记录");
    }
}
