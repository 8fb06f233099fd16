/*
 * Stand-in for the JPush push SDK (not served by any registry): only the members the app calls,
 * under the names the app calls them by. No push service is reached: push messages reach the app
 * as JPush delivers them, as a broadcast to its receiver with the action {@link #f} (a custom
 * message) or {@link #h} (a notification), the text under {@link #u} and the JSON extras under
 * {@link #x_2}; a run or test sends that broadcast. The alias is kept here and reported back.
 */
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.util.SparseArray;

public final class JPushInterface {
    /** Action of a custom message broadcast. */
    public static final String f = "cn.jpush.android.api.action.MESSAGE";
    /** Action of a notification broadcast. */
    public static final String h = "cn.jpush.android.api.action.NOTIFICATION";
    /** Extra: the message text. */
    public static final String u = "cn.jpush.android.api.extra.MESSAGE";
    /** Extra: the message's JSON extras. */
    public static final String x_2 = "cn.jpush.android.api.extra.EXTRAS";

    private static boolean stopped;
    private static String alias;
    private static final SparseArray<BasicPushNotificationBuilder> builders = new SparseArray<>();

    private JPushInterface() {
    }

    public static void init(Context context) {
        stopped = false;
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        builders.put(0, builder);
    }

    public static void setPushNotificationBuilder(int id, BasicPushNotificationBuilder builder) {
        builders.put(id, builder);
    }

    /** Whether push is stopped. */
    public static boolean d(Context context) {
        return stopped;
    }

    /** Resumes push. */
    public static void b(Context context) {
        stopped = false;
    }

    /** Stops push. */
    public static void c(Context context) {
        stopped = true;
    }

    /** Sets the alias (null clears it) and reports the result to the callback. */
    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
        if (callback != null) {
            callback.gotResult(0, newAlias, null);
        }
    }

    /** The alias last set, for runs and tests here. */
    public static String getAlias() {
        return alias;
    }

    public static void clearNotificationById(Context context, int notificationId) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
    }
}
