package com.belrebex.mango.component;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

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
    public static String formatNow() {
        return DateUtil.formatDate(new Date());
    }

    /**
     * True only when the examine state equals 3. getDoctor() is dereferenced directly, so a doctor
     * must already be loaded.
     */
    public static boolean isExamining() {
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
}
