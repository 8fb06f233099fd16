/*
 * Feedback screen: the user types text, a counter tracks its length, and the title-bar submit
 * action is disabled above 200 characters. A click on that action sends the trimmed text through
 * DoctorManager, and on success a toast is shown and the screen closes. initViews must set
 * submitButton and submitTextView before the first text change, because onContentChanged uses
 * both.
 */
package com.belrebex.mango.doctor.view.activity.setting;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnTextChanged;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.util.ViewUtils;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.manager.DoctorManager;

public final class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.etSuggestionFeedBack)
    EditText contentEditText;

    @Bind(R.id.tvNumCount)
    TextView countText;

    @Bind(R.id.tvCountOver)
    TextView countOverText;

    View submitButton;
    TextView submitTextView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initViews() {
        submitButton = addRightText((CharSequence) "提交");
        submitButton.setOnClickListener(this);
        // actText is the label inside the view returned by addRightText; its colour is the only
        // visual sign of whether submit is enabled.
        submitTextView = (TextView) submitButton.findViewById(R.id.actText);
    }

    @Override
    protected void onResume() {
        super.onResume();
        InputMethodManager m = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open every time the screen resumes, so the user can type right
        // away.
        m.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @OnTextChanged(value = R.id.etSuggestionFeedBack, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onContentChanged(Editable editable) {
        // Length is counted before trimming, so spaces count. Exactly 200 characters stays enabled
        // and 201 disables submit.
        Integer length = editable.length();
        countText.setText(length.toString());
        if (length > 200) {
            countOverText.setVisibility(View.VISIBLE);
            // With clicks off, onClick cannot run, so over-long text never reaches sendUserText.
            // Colour 0x36ffffff is white at low alpha, which shows the disabled state.
            submitButton.setClickable(false);
            submitTextView.setTextColor(0x36ffffff);
        } else {
            countOverText.setVisibility(View.GONE);
            submitButton.setClickable(true);
            submitTextView.setTextColor(0xffffffff);
        }
    }

    @Override
    public void onBackEvent(View view) {
        // Hides the keyboard before finishing; otherwise it can stay up over the previous screen.
        ViewUtils.hideSoftInput(this, contentEditText);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Trimmed text is both the emptiness test and the payload, so input made only of
        // whitespace is silently ignored.
        String content = contentEditText.getText().toString().trim();
        if (!Strings.isEmpty((CharSequence) content)) {
            DoctorManager.INSTANCE.sendUserText(content, new Callback<String>() {
                @Override
                public void onSuccess(String message) {
                    onFeedbackSuccess(message);
                }

                private void onFeedbackSuccess(String message) {
                    Toasts.showShortToast("反馈成功,谢谢！", FeedBackActivity.this);
                    finish();
                }
            });
            // Hides the keyboard as soon as the request is sent, without waiting for the reply.
            ViewUtils.hideSoftInput(this, contentEditText);
        }
    }
}
