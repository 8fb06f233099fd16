/*
 * Runs a menu entry's work given the context, every preview URL and the shown page.
 */
package com.belrebex.mango.doctor.view.widget.imgpreview;

import android.content.Context;

public interface MenuAction {
    void perform(Context context, String[] urls, int currentPos);
}
