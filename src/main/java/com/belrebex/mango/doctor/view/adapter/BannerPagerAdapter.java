/*
 * Feeds a ViewPager a looping banner by reporting a huge page count (Integer.MAX_VALUE unless
 * setPageCount changes it) and mapping each page position onto the image list by remainder. The
 * same ImageView objects are reused on every lap. destroyItem leaves them in place, and
 * instantiateItem moves each one into the container on demand.
 */
package com.belrebex.mango.doctor.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private int pageCount = Integer.MAX_VALUE;

    private List<ImageView> images;

    public BannerPagerAdapter(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Maps a page to an image: with 5 images, page 12 gives 12 % 5 = 2, and a negative -3
        // gives -3, which the next step turns into 5 - 3 = 2. The list must not be empty, since
        // the remainder divides by its size.
        int tempPosition = position % images.size();
        if (tempPosition < 0) {
            tempPosition = images.size() + tempPosition;
        }

        ImageView img = images.get(tempPosition);
        // An image may still be attached, here or elsewhere, because destroyItem never removes it,
        // and addView throws for a child that already has a parent, so it is detached first.
        ViewParent vp = img.getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(img);
        }
        container.addView(img);

        return img;
    }

}
