/*
 * Development screen that turns typed text into a hint message through the injected MessageManager
 * and prints its type, direction and body.
 */
package com.belrebex.mango.doctor.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.GzhMsgEntity;
import com.belrebex.mango.doctor.model.manager.MessageManager;

import javax.inject.Inject;

/**
 * 开发测试页: builds a hint message from the typed text with MessageManager and shows its type,
 * direction and body, without saving it. No extras, no result.
 */
public class TestActivity extends BaseActivity {

    @Inject
    MessageManager messageManager;

    EditText inputEdit;
    TextView outputText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initViews() {
        // Injection has to happen before the button can be clicked, because runTest dereferences
        // messageManager without a null check.
        CDI.homeComponent(this).injectTestActivity(this);

        inputEdit = (EditText) findViewById(R.id.test_input_edt);
        outputText = (TextView) findViewById(R.id.test_output_tv);
        findViewById(R.id.test_run_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runTest();
            }
        });
    }

    void runTest() {
        String text = inputEdit.getText().toString();
        // Empty input shows the fixed hint string and never reaches the manager.
        if (TextUtils.isEmpty(text)) {
            outputText.setText(R.string.test_input_empty);
            return;
        }
        GzhMsgEntity msg = messageManager.createHintMessage(text);
        // Output is "<type> / <direction>", a line break, then the body; the message is only
        // displayed here and nothing stores it.
        outputText.setText(msg.getMsgType() + " / " + msg.getDirection() + "\n" + msg.getMsgBody());
    }
}
