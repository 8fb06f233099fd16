/*
 * Single-method contract: an action that does its work when clicked, given a Context.
 */
package com.belrebex.mango.doctor.view.web.actions;

import android.content.Context;

public interface ClickAction {

    void doClick(Context context);
}
