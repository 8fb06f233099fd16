package com.belrebex.mango.doctor.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.json.Jsons;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.AppHelper;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.CloseWebEvent;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.biz.handler.H5Handler;
import com.belrebex.mango.doctor.model.domain.account.Account;
import com.belrebex.mango.doctor.model.domain.me.DoctorBean;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.presenter.home.HomePresenter;
import com.belrebex.mango.doctor.view.dialog.AlertDialog;
import com.belrebex.mango.doctor.view.web.Hybrid;
import com.belrebex.mango.doctor.view.web.HybridEvents;
import com.belrebex.mango.doctor.view.web.WebInterface;
import com.belrebex.mango.doctor.view.web.actions.OpenActForResultAction;
import com.belrebex.mango.doctor.view.web.actions.WebAction;
import com.belrebex.mango.doctor.view.web.bean.SimpleUrl;
import com.belrebex.mango.doctor.view.web.bean.WebResult;
import com.belrebex.mango.doctor.view.web.execute.ActivityAsyncExecute;
import com.belrebex.mango.doctor.view.web.execute.BaseExecute;
import com.belrebex.mango.doctor.view.web.execute.SyncExecute;
import com.belrebex.mango.doctor.view.web.execute.impl.LocalExecute;
import com.belrebex.mango.doctor.view.web.inters.Inter;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshWebView;

import java.util.List;

import javax.inject.Inject;

public final class ActiveWebViewActivity extends BaseActivity implements WebInterface {
    @Bind(R.id.pullToRefreshWebView)
    PullToRefreshWebView pullRefreshView;
    @Bind(R.id.btnContainer)
    LinearLayout actionContainer;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    @Inject
    HomePresenter homePresenter;

    // Request code for results of an ActivityAsyncExecute started from the page
    public static final int requestAsync = 22;
    // Request code for results of an OpenActForResultAction button
    public static final int requestOpenAct = 23;
    /**
     * Set by addInter and handed to the next LocalExecute the page triggers, then cleared, so each
     * callback serves one native call at most.
     */
    private LocalExecute.OnCallback localCallback;
    private WebView webView;
    /**
     * Depth of this screen among stacked web screens, read from WEB_OPEN_LEVEL (default 1) in
     * initViews and compared with CloseWebEvent.sequence.
     */
    private int openLevel = -1;

    /**
     * Executor whose activity is running under requestAsync; this is a single slot, so a second
     * request replaces the first.
     */
    private ActivityAsyncExecute asyncExecute;
    /**
     * Package-visible so the action click listener can store the button whose activity is running
     * under requestOpenAct.
     */
    OpenActForResultAction openActAction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_web_view;
    }

    @Override
    public void initViews() {
        // Injection runs first so homePresenter is set before reload can use it.
        CDI.getDefaultComponent().inject(this);
        // Pull-to-refresh is turned off; the wrapped WebView is kept for all later loads and
        // script calls.
        pullRefreshView.setPullRefreshEnabled(false);
        webView = pullRefreshView.getRefreshableView();
        Intent intent = getIntent();
        boolean simple = intent.getBooleanExtra("WEB_SIMPLE", false);
        String url = intent.getStringExtra("WEB_URL");
        String title = intent.getStringExtra("WEB_TITLE");
        boolean needToken = intent.getBooleanExtra("WEB_NEED_TOKEN", true);
        boolean needDoctorId = intent.getBooleanExtra("WEB_NEED_DOCTORID", false);
        openLevel = intent.getIntExtra("WEB_OPEN_LEVEL", 1);

        setTitle(title);

        if (!simple) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebChromeClient(new CustomChromeClient());
            webView.setWebViewClient(new CustomWebViewClient());
            webView.setDownloadListener(new CustomDownloadListener());
        }

        setTitle(title);

        // Each WebAction from the intent becomes one header button; createActionView also makes
        // the container visible.
        List<WebAction> actions = intent.getParcelableArrayListExtra("WEB_ACTIONS");
        if (actions != null) {
            for (WebAction action : actions) {
                View actionView = createActionView(action);
                actionContainer.addView(actionView);
            }
        }

        // Builds a form-encoded POST body: token "abc" and doctor id 7 give
        // "token=abc&doctorId=7". The '&' is added only when a token came first, and a missing
        // account or doctor just drops that pair.
        StringBuilder param = new StringBuilder();
        if (needToken) {
            final Account account = AccountManager.INSTANCE.getAccount();
            if (account != null) {
                param.append("token=").append(account.token);
            }
        }
        if (needDoctorId) {
            DoctorBean doctor = DoctorManager.INSTANCE.getDoctor();
            if (doctor != null) {
                if (param.length() != 0) {
                    param.append("&");
                }
                param.append("doctorId=").append(doctor.getId());
            }
        }

        // An empty or absent URL loads the bundled test page instead. Either way the parameters
        // are sent as the POST body, encoded with the platform default charset.
        if (!TextUtils.isEmpty(url)) {
            webView.postUrl(url, param.toString().getBytes());
        } else {
            webView.postUrl("file:///android_asset/html/test3.html", param.toString().getBytes());
        }
    }

    /**
     * Inflates one header button showing the action's name and, unless getIcon returns -1, its
     * icon. The action is stored as the view's tag because the shared actionClickListener reads it
     * back from there to decide what a click does.
     */
    private View createActionView(WebAction action) {
        View actionView = getLayoutInflater().inflate(R.layout.item_common_headbar_item_right_btn, null);
        ImageView imageView = (ImageView) actionView.findViewById(R.id.actIcon);
        TextView textView = (TextView) actionView.findViewById(R.id.actText);
        int icon = action.getIcon();
        if (icon != -1) {
            imageView.setImageResource(icon);
        } else {
            imageView.setVisibility(View.GONE);
        }

        textView.setText(action.getName());
        actionContainer.setVisibility(View.VISIBLE);
        actionView.setOnClickListener(actionClickListener);
        actionView.setTag(action);
        return actionView;
    }

    /**
     * Initialized during construction, so it exists before initViews builds any buttons.
     */
    private View.OnClickListener actionClickListener = new ActiveWebViewActivity$1(this);

    /**
     * Runs JSBridge.onSuccess in the page, guarded so nothing happens if the page defines no
     * bridge. For callback "cb1" and a result serialized as {"a":1}, the URL is
     * javascript:if(JSBridge.onSuccess){JSBridge.onSuccess('cb1',{"a":1})}. A null result appends
     * the text null, and an empty callback name sends nothing.
     */
    private void callJsCallback(String callback, Object result) {
        if (TextUtils.isEmpty(callback)) {
            Tags.App.debug("callback is null");
            return;
        }

        String jsonResult = null;
        if (result != null) {
            jsonResult = Jsons.toJson(result);
        }

        StringBuilder buffer = new StringBuilder();
        String url = buffer.append("javascript:")
                .append("if(").append("JSBridge.onSuccess").append("){")
                .append("JSBridge.onSuccess").append("('").append(callback).append("',")
                .append(jsonResult)
                .append(")}")
                .toString();
        Tags.App.debug(url);
        webView.loadUrl(url);
    }

    /**
     * Same guarded pattern for JSBridge.onEvent, passing the event's web form as JSON; a null
     * event becomes onEvent(null).
     */
    private void callJsEvent(HybridEvents event) {
        String jsonResult = null;
        if (event != null) {
            jsonResult = Jsons.toJson(event.getWebEvent());
        }

        StringBuilder buffer = new StringBuilder();
        String url = buffer.append("javascript:")
                .append("if(").append("JSBridge.onEvent").append("){")
                .append("JSBridge.onEvent").append("(")
                .append(jsonResult)
                .append(")}")
                .toString();
        Tags.App.debug(url);
        webView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        // Tells the page on every resume, the first one included, that this screen is active.
        callJsEvent(HybridEvents.activeweb);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Guarded because webView is only assigned in initViews.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each pending slot is cleared after delivery so a later result with the same code does
        // not reach a finished request. The async branch gives the executor only the data Intent,
        // then sends its WebResult to the page callback named when the request started. The
        // open-act branch also passes resultCode, and other codes go to the base class.
        switch (requestCode) {
            case requestAsync:
                if (asyncExecute != null) {
                    WebResult result = asyncExecute.handleResult(this, data);
                    callJsCallback(asyncExecute.getName(), result);
                    asyncExecute = null;
                }
                break;
            case requestOpenAct:
                if (openActAction != null) {
                    openActAction.onActResult(this, resultCode, data);
                    openActAction = null;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackEvent(View view) {
        onBackPressed();
    }

    @OnClick(R.id.titleText)
    public void OnClick_titleText() {
        // Tapping the title reloads the page itself, unlike reload(), which refreshes doctor info
        // instead.
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * Hands downloads to whichever app handles ACTION_VIEW for the URL instead of downloading
     * inside the WebView.
     */
    private class CustomDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    public class CustomChromeClient extends WebChromeClient {
        public void onSelectionStart(WebView view) {

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides. Any other value, such as 40, shows the bar again if it was
            // hidden and sets it to 40, so each new load brings it back.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Returning true means the app owns the alert. The page's script waits until the
            // single button confirms result, and the dialog is non-cancelable so it can only close
            // through that button.
            AlertDialog.builder(ActiveWebViewActivity.this).setMessage(message)
                    .setPositiveButton("确定", new ActiveWebViewActivity$CustomChromeClient$1(this, result))
                    .show().setCancelable(false);
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // Cancel resolves the page's confirm() as false and the positive button as true. The
            // dialog is non-cancelable, so one of the two always settles result.
            new android.support.v7.app.AlertDialog.Builder(ActiveWebViewActivity.this).setTitle(R.string.dialog_tips_title).setMessage(message).setCancelable(false)
                    .setNegativeButton(getString(android.R.string.cancel), new ActiveWebViewActivity$CustomChromeClient$3(this, result))
                    .setPositiveButton(getString(android.R.string.yes), new ActiveWebViewActivity$CustomChromeClient$2(this, result)).show();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A non-empty page title replaces the title from the intent.
            if (!TextUtils.isEmpty(title)) {
                ActiveWebViewActivity.this.setTitle(title);
            }
        }
    }

    public class CustomWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Ends the wrapper's refresh state whenever a page finishes loading.
            pullRefreshView.onRefreshComplete();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.e("webview_error:", String.valueOf(errorCode));
            // Connection, I/O and timeout errors swap in the bundled error page; other codes are
            // only logged.
            switch (errorCode) {
                case WebViewClient.ERROR_CONNECT:
                case WebViewClient.ERROR_IO:
                case WebViewClient.ERROR_TIMEOUT:
                    view.loadUrl("file:///android_asset/html/error.html");
                    break;
                default:
                    break;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result;
            // native:// links are bridge calls from the page to the app
            if (url.startsWith("native://")) {
                String innerUrl = url.substring("native://".length());
                SimpleUrl simpleUrl = null;
                try {
                    simpleUrl = Hybrid.parseUrl(innerUrl);
                } catch (Throwable t) {
                    Tags.App.error(t.getMessage(), t);
                }

                boolean execute = false;
                // only pages from the white-listed hosts may call the app
                if (simpleUrl != null && H5Handler.isInWhiteList(view.getUrl())) {
                    // The check uses the page currently shown, not the link target. The executor
                    // kind decides the flow: an activity request is started now and answered in
                    // onActivityResult, a local one runs with the callback from addInter, and a
                    // sync one answers the page at once.
                    BaseExecute baseExecute = simpleUrl.getMethod().getExecute();
                    if (baseExecute instanceof ActivityAsyncExecute) {
                        ActivityAsyncExecute activityAsyncExecute = (ActivityAsyncExecute) baseExecute;
                        Intent intent = activityAsyncExecute.createIntent(ActiveWebViewActivity.this, simpleUrl.getParams());
                        // A null intent starts nothing but still counts as handled, so no toast
                        // appears.
                        if (intent != null) {
                            startActivityForResult(intent, requestAsync);
                            // The callback name is stored on the executor so onActivityResult can
                            // route its result back to the page.
                            activityAsyncExecute.setName(simpleUrl.getCallback());
                            asyncExecute = activityAsyncExecute;
                        }
                        execute = true;
                    } else if (baseExecute instanceof LocalExecute) {
                        LocalExecute localExecute = (LocalExecute) baseExecute;
                        localExecute.setCallback(localCallback);
                        localExecute.handle(ActiveWebViewActivity.this, simpleUrl.getParams());
                        // Cleared so the callback serves only this call.
                        localCallback = null;
                        execute = true;
                    } else if (baseExecute instanceof SyncExecute) {
                        SyncExecute syncExecute = (SyncExecute) baseExecute;
                        WebResult r = syncExecute.doExecute(ActiveWebViewActivity.this, simpleUrl.getParams());
                        if (r != null && simpleUrl.getCallback() != null) {
                            callJsCallback(simpleUrl.getCallback(), r);
                        }
                        execute = true;
                    }
                }

                // Reached when parsing failed, the page is not white-listed, or the executor is
                // none of the three kinds.
                if (!execute) {
                    Toasts.showLongToast(getBaseContext(), "不支持此操作,请更新app至最新版本!");
                }
                result = true;
            } else if (url.startsWith("tel:")) {
                // For tel:123, the number 123 and a question title containing it are passed to
                // AppHelper.showCallDialog.
                String tel = url.substring("tel:".length());
                String title = "是否拨打电话" + tel + "？";
                AppHelper.showCallDialog(ActiveWebViewActivity.this, title, tel);
                result = true;
            } else {
                // Other links follow the default WebViewClient decision.
                result = super.shouldOverrideUrlLoading(view, url);
            }
            return result;
        }
    }

    @Override
    public void addInter(Inter inter, LocalExecute.OnCallback callback) {
        localCallback = callback;
        String url = inter.toJavascriptUrl();
        Tags.App.info(url);
        webView.loadUrl(inter.toJavascriptUrl());
    }

    @Override
    public String getCurrentUrl() {
        return webView.getUrl();
    }

    @Override
    public void addAction(WebAction action) {
        // Replaces every header button with this single action.
        actionContainer.removeAllViews();
        View actionView = createActionView(action);
        actionContainer.addView(actionView);
    }

    @Override
    public int getOpenLevel() {
        return openLevel;
    }

    @Override
    public void callJs(String js) {
        if (webView != null)
            webView.loadUrl(js);
    }

    @Override
    public void reload() {
        // Does not reload the page; it asks the presenter for doctor info, and on success
        // ActiveWebViewActivity$2 posts an UpdateDoctorInfoEvent.
        homePresenter.loadDoctorInfo(new ActiveWebViewActivity$2(this));
    }

    public void onEventMainThread(CloseWebEvent event) {
        // Only screens opened deeper than the event's sequence finish: with openLevel 2, sequence
        // 1 closes this screen and sequence 2 leaves it open.
        if (openLevel > event.sequence) {
            finish();
        }
    }


}
