/*
 * Collects a new patient's name, phone number and sex for the hospital-guide flow, and passes them
 * to AddPateintActivity once they pass validation. The name and phone fields each have a watcher
 * that calls updateCompleteButton, so the complete button tracks both fields. The phone watcher
 * also rewrites its own field into space-separated groups. Submitting, by the button or by the
 * keyboard action on the phone field, runs submitPatient, which strips spaces, "+86" and dashes
 * before its digit check. Picking from contacts starts ContactsListActivity for a result, and
 * onActivityResult fills both fields from the returned extras.
 */
package com.callalix.yimidoctor.hospitalguide.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.hospitalguide.data.GuideAddPatientBean2;
import com.callalix.yimidoctor.patientManager.activity.AddPateintActivity;
import com.callalix.yimidoctor.patientManager.activity.ContactsListActivity;
import com.callalix.yimidoctor.util.StringValidator;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.view.ClearEditText;

public class GuideAddPatientActivity extends BaseActivity {
	/**
	 * Request code for the contacts list; onActivityResult fills the fields only for results
	 * carrying this code.
	 */
	private static int contactRequestCode = 1;
	private ClearEditText nameEdit;
	/**
	 * Sex set by the two gender icons; it starts as male, so a submit without tapping an icon
	 * sends the male value.
	 */
	private boolean isMale = true;
	private View completeButton;
	private ClearEditText phoneEdit;
	private ImageView maleIcon;
	private ImageView femaleIcon;
	private Context context;
	private GuideAddPatientBean2 guideInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hospitalguide_addpatient);
		context = this;
		initTitleBar();
		initViews();
	}

	private void initTitleBar() {
		findViewById(R.id.rlForShow).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.tvTitle)).setText(getText(R.string.add_patient));
	}

	private void initViews() {
		// The complete button is looked up first because both text watchers call
		// updateCompleteButton, which dereferences completeButton.
		initCompleteButton();
		initNameInput();
		initPhoneInput();
		initGenderIcons();
		initContactsView();
	}

	private void initContactsView() {
		View contactsView= findViewById(R.id.contactsView);
		contactsView.setOnClickListener(new ContactsPickListener());
	}

	private void initNameInput() {
		nameEdit = (ClearEditText) findViewById(R.id.nameView);
		nameEdit.addTextChangedListener(new NameTextWatcher());
		nameEdit.setFocusable(true);
		nameEdit.setFocusableInTouchMode(true);
		// Focus goes to the name field and the keyboard is toggled so typing starts there when the
		// screen opens.
		nameEdit.requestFocus();
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(2, 2);
	}

	private void initPhoneInput() {
		phoneEdit = (ClearEditText) findViewById(R.id.phoneNumETView);
		// The watcher's constructor also installs a PhoneKeyListener on this field, replacing any
		// key listener set earlier.
		phoneEdit.addTextChangedListener(new PhoneNumberFormatWatcher(phoneEdit));
		phoneEdit.setOnEditorActionListener(new GuideAddPatientActivity.EditorDoneListener());
	}

	private void initCompleteButton() {
		completeButton = findViewById(R.id.completeView);
		completeButton.setOnClickListener(new GuideAddPatientActivity.SubmitClickListener());
	}

	private void initGenderIcons() {
		maleIcon = (ImageView) findViewById(R.id.selectIconMan);
		maleIcon.setOnClickListener(new MaleClickListener());

		femaleIcon = (ImageView) findViewById(R.id.selectIconWoman);
		femaleIcon.setOnClickListener(new FemaleClickListener());
	}

	/**
	 * Called from both the complete button and the editor action, with the view whose window token
	 * is used to hide the keyboard after a successful launch.
	 */
	private void submitPatient(View v) {
		String phoneNum = (String) phoneEdit.getText().toString();
		String patientName = nameEdit.getText().toString();
		Log.i("", "done");
		// Checks run in order and stop at the first failure, showing a single toast: empty name,
		// then StringValidator's 2–12 length and Chinese-only checks, then the phone checks.
		if (TextUtils.isEmpty(patientName)) {
			ToastUtil.show(getString(R.string.input_patient_name), this);
		} else if (!StringValidator.isLengthInRange(patientName, 2, 12)
				|| !StringValidator.isChinese(patientName)) {
			ToastUtil.show("姓名请输入2-12位中文字符", this);
		} else {
			// Example: "+86 138-1234 5678" loses its spaces to give "+86138-12345678", then "+86"
			// to give "138-12345678", then the dash to give "13812345678".
			phoneNum = phoneNum.replaceAll(" ", "");
			phoneNum = phoneNum.replaceAll("[+]86", "");
			phoneNum = phoneNum.replaceAll("-", "");
			// The number's length is not checked; isDigitsOnly only rejects characters left after
			// stripping, such as letters or brackets.
			if (TextUtils.isEmpty(phoneNum)) {
				ToastUtil.show(getString(R.string.input_patient_number), this);
			} else if (!TextUtils.isDigitsOnly(phoneNum)) {
				ToastUtil.show(getString(R.string.input_right_number), this);
			} else {
				Intent intent = new Intent(this, AddPateintActivity.class);
				intent.putExtra("phone", phoneNum);
				intent.putExtra("name", patientName);
				intent.putExtra("isAddPatientForGuide", true);
				// The sex extra is one of two fixed strings chosen from isMale.
				intent.putExtra("sex", isMale ? "男" : "女");
				startActivity(intent);
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
			}

		}
	}

	/**
	 * The keyboard is toggled on every return, even with no data. super is called only when data
	 * is non-null.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(2, 2);
		if (data != null) {
			if (requestCode == contactRequestCode) {
				String phone = data.getExtras().getString("phone");
				// The contact's number is normalised the same way as in submitPatient.
				phone = phone.replaceAll(" ", "");
				phone = phone.replaceAll("[+]86", "");
				phone = phone.replaceAll("-", "");
				// Setting the text fires PhoneNumberFormatWatcher, so the stripped number
				// reappears regrouped with spaces. Both setText calls also update the complete
				// button.
				phoneEdit.setText(phone);
				String name =data.getExtras().getString("name");
				nameEdit.setText(name);

			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void resetGenderIcons() {
		// Both icons are set to the unselected drawable before the tapped one is marked, so only
		// one appears selected.
		maleIcon.setBackgroundResource(R.drawable.chs_weixuanzhong);
		femaleIcon.setBackgroundResource(R.drawable.chs_weixuanzhong);
	}

	// The complete button is only shown while both name and phone are filled in
	private void updateCompleteButton(int nameLength, int phoneLength) {
		if (nameLength > 0 && phoneLength > 0) {
			completeButton.setVisibility(View.VISIBLE);
		}
		if (nameLength == 0 || phoneLength == 0) {
			completeButton.setVisibility(View.GONE);
		}
	}

	// Formats the phone number as groups of 3, 4 and the rest, separated by spaces
	class PhoneNumberFormatWatcher implements TextWatcher {
		private EditText editText;
		/**
		 * When true, the next onTextChanged clears it and skips formatting. This class never sets
		 * it, but the watcher is handed to PhoneKeyListener.
		 */
		boolean selfChange;

		public PhoneNumberFormatWatcher(EditText editText) {
			this.editText = editText;
			this.editText.setOnKeyListener(new PhoneKeyListener(this, GuideAddPatientActivity.this));
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try {
				if (selfChange) {
					selfChange = false;
					return;
				}

				// Spaces are removed and the digits are regrouped. Example: "1381234567" splits
				// into "138", "1234" and "567", giving "138 1234 567"; "1381" gives "138 1".
				String strContent = s.toString();
				String strPhone = "";
				String The1 = "";
				String The2 = "";
				String The3 = "";
				if (strContent != null && strContent.length() > 0) {
					strPhone = strContent.replace(" ", "");
					if (strPhone.length() >= 3)
						The1 = strPhone.substring(0, 3);
					else if (strPhone.length() < 3) {
						The1 = strPhone.substring(0, strPhone.length());
					}
					if (strPhone.length() >= 7) {
						The2 = strPhone.substring(3, 7);
						The3 = strPhone.substring(7, strPhone.length());
					} else if (strPhone.length() > 3 && strPhone.length() < 7) {
						The2 = strPhone.substring(3, strPhone.length());
					}
					StringBuffer strBuff = new StringBuffer();
					if (The1 != null && The1.length() > 0) {
						strBuff.append(The1);
						// A space follows a group only when it is full, so typing a third digit at
						// once yields "138 " with a trailing space.
						if (The1.length() == 3) {
							strBuff.append(" ");
						}
					}
					if (The2 != null && The2.length() > 0) {
						strBuff.append(The2);
						if (The2.length() == 4) {
							strBuff.append(" ");
						}
					}
					if (The3 != null && The3.length() > 0) {
						strBuff.append(The3);
					}
					// The watcher is detached around setText so that rewriting the field does not
					// re-enter onTextChanged. It is re-added afterwards.
					editText.removeTextChangedListener(this);
					editText.setText(strBuff.toString());
					// The cursor is moved to the end because setText would otherwise reset its
					// position.
					editText.setSelection(editText.getText().toString().length());
					editText.addTextChangedListener(this);
				} else {
					editText.removeTextChangedListener(this);
					editText.setText("");
					editText.addTextChangedListener(this);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void afterTextChanged(Editable s) {
			// This length includes the inserted spaces; only zero versus non-zero matters to
			// updateCompleteButton.
			int phoneLength = s.length();
			String nameContent = nameEdit.getText().toString();
			int nameLenght = nameContent.length();
			updateCompleteButton(nameLenght, phoneLength);
		}
	}

	private class SubmitClickListener implements android.view.View.OnClickListener {

		public void onClick(View v) {
			submitPatient(v);
		}
	}

	private class ContactsPickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, ContactsListActivity.class);
			// The result comes back to onActivityResult under contactRequestCode.
			startActivityForResult(intent, contactRequestCode);
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);

		}
	}

	private class EditorDoneListener implements android.widget.TextView.OnEditorActionListener {

		/**
		 * Submits only for one specific action id and returns true to mark it handled. Any other
		 * action returns false and is left to default handling.
		 */
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			boolean valid = true;
			if (actionId == 6) {
				submitPatient(v);
				return valid;
			} else {
				valid = false;
				return valid;
			}
		}
	}

	private class NameTextWatcher implements TextWatcher {

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void afterTextChanged(Editable s) {
			// Mirrors the phone watcher, reading the other field's current length so the button
			// reflects both.
			int nameLength = s.length();
			String phoneContent = phoneEdit.getText().toString();
			int phoneLength = phoneContent.length();
			updateCompleteButton(nameLength, phoneLength);
		}
	}

	private class FemaleClickListener implements android.view.View.OnClickListener {

		public void onClick(View v) {
			resetGenderIcons();
			femaleIcon.setBackgroundResource(R.drawable.chs_xuanzhong);
			isMale = false;
		}
	}

	private class MaleClickListener implements android.view.View.OnClickListener {

		public void onClick(View v) {
			resetGenderIcons();
			maleIcon.setBackgroundResource(R.drawable.chs_xuanzhong);
			isMale = true;
		}
	}

}
