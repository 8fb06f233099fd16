/*
 * Runs the queued InitJobs at most once per day. needsDailyUpdate compares the stored last run,
 * kept in seconds since the epoch, with now and answers true once more than 86,400 seconds have
 * passed. runDailyUpdate runs the whole chain and only then stores the new time, so jobs must be
 * added before it is called.
 */
package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.component.app.jobs.InitChain;
import com.belrebex.mango.component.app.jobs.InitJob;
import com.belrebex.mango.component.storage.AppSPrefs;

public final class DailyUpdateManager {

    private final InitChain initChain = new InitChain();

    public boolean needsDailyUpdate() {
        long lastUpdateTime = AppSPrefs.getLong("last_daily_update_time");
        long curTime = System.currentTimeMillis() / 1000;
        return curTime - lastUpdateTime > 86400;
    }

    public void runDailyUpdate() {
        if (needsDailyUpdate()) {
            initChain.runAll();
            saveUpdateTime();
        }
    }

    public void saveUpdateTime() {
        AppSPrefs.getPrefs().putLong("last_daily_update_time", System.currentTimeMillis() / 1000);
    }

    public synchronized void addJob(InitJob initJob) {
        initChain.addJob(initJob);
    }


}
