package com.belrebex.mango.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.widget.Toast;

import com.belrebex.mango.common.thread.Handlers;
import com.belrebex.mango.common.thread.Threads;

/**
 * 一些Toast显示的工具类
 *
 */
public final class Toasts {

    /**
     * 在主线程，以TOAST_SHORT显示字符串
     *
     * @param text    要显示的字符串
     * @param context 上下文环境
     */
    public static void showToast(final String text, final Context context) {
        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 以TOAST_LONG显示某个资源字符串。
     *
     * @param context 上下文环境
     * @param resId   资源ID
     * @param args    显示资源字符串需要的可变参数
     */
    public static void showLongToastRes(final Context context, final int resId, final Object... args) {
        showToastRes(context, resId, Toast.LENGTH_LONG, args);
    }

    /**
     * 在主线程，以TOAST_LONG显示字符串
     *
     * @param context 上下文环境
     * @param text    要显示的字符串
     */
    public static void showLongToast(final Context context, final String text) {
        showToastWithDuration(context, text, Toast.LENGTH_LONG);
    }

    /**
     * 以TOAST_SHORT显示某个资源字符串。
     *
     * @param context 上下文环境
     * @param resId   资源ID
     * @param args    显示资源字符串需要的可变参数
     */
    public static void showShortToastRes(final Context context, final int resId, final Object... args) {
        showToastRes(context, resId, Toast.LENGTH_SHORT, args);
    }

    /**
     * 在主线程，以TOAST_SHORT显示字符串
     *
     * @param context 上下文环境
     * @param text    要显示的字符串
     */
    public static void showShortToast(final Context context, final String text) {
        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 以某个duration显示某个资源字符串
     *
     * @param context  上下文环境
     * @param resId    资源ID
     * @param duration Toast.TOAST_SHORT 或者 Toast.TOAST_LONG
     * @param args     显示资源字符串需要的可变参数
     */
    private static void showToastRes(final Context context, final int resId, final int duration, final Object... args) {
        // Does nothing for a null context. A missing resource or bad format arguments are logged
        // rather than thrown.
        if (context != null) {
            try {
                final Resources res = context.getResources();
                if (res != null) {
                    // Without args the plain getString is used, so the resource text is not run
                    // through formatting.
                    showToastWithDuration(context, args != null && args.length > 0 ? res.getString(resId, args)
                            : res.getString(resId), duration);
                }
            } catch (Exception e) {
                Log.e("Toasts", "", e);
            }
        }
    }

    /**
     * 在主线程以某个时长显示Toast内容
     *
     * @param context  上下文环境
     * @param text     Toast的文本内容
     * @param duration Toast.TOAST_SHORT 或者 Toast.TOAST_LONG
     */
    private static void showToastWithDuration(final Context context, final String text, final int duration) {
        if (context != null) {
            // On the main thread the toast is created and shown directly. From any other thread
            // the work is posted through Handlers instead.
            if (Threads.isMainThread()) {
                Toast.makeText(context, text, duration).show();
            } else {
                final Context ctx = context;
                Handlers.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ctx, text, duration).show();
                    }
                });
            }
        }
    }

    /**
     * Same as showShortToast(context, text), with the text first.
     */
    public static void showShortToast(final String text, final Context context) {
        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Same as showLongToast(context, text), with the text first.
     */
    public static void showLongToast(final String text, final Context context) {
        showToastWithDuration(context, text, Toast.LENGTH_LONG);
    }

    /**
     * Short toast of the text.
     */
    public static void show(final Context context, final String text) {
        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Short toast of the text, with the text first.
     */
    public static void show(final String text, final Context context) {
        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Same as show(text, context).
     */
    public static void showText(final String text, final Context context) {
        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Same as show(text, context).
     */
    public static void showMessage(final String text, final Context context) {
        showToastWithDuration(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Short toast of a string resource.
     */
    public static void showRes(final Context context, final int resId) {
        showToastRes(context, resId, Toast.LENGTH_SHORT);
    }

    /**
     * Short toast of an error message; nothing for an empty message.
     */
    public static void showError(final Context context, final String message) {
        if (message != null && message.length() > 0) {
            showToastWithDuration(context, message, Toast.LENGTH_SHORT);
        }
    }

}
