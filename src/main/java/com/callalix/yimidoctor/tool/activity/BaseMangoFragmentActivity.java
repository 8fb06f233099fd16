/*
 * Generic base activity for screens that fetch one JSON object of type T. onCreate creates
 * requestQueue once. requestUrl then sends an ObjectRequest whose response and error listeners are
 * built around this activity. Subclasses call initImageLoader before loadImage, supply the model
 * class, and receive results through onDataLoaded. parseObject converts JSON into T through
 * JsonUtil. Pause, resume, stop and destroy pass on to imageLoader and requestQueue only when
 * those fields are non-null.
 */
package com.callalix.yimidoctor.tool.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.a.c.a.af;
import com.callalix.yimidoctor.util.ImageUrlUtil;
import com.callalix.yimidoctor.util.JsonUtil;

import org.json.JSONObject;

/**
 * Activity基类，提供图片加载与网络请求
 */
public abstract class BaseMangoFragmentActivity<T> extends
        com.callalix.yimidoctor.util.activity.BaseFragmentActivity {

    /**
     * 标题属性
     */
    public static final String TITLE_NAME_KEY = "title_name";
    static final String TAG13 = BaseMangoFragmentActivity.class
            .getSimpleName();
    protected com.a.b.a.k imageLoader;
    protected com.a.c.p requestQueue;
    private int defaultImageRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRequestQueue();
    }

    /**
     * The null check lets subclasses call this again, as BasePageListActivity does after
     * super.onCreate, and still reuse the same queue.
     */
    protected void initRequestQueue() {
        if (requestQueue == null) {
            requestQueue = af.a(this);
        }
    }

    /**
     * @param defaultImageRes 默认图片
     */
    protected void initImageLoader(int defaultImageRes) {
        // Only the first call has any effect: a later call with another defaultImageRes changes
        // neither the loader nor the stored default.
        if (imageLoader == null) {
            com.a.b.a.i.a_2 config = new com.a.b.a.i.a_2(
                    this, "images_cache_h");
            config.a(0.25f);
            config.d = Bitmap.CompressFormat.PNG;
            imageLoader = new com.a.b.a.k(this, Integer.MAX_VALUE);
            imageLoader.a(i(), config);
            imageLoader.a(false);
            imageLoader.b(defaultImageRes);
            this.defaultImageRes = defaultImageRes;
        }
    }

    /**
     * The stored default is 0 until initImageLoader runs, but then imageLoader is also null, so
     * the call does nothing.
     */
    protected void loadImage(String url, ImageView iv) {
        loadImage(url, iv, defaultImageRes);
    }

    /**
     * @param resId 默认图片
     */
    protected void loadImage(String url, ImageView iv, int resId) {
        // Without initImageLoader this method leaves the ImageView unchanged.
        if (null != imageLoader) {
            // The raw url is rewritten by ImageUrlUtil.getImageUrl before it is handed to
            // imageLoader.
            String iconUrl = ImageUrlUtil.getImageUrl(url);
            iv.setImageResource(resId);
            imageLoader.b(resId);
            imageLoader.a(iconUrl, iv);
        }
    }

    /**
     * 请求URL
     */
    protected void requestUrl(String url) {
        Log.d(TAG13, "url: " + url);
        // requestQueue is only set in onCreate through initRequestQueue, so this must not be
        // called before onCreate.
        ObjectRequest request = new ObjectRequest(this, 0, url,
                null, new ObjectResponseListener(
                this), new ObjectErrorListener(this));
        requestQueue.a(request);
    }


    /**
     * 获取对象
     */
    @SuppressWarnings("unchecked")
    protected T parseObject(JSONObject json, Class c) {
        // On any parse exception the error is logged and null is returned, so callers must handle
        // a null result.
        T result = null;
        try {
            result = (T) JsonUtil.fromJson(json.toString(), c);
        } catch (Exception e) {
            Log.e(TAG13, e.getMessage(), e);
        }

        return result;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (null != imageLoader) {
            imageLoader.b(true);
            imageLoader.h();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (null != imageLoader) {
            imageLoader.b(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != requestQueue) {
            // This runs on every stop and passes the activity itself to the queue. The queue
            // object is kept for later reuse.
            requestQueue.a(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != imageLoader) {
            imageLoader.i();
        }
    }

    @Override
    public void onBackEvent(View v) {
        this.finish();
    }

    /**
     * 结果数据加载完回调方法
     */
    protected abstract void onDataLoaded(T result);

    /**
     * 返回Class实例
     */
    protected abstract Class getModelClass();
}
