/*
 * Base for referral screens that fetch one JSON record and display it. onCreate sets up
 * requestQueue. requestDetail queues a DetailRequest with success and error listeners that hold
 * this activity, and parseObject turns a JSONObject into T. Subclasses supply getBeanClass and
 * onDataLoaded, and they must call initImageLoader before any image call has an effect. The
 * lifecycle overrides toggle the image loader on pause and resume, pass the activity to
 * requestQueue on stop and release the loader on destroy.
 */
package com.callalix.yimidoctor.hospitalguide.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.a.b.a.i.a_2;
import com.a.b.a.k;
import com.a.c.p;
import com.a.c.a.af;
import com.callalix.yimidoctor.util.ImageUrlUtil;
import com.callalix.yimidoctor.util.JsonUtil;
import com.callalix.yimidoctor.util.activity.BaseFragmentActivity;

import org.json.JSONObject;

/**
 * 常规的服务类型的loading类的Activity的基类
 */
public abstract class BaseReferralFragmentActivity<T> extends BaseFragmentActivity {

	/**
	 * Intent extra key for the screen title; the detail screens read it through the list subclass,
	 * which inherits it.
	 */
	public static final String EXTRA_TITLE_NAME = "title_name";

	static final String TAG = BaseReferralFragmentActivity.class.getSimpleName();

	protected k imageLoader;

	protected p requestQueue;

	/**
	 * Placeholder remembered by initImageLoader for displayImage; it stays 0 until that call.
	 */
	private int placeholderResId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initRequestQueue();
	}

	protected void initRequestQueue() {
		// The null check lets onCreate in both this class and a subclass call this without
		// replacing the existing queue.
		if (requestQueue == null) {
			requestQueue = af.a(this);
		}
	}

	protected void initImageLoader(int placeholderResId) {
		// Only the first call configures the loader. A later call, even with another placeholder,
		// changes nothing.
		if (imageLoader == null) {
			a_2 imageCacheParams = new a_2(this, "images_cache_h");
			imageCacheParams.a(0.25f);
			imageCacheParams.d = Bitmap.CompressFormat.PNG;
			imageLoader = new k(this, Integer.MAX_VALUE);
			imageLoader.a(i(), imageCacheParams);
			imageLoader.a(false);
			imageLoader.b(placeholderResId);
			this.placeholderResId = placeholderResId;
		}
	}

	protected void displayImage(String imageUrl, ImageView imageView) {
		displayImageWithPlaceholder(imageUrl, imageView, placeholderResId);
	}

	protected void displayImageWithPlaceholder(String imageUrl, ImageView imageView, int placeholderResId) {
		// Without initImageLoader the call is skipped and the view keeps whatever image it had.
		if (imageLoader != null) {
			imageUrl = ImageUrlUtil.getImageUrl(imageUrl);
			// The placeholder goes on the view first, so the previous image is replaced at once
			// while the rewritten URL loads.
			imageView.setImageResource(placeholderResId);
			imageLoader.b(placeholderResId);
			imageLoader.a(imageUrl, imageView);
		}
	}

	protected void requestDetail(String url) {
		Log.d(TAG, "url: " + url);
		DetailRequest request = new DetailRequest(this, 0, url, null,
				new DetailSuccessListener(this), new DetailErrorListener(this));
		requestQueue.a(request);
	}

	@SuppressWarnings("unchecked")
	protected T parseObject(JSONObject result, Class clazz) {
		T object = null;
		// Any parse failure is logged and null is returned, so callers must handle null, as the
		// detail screens do in onDataLoaded.
		try {
			object = (T) JsonUtil.parseObject(result.toString(), clazz);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return object;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (imageLoader != null) {
			imageLoader.b(true);
			imageLoader.h();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (imageLoader != null) {
			imageLoader.b(false);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (requestQueue != null) {
			requestQueue.a(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (imageLoader != null) {
			imageLoader.i();
		}
	}

	@Override
	public void onBackEvent(View v) {
		finish();
	}

	protected abstract Class getBeanClass();

	protected abstract void onDataLoaded(T data);
}
