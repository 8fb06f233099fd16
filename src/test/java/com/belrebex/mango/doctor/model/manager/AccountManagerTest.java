/*
 * Checks that a saved account survives a fresh AccountManager and is cleared by logout. Also
 * checks that each account id selects a separate database once the session is closed.
 */
package com.belrebex.mango.doctor.model.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belrebex.mango.doctor.model.domain.account.Account;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The saved login that the next start reads, and the database each doctor gets. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    @Test
    public void theSavedLoginIsReadBackOnTheNextStartUntilLogout() {
        AccountManager.INSTANCE.saveAccount(new Account(7, "t7", "13800000081", "secret1"));
        // savePassword replaces only the password, so the read below sees the second password and
        // the other fields unchanged.
        AccountManager.INSTANCE.savePassword("secret2");

        // A new instance must read the persisted account rather than INSTANCE's fields, as the app
        // does when it starts again.
        Account restarted = new AccountManager().getAccount();
        assertEquals(7, restarted.userId);
        assertEquals("t7", restarted.token);
        assertEquals("13800000081", restarted.phoneNum);
        assertEquals("secret2", restarted.password);

        AccountManager.INSTANCE.logout();
        Account loggedOut = new AccountManager().getAccount();
        assertEquals(0, loggedOut.userId);
        assertEquals("", loggedOut.token);
    }

    @Test
    public void eachDoctorHasADatabaseOfHisOwn() {
        AccountManager.INSTANCE.saveAccount(new Account(8, "t8", "13800000082", "secret1"));
        // Closing the session makes the next manager open the database of the account just saved.
        DaoManager.closeSession();
        new GroupManager().saveGroup(new PatientGroupEntity(1L, "高血压", 1, true, 0L, 0));

        AccountManager.INSTANCE.saveAccount(new Account(9, "t9", "13800000083", "secret1"));
        DaoManager.closeSession();
        // Doctor 9's database has no group 1, so the group saved under doctor 8 is not visible.
        assertNull(new GroupManager().getGroup(1L));

        AccountManager.INSTANCE.saveAccount(new Account(8, "t8", "13800000082", "secret1"));
        DaoManager.closeSession();
        // Switching back to doctor 8 finds the earlier group still stored.
        assertEquals("高血压", new GroupManager().getGroup(1L).getGroupName());
    }
}
