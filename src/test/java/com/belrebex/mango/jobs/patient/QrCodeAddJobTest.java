/*
 * Opens the add-patient screen from the Patients tab, switches it to the doctor's QR card and
 * checks the card against the seeded doctor: name, card number and a QR image that scans to the
 * doctor's share URL. Sharing then confirms a dialog and must open the share screen with some
 * text.
 */
package com.belrebex.mango.jobs.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.view.activity.ShareActivity;
import com.belrebex.mango.jobs.me.EditProfileJobTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Add a patient by QR code: the doctor's card and QR for the patient to scan, and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeAddJobTest {

    @Test
    public void theDoctorsCardAndQrAreShownAndShared() {
        final JsonObject doctor = Seed.doctor("13900000016");
        final FragmentActivity home = Seed.patientsTab("13900000016");
        Seed.tap(Seed.header(home, R.id.addPatientView));
        final Activity select = AppRun.next(home);
        Seed.tap(select.findViewById(R.id.rlRight));
        // The card views exist only once the QR side is shown, so the test waits for the card
        // number view.
        AppRun.waitUntil(() -> select.findViewById(R.id.cardNumberView) != null);
        // The server writes _qr to the doctor's row, and the app's current doctor must hold a code
        // URL containing it before the image is read.
        AppRun.waitUntil(() -> doctor.has("_qr") && DoctorManager.INSTANCE.getDoctor().getCodeUrl().contains(doctor.get("_qr").getAsString()));
        ImageView qr = (ImageView) select.findViewById(R.id.pat_add_doctor_qr_img);
        AppRun.waitUntil(() -> doctor.get("_share").getAsString().equals(EditProfileJobTest.scanned(qr)));   // a scanner reads the doctor's URL
        assertEquals("王医生", ((TextView) select.findViewById(R.id.nameView)).getText().toString());
        assertEquals(doctor.get("cardNum").getAsString(), ((TextView) select.findViewById(R.id.cardNumberView)).getText().toString());

        Seed.tap(select.findViewById(R.id.shareYIMIView));
        Dialog edit = ShadowDialog.getLatestDialog();
        // button1 is the dialog's positive button.
        Seed.tap(edit.findViewById(android.R.id.button1));
        Activity share = AppRun.follow(select);
        assertEquals(ShareActivity.class, share.getClass());
        assertTrue(AppRun.text(share).length() > 0);
    }
}
