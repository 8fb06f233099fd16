/*
 * Gives FragmentActivity subclasses the same analytics and version-receiver lifecycle as
 * BaseActivity. Resume and pause report page start, page end and session events to MobclickAgent
 * under pageName, registerVersionReceiver attaches a FragmentVersionCallback to a new receiver,
 * and onDestroy logs and unregisters it.
 */
package com.callalix.yimidoctor.util.activity;

import android.content.IntentFilter;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.common.util.log.LogUtil;
import com.callalix.yimidoctor.versionManager.VersionChecker;
import com.callalix.yimidoctor.versionManager.VersionReceiver;
import com.callalix.yimidoctor.versionManager.bean.VersionBean;
import com.umeng.analytics.MobclickAgent;

public class BaseFragmentActivity extends FragmentActivity {
    private static final String TAG = BaseFragmentActivity.class
            .getSimpleName();

    private VersionReceiver versionReceiver;

    /**
     * Keeps the receiver in the field so onDestroy can unregister it; call at most once per
     * activity, since a second call overwrites the only reference.
     */
    protected void registerVersionReceiver() {
        versionReceiver = new VersionReceiver();
        versionReceiver.setCallback(new FragmentVersionCallback(this));
        registerReceiver(versionReceiver,
                new IntentFilter("mango.intent.action.VERSION"));
    }

    protected void showVersionUpdate(VersionBean pVersion) {
        // Clearing the singleton flag after showing means the dialog appears at most once until
        // the flag is set true again elsewhere.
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
        // Null when registerVersionReceiver never ran; any exception from unregisterReceiver is
        // logged and swallowed so super.onDestroy always runs.
        if (null != versionReceiver) {
            try {
                LogUtil.d(TAG, "" + versionReceiver);
                unregisterReceiver(versionReceiver);
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage(), e);
            }
            versionReceiver = null;
        }
        super.onDestroy();
    }

    public void onBackEvent(View v) {
        finish();
    }

}
