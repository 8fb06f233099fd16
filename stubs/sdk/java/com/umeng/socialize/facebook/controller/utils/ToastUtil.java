/*
 * Stand-in for a toast helper of the Umeng share SDK (not served by any registry): only the member
 * the app calls. a(context, text) shows the text as a short toast.
 */
package com.umeng.socialize.facebook.controller.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
    private ToastUtil() {
    }

    public static void a(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
