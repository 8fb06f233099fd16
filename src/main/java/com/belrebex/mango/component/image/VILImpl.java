/*
 * Implements ImageDisplayLoader with Volley. The constructor builds a Volley ImageLoader over a
 * queue from Volleys.getCachedQueue and an ImageLruCache sized by memoryCacheSize. Each method
 * calls imageLoader.get with values from DisplayOptions.obtain, where width and height 0 let
 * Volley decode at full size. Results arrive through Volley listeners that update the view and,
 * where a listener is given, forward to an ImageLoadListener with a null view.
 */
package com.belrebex.mango.component.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.belrebex.mango.component.http.volley.Volleys;

import java.io.File;

public final class VILImpl implements ImageDisplayLoader {
    private ImageLoader imageLoader;

    public VILImpl(ConfigOptions options) {
	super();
	RequestQueue queue = Volleys
		.getCachedQueue(options.diskCacheSize);
	imageLoader = new ImageLoader(queue, new ImageLruCache(
		options.memoryCacheSize));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void displayImage(final ImageView imageView, final String imageUrl) {
	DisplayOptions options = DisplayOptions.obtain();
	// Volley's stock listener shows defaultImageRes while the request is pending and errorImageRes
	// on failure. It skips either one when it is 0, as both are here.
	ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView, options.defaultImageRes, options.errorImageRes);
	imageLoader.get(imageUrl, listener, options.width, options.height);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void displayImage(ImageView imageView, File imageFile) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void displayImage(ImageView imageView, String imageUrl,
            int defaultImage) {
	DisplayOptions options=DisplayOptions.obtain();
	// loadingImageRes is set, but the stock listener reads only the default and error ids, so one
	// drawable covers both pending and failed loads.
	options.loadingImageRes = defaultImage;
	options. defaultImageRes = defaultImage;
	options. errorImageRes = defaultImage;
	ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView, options.defaultImageRes, options.errorImageRes);
	imageLoader.get(imageUrl, listener, options.width, options.height);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void displayImage(final ImageView imageView, final String imageUrl,
            final ImageLoadListener listener) {
	final DisplayOptions options = DisplayOptions.obtain();
	imageLoader.get(imageUrl, new ImageLoader.ImageListener() {
	    @Override
	    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
		// When the image is not cached, Volley first calls onResponse with isImmediate true and a
		// null bitmap, so onLoadingComplete can fire twice. Both ids come from a fresh
		// DisplayOptions and are 0, so only a bitmap changes the view.
		if (response.getBitmap() != null) {
		    imageView.setImageBitmap(response.getBitmap());
		} else if (options.defaultImageRes != 0) {
		    imageView.setImageResource(options.defaultImageRes);
		}
		listener.onLoadingComplete(response.getRequestUrl(), null,
			response.getBitmap());
	    }

	    /**
	     * {@inheritDoc}
	     */
	    @Override
	    public void onErrorResponse(VolleyError error) {
		if(options.errorImageRes != 0){
		    imageView.setImageResource(options.errorImageRes);
		}
		listener.onLoadingError(imageUrl, null, error);
	    }

	}, options.width, options.height);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void displayImage(DisplayOptions options, ImageView imageView,
            String imageUrl) {
	// Only the caller's width, height, default and error ids reach Volley; loadingImageRes and the
	// cache flags are not read.
	ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView, options.defaultImageRes, options.errorImageRes);
	imageLoader.get(imageUrl, listener, options.width, options.height);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void loadImage(final String imageUrl, final ImageLoadListener listener) {
	DisplayOptions options = DisplayOptions.obtain();
	imageLoader.get(imageUrl, new ImageLoader.ImageListener() {
	    
	    /**
	     * {@inheritDoc}
	     */
	    @Override
	    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
	        // The same immediate null-bitmap callback applies here, so the listener may first
	        // receive a null bitmap.
	        listener.onLoadingComplete(response.getRequestUrl(), null, response.getBitmap());
	    }
	    
	    /**
	     * {@inheritDoc}
	     */
	    @Override
	    public void onErrorResponse(VolleyError error) {
	        listener.onLoadingError(imageUrl, null, error);
	    }
	}, options.width, options.height);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Bitmap loadBitmap(String imageUrl) {
	throw new UnsupportedOperationException();
    }

    public static ImageLoader getImageLoader() {
	// Goes through ImageLoaders, so the shared Volley loader is created on the first call and
	// ImageLoaders.init must have run.
	return ImageLoaders.getVolleyLoader().imageLoader;
    }

}
