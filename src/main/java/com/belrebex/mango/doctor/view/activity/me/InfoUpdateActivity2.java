/*
 * Edits one profile value described by Intent extras and hands it back to the caller. initViews
 * runs injection, sets the title from update_title, then loadIntentData chooses the single- or
 * multi-line widget. It also fills the shared fields updateType, useSingleLine, digitsOnly and
 * maxLength. The done button later reads the chosen widget, trims the text and runs validateInput
 * on those same fields, so loadIntentData must run before either. On success it returns RESULT_OK
 * with the value.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.Bind;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.util.IdCards;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.IInputEditView;
import com.belrebex.mango.doctor.view.widget.MultiLineTextInputView;
import com.belrebex.mango.doctor.view.widget.SingleLineTextInputView;
import com.umeng.socialize.facebook.controller.utils.ToastUtil;

/**
 * 个人信息编辑修改页面
 */
public final class InfoUpdateActivity2 extends BaseActivity {

    /**
     * Values of the update_type extra: name, phone, idCard and note get fixed handling in
     * loadIntentData, and every other value takes the default branch.
     */
    public final static String specialityKey = "speciality";
    public final static String nameKey = "name";
    public final static String idCardKey = "idCard";
    public final static String phoneKey = "phone";
    public final static String noteKey = "note";

    public final static String headPhotoKey = "headPhoto";
    public final static String headPhotoAltKey = "headPhoto";
    public final static String deptIdKey = "deptId";
    public final static String intruductionKey = "intruduction";

    /**
     * Extra names the caller sets to configure this screen.
     */
    public final static String updateTitleKey = "update_title";
    public final static String updateHintKey = "update_hint";
    public final static String updateContentKey = "update_content";
    public final static String updateTypeKey = "update_type";

    public final static String isSingleKey = "isSingle";
    public final static String isDigitalKey = "isDigital";
    public final static String lengthKey = "length";

    @Bind(R.id.multi_line_edt)
    MultiLineTextInputView multiLineTextInput;

    @Bind(R.id.single_line_edt)
    SingleLineTextInputView singleLineTextInput;

    private String updateType;
    private boolean useSingleLine = false;
    private boolean digitsOnly = false;
    /**
     * Upper bound on trimmed input length. If the length extra is absent it stays 0, and
     * validateInput then rejects any non-empty text, for example "abc" because 3 > 0.
     */
    private int maxLength = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_info_edit_update;
    }

    @Override
    public void initViews() {
        // Injection runs before the title and input widgets are configured.
        CDI.patientComponent(this).injectInfoUpdateActivity2(this);
        initTitle();
        loadIntentData();
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        String updateContent = intent.getStringExtra(updateContentKey);
        String updateHint = intent.getStringExtra(updateHintKey);
        updateType = intent.getStringExtra(updateTypeKey);
        maxLength = intent.getIntExtra(lengthKey, 0);

        // The fixed types set the mode and a widget default type. Only the default branch reads
        // isSingle and isDigital and passes maxLength to the widgets. validateInput still checks
        // maxLength for every type.
        switch (updateType) {
            case nameKey:
                useSingleLine = true;
                digitsOnly = false;
                singleLineTextInput.setDefaultType(0);
                break;
            case phoneKey:
                useSingleLine = true;
                digitsOnly = true;
                singleLineTextInput.setDefaultType(1);
                break;
            case idCardKey:
                useSingleLine = true;
                digitsOnly = false;
                singleLineTextInput.setDefaultType(2);
                break;
            case noteKey:
                useSingleLine = false;
                digitsOnly = false;
                break;
            default:
                useSingleLine = intent.getBooleanExtra(isSingleKey, false);
                digitsOnly = intent.getBooleanExtra(isDigitalKey, false);

                singleLineTextInput.setDefaultType(3);
                singleLineTextInput.setMaxLength(maxLength);
                multiLineTextInput.setMaxLength(maxLength);
                break;
        }

        IInputEditView inputEditView;
        // Only the visible widget gets the content and hint. digitsOnly also switches the
        // single-line widget to a numeric keyboard.
        if (useSingleLine) {
            multiLineTextInput.setVisibility(View.GONE);
            singleLineTextInput.setVisibility(View.VISIBLE);
            inputEditView = singleLineTextInput;
            if (digitsOnly)
                singleLineTextInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            multiLineTextInput.setVisibility(View.VISIBLE);
            singleLineTextInput.setVisibility(View.GONE);
            inputEditView = multiLineTextInput;
        }
        inputEditView.setText(updateContent);
        // Places the cursor after the pre-filled text. For example, "Li" gives selection 2, and
        // empty text gives 0.
        inputEditView.setSelection(!TextUtils.isEmpty(inputEditView.getText()) ? inputEditView.getText().length() : 0);
        inputEditView.setHint(updateHint);
    }

    private void initTitle() {
        Intent intent = getIntent();
        String updateTitle = intent.getStringExtra(updateTitleKey);
        setTitle(updateTitle);
        setRightText("完成");
    }

    @Override
    public void onRightLayoutClick(View view) {
        // 获取输入的内容;
        IInputEditView inputEditView;
        // Must pick the same widget that loadIntentData made visible, or the wrong text would be
        // validated.
        if (useSingleLine) {
            inputEditView = singleLineTextInput;
        } else {
            inputEditView = multiLineTextInput;
        }

        String updateContent = Strings.trim(inputEditView.getText());
        if (validateInput(updateContent)) {
            // 将结果返回给上一级页面
            Intent intent = new Intent();
            // The value is stored under the key equal to updateType, such as "phone", and the type
            // itself under "type". This lets the caller tell which field came back.
            intent.putExtra(updateType, updateContent);
            intent.putExtra("type", updateType);
            setResult(Activity.RESULT_OK, intent);
            // The keyboard is hidden before finish so it does not stay open over the previous
            // screen.
            hideKeyboard(view);
            finish();
        }
    }

    private boolean validateInput(String content) {
        boolean pass = false;

        // Checks run in order, and the first failure shows a message and returns false. An empty
        // name or phone fails here. An empty note or ID card passes, because "" has length 0,
        // counts as digits only, and skips the ID card check.
        if ((updateType.equals(nameKey) || updateType.equals(phoneKey))
                && TextUtils.isEmpty(content)) {
            ToastUtil.a(this, "请输入内容");

        } else if (content.length() > maxLength) {
            ToastUtil.a(this, getString(R.string.warn_input_invalid));

        } else if (digitsOnly && !TextUtils.isDigitsOnly(content)) {
            ToastUtil.a(this, getString(R.string.warn_input_invalid));

        } else if (updateType.equals(nameKey) && (content.length() > 16 || !Strings.isValidName(content))) {
            ToastUtil.a(this, getString(R.string.warn_input_invalid));

        } else if (updateType.equals(idCardKey) && !TextUtils.isEmpty(content) && !IdCards.isValid(content)) {
            ToastUtil.a(this, getString(R.string.warn_input_invalid));

        } else if (updateType.equals(phoneKey) && !Strings.isMobileNumber(content) && !Strings.isPhoneNumber(content)) {
            ToastUtil.a(this, getString(R.string.warn_input_invalid));

        } else {
            pass = true;
        }

        return pass;
    }

    @Override
    public void onBackEvent(View view) {
        hideKeyboard(view);
        finish();
    }

    @Override
    public void onResume() {
        // The keyboard is toggled open each time the screen resumes. onBackEvent and a successful
        // submit close it before finishing.
        showKeyboard();
        super.onResume();
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of the clicked view, so that view has to be attached to this
        // window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void showKeyboard() {
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
