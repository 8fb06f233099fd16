/*
 * Lets the doctor edit a prefilled invitation text and then share it. initViews builds the text
 * from the doctor's name and card number stored in preferences. CountTextWatcher shows the
 * character count and makes the send area clickable only for 1 to 200 characters. The send handler
 * gives the text to ShareHelper and then calls share on the ShareManager taken from ShareHelper in
 * onCreate.
 */
package com.callalix.yimidoctor.patientManager.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.share.manager.ShareHelper;
import com.callalix.yimidoctor.share.manager.ShareManager;
import com.callalix.yimidoctor.util.activity.BaseActivity;

/**
 * 编辑并分享邀请患者的文字
 *
 */
public class SharePatientActivity extends BaseActivity {

    private EditText sendEditText;
    private TextView countView;
    private TextView sendButton;
    private TextView countOverView;
    private View sendLayout;

    private ShareManager shareManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invitepatient);
        initViews();

        initShareManager();
    }

    private void initViews() {
        ImageView iconImage = (ImageView) findViewById(R.id.iconForShow);
        iconImage.setVisibility(View.GONE);

        sendButton = (TextView) findViewById(R.id.tvForShow);
        sendButton.setVisibility(View.VISIBLE);
        sendButton.setText("发送");

        TextView title = (TextView) findViewById(R.id.tvTitle);
        // The title is supplied by the caller in the "title" extra.
        title.setText(getIntent().getStringExtra("title"));

        countView = (TextView) findViewById(R.id.tvNumCount);
        countOverView = (TextView) findViewById(R.id.tvCountOver);

        sendLayout = findViewById(R.id.rlForShow);

        sendEditText = (EditText) findViewById(R.id.sendTextView);
        CountTextWatcher countWatcher = new CountTextWatcher();
        // The watcher is added before setText, so the starting text already updates the count and
        // the send state.
        sendEditText.addTextChangedListener(countWatcher);

        String str1 = "您好，我是" + DoctorSharepreferenceBean.getDoctorName(this) + "医生，我正在使用青禾助手与您联系，" +
                "使用微信关注“青禾助手”公众号，在查找医生中输入" + DoctorSharepreferenceBean.getCardNum(this) +
                "就能关注我，之后就能通过微信联系我啦！";
        sendEditText.setText(str1);
    }

    public void onForShowEvent(View unused) {
        finish();
        // finish() only asks for the activity to close, so these lines still run. The content must
        // be set before share() is called.
        ShareHelper.setShareContent(sendEditText.getText().toString());

        shareManager.share();
    }

    private void initShareManager() {
        shareManager = ShareHelper.getShareManager();
    }

    private class CountTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            // Counts UTF-16 chars in the text.
            int num = s.length();
            countView.setText("" + num);
            // For example, 0 or 201 characters shows the over-limit notice, makes the send area
            // unclickable and dims the button to white at alpha 0x36. 1 to 200 characters restores
            // opaque white, 0xffffffff.
            if (num > 200 || num == 0) {
                countOverView.setVisibility(View.VISIBLE);
                sendLayout.setClickable(false);
                sendButton.setTextColor(0x36ffffff);
            } else {
                countOverView.setVisibility(View.GONE);
                sendLayout.setClickable(true);
                sendButton.setTextColor(0xffffff + 0xff000000);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

    }
}
