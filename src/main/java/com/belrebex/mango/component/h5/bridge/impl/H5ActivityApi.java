/*
 * Handles the page-level bridge actions that web content hosted in H5Activity can send: open a
 * URL, close the page, or add a right-hand button. handle casts the inherited context to
 * H5Activity on every call and stores it for the action methods, then dispatches on the action
 * name; an unknown action returns false. Opening stacks a new H5Activity and passes a depth
 * counter through the intent. Once that depth reaches its limit, the current web view loads the
 * URL instead.
 */
package com.belrebex.mango.component.h5.bridge.impl;

import android.app.Activity;
import android.content.Intent;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.doctor.view.activity.h5.H5Activity;
import com.belrebex.mango.doctor.view.web.actions.impl.OpenUrlAction;

public class H5ActivityApi extends BaseNativeApi {

    /**
     * Request code used when open starts a child H5Activity for a result; the onActivityResult
     * below ignores every result.
     */
    public static final int REQUEST_FROM_WEB_TO_OTHER_ACTIVITY = 22;

    public static final int REQUEST_FROM_ACT_TO_OTHER_ACTIVITY = 23;

    /**
     * 打开新的h5页面
     */
    public static final String ACTION_OPEN = "openweb";

    /**
     * 关闭h5页面
     */
    public static final String ACTION_CLOSE = "closeweb";

    /**
     * 添加按钮
     */
    public static final String ACTION_BTN = "addBtn";

    private H5Activity activity;

    @Override
    public boolean handle(String action) {
        // Reassigned on every call so that open and the button action use the current host; a
        // context that is not an H5Activity throws ClassCastException here.
        activity = (H5Activity) context;

        boolean result;
        switch (action) {
            case ACTION_OPEN:
                result = open();
                break;
            case ACTION_CLOSE:
                result = close();
                break;
            case ACTION_BTN:
                result = addRightBtn();
                break;
            default:
                result = false;
        }

        return result;
    }

    private boolean open() {
        final Param param = (Param) parseParams(Param.class);
        // Missing params or an empty url reject the action before any page is opened.
        if (param == null || Strings.isEmpty(param.url)) {
            return false;
        }

        // Depth defaults to 1 on the first page, and each child gets level + 1. Pages at levels 1
        // to 3 therefore start children, and a level-4 page loads in place; for example, a level-3
        // page opens a level-4 page, which then reuses its own view.
        int level = activity.getIntent().getIntExtra("WEB_OPEN_LEVEL", 1);
        if (level >= 4) {
            // 层级过深时在当前页面内加载
            webView.loadUrl(param.url);
        } else {
            Intent intent = new Intent(context, H5Activity.class);
            intent.putExtra("WEB_URL", param.url);
            intent.putExtra("WEB_OPEN_LEVEL", level + 1);
            intent.putExtra("WEB_NEED_TOKEN", true);
            if (param.title != null) {
                intent.putExtra("WEB_TITLE", param.title);
            }
            activity.startActivityForResult(intent, REQUEST_FROM_WEB_TO_OTHER_ACTIVITY);
        }

        return true;
    }

    private boolean close() {
        ((Activity) context).finish();
        return true;
    }

    private boolean addRightBtn() {
        final Param param = (Param) parseParams(Param.class);
        if (param == null) {
            return onError();
        }

        // Builds the button action from the text and relatedUrl params; neither value is checked
        // for null here.
        webView.getUiHelper().addAction(new OpenUrlAction(
            param.text,
            param.relatedUrl,
            true
        ));
        return onSuccess();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    /**
     * Target type for parseParams: open reads title and url, and addRightBtn reads text and
     * relatedUrl.
     */
    public static class Param {
        public String title;
        public String url;
        public String text;
        public String relatedUrl;
    }
}
