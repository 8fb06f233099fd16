/*
 * Sends analytics events to the Umeng MobclickAgent SDK through the one shared INSTANCE. init must
 * run first, because it stores the Context that every instance track call hands to the SDK. The
 * static helpers build parameter maps and forward them to the instance methods. The doctorId
 * parameter is kept in commonParams once a nonzero account id has been seen, and later events
 * reuse it.
 */
package com.belrebex.mango.component.track;

import android.content.Context;

import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public final class UmTracker implements Tracker {
    /**
     * Null until init runs; every instance track call passes it to MobclickAgent.
     */
    private Context context;

    public static final UmTracker INSTANCE = new UmTracker();

    // cached doctorId parameter shared by events
    private final Map<String, String> commonParams = new HashMap<>(1);

    /**
     * Stores the context on INSTANCE before the SDK calls, so events sent afterwards carry it;
     * call it once before any tracking.
     */
    public static void init(Context context) {
        INSTANCE.context = context;
        AnalyticsConfig.a(true);
        MobclickAgent.d(context);
        MobclickAgent.d(false);
        MobclickAgent.b(false);
    }

    @Override
    public void track(String name) {
        MobclickAgent.b(context, name);

    }

    @Override
    public void track(String name, Map<String, String> params) {
        MobclickAgent.a(context, name, params);
    }

    /**
     * Only the name and the params reach the SDK; the log's value and timestamp are not sent.
     */
    @Override
    public void track(TrackLog log) {
        MobclickAgent.a(context, log.name, log.params);
    }

    /**
     * Caches doctorId from the current account the first time it is nonzero. With id 0 the shared
     * map stays empty and the lookup repeats on the next call. Once cached, the id is not
     * refreshed in this class, and the same map instance goes out with every such event.
     */
    public static void trackWithDoctorId(String name) {
        if (!INSTANCE.commonParams.containsKey("doctorId")) {
            int id = AccountManager.INSTANCE.getAccount().userId;
            if (id != 0) {
                INSTANCE.commonParams.put("doctorId", Integer.toString(id));
            }
        }
        INSTANCE.track(name, INSTANCE.commonParams);
    }

    /**
     * Builds a fresh map on each call. It uses the cached doctorId, or else the current account's
     * id, even 0, without caching it. For example, id 12 and source "a3" give doctorId "12" and
     * sourceId "a3".
     */
    public static void trackWithSource(String name, String sourceId) {
        Map<String, String> params = new HashMap<>(2);
        String doctorId = INSTANCE.commonParams.get("doctorId");
        if (doctorId == null) {
            doctorId = Integer.toString(AccountManager.INSTANCE.getAccount().userId);
        }
        params.put("doctorId", doctorId);
        params.put("sourceId", sourceId);
        INSTANCE.track(name, params);
    }

    /**
     * Sends the event with no parameters.
     */
    public static void onEvent(String name) {
        INSTANCE.track(name);
    }

    /**
     * Same as onEvent.
     */
    public static void trackEvent(String name) {
        INSTANCE.track(name);
    }

    /**
     * Sends the event with two values, as parameters "value1" and "value2" (e.g. an id and a
     * title); a null value is sent as "".
     */
    public static void onEventWithValues(String name, String value1, String value2) {
        Map<String, String> params = new HashMap<>(2);
        params.put("value1", value1 == null ? "" : value1);
        params.put("value2", value2 == null ? "" : value2);
        INSTANCE.track(name, params);
    }

    /**
     * Same as onEventWithValues.
     */
    public static void onEventWithArgs(String name, String value1, String value2) {
        onEventWithValues(name, value1, value2);
    }

    /**
     * Same as onEventWithValues.
     */
    public static void trackEvent(String name, String value1, String value2) {
        onEventWithValues(name, value1, value2);
    }

    /**
     * Sends the event with one label, as parameter "label"; null is sent as "".
     */
    public static void track(String name, String label) {
        Map<String, String> params = new HashMap<>(1);
        params.put("label", label == null ? "" : label);
        INSTANCE.track(name, params);
    }

    /**
     * Same as onEventWithValues.
     */
    public static void track(String name, String value1, String value2) {
        onEventWithValues(name, value1, value2);
    }

}
