/*
 * Shows a two-button confirmation as a support DialogFragment built through a fluent Builder,
 * following the same pattern as the single-button alert. Builder.show() passes itself by reference
 * to a new fragment shown under the tag "confirm_dialog". onCreateView fills the title, message,
 * optional custom view and both buttons from that builder. A positive click reports which 0 and a
 * negative click which 1 to the matching listener, and a button without a listener just dismisses;
 * which physical button carries the positive action depends on the platform version.
 */
package com.belrebex.mango.doctor.view.dialog;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belrebex.mango.doctor.R;

/**
 * 确认对话框
 */
public class ConfirmDialog extends DialogFragment implements IDialog {

	/**
	 * Package-private and assigned only by Builder.show(); it is not saved with fragment state,
	 * hence the null checks in onCreate and onCreateView.
	 */
	Builder builder;

	public static Builder builder(FragmentActivity activity) {
		return new Builder(activity);
	}

	public static class Builder {
		private FragmentActivity activity;
		private CharSequence message = "";
		private CharSequence title = "";
		private int type = -1;
		private String tag = "";
		private View customView;
		/**
		 * Both texts default to empty, so a button that is never configured still appears, blank,
		 * and its click dismisses.
		 */
		private CharSequence positiveText = "";
		private CharSequence negativeText = "";
		OnClickListener positiveListener, negativeListener;

		private Builder(FragmentActivity activity) {
			this.activity = activity;
		}

		public Builder setType(int type) {
			this.type = type;
			return this;
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder setCustomView(View customView) {
			this.customView = customView;
			return this;
		}

		public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		public ConfirmDialog show() {
			ConfirmDialog newFragment = new ConfirmDialog();
			newFragment.builder = this;
			newFragment.show(activity.getSupportFragmentManager(), "confirm_dialog");
			return newFragment;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, R.style.common_dialog);
		// Rebuilt by the system (after a rotation, say), the fragment has no builder: it closes.
		if (builder == null) {
			setShowsDialog(false);
			dismissAllowingStateLoss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		if (builder == null) {
			return null;
		}
		// Inflating against container with attachToRoot false keeps the layout's root parameters
		// without adding the view to the container.
		View view = inflater.inflate(R.layout.fragment_common_confirm_dialog, container, false);

		TextView dialogTitle = (TextView) view.findViewById(R.id.dialog_title);
		TextView dialogContent = (TextView) view.findViewById(R.id.dialog_content);

		if (!TextUtils.isEmpty(builder.title)) {
			dialogTitle.setText(builder.title);
			dialogTitle.setVisibility(View.VISIBLE);
		} else {
			dialogTitle.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(builder.message)) {
			dialogContent.setText(builder.message);
			dialogContent.setVisibility(View.VISIBLE);
		} else {
			dialogContent.setVisibility(View.GONE);
		}

		if (builder.customView != null) {
			ViewGroup contentHolder = (ViewGroup) view.findViewById(R.id.dialog_content_view_holder);
			// A view that an earlier show() of this builder placed leaves that dialog first.
			if (builder.customView.getParent() != null) {
				((ViewGroup) builder.customView.getParent()).removeView(builder.customView);
			}
			contentHolder.addView(builder.customView);
			contentHolder.setVisibility(View.VISIBLE);
		}

		Button rightButton = (Button) view.findViewById(R.id.dialogbtn_right);
		Button leftButton = (Button) view.findViewById(R.id.dialogbtn_left);
		// When a listener is set, the dialog stays open until that listener dismisses it through
		// the IDialog it receives.
		View.OnClickListener positiveClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (builder.positiveListener != null) {
					builder.positiveListener.onClick(ConfirmDialog.this, 0);
				} else {
					dismiss();
				}
			}
		};
		View.OnClickListener negativeClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (builder.negativeListener != null) {
					builder.negativeListener.onClick(ConfirmDialog.this, 1);
				} else {
					dismiss();
				}
			}
		};
		// On API 10 (GINGERBREAD_MR1) or lower, the positive action sits on the dialogbtn_right
		// view with the left-edge selector, and the negative action on dialogbtn_left with the
		// right-edge selector. On newer versions the buttons keep their layout backgrounds, with
		// positive text on dialogbtn_left and negative text on dialogbtn_right.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			rightButton.setText(builder.positiveText);
			rightButton.setBackgroundResource(R.drawable.selector_confirm_dialog_btn_left);
			rightButton.setOnClickListener(positiveClick);

			leftButton.setText(builder.negativeText);
			leftButton.setBackgroundResource(R.drawable.selector_confirm_dialog_btn_right);
			leftButton.setOnClickListener(negativeClick);
		} else {
			rightButton.setText(builder.negativeText);
			rightButton.setOnClickListener(negativeClick);

			leftButton.setText(builder.positiveText);
			leftButton.setOnClickListener(positiveClick);
		}

		return view;
	}
}
