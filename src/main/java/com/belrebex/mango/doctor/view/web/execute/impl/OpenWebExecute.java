/*
 * Opens a page URL in a new web view screen and passes it the URL, title, a nesting level and a
 * token flag.
 */
package com.belrebex.mango.doctor.view.web.execute.impl;

import android.content.Context;
import android.content.Intent;

import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;
import com.belrebex.mango.doctor.view.web.WebInterface;
import com.belrebex.mango.doctor.view.web.bean.WebResult;
import com.belrebex.mango.doctor.view.web.execute.ActivityAsyncExecute;
import com.belrebex.mango.doctor.view.web.execute.bean.OpenWebParam;

/**
 * 跳转h5页面
 *
 */
public class OpenWebExecute extends ActivityAsyncExecute<OpenWebParam> {

	public OpenWebExecute() {
		super(OpenWebParam.class);
	}

	@Override
	public Intent createIntent(Context context, OpenWebParam param) {
		Intent intent = new Intent(context, ActiveWebViewActivity.class);
		if(param!=null){
			intent.putExtra("WEB_URL", param.url);
			intent.putExtra("WEB_TITLE", param.title);
			
			// The level stays 0 when the context is not a WebInterface, so the new screen opens
			// with level 1.
			int level = 0;
			if (context instanceof WebInterface) {
				WebInterface webInterface = (WebInterface) context;
				level = webInterface.getOpenLevel();
				// From level 4 up, no new screen opens. The URL goes to callJs on the current web
				// view and null is returned. For example, level 3 still opens a screen with level
				// 4.
				if(level>=4){
					webInterface.callJs(param.url);
					return null;
				}
			}
			intent.putExtra("WEB_OPEN_LEVEL", level+1);
			intent.putExtra("WEB_NEED_TOKEN", true);
		}else{
			// Without a parameter, no Intent is built.
			intent = null;
		}
		return intent;
	}

	@Override
	public WebResult handleResult(Context context, Intent intent) {
		return null;
	}
}
