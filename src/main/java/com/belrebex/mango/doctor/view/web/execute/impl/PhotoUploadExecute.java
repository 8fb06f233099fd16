/*
 * Lets a page pick a photo, optionally crop it, and upload it through PhotoSelector. A
 * ResultCallback built from the upload type and loading flag receives the upload hooks.
 * onBeforeUpload may send a page event, and onUploaded turns the server result into a full image
 * URL that goes back through the JsCallback. The crop, aspect and min-size fields configure the
 * selector, which is started on the context cast to an Activity.
 */
package com.belrebex.mango.doctor.view.web.execute.impl;

import android.app.Activity;
import android.content.Context;

import com.belrebex.mango.component.h5.bridge.JsCallback;
import com.belrebex.mango.component.h5.bridge.JsEvent;
import com.belrebex.mango.component.h5.bridge.impl.JsonJsResult;
import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.doctor.view.web.execute.AsyncExecute;
import com.belrebex.mango.doctor.view.web.execute.bean.PhotoUploadParam;
import com.belrebex.mango.doctor.view.widget.photo.PhotoSelector;
import com.belrebex.mango.doctor.view.widget.photo.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public final class PhotoUploadExecute extends AsyncExecute<PhotoUploadParam> {

	public PhotoUploadExecute() {
		super(PhotoUploadParam.class);
	}

	@Override
	public void doExecute(final Context context, final PhotoUploadParam param, final JsCallback callback) {
		// A missing param or imgUploadType fails at once, because both the ResultCallback and the
		// URL building need the upload type.
		if (param == null || param.imgUploadType == null) {
			callback.onFailure("参数错误");
			return;
		}
		PhotoSelector.with(new ResultCallback(param.imgUploadType, param.showLoading) {
			@Override
			public void onBeforeUpload(String path) {
				// The pre-upload event is sent only when the page named a target, with the local
				// path under imgUrl.
				if (param.target != null) {
		        	Map<String, String> map = new HashMap<>(1);
		        	map.put("imgUrl", path);
		        	callback.onEvent(new JsEvent<>("before-img-upload", param.target, map));
		        }
			}

			@Override
			public void onUploaded(String result) {
	            // The raw upload result is combined with the same upload type to build the URL.
	            String url = Servers.buildImgUrl(result, param.imgUploadType);
				callback.onSuccess(JsonJsResult.build().put("imgUrl", url));
			}
		}).crop(param.crop).aspect(param.aspectX, param.aspectY).minSize(param.minX, param.minY).start((Activity) context);
	}
}
