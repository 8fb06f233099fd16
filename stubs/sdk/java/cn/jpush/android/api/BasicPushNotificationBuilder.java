/*
 * Stand-in for the JPush push SDK (not served by any registry): only the members the app calls.
 * Holds how a push notification is shown.
 */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
