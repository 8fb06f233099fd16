/*
 * Shows a single-button alert as a support DialogFragment, configured through a fluent Builder
 * obtained from builder(activity). Builder.show() creates the fragment, hands it the builder by
 * reference and shows it under the tag "alert_dialog". onCreateView then reads the title, message,
 * custom view and button text straight from that builder. The builder lives only in memory, so
 * onCreate and onCreateView both treat a missing builder as a fragment to close without content.
 */
package com.belrebex.mango.doctor.view.dialog;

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
 * 警告Dialog
 */
public class AlertDialog extends DialogFragment implements View.OnClickListener, IDialog {

	/**
	 * Set only by Builder.show(); every view-building path and click path reads its configuration
	 * from here.
	 */
	private Builder builder;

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
		private CharSequence buttonText = "";
		private OnClickListener clickListener;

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

		public Builder setTag(String tag) {
			this.tag = tag;
			return this;
		}

		public Builder setCustomView(View customView) {
			this.customView = customView;
			return this;
		}

		public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
			buttonText = text;
			clickListener = listener;
			return this;
		}

		/**
		 * Each call makes a new fragment, so showing one builder twice gives two dialogs that
		 * share the same builder and custom view.
		 */
		public AlertDialog show() {
			AlertDialog newFragment = new AlertDialog();
			newFragment.builder = this;
			newFragment.show(activity.getSupportFragmentManager(), "alert_dialog");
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
		View view = inflater.inflate(R.layout.fragment_common_alert_dialog, null);

		TextView dialogTitle = (TextView) view.findViewById(R.id.dialog_title);
		TextView dialogContent = (TextView) view.findViewById(R.id.dialog_content);

		// TextUtils.isEmpty covers both null and "", so setTitle(null) hides the title just as the
		// default empty title does.
		if (!TextUtils.isEmpty(builder.title)) {
			dialogTitle.setText(builder.title);
			dialogTitle.setVisibility(View.VISIBLE);
		} else
			dialogTitle.setVisibility(View.GONE);

		if (!TextUtils.isEmpty(builder.message)) {
			dialogContent.setText(builder.message);
			dialogContent.setVisibility(View.VISIBLE);
		} else
			dialogContent.setVisibility(View.GONE);

		if (builder.customView != null) {
			ViewGroup contentHolder = (ViewGroup) view.findViewById(R.id.dialog_content_view_holder);
			// A view that an earlier show() of this builder placed leaves that dialog first.
			if (builder.customView.getParent() != null) {
				((ViewGroup) builder.customView.getParent()).removeView(builder.customView);
			}
			contentHolder.addView(builder.customView);
			contentHolder.setVisibility(View.VISIBLE);
		}

		// The button is always shown; if setPositiveButton was never called, its text stays the
		// empty default and a click only dismisses.
		Button button = (Button) view.findViewById(R.id.dialogbtn_all);
		button.setText(builder.buttonText);
		button.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialogbtn_all:
			// A supplied listener gets this fragment and which 0, and must dismiss the dialog
			// itself; without a listener the click just closes the dialog.
			if (builder.clickListener != null) {
				builder.clickListener.onClick(this, 0);
			} else {
				dismiss();
			}
			break;
		}
	}

	public interface AlertDialogBtnClick {
		public void onButtonClick(AlertDialog fragment);
	}
}
