package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Small view helpers shared by the widgets and dialogs.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * The metrics of the default display, as seen by the given context's window manager. Falls
     * back to the resources' metrics when there is no window manager.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null && wm.getDefaultDisplay() != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        } else {
            dm.setTo(context.getResources().getDisplayMetrics());
        }
        return dm;
    }
}
