package com.belrebex.mango;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.stub.StubServer;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.time.Duration;
import java.util.Properties;
import java.util.concurrent.Callable;

/**
 * Drives the app under Robolectric for the tests and the start run: the stub server on the port the
 * app's config names, screens opened by their real intents, time that passes on the main looper
 * while the app's worker threads run, and what a screen shows.
 */
public final class AppRun {

    private static StubServer server;

    private AppRun() {
    }

    /** The stub server, started once on the port that assets/config names for the API server. */
    public static synchronized StubServer server() {
        if (server == null) {
            try (InputStream in = new FileInputStream("src/main/assets/config/config-online.properties")) {
                Properties config = new Properties();
                config.load(in);
                server = StubServer.start(URI.create(config.getProperty("api.server.addr")).getPort());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Opens the manifest's launcher activity, as a launcher would. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** From the launcher to the Login screen on a first start (Welcome, then the guide's last page). */
    public static Activity toLogin() {
        Activity guide = follow(launch());
        ((ViewPager) guide.findViewById(R.id.vPager)).setCurrentItem(2);
        return follow(guide);
    }

    /** Types the phone and password into the Login screen and taps login. */
    public static void typeLogin(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.etPhoneNum)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
    }

    /**
     * A doctor registered on the stub server (attested when asked), logged in from the app's start;
     * returns the screen the login leads to.
     */
    public static Activity startLoggedIn(String phone, boolean attested) {
        JsonObject doctor = server().store().addDoctor(phone, "secret1", "王医生");
        if (attested) {
            doctor.addProperty("examineState", "3");
        }
        Activity login = toLogin();
        typeLogin(login, phone, "secret1");
        return follow(login);
    }

    /** Opens the activity that the intent names, as the system would. */
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the next screen that the activity started, or null when it started none. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : open(intent);
    }

    /** Lets time pass until the condition holds: the main looper runs while worker threads work. */
    public static void waitUntil(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 15000;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("timed out waiting");
                }
                looper.idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        looper.idle();
    }

    /** Waits until the activity has started another screen, and opens it. */
    public static Activity follow(final Activity from) {
        final Intent[] started = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return open(started[0]);
    }

    /** The texts a screen shows, top to bottom, one per line. */
    public static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    /** The texts a view and its children show, top to bottom, one per line. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
