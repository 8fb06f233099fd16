/*
 * Logs a doctor out through the Settings button and its confirmation dialog, then checks that
 * Login opens, the stored account is reset and a new launch goes from Welcome to Login.
 */
package com.belrebex.mango.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.view.activity.WelcomeActivity;
import com.belrebex.mango.doctor.view.activity.account.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log out from Settings: Login opens and the account's local data is gone. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

    @Test
    public void logoutFromSettingsClearsTheAccountAndOpensLogin() {
        Activity settings = Steps.settings(AppRun.startLoggedIn("13900000061", true));
        Steps.click(settings, R.id.logout_btn);
        // The logout button opens a dialog; its positive button has to be tapped to go on.
        Steps.confirm();
        Activity login = AppRun.follow(settings);
        assertEquals(LoginActivity.class, login.getClass());

        assertEquals("", AccountManager.INSTANCE.getAccount().token);
        // A user id of 0 and no bank info show the whole account was reset, not just the token.
        assertEquals(0, AccountManager.INSTANCE.getAccount().userId);
        assertNull(AccountManager.INSTANCE.getBankInfo());
        // The next start finds no session and goes to Login again.
        Activity welcome = AppRun.launch();
        assertEquals(WelcomeActivity.class, welcome.getClass());
        assertEquals(LoginActivity.class, AppRun.follow(welcome).getClass());
    }
}
