/*
 * Async init job that starts JPush with the App context and turns debug mode off. It then builds
 * one notification builder and registers it both as the default and under id 1. The builder uses
 * an auto-cancel flag and a status-bar icon chosen by API level.
 */
package com.belrebex.mango.component.app.jobs;

import android.app.Notification;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.belrebex.mango.common.util.OS;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;

public class JPushInitJob extends AsyncInitJob{

    @Override
    public void run() {
        // Any Throwable from JPush setup is passed to Tags.PUSH.error, so the job ends without
        // throwing out of its thread.
        try {
            JPushInterface.init(App.getInstance());
            JPushInterface.setDebugMode(false); // 设置debug模式

            //推送通知的显示
            int iconRes = OS.isApi21OrAbove() ? R.mipmap.notification_icon_2 :
                    R.mipmap.notification_icon;

            BasicPushNotificationBuilder builder =
                    new BasicPushNotificationBuilder(App.getInstance());
            builder.statusBarDrawable = iconRes;
            builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;// 点击后自动消除推送的通知
            builder.notificationDefaults = 7;
            JPushInterface.setDefaultPushNotificationBuilder(builder);
            JPushInterface.setPushNotificationBuilder(1, builder);
        }catch (Throwable e){
            Tags.PUSH.error(e,"init JPush ex");
        }
    }
}
