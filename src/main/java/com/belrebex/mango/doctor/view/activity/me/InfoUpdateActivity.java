/*
 * Edits one text value of the doctor's profile and returns it to the caller. The launching intent
 * supplies a title, hint, current content, type key, single-line and digits-only flags, and a
 * maximum length. initData applies these to the EditText and shows a word counter that a
 * TextWatcher keeps current. Tapping the done text runs onForShowEvent, which validates the
 * trimmed input and, if it passes, returns it under the type key and closes the screen. Back and
 * done both hide the soft keyboard that onResume forces open.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.util.IdCards;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.dialog.LoadingDialog;
import com.umeng.socialize.facebook.controller.utils.ToastUtil;

public final class InfoUpdateActivity extends BaseActivity {

    @Bind(R.id.content)
    EditText contentEdit;

    @Bind(R.id.tvForShow)
    TextView forShowText;

    @Bind(R.id.tvTitle)
    TextView titleText;

    @Bind(R.id.words_count)
    TextView wordsCountText;

    @Bind(R.id.info_update_tips_view)
    View tipsView;
    @Bind(R.id.long_tips_view)
    TextView longTipsView;

    private LoadingDialog loadingDialog;

    /**
     * Read from UPDATE_TYPE. It serves as the extra key of the returned value and also as the
     * value of its "type" extra.
     */
    private String updateType;
    private boolean singleLine = false;
    private boolean digital = false;

    public static final String NAME = "name";
    public static final String PHONE = "phone";
    public static final String INTRODUCTION = "intruduction";
    public static final String SPECIALITY = "speciality";
    public static final String HEAD_PHOTO = "headPhoto";
    public static final String HEAD_PHOTO_ALT = "headPhoto";
    public static final String ID_CARD = "idCard";
    public static final String NOTE = "note";
    public static final String DEPT_ID = "deptId";

    public static final String UPDATE_TITLE = "update_title";

    public static final String UPDATE_HINT = "update_hint";

    public static final String UPDATE_CONTENT = "update_content";

    public static final String UPDATE_TYPE = "update_type";

    public static final String IS_SINGLE = "isSingle";

    public static final String IS_DIGITAL = "isDigital";

    public static final String LENGTH = "length";

    /**
     * Stays 0 when no LENGTH extra is given. Then any non-empty input fails the length check in
     * onForShowEvent, and any typed text puts the counter in its over-limit branch.
     */
    private int maxLength = 0;

    @Override
    public int getLayoutId() {
        return R.layout.doctormy_info_update;
    }

    @Override
    public void initViews() {
        CDI.userComponent(this).injectInfoUpdateActivity(this);
        initData();
    }

    private void initData() {

        Intent intent = getIntent();
        String title = intent.getStringExtra(UPDATE_TITLE);
        String content = intent.getStringExtra(UPDATE_CONTENT);
        String hint = intent.getStringExtra(UPDATE_HINT);
        updateType = intent.getStringExtra(UPDATE_TYPE);
        singleLine = intent.getBooleanExtra(IS_SINGLE, false);
        digital = intent.getBooleanExtra(IS_DIGITAL, false);
        maxLength = intent.getIntExtra(LENGTH, 0);
        // Null content and title become empty strings, so the setText, setSelection and length
        // calls below always get a value.
        if(content == null) {
            content = "";
        }
        if(title == null) {
            title = "";
        }

        ViewGroup.LayoutParams layoutParams = contentEdit.getLayoutParams();

        // Single-line fields get the smaller height. Multi-line fields get the larger height and
        // also show the tips view.
        if(singleLine) {
            contentEdit.setSingleLine();
            layoutParams.height = (int) getResources().getDimension(R.dimen.edittext_mix_height);
            contentEdit.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = (int) getResources().getDimension(R.dimen.edittext_max_height);
            contentEdit.setLayoutParams(layoutParams);
            tipsView.setVisibility(View.VISIBLE);
        }
        if(digital) {
            contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        contentEdit.setText(content);
        contentEdit.setSelection(content.length());
        contentEdit.setHint(hint);
        // 设置右边文字时
        ((ImageView) findViewById(R.id.iconForShow)).setVisibility(View.GONE);
        forShowText.setText("完成");
        titleText.setText(title);
        // Shows the starting count for the prefilled text before the watcher is attached, because
        // the watcher only fires on later edits.
        updateWordsCount(content.length(), maxLength);
        contentEdit.addTextChangedListener(new EditChangedListener());
    }

    /**
     * Checks run in order, and the first failure shows a toast and keeps the screen open. The
     * order is: empty, longer than maxLength, non-digits when digital, then the name rule or the
     * ID card rule depending on updateType. With maxLength 20 and type name, "张三" passes every
     * check and is returned under the name key.
     */
    @OnClick(R.id.tvForShow)
    public void onForShowEvent(View view) {
        String result = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(result)) {
            ToastUtil.a(this, "请输入内容");
        } else if(result.length() > maxLength) {
            ToastUtil.a(this, "请输入1-" + maxLength + "位字符");
        } else if(digital && !TextUtils.isDigitsOnly(result)) {
            ToastUtil.a(this, "请输入数字");
        } else if(updateType.equals(NAME)) {
            // Names need 2 to 12 characters that Strings.isChinese accepts, on top of the
            // maxLength check above, so the tighter of the two limits applies.
            if(result.length() < 2 || result.length() > 12 || !Strings.isChinese(result)) {
                ToastUtil.a(this, "请输入2-12位中文字符");
            } else {
                Intent intent = new Intent();
                intent.putExtra(NAME, result);
                intent.putExtra("type", NAME);
                setResult(RESULT_OK, intent);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
            }
        } else if(updateType.equals(ID_CARD) && !IdCards.isValid(result)) {
            ToastUtil.a(this, getString(R.string.input_right_patient_idcardno));
        } else {
            Intent intent = new Intent();
            intent.putExtra(updateType, result);
            intent.putExtra("type", updateType);
            setResult(RESULT_OK, intent);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            finish();
        }
    }

    @Override
    public void onBackEvent(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        finish();
    }

    @Override
    public void onResume() {
        // 显示软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput opens the keyboard when it is hidden, and SHOW_FORCED keeps it up until
        // it is hidden explicitly, which is why both exit paths call hideSoftInputFromWindow.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
        super.onResume();
    }

    /**
     * Switches to the over-limit text once the count passes the total. With a total of 20, 20
     * characters show the plain tip, while 21 add the "内容超出！" prefix.
     */
    private void updateWordsCount(int wordsCount, int wordsTotal) {
        if(wordsCount <= wordsTotal) {
            wordsCountText.setText(getString(R.string.word_tips, wordsCount, wordsTotal));
        } else {
            wordsCountText.setText("内容超出！" + getString(R.string.word_tips, wordsCount, wordsTotal));
        }
    }

    /**
     * Keeps the counter in step with every edit and shows a warning toast when the text exceeds
     * maxLength.
     */
    class EditChangedListener implements TextWatcher {

        private CharSequence lastText;
        private Toast toast;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateWordsCount(s.length(), maxLength);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The toast is created once and reused, so repeated over-limit edits show the same
            // toast again instead of building a new one each time.
            if (lastText.length() > maxLength) {
                if (toast == null) {
                    toast = Toast.makeText(getApplicationContext(), "你输入的字数已经超过了限制！",
                            Toast.LENGTH_SHORT);
                }
                toast.show();
            }
        }

    }
}
