/*
 * Reports how many recipients a group send reached, split into two counts read from the intent's
 * extras. A right-hand "完成" button closes the screen. The look-up-detail click copies the same
 * extras into an intent for the detail screen and closes this one.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.R;

/**
 * 群发结果
 */
public class PatientGroupSendResultActivity extends BaseActivity {

    @Bind(R.id.we_chat_count_tv)
    TextView weChatCountTv;
    @Bind(R.id.built_count_tv)
    TextView builtCountTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_group_send_result;
    }

    @Override
    public void initViews() {
        // Showing the counts formats the layout text, so it must run once after the views are
        // bound.
        setRightText("完成");
        showCounts();
    }

    @Override
    protected void onRightLayoutClick(View v) {
        super.onRightLayoutClick(v);
        // The base handler runs first, then this screen closes.
        finish();
    }

    protected boolean isHomeEnabled() {
        return false;
    }

    @OnClick(R.id.lookup_detail)
    void lookupDetail() {
        // The detail screen reads these same keys, so the names must stay in step with its
        // loadGroupSendExtras.
        Intent intent = new Intent(PatientGroupSendResultActivity.this, PatientGroupSendDetailActivity.class);
        Bundle bundle = getIntent().getExtras();
        intent.putExtra("group_send_content", bundle.getString("group_send_content"));
        intent.putExtra("group_send_built_id_count", bundle.getInt("group_send_built_id_count",0));
        // Bundle.getInt without a default still returns 0 for a missing key, matching the line
        // above.
        intent.putExtra("group_send_wechat_id_count", bundle.getInt("group_send_wechat_id_count"));
        intent.putExtra("GROUP_LIST", bundle.getParcelableArrayList("GROUP_LIST"));
        startActivity(intent);
        // This screen finishes after starting the detail screen.
        finish();
    }

    private void showCounts() {
        Bundle bundle = getIntent().getExtras();
        // The layout text serves as the pattern; a missing count key formats as 0.
        weChatCountTv
                .setText(String.format(weChatCountTv.getText().toString(), bundle.getInt("group_send_wechat_id_count",0)));
        builtCountTv
                .setText(String.format(builtCountTv.getText().toString(), bundle.getInt("group_send_built_id_count",0)));
    }

}
