package com.belrebex.mango.jobs.home;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.fragment.HomeFragment2;
import com.google.gson.JsonObject;

/** Steps the home jobs share: a feed on the server, the home list once the server's feeds arrived, a pull-down. */
final class HomeSteps {

    private HomeSteps() {
    }

    /** An attested doctor on the stub server; returns its id. */
    static long doctor(String phone, String name) {
        JsonObject d = AppRun.server().store().addDoctor(phone, "secret1", name);
        d.addProperty("examineState", "3");
        return d.get("id").getAsLong();
    }

    /** From the app's start to the screen the login of a doctor already on the server leads to. */
    static Activity login(String phone) {
        Activity login = AppRun.toLogin();
        AppRun.typeLogin(login, phone, "secret1");
        return AppRun.follow(login);
    }

    /** A feed row for one doctor on the stub server, as its operators would send it. */
    static JsonObject feed(long id, long doctorId, int type, String sourceId, String title, String action,
            int h5, int top, int status) {
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("_doctorId", doctorId);
        f.addProperty("type", type);
        f.addProperty("sourceId", sourceId);
        f.addProperty("title", title);
        f.addProperty("subTitle", title + "详情");
        f.addProperty("action", action);
        f.addProperty("kv", "{}");
        f.addProperty("top", top);
        f.addProperty("level", 1);
        f.addProperty("status", status);
        f.addProperty("h5", h5);
        f.addProperty("createTime", 1_700_000_000_000L + id * 1000);
        f.addProperty("groupTitle", title);
        f.addProperty("outerId", String.valueOf(id));
        AppRun.server().store().table("feeds").add(f);
        return f;
    }

    /** A call to the stub server as the doctor's app would make it (to seed data); returns the reply. */
    static com.google.gson.JsonElement call(String phone, String path, String query) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    AppRun.server().baseUrl() + path + "?" + query).openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("token", AppRun.server().store().loginToken(phone));
            try (java.io.InputStream in = c.getInputStream()) {
                return com.google.gson.JsonParser.parseString(new String(in.readAllBytes(),
                        java.nio.charset.StandardCharsets.UTF_8));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static HomeFragment2 fragment(Activity home) {
        return (HomeFragment2) ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag("Home_Tab_11");
    }

    /** The home feed list, once it shows the given number of rows. */
    static ListView feeds(final Activity home, final int rows) {
        final ListView list = (ListView) home.findViewById(R.id.listView);
        AppRun.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    /** Pulls the home list down past the header and lets go. */
    static void pullDown(Activity home) {
        View content = home.findViewById(R.id.continer);
        float x = content.getWidth() / 2f;
        float y = content.getTop() + 10;
        long t = SystemClock.uptimeMillis();
        View panel = home.findViewById(R.id.dragTopLayout);
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            panel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 20, 0));
        }
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y + 400, 0));
    }

    static void click(android.widget.AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
    }
}
