/*
 * Adapts Universal Image Loader to the ImageDisplayLoader interface. The constructor configures
 * UIL's process-wide ImageLoader singleton from a ConfigOptions. Every display or load method then
 * forwards to that singleton, using toDisplayImageOptions to convert the project's DisplayOptions
 * into UIL options where a caller supplies or implies them. No per-instance state is kept, so all
 * instances share one configured loader.
 */
package com.belrebex.mango.component.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.belrebex.mango.doctor.model.manager.FileManager;

import java.io.File;
import java.io.IOException;

/**
 * 
 * 此类用AUIL实现DisplayImage
 */
public final class AUILImpl implements ImageDisplayLoader {

    /**
     * Configures the global UIL ImageLoader singleton once. If creating the disk cache throws
     * IOException, the singleton is initialized with UIL's default disk cache instead.
     */
    public AUILImpl(ConfigOptions options) {
	// UIL configures its singleton only once. A later init with a different configuration is
	// ignored unless ImageLoader.destroy has run first, so building a second instance does not
	// change the settings.
	try {
	    File cacheDir = FileManager.getImageCacheDir();
	    // Three worker threads at priority 3 take tasks in arrival order.
	    // denyCacheImageMultipleSizesInMemory keeps one decoded size per URI in the memory cache.
	    // The default display options built here apply to every call that passes no options.
	    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
		    options.context)
		    .defaultDisplayImageOptions(toDisplayImageOptions(DisplayOptions.obtain()))
		    .threadPoolSize(3)
		    .threadPriority(3)
		    .tasksProcessingOrder(QueueProcessingType.FIFO)
		    .denyCacheImageMultipleSizesInMemory()
		    .memoryCache(
			    new LruMemoryCache(options.memoryCacheSize))
		    .memoryCacheSize(options.memoryCacheSize)
		    .memoryCacheSizePercentage(13)
		    .diskCache(
			    new LruDiskCache(cacheDir,
				    new HashCodeFileNameGenerator(),
				    options.diskCacheSize))
		    .diskCacheSize(options.diskCacheSize).diskCacheFileCount(options.diskCacheFileCount)
		    .imageDownloader(new BaseImageDownloader(options.context))
		    .imageDecoder(new BaseImageDecoder(false)).writeDebugLogs()
		    .build();

	    // Initialize ImageLoader with configuration
	    ImageLoader.getInstance().init(config);
	} catch (IOException e) {
	    // 磁盘缓存创建失败时使用默认磁盘缓存初始化ImageLoader
	    ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(options.context)
		    .defaultDisplayImageOptions(toDisplayImageOptions(DisplayOptions.obtain()))
		    .memoryCache(new LruMemoryCache(options.memoryCacheSize))
		    .diskCacheSize(options.diskCacheSize).diskCacheFileCount(options.diskCacheFileCount)
		    .build());
	}
    }

    @Override
    public void displayImage(ImageView imageView, String imageUrl) {
	ImageLoader.getInstance().displayImage(imageUrl, imageView);
    }

    @Override
    public void displayImage(ImageView imageView, File imageFile) {
	ImageLoader.getInstance().displayImage("file://" + imageFile.getAbsolutePath(), imageView);
    }

    @Override
    public void displayImage(ImageView imageView, String imageUrl,
            int defaultImage) {
	// One resource id serves as the placeholder while loading, for an empty URI and on failure.
	// Width and height come from the view and are 0 before layout, but toDisplayImageOptions does
	// not read them.
	DisplayOptions option = DisplayOptions.obtain();
	option.setHeight(imageView.getHeight());
	option.setWidth(imageView.getWidth());
	option.setDefaultImage(defaultImage);
	option.setErrorImage(defaultImage);
	option.setLoadingImage(defaultImage);
	ImageLoader.getInstance().displayImage(imageUrl, imageView, toDisplayImageOptions(option));
    }

    @Override
    public void displayImage(ImageView imageView, String imageUrl,
            ImageLoadListener listener) {
	// ImageLoadListener is itself a UIL ImageLoadingListener, so it is passed straight through and
	// UIL's failure callback reaches its onLoadingError.
	ImageLoader.getInstance().displayImage(imageUrl, imageView, listener);
    }

    @Override
    public void displayImage(DisplayOptions options, ImageView imageView,
            String imageUrl) {
	ImageLoader.getInstance().displayImage(imageUrl, imageView, toDisplayImageOptions(options));
    }

    @Override
    public void displayImage(DisplayOptions options, ImageView imageView, String imageUrl,
            ImageLoadListener listener) {
	ImageLoader.getInstance().displayImage(imageUrl, imageView, toDisplayImageOptions(options), listener);
    }

    @Override
    public void display(ImageView imageView, String imageUrl, ImageLoadingListener listener) {
	// Overrides the interface default so that any UIL listener, not only an ImageLoadListener, is
	// handed to UIL.
	ImageLoader.getInstance().displayImage(imageUrl, imageView, listener);
    }

    @Override
    public void loadImage(String imageUrl, ImageLoadListener listener) {
	ImageLoader.getInstance().loadImage(imageUrl, listener);
    }

    @Override
    public Bitmap loadBitmap(String imageUrl) {
	// Blocks the calling thread until UIL has loaded and decoded the image.
	return ImageLoader.getInstance().loadImageSync(imageUrl);
    }

    /**
     * 
     * 功能描述：将Options转成AUIL的Options
     */
    private DisplayImageOptions toDisplayImageOptions(DisplayOptions options) {
	// new Handler() binds to the calling thread's Looper, so this method, and therefore the
	// constructor, has to run on a thread that has one, normally the main thread; UIL posts
	// display results through it. Images are subsampled by powers of two and decoded as RGB_565,
	// which uses two bytes per pixel and has no alpha, and EXIF orientation is ignored.
	return new DisplayImageOptions.Builder()
		.showImageOnLoading(options.loadingImageRes) // Loading image
		.showImageForEmptyUri(options.defaultImageRes)
		.showImageOnFail(options.errorImageRes)
		.resetViewBeforeLoading(false).delayBeforeLoading(0)
		.cacheInMemory(options.cacheInMemory).cacheOnDisk(options.cacheOnDisk)
		.considerExifParams(false)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.bitmapConfig(Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer())
		.handler(new Handler()).build();
    }
}
