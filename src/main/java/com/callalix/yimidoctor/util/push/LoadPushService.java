/*
 * Acts on push payloads forwarded by PushReceiver. Each start copies the intent extras into
 * fields, then dispatchPush branches on messageType to refresh login, call, patient, chat or
 * service data through the app's helpers. For "loginOther" it clears the saved token and, when
 * this app's task is on top, opens LoginActivity marked as an other-login. After the type branch,
 * an isCall of "yes" re-initializes home data, and a non-empty hint is split into two lines and
 * shown in InteralDialogActivity.
 */
package com.callalix.yimidoctor.util.push;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import cn.trinea.android.common.util.ArrayUtils;

import com.callalix.yimidoctor.InteralDialogActivity;
import com.callalix.yimidoctor.chat.cache.ChatCacheManager;
import com.callalix.yimidoctor.home.util.HomeInitializer;
import com.callalix.yimidoctor.loginRegistor.login.activity.LoginActivity;
import com.callalix.yimidoctor.loginRegistor.login.service.LoginService;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.patientManager.data.local.PatientInfoSaver;
import com.callalix.yimidoctor.serve.storage.CreditsStorage;
import com.callalix.yimidoctor.serve.helper.CallHelper;
import com.callalix.yimidoctor.serve.helper.ServeHelper;
import com.callalix.yimidoctor.util.PreferenceHelper;

import java.util.Date;
import java.util.List;

/**
 * 解析推送
 */
@SuppressLint("NewApi")
public class LoadPushService extends Service {

    /**
     * These fields hold the last start's extras and are read by dispatchPush and showHintDialog;
     * they are only overwritten when the intent carries extras.
     */
    private String pushMessage;
    private String notificationId;
    private String messageType;
    private String isCall;
    private String hintMsg;
    
    private Bundle extras;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void parseIntent(Intent intent) {
        if (intent != null) {
            extras = intent.getExtras();
            if (extras != null) {
                pushMessage = extras.getString("pushMessage");
                notificationId = extras.getString("notificationId");
                // A missing or null value becomes an empty string here, so the equals calls in
                // dispatchPush never see a null messageType.
                messageType = extras.getString("messageType", "");
                isCall = extras.getString("isCall");
                hintMsg = extras.getString("hintMsg", "");
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        parseIntent(intent);
        dispatchPush();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 处理推送请求
     */
    private void dispatchPush() {
        // Every branch, the isCall step and the hint dialog are all skipped when pushMessage is
        // empty, even if messageType is set; an unknown type still reaches the isCall and hint
        // steps.
        if (!TextUtils.isEmpty(pushMessage)) {
            if (messageType.equals("talk")) {
                handleTalk();
            } else if (messageType.equals("agin")) {
                PatientInfoSaver.saveInfo(this, null, false);

            } else if (messageType.equals("doctorReview")) {

                refreshDoctorData();

            } else if (messageType.equals("buyComplete")) {

                // 购买服务完成推送
                String id = extras.getString("notificationId");
                // The id is read from the same notificationId extra; the preference marks a new
                // service message, one credit is added under that id, and service state and
                // patient info are refreshed.
                PreferenceHelper.putPreference(this, "SERVER_NEW_MSG",
                        "serverNewMsg", true);
                CreditsStorage.getInstance(this).addCredits(id, 1);
                ServeHelper.updateServeState(this, true);
                PatientInfoSaver.saveInfo(this, false);

            } else if (messageType.equals("referralHosp")) {

                ServeHelper.updateServeState(this, true);

            } else if (messageType.equals("ActInvDocSuc")
                    || messageType.equals("ActIncPatSuc")
                    || messageType.equals("actComplete")) {

                refreshDoctorData();

            } else if (messageType.equals("BaseDataChg")) {

                LoginService.refreshLogin(this, false, true, false, false);
                CallHelper.refreshCall(this, false);

            } else if (messageType.equals("SevFollowCallSuc")) {

                LoginService.refreshLogin(this, false, true, false, false);
            } else if (messageType.equals("loginOther")) {
                // The pushed token arrives in notificationId; nothing happens when it is empty,
                // when it equals the stored token, or when no token is stored.
                if (!TextUtils.isEmpty(notificationId)) {
                    String loginToken = DoctorSharepreferenceBean
                            .getToken(this);
                    if (!notificationId.equals(loginToken)) {
                        if (!TextUtils.isEmpty(loginToken)) {
                            String packageName = getPackageName();
                            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                            // getRunningTasks(1) returns at most the top task; its top activity's
                            // component string contains the package name only when one of this
                            // app's screens is in front.
                            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
                                    .getRunningTasks(1);
                            if (runningTaskInfos != null
                                    && runningTaskInfos.size() > 0) {
                                String topView = runningTaskInfos.get(0).topActivity
                                        .toString();
                                if (topView.contains(packageName)) {
                                    Intent intent = new Intent(this,
                                            LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("otherLogin", true);
                                    startActivity(intent);
                                }
                            }
                            // The token is cleared whether or not LoginActivity was started, so a
                            // repeated loginOther push finds no stored token and does nothing.
                            DoctorSharepreferenceBean
                                    .saveToken(this,"");
                        }

                    }
                }
            }
            // isCall 为 "yes" 时重新拉取数据
            if (isCall != null) {
                // Runs after any type branch, including unknown types; the current time in
                // milliseconds is stored under GETPMD/pmd.
                if ("yes".equals(isCall)) {
                	HomeInitializer.init(this);
                    LoginService.refreshLogin(this, false, false,false, false);
                    PreferenceHelper.putPreference(this, "GETPMD", "pmd",
                            new Date().getTime());
                }
            }
            showHintDialog();
        }

    }

    /**
     * 处理会话提醒
     */
    private void handleTalk() {
        // Patient info is saved first; an existing chat cache is restored in place, otherwise a
        // new one is initialized.
        PatientInfoSaver.saveInfo(this, null, false);

        boolean isLogin = ChatCacheManager.getCache() != null;
        if (isLogin) {
            ChatCacheManager.restoreCache(LoadPushService.this,
                    ChatCacheManager.getCache(), false);

        } else {
            ChatCacheManager.initCache(LoadPushService.this);
        }
    }
    
    /**
     * 用户和用户信息获取
     */
    private void refreshDoctorData() {
        // Shared by doctorReview and the three activity-result types: refreshes login, refreshes
        // call data, then loads calls.
        LoginService.refreshLogin(this, false, true, false, false);
        CallHelper.refreshCall(this, false, false);
        CallHelper.loadCall(LoadPushService.this);
    }
    

    /**
     * Splits hintMsg at ASCII colons, falling back to full-width colons when that yields fewer
     * than two parts: "Title:Body" gives "Title" and "Body", "a:b:c" drops "c", and text with
     * neither colon goes whole into hintMsg1 with an empty hintMsg2.
     */
    private void showHintDialog() {
        if (!TextUtils.isEmpty(hintMsg)) {
            String[] arrayMsgs = hintMsg.split(":");
            // 没有半角冒号时按全角冒号拆分
            if(ArrayUtils.isEmpty(arrayMsgs) || arrayMsgs.length < 2){
                arrayMsgs = hintMsg.split("："); 
            }
            Intent intent = new Intent(this, InteralDialogActivity.class);
            intent.putExtra("hintMsg1", arrayMsgs[0]);
            intent.putExtra("hintMsg2", arrayMsgs.length > 1 ? arrayMsgs[1] : "");
            // NEW_TASK is needed to start an activity from a Service context; the dialog is also
            // kept out of the recents list.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
        }

    }

}
