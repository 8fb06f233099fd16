/*
 * Copies text to and reads text from the system clipboard through the ClipboardManager of the
 * given Context.
 */
package com.belrebex.mango.component.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

@SuppressWarnings("deprecation")
public final class CopyUtil {
    
    public static void copyText(Context context, CharSequence text) {
        ClipboardManager cm =(ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the primary clip with a plain-text clip that has no label.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }
    
    public static CharSequence getClipboardText(Context context) {
        final ClipboardManager clipboard = 
                (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
        // getText is the older single-text accessor; the deprecation suppression on the class
        // covers this call.
        return clipboard.getText();
    }

    /**
     * Same as copyText.
     */
    public static void copy(Context context, CharSequence text) {
        copyText(context, text);
    }
}
