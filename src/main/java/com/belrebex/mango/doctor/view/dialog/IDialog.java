/*
 * Defines the minimal dialog handle, just dismiss(), that the fragment dialogs implement, plus
 * callback interfaces that receive it, so a listener can close whichever dialog called it.
 */
package com.belrebex.mango.doctor.view.dialog;

import android.view.KeyEvent;

public interface IDialog {
	
	public void dismiss();

	interface OnMultiChoiceClickListener {

		void onMultiChoiceClick(IDialog dialog, int which, boolean isChecked);
	}

	interface OnClickListener {

		void onClick(IDialog dialog, int which);
	}

	interface OnShowListener {

		void onShow(IDialog dialog);
	}

	interface OnDismissListener {

		void onDismiss(IDialog dialog);
	}

	interface OnCancelListener {

		void onCancel(IDialog dialog);
	}

	interface OnKeyListener {

		boolean onKey(IDialog dialog, int keyCode, KeyEvent event);
	}
}
