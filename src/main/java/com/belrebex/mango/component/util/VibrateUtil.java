/*
 * Static helpers that get the system Vibrator from a context, then either vibrate once for a given
 * time or play a pattern.
 */
package com.belrebex.mango.component.util;

import android.content.Context;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

public final class VibrateUtil {

    public static void vibratePattern(Activity acty, long[] pattern, boolean isRepeat) {
        Vibrator vib = (Vibrator) acty.getSystemService(Service.VIBRATOR_SERVICE);
        // Repeat index 1 loops the pattern from its second element onward; -1 plays it once.
        vib.vibrate(pattern, isRepeat ? 1 : -1);
    }

    /**
     * Vibrates for the milliseconds; does nothing where the device has no vibrator.
     */
    public static void vibrate(Context context, long milliseconds) {
        Vibrator vib = (Vibrator) context.getSystemService(Service.VIBRATOR_SERVICE);
        if (vib != null) {
            vib.vibrate(milliseconds);
        }
    }
}
