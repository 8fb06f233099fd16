/*
 * Starts a logged-in doctor who is not attested and checks what that home offers. The feed list
 * must fill, match the server's feeds and agree with what HomeManager holds for the doctor; the
 * attestation and customer-service buttons must start their screens; exit must end the session.
 */
package com.belrebex.mango.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.FeedsEntity;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.model.manager.HomeManager;
import com.belrebex.mango.doctor.view.activity.ChatActivity;
import com.belrebex.mango.doctor.view.activity.HomeNoAttestationActivity;
import com.belrebex.mango.doctor.view.activity.me.AttestationActivity;
import com.belrebex.mango.doctor.view.activity.account.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home before attestation and the not-attested route of login: a doctor not yet attested logs in to the home before
 * attestation, which shows the server's feeds from the local cache and leads to attestation,
 * customer service and exit.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNoAttestationJobTest {

    @Test
    public void notAttestedDoctorSeesCachedFeedsAttestationServiceAndExit() {
        // With false the start lands on HomeNoAttestationActivity rather than Home.
        final Activity home = AppRun.startLoggedIn("13900000131", false);
        assertEquals(HomeNoAttestationActivity.class, home.getClass());
        final ListView feeds = (ListView) home.findViewById(R.id.backlogListview);
        // Feeds arrive asynchronously, so the list is polled until its adapter has at least one
        // row.
        AppRun.waitUntil(() -> feeds.getAdapter().getCount() > 0);
        final String title = ((FeedsEntity) feeds.getAdapter().getItem(0)).getTitle();
        assertNotNull(AppRun.server().store().first("feeds", f -> title.equals(f.get("title").getAsString())));
        // A row count equal to HomeManager's stored feeds for this doctor ties every shown row to
        // that store.
        assertEquals(feeds.getAdapter().getCount(),
                new HomeManager().getFeeds(DoctorManager.instance.getDoctor().getId()).size());

        Steps.click(home, R.id.attestationBtn);
        // Only the started intent is checked; the next screen is not built, so the test stays on
        // this home for the next taps.
        assertEquals(AttestationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Steps.click(home, R.id.contact_custom);
        assertEquals(ChatActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Exit asks for confirmation first; after it, Login opens and the token is empty.
        Steps.click(home, R.id.exist_info_text);
        Steps.confirm();
        assertEquals(LoginActivity.class, AppRun.follow(home).getClass());
        assertEquals("", AccountManager.INSTANCE.getAccount().token);
    }
}
