package com.belrebex.mango.component.h5.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.biz.handler.H5Handler;

public class H5WebChromeClient extends WebChromeClient {
	
	private final Context mContext;
	private final H5WebView webView;
	
	public H5WebChromeClient(H5WebView webView) {
		this.webView = webView;
		this.mContext = webView.getContext();
	}
	
	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		// Building the message string is skipped while the tag is off.
		if (Tags.H5.isEnabled()) {
			Tags.H5.log("onConsoleMessage:" + consoleMessage.message() + " at " + consoleMessage.sourceId()
					+ ": " + consoleMessage.lineNumber());
		}
		return super.onConsoleMessage(consoleMessage);
	}
	
	@TargetApi(Build.VERSION_CODES.ECLAIR)
	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
		super.onGeolocationPermissionsShowPrompt(origin, callback);
		if (mContext instanceof Activity) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setMessage(origin + " 请求获取您的位置信息");
			builder.setTitle("提示");
			builder.setCancelable(true);
			builder.setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The third argument false asks WebView not to remember the answer, so
							// the origin is asked again on its next request.
							callback.invoke(origin, true, false);
						}
					});
			builder.setNegativeButton(android.R.string.cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							callback.invoke(origin, false, false);
						}
					});
			// A back press or a touch outside cancels the dialog, which counts as a denial, so the
			// callback is still answered.
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					callback.invoke(origin, false, false);
				}
			});
			builder.show();
		} else {
			// Without an Activity no dialog can be shown, so the request is denied at once.
			callback.invoke(origin, false, false);
		}
	}
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		if (mContext instanceof Activity) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setMessage(message);
			builder.setTitle("提示");
			builder.setCancelable(true);
			builder.setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							result.confirm();
						}
					});
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					result.cancel();
				}
			});
			builder.create();
			builder.show();
		} else {
			return super.onJsAlert(view, url, message, result);
		}
		// Returning true tells WebView that the app shows the dialog and will call confirm or
		// cancel itself.
		return true;
	}
	
	@Override
	public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
		if (mContext instanceof Activity) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setMessage(message);
			builder.setTitle("提示");
			builder.setCancelable(true);
			builder.setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							result.confirm();
						}
					});
			builder.setNegativeButton(android.R.string.cancel,
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							result.cancel();
						}
					});
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

				public void onCancel(DialogInterface dialog) {
					result.cancel();
				}
			});
			builder.create();
			builder.show();
		} else {
			return super.onJsConfirm(view, url, message, result);
		}
		return true;
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
			JsPromptResult result) {
		// native:// 开头的地址交给桥接中心处理
		if (message != null && message.startsWith("native://")){
			// only pages from the white-listed hosts may call the app
			if (H5Handler.isInWhiteList(url)) {
				webView.getBridgeCenter().open(message);
			}
			// The result is confirmed even when the page is not white-listed, so the page's
			// prompt() call returns instead of waiting.
			result.confirm();
			return true;
		}
		// Other prompts return false and get WebView's default handling.
		return false;
	}
}
