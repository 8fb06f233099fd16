package com.belrebex.mango.component.track;

import android.content.Context;

import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public final class UmTracker implements Tracker {
    private Context context;

    public static final UmTracker INSTANCE = new UmTracker();

    // cached doctorId parameter shared by events
    private final Map<String, String> commonParams = new HashMap<>(1);

    /**
     * context stays null until this runs, and every track call passes it on.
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
     * Only name and params are forwarded, so the log's value and timestamp are not reported.
     */
    @Override
    public void track(TrackLog log) {
        MobclickAgent.a(context, log.name, log.params);
    }

    /**
     * doctorId is cached only once the account id is non-zero. While it is 0, the event is sent
     * with an empty map and the lookup repeats next time. Nothing in this class replaces a cached
     * id.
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
     * Builds a fresh map on every call. It reuses the cached id if there is one, otherwise the
     * current account id even when that is 0, and never fills the cache.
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
}
