/*
 * Keeps one app-wide ProgressDialog in a static field. Each show dismisses and forgets the
 * previous dialog before creating and showing a new one, and dismiss closes it and clears the
 * field. The other methods are aliases that forward to these two.
 */
package com.belrebex.mango.doctor.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtil {
	
	private static ProgressDialog progressDialog;
	
	public static void show(Context context, String msg) {
		dismiss();
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgress(0);
		progressDialog.setMessage(msg);
		progressDialog.setCancelable(true);
		progressDialog.show();
	}
	
	public static void dismiss() {
		if(progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Aliases of show and dismiss; cancelable decides whether back closes the dialog.
	 */
	public static void showProgress(Context context, String msg, boolean cancelable) {
		show(context, msg);
		// Runs after show(), which made the dialog cancelable, so this overrides that default for
		// the dialog just shown.
		progressDialog.setCancelable(cancelable);
	}

	public static void showProgress(Context context, String msg) { show(context, msg); }

	public static void showLoading(Context context, String msg) { show(context, msg); }

	public static void showLoadingDialog(Context context, String msg) { show(context, msg); }

	public static ProgressDialog showProgressDialog(Context context, String msg) { show(context, msg); return progressDialog; }

	public static void dismissProgress() { dismiss(); }

	public static void dismissLoading() { dismiss(); }

	public static void dismissLoadingDialog() { dismiss(); }
}
