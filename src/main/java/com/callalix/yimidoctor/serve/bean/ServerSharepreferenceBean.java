/*
 * Persists a single boolean in the "server" preferences file, recording whether this is the first
 * entry. getIsFirstIn returns true when nothing has been saved, so it reads true until
 * saveIsFirstIn(false) is called.
 */
package com.callalix.yimidoctor.serve.bean;

import android.content.Context;

import com.callalix.yimidoctor.util.PreferenceHelper;

public class ServerSharepreferenceBean {
    private static String fileName = "server";


    public static void saveIsFirstIn(Context context, boolean isFirstIn) {
        PreferenceHelper.put(context, fileName, "isFirstIn", isFirstIn);

    }

    public static boolean getIsFirstIn(Context context) {
        return PreferenceHelper.get(context, fileName, "isFirstIn", true);
    }
}
