/*
 * Opens the patient-management card, switches to the add tab, confirms the share dialog and lands
 * on ShareActivity, then shares by SMS twice. Each SMS tap starts ContactsListActivity for a
 * result, and pickContact answers it with a phone number. A malformed number must give a failure
 * toast and store nothing. A number written with a space and a dash must reach the server's
 * shareSms table as digits only, together with the doctor's id, and the sheet must close.
 */
package com.belrebex.mango.jobs.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.app.AlertDialog;
import android.widget.GridView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.TopCardEntity;
import com.belrebex.mango.doctor.view.activity.ShareActivity;
import com.belrebex.mango.doctor.view.activity.ContactsListActivity;
import com.belrebex.mango.stub.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The doctor's card, shared by SMS from the add-patient QR tab, is sent through the server to a picked contact. */
@RunWith(RobolectricTestRunner.class)
public class ShareSmsJobTest {

    /** From home, the top card of that title. */
    static Activity openCard(Activity home, final String title) {
        // Polls until the adapter exists and holds a card with the wanted title. The index is kept
        // in a one-element array because the anonymous Callable can only write through an
        // effectively final local.
        final GridView cards = (GridView) home.findViewById(R.id.gridView);
        final int[] at = {-1};
        AppRun.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; cards.getAdapter() != null && i < cards.getAdapter().getCount(); i++) {
                    if (title.equals(((TopCardEntity) cards.getAdapter().getItem(i)).getMainTitle())) {
                        at[0] = i;
                        return true;
                    }
                }
                return false;
            }
        });
        // performItemClick needs the row's view, so one is built from the adapter at the found
        // index; position and id are both passed as that index.
        cards.performItemClick(cards.getAdapter().getView(at[0], null, cards), at[0], at[0]);
        return AppRun.next(home);
    }

    /** The contact list answers with the contact the user picked. */
    static void pickContact(ShareActivity sheet, String phone) {
        // Consumes the sheet's next for-result intent, asserts it targets the contact list, then
        // answers RESULT_OK with the number in CONTACTS_PHONE, as a real pick would.
        ShadowActivity.IntentForResult pick = shadowOf(sheet).getNextStartedActivityForResult();
        assertEquals(ContactsListActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(sheet).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("CONTACTS_PHONE", phone));
    }

    @Test
    public void smsGoesThroughTheServerToThePickedContact() {
        Activity home = AppRun.startLoggedIn("13800000056", true);
        Activity add = openCard(home, "患者管理");
        add.findViewById(R.id.rlRight).performClick();
        // Idle after tapping the right-hand title button so the add screen's share view exists
        // before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.shareYIMIView).performClick();
        // The share view first shows an AlertDialog, and its positive button leads on to the share
        // sheet.
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final ShareActivity sheet = (ShareActivity) AppRun.next(add);

        // a number the server refuses
        sheet.findViewById(R.id.share_sms).performClick();
        // The server refuses this number. The toast follows an asynchronous request, so the code
        // polls for it rather than asserting at once.
        pickContact(sheet, "123-45");
        AppRun.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "发送失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        final Store store = AppRun.server().store();
        // An empty shareSms table shows that the refused number left no record.
        assertTrue(store.table("shareSms").isEmpty());

        sheet.findViewById(R.id.share_sms).performClick();
        // The stored phoneNum asserted below is this number with its space and dash stripped.
        pickContact(sheet, "139 0000-1111");
        AppRun.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "发送成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // get(0) relies on the refused attempt having stored nothing, so the first row is this
        // send.
        JsonObject sms = store.table("shareSms").get(0);
        assertEquals("13900001111", sms.get("phoneNum").getAsString());
        assertEquals(store.doctorByPhone("13800000056").get("id").getAsLong(), sms.get("doctorId").getAsLong());
        assertTrue(sheet.isFinishing());
    }
}
