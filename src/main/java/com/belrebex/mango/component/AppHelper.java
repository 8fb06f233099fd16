package com.belrebex.mango.component;

import com.belrebex.mango.doctor.model.domain.chat.ChatNewsEntity;

import com.belrebex.mango.doctor.model.domain.ShareDO;

import java.util.ArrayList;

import com.belrebex.mango.doctor.view.dialog.ListDialogFragment;

import com.belrebex.mango.doctor.biz.handler.H5Handler;

import com.belrebex.mango.common.util.Toasts;

import android.support.v4.app.FragmentActivity;

import android.os.Bundle;

import android.app.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.belrebex.mango.component.storage.AppSPrefs;
import com.belrebex.mango.component.util.DateUtil;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.manager.DoctorManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

/**
 * Static helpers only.
 */
public final class AppHelper {
    /**
     * A flag not yet written reads as set, so work guarded by it runs once until the flag is
     * cleared, e.g. "I_T_N_R" until the message templates first sync.
     */
    public static boolean isFlagSet(String key) {
        return AppSPrefs.getSharedPrefs().getBoolean(key, true);
    }

    public static void setFlag(String key, boolean value) {
        AppSPrefs.putBoolean(key, value);
    }

    public static String formatNow() {
        return DateUtil.formatDate(new Date());
    }

    /**
     * True when the examine state is 3 (attested). getDoctor() is dereferenced directly, so a
     * doctor must already be loaded.
     */
    public static boolean isAttested() {
        return DoctorManager.instance.getDoctor().getExamineState() == 3;
    }

    public static void callCustomerService(Context context) {
        String customerPhone = context.getString(R.string.customerphonenum);
        showCallDialog(context, "是否拨打客服电话" + customerPhone + "？", customerPhone);
    }

    /**
     * The number is dialed only after the user confirms. Cancel just dismisses the dialog.
     */
    public static void showCallDialog(final Context context, String message, final String customerPhone) {
        new AlertDialog.Builder(context).setTitle("提示").setMessage(message).setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_CALL places the call without the system dialer's confirmation and
                        // needs the CALL_PHONE permission.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + customerPhone));
                        context.startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * Form-style percent encoding, so spaces become "+": "a b" gives "a+b". UTF-8 is always
     * supported, so the catch path returns the input unchanged.
     */
    public static String encodeUtf8(String text) {
        try {
            text = URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Opens the dialer with the number filled in; the user places the call. Spaces and dashes in
     * the number are dropped.
     */
    public static void callPhone(Context context, String phone) {
        if (context == null || phone == null || phone.trim().isEmpty()) {
            return;
        }
        String number = phone.replaceAll("[\\s-]", "");
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toasts.showShortToast(context, "无法拨打电话");
        }
    }

    /**
     * Opens the web page with the title in the app's web view.
     */
    public static void openWebPage(Context context, String title, String url) {
        H5Handler.openWebPageWithTitle(context, url, title);
    }

    /**
     * Shows the items in a list dialog without a title; the listener gets the chosen one.
     */
    public static void showListDialog(FragmentActivity activity, String[] items,
                                      ListDialogFragment.OnListDialogClick listener) {
        showListDialog(activity, items, null, listener);
    }

    /**
     * Shows the items in a list dialog under the title (none when empty); the listener gets the
     * chosen one and closes the dialog.
     */
    public static void showListDialog(FragmentActivity activity, String[] items, String title,
                                      ListDialogFragment.OnListDialogClick listener) {
        ListDialogFragment dialog = new ListDialogFragment();
        Bundle args = new Bundle();
        args.putStringArray("DIALOG_LIST_DATA", items);
        args.putString("DIALOG_LIST_TITLE", title);
        dialog.setArguments(args);
        dialog.setOnListDialogClick(listener);
        dialog.show(activity.getSupportFragmentManager(), "list_dialog");
    }

    /**
     * The share as the news list a chat message carries: one entry with the share's title, its
     * text as description and its link (the target address when there is no link). Empty for
     * null.
     */
    public static ArrayList<ChatNewsEntity> toChatNews(ShareDO share) {
        ArrayList<ChatNewsEntity> news = new ArrayList<>(1);
        if (share != null) {
            ChatNewsEntity entity = new ChatNewsEntity();
            entity.setTitle(share.title);
            entity.setDescription(share.content != null ? share.content : share.defaultContent);
            entity.setUrl(share.url != null ? share.url : share.targetUrl);
            news.add(entity);
        }
        return news;
    }
}
