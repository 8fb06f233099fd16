/*
 * Opens the share sheet from a plain activity and taps its buttons, then reads the recorded
 * shares, the latest toast and the next started activity. One test covers the four platform
 * buttons. One covers the server-sent SMS, which opens the contact picker instead of sharing. One
 * covers the edit dialog that comes before the sheet when the content is custom.
 */
package com.belrebex.mango.doctor.view.widget.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.ShareDO;
import com.belrebex.mango.doctor.view.activity.ShareActivity;
import com.belrebex.mango.doctor.view.activity.ContactsListActivity;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The share sheet: the target each button picks, the text it shares, the edited content. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private static ShareDO content() {
        ShareDO share = new ShareDO();
        share.title = "芒果医生";
        share.defaultContent = "扫码关注王医生";
        // Every platform share carries the default content and the url.
        share.url = "http://127.0.0.1/share/1";
        return share;
    }

    private static String lastShare() {
        // The newest recorded share is the last element; an empty list would throw here.
        List<String> shares = UMSocialService.getShares();
        return shares.get(shares.size() - 1);
    }

    /** A tap on the sheet; ButterKnife takes taps again once the main looper has run. */
    private static void click(Activity sheet, int button) {
        sheet.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachButtonSharesToItsPlatformAndClosesTheSheet() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Buttons and target names are parallel arrays: index i of one goes with index i of the
        // other.
        int[] buttons = {R.id.share_wechat, R.id.share_moments, R.id.share_weibo, R.id.share_sms};
        String[] targets = {"WEIXIN", "WEIXIN_CIRCLE", "SINA", "SMS"};
        for (int i = 0; i < buttons.length; i++) {
            // Each round opens a new sheet, because the previous one has finished.
            ShareHelper.share(from, content());
            Activity sheet = AppRun.next(from);
            assertEquals(ShareActivity.class, sheet.getClass());
            click(sheet, buttons[i]);
            // The recorded text is the target, a colon, the default content and the url.
            assertEquals(targets[i] + ": 扫码关注王医生 http://127.0.0.1/share/1", lastShare());
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            assertTrue(sheet.isFinishing());
        }
    }

    @Test
    public void anSmsSentByTheServerFirstPicksAContact() {
        ShareDO share = content();
        share.smsByServer = true;
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Here the sheet is opened directly rather than through share().
        ShareHelper.startShareActivity(from, share);
        Activity sheet = AppRun.next(from);
        // Counted first, so the check below proves the tap recorded no share.
        int before = UMSocialService.getShares().size();

        click(sheet, R.id.share_sms);
        // The SMS tap starts the contact list instead of sharing.
        Intent picker = shadowOf(sheet).getNextStartedActivity();
        assertEquals(ContactsListActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(before, UMSocialService.getShares().size());
    }

    @Test
    public void customContentIsEditedFirstAndEmptyTextFallsBackToTheDefault() {
        ShareDO share = content();
        share.customContent = true;
        share.content = "旧的内容";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ShareHelper.share(from, share);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText edit = editText(dialog.getWindow().getDecorView());
        assertEquals("旧的内容", edit.getText().toString());
        // With custom content the dialog comes first, and no sheet has been started yet.
        assertEquals(null, shadowOf(from).getNextStartedActivity());

        // Whitespace-only text counts as empty, so after confirming, the sheet gets the default
        // content.
        edit.setText("  ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals("扫码关注王医生", ((ShareDO) started.getParcelableExtra(ShareHelper.EXTRA_SHARE_CONTENT)).content);
    }

    /**
     * Depth-first search for the first EditText in a view tree; returns null when there is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
