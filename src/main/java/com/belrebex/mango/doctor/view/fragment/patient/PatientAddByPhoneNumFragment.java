/*
 * Adds a patient from a name, a phone number and a sex choice, where the name and number can come
 * from the contacts screen. Text watchers on both fields show the complete button only when both
 * fields are non-empty. They also group the phone number as it is typed. The complete button or
 * the keyboard's Done action starts `verifyData`, which checks the input locally and then asks
 * `PatientPresenter` whether the patient is valid. On success, or after the user confirms a number
 * already in use, `goNextActivity` opens `PatientAddActivity` with the data.
 */
package com.belrebex.mango.doctor.view.fragment.patient;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.http.ErrorCode;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.view.activity.ContactsListActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientAddActivity;
import com.belrebex.mango.doctor.view.widget.ClearEditText;

import javax.inject.Inject;

public class PatientAddByPhoneNumFragment extends BaseFragment {

    /**
     * Filled by `CDI` in `onCreate`, so `getIdentifier` and `verifyData` depend on `onCreate`
     * having run first.
     */
    @Inject
    PatientPresenter patientPresenter;

    @Bind(R.id.nameView)
    ClearEditText nameTv;

    @Bind(R.id.phoneNumETView)
    ClearEditText phoneNumTv;

    @Bind(R.id.selectIconMan)
    View sexManLayout;
    @Bind(R.id.selectIconWoman)
    View sexWomanLayout;

    @Bind(R.id.completeView)
    View completeView;

    /**
     * Set in `onAttach`. Both keyboard helpers rely on it.
     */
    InputMethodManager inputMethodManager;
    //默认是男
    private boolean isSelectMan = true;

    @Override
    public String getIdentifier() {
        return patientPresenter.getTag();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CDI.getDefaultComponent().inject(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_patient_add_by_manual;
    }

    @Override
    public void afterViewCreated(View view) {
        // Typing a name re-runs the complete-button visibility check against the current phone
        // text.
        nameTv.addTextChangedListener(new NameTextChangedWatcher());

        nameTv.setFocusable(true);
        nameTv.setFocusableInTouchMode(true);
        // Focus and the keyboard are requested 200 ms later rather than at once. The null check
        // matters because `unbind` clears `nameTv` if the view is torn down before the delay ends.
        nameTv.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (nameTv != null) {
                    nameTv.requestFocus();
                    showSoftInput();
                }
            }
        }, 200);

        // This watcher formats the number and also re-checks the complete button, and its
        // constructor installs a key listener on the same field.
        phoneNumTv.addTextChangedListener(new PhoneNumViewChangedListener(phoneNumTv));
        phoneNumTv.setOnEditorActionListener(new DoneEditListener());

        // Marks the man option as selected at start, since `isSelectMan` defaults to true.
        refreshSexUI();
    }

    @OnClick(R.id.selectIconMan)
    void click_SexMan() {
        isSelectMan = true;
        refreshSexUI();
    }

    @OnClick(R.id.selectIconWoman)
    void click_SexWoman() {
        isSelectMan = false;
        refreshSexUI();
    }

    @OnClick(R.id.contactsView)
    void click_Constant() {
        // Request code 9 must match the check in `onActivityResult`, which reads the picked
        // contact's name and number from the result.
        Intent i2 = new Intent(getActivity(), ContactsListActivity.class);
        //通讯录返回都再  CONTACTS_PHONE CONTACTS_NAME
        startActivityForResult(i2, 9);
        hideSoftInput();
    }

    @OnClick(R.id.completeView)
    void click_Complete() {
        hideSoftInput();
        verifyData();
    }

    /**
     * Exactly one of the two sex views is selected at a time, following `isSelectMan`.
     */
    private void refreshSexUI() {
        if (isSelectMan) {
            sexManLayout.setSelected(true);
            sexWomanLayout.setSelected(false);
        } else {
            sexManLayout.setSelected(false);
            sexWomanLayout.setSelected(true);
        }
    }

    /**
     * Lengths are never negative, so one branch always applies. For example, lengths (3, 0) hide
     * the button and (3, 11) show it.
     */
    private void isShowCompleteView(int nameNumLenght, int phoneNumLenght) {
        if (nameNumLenght > 0 && phoneNumLenght > 0) {
            completeView.setVisibility(View.VISIBLE);
        }
        if (nameNumLenght == 0 || phoneNumLenght == 0) {
            completeView.setVisibility(View.GONE);
        }
    }

    /**
     * Both keyboard helpers act on whichever view holds focus in the activity and do nothing if
     * there is no activity or no focused view.
     */
    final void showSoftInput() {
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            View view = getActivity().getCurrentFocus();
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideSoftInput() {
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            View view = getActivity().getCurrentFocus();
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The keyboard is shown again before any check, so it comes back even when the contacts
        // screen returns no data.
        showSoftInput();
        // On null data the method returns early and `super.onActivityResult` is skipped.
        if (data == null) {
            return;
        }

        if (requestCode == 9) {
            // Spaces, every "+86" and every hyphen are removed. For example, "+86 138-1234-5678"
            // becomes "13812345678". Setting this text then fires the formatting watcher, which
            // turns it into "138 1234 5678".
            String phoneNum = data.getExtras().getString("CONTACTS_PHONE").replaceAll(" ", "").replaceAll("[+]86", "").replaceAll("-", "");
            phoneNumTv.setText(phoneNum);
            String name = data.getExtras().getString("CONTACTS_NAME");
            nameTv.setText(name);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Rewrites the phone field as 3-4-rest groups on each change, and keeps the complete button's
     * visibility in step with the field.
     */
    class PhoneNumViewChangedListener implements TextWatcher {

        /**
         * Set by the delete key, so the next change is left unformatted. Without it, deleting the
         * space after "138 " would only re-add the space.
         */
        boolean skipFormat;
        private EditText phoneNumView;

        public PhoneNumViewChangedListener(EditText v) {
            this.phoneNumView = v;
            this.phoneNumView.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // 按下删除键时，下一次文本变化不做格式化
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        skipFormat = true;
                    }
                    return false;
                }
            });
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {


            try {
                // The flag is cleared here, so only the one change right after a delete key press
                // skips formatting.
                if(skipFormat){
                    skipFormat = false;
                    return;
                }
                String text = s.toString();
                String part1 = "";
                String part2 = "";
                String part3 = "";

                if (text != null && text.length() > 0) {

                    // 号码按 3 4 4 分段，中间用空格隔开
                    String phoneNumStr = text.replace(" ", "");
                    // Spaces are stripped before slicing. "1381234" gives part1 "138" and part2
                    // "1234", and "13812" gives part1 "138" and part2 "12".
                    if (phoneNumStr.length() >= 3) {
                        part1 = phoneNumStr.substring(0, 3);
                    } else if (phoneNumStr.length() < 3) {
                        part1 = phoneNumStr.substring(0, phoneNumStr.length());
                    }

                    if (phoneNumStr.length() >= 7) {
                        part2 = phoneNumStr.substring(3, 7);
                        part3 = phoneNumStr.substring(7, phoneNumStr.length());
                    } else if (phoneNumStr.length() > 3 && phoneNumStr.length() < 7) {
                        part2 = phoneNumStr.substring(3, phoneNumStr.length());
                    }


                    StringBuffer f = new StringBuffer();
                    if (part1 != null && part1.length() > 0) {
                        f.append(part1);
                        // A space is added only after a full group. So "138" becomes "138 " with a
                        // trailing space, while "13" stays as it is.
                        if (part1.length() == 3) {
                            f.append(" ");
                        }
                    }
                    if (part2 != null && part2.length() > 0) {
                        f.append(part2);
                        if (part2.length() == 4) {
                            f.append(" ");
                        }
                    }
                    if (part3 != null && part3.length() > 0) {
                        f.append(part3);
                    }

                    // The watcher is detached while it sets the text; otherwise `setText` would
                    // call `onTextChanged` again and recurse.
                    phoneNumView.removeTextChangedListener(this);
                    phoneNumView.setText(f.toString());
                    // The cursor is moved to the end, so edits in the middle of the number send
                    // the cursor to the end.
                    phoneNumView.setSelection(phoneNumView.getText().toString().length());
                    phoneNumView.addTextChangedListener(this);

                } else {

                    phoneNumView.removeTextChangedListener(this);
                    phoneNumView.setText("");
                    phoneNumView.addTextChangedListener(this);
                }
            } catch (Exception e) {
                Tags.Patient.error(e, e.getMessage());
            }
        }

        @Override

        public void afterTextChanged(Editable s) {

            // This length includes the grouping spaces, which only matters here as zero versus
            // non-zero.
            int phoneNumLenght = s.length();
            String name = nameTv.getText().toString();
            isShowCompleteView(name.length(), phoneNumLenght);
        }
    }

    private class NameTextChangedWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            int nameNumLenght = s.length();
            String phoneNum = phoneNumTv.getText().toString();
            isShowCompleteView(nameNumLenght, phoneNum.length());
        }
    }

    private class DoneEditListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftInput();
                verifyData();
                // Returning true consumes the Done action, and any other action is left to the
                // default handling.
                return true;
            }
            return false;
        }
    }

    /**
     * Checks run in this order: name empty, name length 2 to 12 and Chinese, number empty after
     * stripping, number digits only. The first failure shows a toast and stops. Only input that
     * passes every check reaches the presenter.
     */
    private void verifyData() {
        String phoneNum = phoneNumTv.getText().toString();
        final String name = nameTv.getText().toString();

        if (TextUtils.isEmpty(name)) {
            Toasts.showShortToast("\u8bf7\u8f93\u5165\u75c5\u60a3\u771f\u5b9e\u59d3\u540d", getActivity());
        } else if (!Strings.lengthBetween(name, 2, 12) || !Strings.isChinese(name)) {
            //2-12位中文
            Toasts.showShortToast("\u59d3\u540d\u8bf7\u8f93\u51652-12\u4f4d\u4e2d\u6587\u5b57\u7b26", getActivity());
        } else {

            // Uses the same stripping as `onActivityResult`, so "138 1234 5678" becomes
            // "13812345678" before the digit check.
            final String digits = phoneNum.replaceAll(" ", "").replaceAll("[+]86", "").replaceAll("-", "");

            if (TextUtils.isEmpty(digits)) {
                Toasts.showShortToast("\u8bf7\u8f93\u5165\u75c5\u60a3\u7684\u53f7\u7801", getActivity());
            } else if (!TextUtils.isDigitsOnly(digits)) {
                Toasts.showShortToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u53f7\u7801", getActivity());
            } else {

                //这里先查询存不存在 患者
                patientPresenter.verifyNameAndPhone(digits, name, new SimpleCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The result string is ignored; `proceed` continues with the `digits` and
                        // `name` captured from this call.
                        proceed((String) result);
                    }

                    public void proceed(String phoneNum) {
                        goNextActivity(digits, name);
                    }

                    @Override
                    public void showError(int code, String message) {
                        super.showError(code, message);
                        // Only the number-already-used error code leads to the confirmation
                        // dialog. Other errors get only the default handling from
                        // `super.showError`.
                        if (code == ErrorCode.PATIENT_ADD_PHONE_EXIST.code) {
                            showHasExistWarnDialog(digits, name);
                        }

                    }
                });
            }
        }
    }

    /**
     * This can run from the presenter's callback after the screen has closed, so it does nothing
     * if the activity is gone or finishing.
     */
    final void goNextActivity(String num, String username) {

        if (getActivity() != null && !getActivity().isFinishing()) {
            Intent intent = new Intent(getActivity(), PatientAddActivity.class);
            intent.putExtra("PATIENT_ADD_PHONE_NUM", num);
            intent.putExtra("PATIENT_ADD_NAME", username);
            // Sex is sent as one of two fixed strings chosen by `isSelectMan`.
            intent.putExtra("PATIENT_ADD_SEX", isSelectMan ? "\u7537" : "\u5973");
            startActivity(intent);
            hideSoftInput();
        }
    }

    final void showHasExistWarnDialog(final String digits, final String name) {
        // As in goNextActivity, the query's answer can arrive after the screen has closed.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        StringBuffer msg = new StringBuffer();
        msg.append("\u60a8\u7684\u60a3\u8005\u4e2d\u5df2\u6709\u4eba\u4f7f\u7528\u6b64\u53f7\u7801:").append(name).append("\n")
                .append("\u662f\u5426\u786e\u8ba4\u6dfb\u52a0\u6b64\u60a3\u8005\uff1f");
        // The negative button, labelled with the platform "yes" string, goes on to
        // `PatientAddActivity` with the same number and name. The positive button, labelled
        // "cancel", only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_tips_title)
                .setMessage(msg)
                .setNegativeButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        goNextActivity(digits, name);
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();

    }
}
