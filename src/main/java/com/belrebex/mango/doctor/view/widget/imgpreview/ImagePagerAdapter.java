/*
 * Feeds a ViewPager one zoomable PhotoView per image URL. Each page's view is built the first time
 * its position is requested, stored in an array and added to the container once; later requests
 * return the same view, and destroyItem leaves it in place. Images load through
 * ImagePreview.loadImage, which reads the URLs from ImagePreviewActivity.current rather than from
 * the array given here, so that field must be set while pages are created.
 */
package com.belrebex.mango.doctor.view.widget.imgpreview;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrebex.mango.component.image.ImageLoadListener;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePagerAdapter extends PagerAdapter {

    private final Context context;
    private final PhotoViewAttacher.OnViewTapListener tapListener;
    private final ImageLoadListener imageLoadListener;
    private ImageView[] imageViews;
    private String[] urls;

    public ImagePagerAdapter(Activity context, @NonNull String[] urls, ImageLoadListener imageLoadListener) {
        this.context = context;
        // The Activity passed in must implement OnViewTapListener, or this cast fails at
        // construction; every page's tap goes to it.
        this.tapListener = (PhotoViewAttacher.OnViewTapListener) context;
        this.urls = urls;
        this.imageViews = new ImageView[urls.length];
        this.imageLoadListener = imageLoadListener;
    }

    @Override
    public int getCount() {
        return urls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key object.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object o) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = imageViews[position];
        if (view == null) {
            view = createPhotoView(position);
            imageViews[position] = view;
            container.addView(view);
        }
        return view;
    }

    private ImageView createPhotoView(int position) {
        PhotoView photoView = new PhotoView(context);
        ImagePreview.loadImage(position, photoView, imageLoadListener);
        photoView.setOnViewTapListener(tapListener);
        return photoView;
    }
}
