/*
 * Base for UIL listeners that turns UIL's failure callback into onLoadingError, so the Volley
 * loader can report errors through the same method. Start and cancel do nothing, and
 * onLoadingComplete is left to subclasses.
 */
package com.belrebex.mango.component.image;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 
 * 此类抽象ImageLoaderListener
 */
public abstract class ImageLoadListener implements ImageLoadingListener {

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    /**
     * Receives either UIL's failure cause or Volley's VolleyError, and does nothing unless
     * overridden.
     */
    public void onLoadingError(String imageUri, View view, Throwable cause) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onLoadingFailed(String imageUri, View view,
            FailReason failReason) {
	onLoadingError(imageUri, view, failReason.getCause());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

}
