/*
 * Edits one patient detail chosen by a short intent extra. The values 1, 2 and 3 select the field;
 * any other value closes the screen with a toast. The current value from the intent fills the edit
 * field. The finish button checks the input for that field, then returns it as the activity result
 * and finishes.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.util.IdCards;
import com.belrebex.mango.doctor.R;

public final class PatientDetailUpdateItemActivity extends BaseActivity {

	@Bind(R.id.etAmendName)
	EditText editText;

	String infoTitle;

	int infoType;

	@Override
	public int getLayoutId() {
		return R.layout.activity_patient_detail_update_item;
	}

	@Override
	public void initViews() {
		// Short.MIN_VALUE is the default, so a missing extra goes to the default branch.
		infoType = getIntent().getShortExtra(
				"PATIENT_UPDATE_INFO", Short.MIN_VALUE);
		switch (infoType) {
		case 1:
			infoTitle = "姓名";
			break;
		case 2:
			infoTitle = "联系方式";
			break;
		case 3:
			infoTitle = "患者身份证";
			break;
		default:
			Toasts.showShortToast("病患信息出错", this);
			finish();
			return;
		}
		initTitle();

		CharSequence charSequence = getIntent().getCharSequenceExtra(
				"PATIENT_UPDATE_INFO_DATA");
		editText.setText(charSequence);
		// Requires the data extra; the cursor is placed after its last character.
		editText.setSelection(charSequence.length());
	}

	private void initTitle() {
		setTitle("修改" + infoTitle);
		View textView = addRightText("完成");
		textView.setOnClickListener(new PatientDetailUpdateItemActivity$1(this));
	}

	public void click_Complete(View view) {
		String text = editText.getText().toString();
		// Empty input is rejected for every field. The name field must then pass the 2 to 12
		// length check and isChinese, and the contact field must be digits only, so a number
		// written with a dash is refused.
		if (TextUtils.isEmpty(text)) {
			Toasts.showShortToast("请输入" + infoTitle, this);
			return;
		} else if (infoTitle.equals("姓名")) {
			if (!Strings.isLengthBetween(text, 2, 12) || !Strings.isChinese(text)) {
				Toasts.showShortToast("请输入2-12位中文字符", this);
				return;
			}
		} else if (infoTitle.equals("联系方式")) {
			if (!TextUtils.isDigitsOnly(text)) {
				Toasts.showShortToast("请输入正确的手机号码", this);
				return;
			}
		}

		Intent data = new Intent();
		data.putExtra("PATIENT_UPDATE_INFO_RESULT", text);
		if (infoTitle.equals("姓名")) {
			setResult(RESULT_OK, data);
		}
		if (infoTitle.equals("联系方式")) {
			setResult(RESULT_OK, data);
		}
		// The ID-card field is validated only here, after the other checks. If it fails, the
		// method returns without setting a result and the screen stays open.
		if (infoTitle.equals("患者身份证")) {
			if (TextUtils.isEmpty(text) || !IdCards.isValid(text)) {
				Toasts.showShortToast(getString(R.string.input_right_patient_idcardno),
						this);
				return;
			} else {
				setResult(RESULT_OK, data);
			}
		}
		finish();
	}
}
