/*
 * Shows a message-only loading dialog as a support DialogFragment, either through the Builder or
 * through the one-line show(activity, message). Builder.show() passes the message twice: by the
 * builder reference and in the fragment arguments under "message". Unlike the alert and confirm
 * dialogs, this one does not close itself when the system rebuilds it; onCreateView then finds no
 * builder and reads the message from the arguments.
 */
package com.belrebex.mango.doctor.view.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.mango.doctor.R;

public class LoadingDialog extends DialogFragment implements IDialog {

	private Builder builder;

	public static Builder builder(FragmentActivity activity) {
		return new Builder(activity);
	}

	public static LoadingDialog show(FragmentActivity activity, String message) {
		return builder(activity).setMessage(message).show();
	}

	public static class Builder {
		private FragmentActivity activity;
		private String message = "";

		public Builder(FragmentActivity activity) {
			this.activity = activity;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setActivity(FragmentActivity activity) {
			this.activity = activity;
			return this;
		}

		public LoadingDialog show() {
			LoadingDialog newFragment = new LoadingDialog();
			newFragment.builder = this;
			Bundle args = new Bundle();
			args.putString("message", message);
			newFragment.setArguments(args);
			newFragment.show(activity.getSupportFragmentManager(), "loading_dialog");
			return newFragment;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, R.style.common_dialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_common_loading_dialog, container, false);

		TextView dialogContent = (TextView) view.findViewById(R.id.textView1);
		// A null message leaves the text view empty; the copy in the arguments keeps the text
		// across recreation.
		dialogContent.setText(builder != null ? builder.message : getArguments().getString("message"));

		return view;
	}
}
