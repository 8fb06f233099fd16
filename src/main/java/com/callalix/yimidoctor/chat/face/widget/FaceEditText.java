/*
 * An EditText that turns emoticon codes into face images through FaceTextParser. This happens both
 * when text is set in code and when the user pastes from the clipboard. setText and the paste menu
 * item each run the text through the parser before it reaches the editable buffer.
 */
package com.callalix.yimidoctor.chat.face.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.callalix.yimidoctor.chat.face.FaceTextParser;

/**
 * 支持表情的EditText 表情图片的解析与粘贴
 */
public class FaceEditText extends EditText {
	public FaceEditText(Context context) {
		super(context);

	}

	public FaceEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FaceEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// 把输入的文本转化为表情
		SpannableString spx = new SpannableString(TextUtils.isEmpty(text)? "" : text);
		// Null or empty input becomes "", so the parser always gets a string. Its styled result
		// replaces the caller's text.
		text = FaceTextParser.parse(getContext(), spx.toString());
		super.setText(text, type);
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		boolean ret = false;
		// Paste is handled here rather than by the framework, so clipboard text goes through the
		// parser. Other menu ids fall through to the base handling.
		if (id == android.R.id.paste){
			ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			String copyStr =  clipboard.getText().toString();
			CharSequence text = FaceTextParser.parse(getContext(), copyStr);
			// Start may be after end when the user selected backwards, so min and max put them in
			// order. For example, start 7 and end 3 replace the range 3..7. With no selection both
			// are equal, and the parsed text is inserted at the cursor.
			int start = Math.min(getSelectionStart(), getSelectionEnd());
			int end = Math.max(getSelectionStart(), getSelectionEnd());
			getEditableText().replace(start, end, text);
			// Returning true marks the paste as consumed.
			ret = true;
		} else {
			ret = super.onTextContextMenuItem(id);
		}

		return ret;
	}

}
