/*
 * Shows a bottom-anchored menu built from MenuPopupWindowView inside a full-screen transparent
 * PopupWindow over the given activity. Items go in with addItem, and show repopulates the view
 * each time, then shows the popup window, created once and reused. The view's dismiss and cancel
 * callbacks both close it through dismiss.
 */
package com.belrebex.mango.doctor.view.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.belrebex.mango.doctor.R;

public class MenuPopupWindow {

	private Activity activity;

	private PopupWindow popupWindow;

	private MenuPopupWindowView menuView;

	public MenuPopupWindow(Activity activity) {
		this.activity = activity;
		
		menuView = new MenuPopupWindowView(activity);
		menuView.setItemResource(R.layout.item_menu_layout);
		menuView.setItemTextResource(R.id.item_menu_tv);
		menuView.setFocusable(true);
		menuView.setCallBack(new MenuPopupWindowView.CallBack() {

			@Override
			public void onDismiss() {
				dismiss();
			}

			@Override
			public void onCancel() {
				dismiss();
			}
		});
	}

	public void show() {
	    // Repopulating on every show makes items added since the last show appear.
	    menuView.populate();
		if (popupWindow == null) {
		    popupWindow = new PopupWindow(menuView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			popupWindow.setOutsideTouchable(false);
			// Focusable so the popup receives key events while shown.
			popupWindow.setFocusable(true);
		}
		// Anchored to the decor view, so the activity's window must exist when this runs.
		popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
	
	public void addItem(CharSequence str, View.OnClickListener listener) {
		menuView.addItem(str, listener);
	}

    public void dismiss() {
        // Safe to call before the first show or when already hidden; it then does nothing.
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
