/*
 * Base Activity that reports each resume and pause to Umeng's MobclickAgent, both as a page start
 * or end under the name given to setPageName and as a session event. Subclasses may call
 * registerVersionReceiver to listen for the version action with a VersionCallback bound to this
 * activity. showVersionUpdate shows the update dialog only while the shared VersionChecker flag
 * allows it, and onDestroy unregisters the receiver.
 */
package com.callalix.yimidoctor.util.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;

import com.callalix.yimidoctor.versionManager.VersionChecker;
import com.callalix.yimidoctor.versionManager.VersionReceiver;
import com.callalix.yimidoctor.versionManager.bean.VersionBean;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity {
    private static final String TAG = BaseActivity.class.getSimpleName();

    private VersionReceiver versionReceiver;
    /**
     * Keeps the receiver in the field so onDestroy can unregister it; call at most once per
     * activity, since a second call overwrites the only reference.
     */
    protected void registerVersionReceiver() {
        versionReceiver = new VersionReceiver();
        versionReceiver.setCallback(new VersionCallback(this));
        registerReceiver(versionReceiver,
                new IntentFilter("mango.intent.action.VERSION"));
    }

    protected void showVersionUpdate(VersionBean pVersion) {
        // The flag lives on the VersionChecker singleton and is cleared once the dialog is shown,
        // so later calls skip it until something sets it true again.
        if (VersionChecker.getInstance().shouldShow()) {
            VersionChecker.getInstance().showUpdateDialog(this, pVersion);
            VersionChecker.getInstance().setShouldShow(false);
        }
    }

    private String pageName;

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Null when registerVersionReceiver never ran; an exception from unregisterReceiver is
        // logged and swallowed so super.onDestroy still runs.
        if (null != versionReceiver) {
            try {
                unregisterReceiver(versionReceiver);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
            versionReceiver = null;
        }
        super.onDestroy();
    }

    public void onBackEvent(View v) {
        finish();
    }

}
