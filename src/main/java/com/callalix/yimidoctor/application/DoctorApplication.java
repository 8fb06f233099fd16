/*
 * Process-wide startup, which Android runs before any activity. onCreate first gathers the app
 * version, the device model and the device id, then starts AnalyticsReporter with them and the
 * server URL from ImageUrlUtil. After that it initialises JPush and the Umeng MobclickAgent.
 */
package com.callalix.yimidoctor.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.callalix.yimidoctor.util.ImageUrlUtil;
import com.callalix.yimidoctor.util.analytics.AnalyticsReporter;
import com.callalix.yimidoctor.util.analytics.params.ReportParams;
import com.umeng.analytics.MobclickAgent;

public class DoctorApplication extends Application {
    @Override public void onCreate() {
        super.onCreate();

        collectDeviceInfo();
        initJPush();
        initUmeng();
    }

    private void initJPush() {
        JPushInterface.init(this);
    }

    private void initUmeng() {
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.updateOnlineConfig(this);
        MobclickAgent.setDebugMode(true);
    }

    private void collectDeviceInfo() {
        Context mContext = getApplicationContext();
        // Stays empty if the package lookup fails, so versionNum is then reported as an empty
        // string.
        String info = "";
        String url = ImageUrlUtil.getServerUrl();
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName becomes the text "null" rather than a null value.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                info = versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", "an error occured when collect package info", e);
        }

        // Example result: "<MANUFACTURER> <BOARD> SDK:23; 系统版本号:6.0" for a device on SDK level 23
        // with release 6.0.
        String typeNumber = Build.MANUFACTURER + " " + Build.BOARD + " SDK:"
                + Build.VERSION.SDK_INT + "; 系统版本号:" + Build.VERSION.RELEASE;

        // Stays null when getDeviceId throws SecurityException, as it does without the phone-state
        // permission; deviceNum is then put into the report as null.
        String deviceNumber = null;
        try {
            deviceNumber =
                    ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE))
                            .getDeviceId();
        } catch (SecurityException e) {
            Log.e("", "an error occured when collect device id", e);
        }

        ReportParams param = new ReportParams();
        param.put("versionNum", info);
        param.put("typeNum", typeNumber);
        param.put("type", "android");
        param.put("deviceNum", deviceNumber);

        AnalyticsReporter.setDebugMode(true);
        AnalyticsReporter.init(mContext, url, param);
    }
}
