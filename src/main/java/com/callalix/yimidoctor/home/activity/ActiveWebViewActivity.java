/*
 * Shows the page named by the launching intent's "url" extra in a WebView and puts the page title
 * in the header. Page script can open native screens by calling act.doAct(name), which goes to
 * handleAction. Each known name opens an activity and finishes this one. Every name except auth
 * first requires the stored examine state to be 3; otherwise a confirm dialog is shown and nothing
 * opens. The back button destroys the WebView and finishes, and onDestroy destroys it if the field
 * is still set.
 */
package com.callalix.yimidoctor.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.attestation.activity.AttestationActivity;
import com.callalix.yimidoctor.hospitalguide.activity.ReferralCenterActivity;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.patientManager.activity.AddPatientBySelectActivity;
import com.callalix.yimidoctor.serve.activity.SelectPatientToCallActivity;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.DialogUtil;
import com.callalix.yimidoctor.util.EventTracker;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.webview.HostJsScope;
import com.callalix.yimidoctor.util.webview.JsBridgeChromeClient;

/**
 * 第三方活动的统一web容器<br>
 * 用于展示外部的活动风景，接收外部点击事件。
 */
public class ActiveWebViewActivity extends BaseActivity {
    /**
     * Created in onCreate only when the URL is non-empty, and set to null in onDestroy after
     * destroy.
     */
    private WebView webView;

    private TextView titleView;
    private View backView;//返回按钮



    /**
     * The activity itself, set in onCreate. handleAction casts it to Activity to finish the
     * screen.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.active_webview);
        context = this;
        initViews();
        // The URL is trimmed, so a URL of only spaces counts as empty and closes the screen after
        // a toast.
        String url = this.getIntent().getStringExtra("url").trim();
        if (TextUtils.equals("", url)) {
            ToastUtil.show(getString(R.string.url_error), context);
            finish();
        } else {
            Log.e("god", url);
            webView = (WebView) findViewById(R.id.myWebView);
            titleView = (TextView) findViewById(R.id.tvTitle);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBlockNetworkImage(false);
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//让页面先尝试读取本地
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setDatabaseEnabled(true);

            // Database storage and app-cache storage share this one path under the app's files
            // directory.
            String databasePath = getFilesDir().getAbsolutePath() + CACHE_DIR_NAME;
            webView.getSettings().setDatabasePath(databasePath);
            webView.getSettings().setAppCachePath(databasePath);
            webView.getSettings().setAppCacheEnabled(true);

            // Removes objects that system WebViews may expose to page script under these names, so
            // the page cannot call them.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");

            // The header starts empty until onReceivedTitle fills it.
            titleView.setText("");
            // TitleWebChromeClient hands HOST_NAME and HostJsScope to JsBridgeChromeClient and
            // also updates the header.
            webView.setWebChromeClient(new TitleWebChromeClient(HOST_NAME, HostJsScope.class));
            webView.loadUrl(url);
            // Registers JsBridge under the name "act", so page script calls act.doAct(name).
            webView.addJavascriptInterface(new JsBridge(), "act");

        }

    }

    @Override
    protected void onDestroy() {
        // The check covers onCreate returning early on an empty URL, when no WebView was ever
        // assigned.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }


    //======================================分割线以下设置固定项========================================


    /**
     * 跳转到认证的action
     */
    private static final String AUTH_ACTION = "auth";

    /**
     * 添加患者的action
     */
    private static final String ADD_PATIENT_ACTION = "addPatient";

    /**
     * 跳转到转诊页面和 跳转到转诊中心查看转诊列表
     */
    private static final String NF_REFERRAL_ACTION = "nf_referral";

    /**
     * 无患者值班，跳转到转诊中心查看转诊列表
     */
    private static final String REFERRAL_MANAGE_ACTION = "referralMang";

    /**
     * 无患者值班，添加患者
     */
    private static final String NF_ADD_PATIENT_ACTION = "nf_addPatient";

    /**
     * 无患者值班，呼叫患者
     */
    private static final String NF_CALL_PATIENT_ACTION = "nf_callPatient";

    /**
     * Passed to JsBridgeChromeClient as its application name.
     */
    private static final String HOST_NAME = "HostApp";


    /**
     * 网页地址请求的文件夹名字
     */
    private static final String CACHE_DIR_NAME = "mango";

    /**
     * Forwards every callback to JsBridgeChromeClient. It also puts the received page title into
     * the header, falling back to the app name when the title is null or empty.
     */
    public class TitleWebChromeClient extends JsBridgeChromeClient {

        public TitleWebChromeClient(String applicationName, Class callingActivity) {
            super(applicationName, callingActivity);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (TextUtils.isEmpty(title)) {
                titleView.setText(getText(R.string.app_name));
            } else {
                titleView.setText(title);
            }

        }
    }

    /**
     * js与本地通信桥
     */
    public final class JsBridge {
        JsBridge() {}

        /**
         * The annotation makes this callable from page script. The string goes to handleAction
         * unchanged.
         */
        @JavascriptInterface
        public void doAct(String str) {
            handleAction(str);
        }
    }


    /**
     * 模仿原生action处理逻辑
     *
     * @param action
     */
    public void handleAction(String action) {
        // Names not listed match no case and do nothing. ADD_PATIENT_ACTION and
        // NF_ADD_PATIENT_ACTION both open AddPatientBySelectActivity with type 1.
        // NF_REFERRAL_ACTION and REFERRAL_MANAGE_ACTION both open ReferralCenterActivity, the
        // second with extra_experience set to true.
        switch (action) {

            // The only action with no examine-state check; it opens AttestationActivity directly.
            case AUTH_ACTION:
                Intent authIntent = new Intent(context, AttestationActivity.class);
                context.startActivity(authIntent);
                ((Activity) context).finish();
                break;

            case ADD_PATIENT_ACTION:
                // Returning here leaves this screen open behind the dialog instead of finishing
                // it.
                if (blockUnverified())
                    return;
                Intent addPatient = new Intent(context, AddPatientBySelectActivity.class);
                addPatient.putExtra("type",1);
                context.startActivity(addPatient);
                ((Activity) context).finish();
                break;

            case NF_REFERRAL_ACTION:
                if (blockUnverified())
                    return;
                // Only this referral path logs the "refOpen" event.
                EventTracker.onEvent(this, "refOpen");
                Intent referral = new Intent(context, ReferralCenterActivity.class);
                context.startActivity(referral);
                ((Activity) context).finish();
                break;

            case REFERRAL_MANAGE_ACTION:
                if (blockUnverified())
                    return;

                Intent referralManage = new Intent(context, ReferralCenterActivity.class);
                referralManage.putExtra("extra_experience", true);
                context.startActivity(referralManage);
                ((Activity) context).finish();
                break;

            case NF_ADD_PATIENT_ACTION:
                if (blockUnverified())
                    return;
                Intent nfAddPatient = new Intent(context, AddPatientBySelectActivity.class);
                nfAddPatient.putExtra("type",1);
                context.startActivity(nfAddPatient);
                ((Activity) context).finish();
                break;


            case NF_CALL_PATIENT_ACTION:
                if (blockUnverified())
                    return;
                Intent callPatient = new Intent(context, SelectPatientToCallActivity.class);

                context.startActivity(callPatient);
                ((Activity) context).finish();
                break;
        }
    }


    /**
     * Returns true and shows a dialog whose confirm button is handled by AuthDialogClickListener
     * when the stored examine state is anything but 3. Returns false only for state 3.
     */
    private boolean blockUnverified() {
        if (DoctorSharepreferenceBean.getExamineState(ActiveWebViewActivity.this) != 3) {
            DialogUtil.showConfirmDialog(context, "注意", "您还没有认证！",
                    "取消", "现在去认证", null, new AuthDialogClickListener(ActiveWebViewActivity.this));
            return true;
        }

        return false;
    }

    private void initViews() {
        // rlForShow is hidden on this screen.
        findViewById(R.id.rlForShow).setVisibility(View.GONE);

        backView = findViewById(R.id.backView);
        backView.setOnClickListener(new BackClickListener());


    }

    //=============================内部类==================================
    private class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The listener is only attached to backView, yet it still compares the clicked view.
            if (v == backView) {
                // Destroys the WebView before finishing the activity held in context.
                webView.destroy();
                ((ActiveWebViewActivity) context).finish();
            }
        }
    }
}
