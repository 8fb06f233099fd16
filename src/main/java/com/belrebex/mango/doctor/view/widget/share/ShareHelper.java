/*
 * Starts ShareActivity with a ShareDO placed in the intent under EXTRA_SHARE_CONTENT. share either
 * starts it at once or, for content flagged customContent, first shows a dialog with an editable
 * text box. Each dialog button that shares writes the chosen text into shareDO.content before
 * starting the sheet, so the caller's object is changed.
 */
package com.belrebex.mango.doctor.view.widget.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.belrebex.mango.doctor.model.domain.ShareDO;
import com.belrebex.mango.doctor.view.activity.ShareActivity;

/**
 * Opens the share sheet (ShareActivity) for some content.
 */
public final class ShareHelper {

    /**
     * The extra ShareActivity reads the content from.
     */
    public static final String EXTRA_SHARE_CONTENT = "SHARE_CONTENT";

    /**
     * Only static methods; no instances are made.
     */
    private ShareHelper() {
    }

    /**
     * Opens the share sheet at once.
     */
    public static void startShareActivity(Context context, ShareDO shareDO) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra(EXTRA_SHARE_CONTENT, shareDO);
        // Starting an activity from a Context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK, since there is no task to join.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the share sheet; content marked customContent may first be edited by the user,
     * starting from the default content.
     */
    public static void share(final Activity activity, final ShareDO shareDO) {
        if (activity == null || shareDO == null) {
            return;
        }
        if (!shareDO.customContent) {
            startShareActivity(activity, shareDO);
            return;
        }
        final EditText editText = new EditText(activity);
        // Empty or null content falls back to defaultContent; e.g. content "" with defaultContent
        // "Hi" fills the box with "Hi".
        String text = !TextUtils.isEmpty(shareDO.content) ? shareDO.content : shareDO.defaultContent;
        editText.setText(text);
        // Puts the cursor after the last character; skipped when both texts are null.
        if (text != null) {
            editText.setSelection(text.length());
        }
        editText.setMinLines(3);
        new AlertDialog.Builder(activity)
                .setTitle("编辑分享内容")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setNeutralButton("恢复默认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Discards whatever is in the box and shares the default text.
                        shareDO.content = shareDO.defaultContent;
                        startShareActivity(activity, shareDO);
                    }
                })
                .setPositiveButton("分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A box left blank or holding only spaces trims to "" and shares
                        // defaultContent instead.
                        String edited = editText.getText().toString().trim();
                        shareDO.content = TextUtils.isEmpty(edited) ? shareDO.defaultContent : edited;
                        startShareActivity(activity, shareDO);
                    }
                })
                .show();
    }
}
