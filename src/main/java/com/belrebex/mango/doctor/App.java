/*
 * Application subclass that stores itself in a static field when created. It then installs the
 * crash handler, the CDI app reference and the config center, runs the startup job chain, and logs
 * how many milliseconds all of this took. getInstance and getContext return that field, so both
 * give null before onCreate has run.
 */
package com.belrebex.mango.doctor;

import android.app.Application;
import android.content.Context;

import com.belrebex.mango.component.app.jobs.InitChain;
import com.belrebex.mango.component.app.jobs.JPushInitJob;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.config.ConfigCenter;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.component.monitor.CrashHandler;

public final class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        // Assigned before super.onCreate and before every init step, so code that runs during
        // initialization can already call getInstance.
        instance = this;

        super.onCreate();
        long startTime = System.currentTimeMillis();

        initComponents();
        initJobs();

        long endTime = System.currentTimeMillis() - startTime;
        Tags.App.info("start app cost time=" + endTime);
    }


    /**
     * 注册组件
     */
    private void initComponents() {
        // Installed first, so the later component and job initialization runs with the crash
        // handler already in place.
        CrashHandler.install(this);

        CDI.setApp(this);

        ConfigCenter.init(this);
    }

    /**
     * 注册JOB
     */
    private void initJobs() {
        InitChain chain = new InitChain();
        //初始化JPUSH
        chain.addJob(new JPushInitJob());
        chain.runAll();
    }

    public static App getInstance(){
        return instance;
    }

    /**
     * Same as getInstance(), as a Context.
     */
    public static Context getContext() {
        return instance;
    }


}
