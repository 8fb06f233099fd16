/*
 * Builds a request to show one or more images full screen and carries its settings to
 * ImagePreviewActivity. The setters chain and return the same object; show checks the URLs,
 * adjusts the start position, adds the album action, stores the request in the activity's static
 * current field and starts the activity. The static helpers then load each image from that shared
 * field, turning relative paths into server URLs and local paths into file URIs, and can show a
 * thumbnail before the full image.
 */
package com.belrebex.mango.doctor.view.widget.imgpreview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.image.DisplayOptions;
import com.belrebex.mango.component.image.ImageLoadListener;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ImagePreview {
    final String[] urls;
    String referer;
    String[] thumbnails;
    boolean saveToAlbum = false;
    int startPosition;
    /**
     * Maps a label to its action in insertion order; the labels become the context menu's entries
     * in that order, and the chosen entry's title is looked up here.
     */
    Map<String, MenuAction> menuActions;

    public ImagePreview(String[] urls) {
        this.menuActions = new LinkedHashMap<>(4);
        this.urls = urls;
    }

    public static ImagePreview of(String ...urls) {
        return new ImagePreview(urls);
    }

    public ImagePreview setReferer(String referer) {
        this.referer = referer;
        return this;
    }

    public ImagePreview setThumbnails(String ...thumbnails) {
        this.thumbnails = thumbnails;
        return this;
    }

    public ImagePreview setStartPosition(int startPosition) {
        this.startPosition = startPosition;
        return this;
    }

    public ImagePreview addMenuAction(String label, MenuAction action) {
        // Putting a label that is already present replaces its action but keeps its original place
        // in the order.
        menuActions.put(label, action);
        return this;
    }

    public ImagePreview enableSaveToAlbum() {
        saveToAlbum = true;
        return this;
    }

    public ImagePreview addSaveToRecord(PatientEntity patient) {
        addMenuAction("保存为档案", new SaveToRecordMenuAction(patient));
        return this;
    }


    public void show(Context context) {
        // With no URLs nothing is shown and current is left unchanged.
        if (urls == null || urls.length == 0) { return; }
        // An out-of-range start, such as 5 with three URLs, falls back to the first image.
        if (startPosition >= urls.length || startPosition < 0) {
            startPosition = 0;
        }
        if (saveToAlbum) {
            // Added at show time so it follows every action added through the builder; calling
            // show again puts the same label and does not add a duplicate.
            menuActions.put("保存到相册", new SaveToAlbumMenuAction());
        }
        // The activity reads its settings from this static field, not from the Intent.
        ImagePreviewActivity.current  = this;
        context.startActivity(new Intent(context, ImagePreviewActivity.class));
    }


    static String resolveUrl(String url) {
        // Only a path that is neither an http or https URL nor an absolute file path is rewritten,
        // with the current request's referer when one is set.
        if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("/")) {
            if (ImagePreviewActivity.current != null && ImagePreviewActivity.current.referer != null) {
                url = Servers.toUrlWithReferer(url, ImagePreviewActivity.current.referer);
            } else {
                url = Servers.toUrl(url);
            }
        }
        return url;
    }

    static void loadImage(int position, final ImageView imageView, final ImageLoadListener listener) {
        // Returns without loading when the request has been cleared, for example after the preview
        // closed.
        if (ImagePreviewActivity.current == null) {
            return;
        }
        final ImagePreview current = ImagePreviewActivity.current;
        // Thumbnails are used only when their array matches urls in length and the entry for this
        // position is non-empty; otherwise the full image loads directly in mode 3.
        if (current.thumbnails == null
                || current.thumbnails.length != current.urls.length) {
            loadImageWithMode(current.urls[position], imageView, listener, 3);
        } else {
            String thumbnailUrl = current.thumbnails[position];
            if (TextUtils.isEmpty(thumbnailUrl)) {
                loadImageWithMode(current.urls[position], imageView, listener, 3);
            } else {
                // The caller's listener is not given to the thumbnail load, so it only hears about
                // the full image.
                final String originalUrl = current.urls[position];
                // once the thumbnail is shown, load the original image
                loadImageWithMode(thumbnailUrl, imageView, new ImageLoadListener() {
                    @Override
                    public void onLoadingComplete(String url, View view, Bitmap bitmap) {
                        // Checked again because the preview may have closed while the thumbnail
                        // loaded, and loadImageWithMode reads the referer from current.
                        if (ImagePreviewActivity.current == null) {
                            return;
                        }
                        loadImageWithMode(originalUrl, imageView, listener, 2);
                    }
                }, 1);
            }
        }
    }

    /**
     * Mode 1 caches in memory and on disk and shows the default image while loading, for an empty
     * URI and on failure; mode 2 skips the memory cache and sets no default images; any other
     * value, such as 3, skips the memory cache and shows the defaults. Disk caching in modes 2 and
     * 3, and the loading image in modes 1 and 3, apply only to remote URLs.
     */
    static void loadImageWithMode(String url, ImageView imageView, ImageLoadListener listener, int mode) {
        final ImagePreview current = ImagePreviewActivity.current;
        boolean isRemote = url.startsWith("http://") || url.startsWith("https://");
        if (!isRemote && !url.startsWith("/")) {
            url = current.referer == null ? Servers.toUrl(url) : Servers.toUrlWithReferer(url, current.referer);
            isRemote = true;
        }

        final DisplayOptions options = DisplayOptions.create();
        if (mode == 1) {
            options.cacheInMemory(true);
            options.cacheOnDisk(true);
            if (isRemote) {
                options.showImageOnLoading(R.mipmap.ic_default_img);
            }
            options.showImageForEmptyUri(R.mipmap.ic_default_img);
            options.showImageOnFail(R.mipmap.ic_default_img);
        } else if (mode == 2) {
            options.cacheInMemory(false);
            options.cacheOnDisk(isRemote);
        } else {
            options.cacheInMemory(false);
            options.cacheOnDisk(isRemote);
            if (isRemote) {
                options.showImageOnLoading(R.mipmap.ic_default_img);
            }
            options.showImageForEmptyUri(R.mipmap.ic_default_img);
            options.showImageOnFail(R.mipmap.ic_default_img);
        }

        ImageLoaders.getInstance().displayImage(options, imageView,
                isRemote ? url : "file://" + url,
                listener);
    }
}
