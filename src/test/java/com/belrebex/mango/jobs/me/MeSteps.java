package com.belrebex.mango.jobs.me;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TabWidget;

import com.belrebex.mango.AppRun;
import com.google.gson.JsonObject;

/** Steps the Me-tab jobs share: an attested doctor logged in from the app's start, the Me tab. */
final class MeSteps {

    private MeSteps() {
    }

    /** An attested doctor on the stub server. */
    static JsonObject doctor(String phone, String name) {
        JsonObject d = AppRun.server().store().addDoctor(phone, "secret1", name);
        d.addProperty("examineState", "3");
        return d;
    }

    /** From home, a tap on the Me tab; returns the Me fragment once its view is made. */
    static Fragment meTab(Activity home) {
        ((TabWidget) home.findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        AppRun.waitUntil(() -> fragment(home) != null && fragment(home).getView() != null);
        return fragment(home);
    }

    static Activity login(String phone) {
        Activity login = AppRun.toLogin();
        AppRun.typeLogin(login, phone, "secret1");
        return AppRun.follow(login);
    }

    private static Fragment fragment(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("Home_Tab_14");
    }
}
