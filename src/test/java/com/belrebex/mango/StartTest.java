package com.belrebex.mango;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.activity.GuideActivity;
import com.belrebex.mango.doctor.view.activity.WelcomeActivity;
import com.belrebex.mango.doctor.view.activity.account.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the launcher opens Welcome; on a first start it leads to the guide, and from the
 * guide's last page to Login. Each screen's texts are printed as the app moves on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsGuideThenLogin() {
        AppRun.server();
        Activity welcome = AppRun.launch();
        show(welcome);
        assertEquals(WelcomeActivity.class, welcome.getClass());

        Activity guide = AppRun.follow(welcome);
        show(guide);
        assertEquals(GuideActivity.class, guide.getClass());

        ((ViewPager) guide.findViewById(R.id.vPager)).setCurrentItem(2);   // the last page leaves by itself
        Activity login = AppRun.follow(guide);
        show(login);
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(AppRun.text(login).contains("登录"));
    }

    static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");
        System.out.print(AppRun.text(screen));
    }
}
