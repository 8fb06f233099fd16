/*
 * Shows a modal dropdown list under an anchor view and styles the list each time it is shown. The
 * constructor fixes modality, anchor and prompt position. setWidth and setBackgroundResId adjust
 * the popup before show. show builds the list, then sets its choice mode, selector and a key
 * listener that closes the popup on Menu or Back.
 */
package com.belrebex.mango.doctor.view.widget.popuwindow;

import android.content.Context;
import android.support.v7.widget.ListPopupWindow;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.belrebex.mango.doctor.R;

public class OptionMenuDropdownPopup extends ListPopupWindow {
    private Context context;
    /**
     * -1 means no custom background, so show falls back to the light popup drawable; the
     * background is applied at each show, so set it before calling show.
     */
    private int backgroundResId = -1;

    public OptionMenuDropdownPopup(Context context, View anchor) {
        super(context);
        this.context = context;
        setModal(true);
        setPromptPosition(POSITION_PROMPT_ABOVE);
        setAnchorView(anchor);
        setForceIgnoreOutsideTouch(false);
        setDropDownAlwaysVisible(false);
    }

    @Override
    public void setWidth(int value) {
        // Non-positive widths, including MATCH_PARENT (-1) and WRAP_CONTENT (-2), are replaced by
        // the fixed dropdown width dimension.
        if (value <= 0) {
            value = context.getResources().getDimensionPixelSize(R.dimen.custom_menu_dropdown_width);
        }
        super.setWidth(value);
    }

    @Override
    public void show() {
        setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
        setBackgroundDrawable(context.getResources().getDrawable(
                backgroundResId == -1 ? R.drawable.popup_background_light : backgroundResId));
        // The list view exists only after super.show(), so every list setting below must follow
        // it.
        super.show();
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        getListView().setDividerHeight(0);
        getListView().setSelector(R.drawable.bg_trans_selector);
        getListView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                if ((keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)
                        && isShowing()) {
                    // Only the key-up of a first press closes the popup; the key-down is left
                    // unhandled.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        OptionMenuDropdownPopup.this.dismiss();
                        handled = true;
                    }
                }
                return handled;
            }
        });
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }
}
