/*
 * Checks the two ways a session is ended from outside the app. A loginOther push reaches Home
 * through Steps.push; then, after a fresh login, the server forgets the token and the next launch
 * runs into it. Each path shows a dialog, leads to Login once confirmed, and leaves AccountManager
 * with an empty token.
 */
package com.belrebex.mango.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.view.activity.HomeActivity;
import com.belrebex.mango.doctor.view.activity.account.LoginActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Logged in elsewhere (a loginOther push) or a token the server no longer knows (600): a
 * dialog says so and leads to Login, with the session ended.
 */
@RunWith(RobolectricTestRunner.class)
public class ForcedReloginJobTest {

    @Test
    public void loginOtherPushAndAnExpiredTokenBothLeadBackToLogin() {
        Activity home = AppRun.startLoggedIn("13900000051", true);
        assertEquals(HomeActivity.class, home.getClass());
        // While logged in, the JPush alias is doctor followed by the user id, e.g. user 5 gives
        // doctor5.
        assertEquals("doctor" + AccountManager.INSTANCE.getAccount().userId, JPushInterface.getAlias());

        Steps.push("{\"messageType\":\"loginOther\",\"deviceId\":\"860000000000001\"}");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The alias is already gone before the dialog is confirmed, so receiving the push alone
        // clears it.
        assertNull(JPushInterface.getAlias());
        Steps.confirm();
        Activity login = AppRun.follow(home);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals("", AccountManager.INSTANCE.getAccount().token);

        AppRun.typeLogin(login, "13900000051", "secret1");
        AppRun.follow(login);
        // The local account keeps its token while the server drops it, so only the server can spot
        // the stale session.
        AppRun.server().store().dropTokens(AccountManager.INSTANCE.getAccount().userId);
        Activity again = AppRun.follow(AppRun.launch());       // the next start opens Home with the saved token
        assertEquals(HomeActivity.class, again.getClass());
        // The dialog does not show straight after launch, so the test polls until one is showing.
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Steps.confirm();
        assertEquals(LoginActivity.class, AppRun.follow(again).getClass());
        assertEquals("", AccountManager.INSTANCE.getAccount().token);
    }
}
