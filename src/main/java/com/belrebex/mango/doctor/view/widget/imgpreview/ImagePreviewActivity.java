/*
 * Shows the images of the request in ImagePreviewActivity.current: a single URL goes to one
 * zoomable image view, several go to a pager of zoomable pages opened at the chosen position. A
 * tap closes the screen; when the request has menu actions, a long press opens a context menu
 * whose entries are their labels, and picking one runs that action with all URLs and the current
 * page. A shared listener shows the progress view while a remote image loads and hides it when
 * loading ends.
 */
package com.belrebex.mango.doctor.view.widget.imgpreview;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Bind;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.image.ImageLoadListener;
import com.belrebex.mango.doctor.R;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Everything shown comes from the static current. It is cleared on a tap that closes the screen
 * and again in onDestroy when the screen finishes.
 */
public final class ImagePreviewActivity extends BaseActivity implements View.OnLongClickListener,
        PhotoViewAttacher.OnViewTapListener {
    public static ImagePreview current;
    @Bind(R.id.imageView)
    PhotoView imageView;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    @Bind(android.R.id.progress)
    View progressView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_img_preview;
    }

    @Override
    public void initViews() {
        // Needs current to be set, as ImagePreview.show does before starting this screen; only the
        // view used for this request is made visible.
        ImageLoadCompleteListener imageLoadListener = new ImageLoadCompleteListener(progressView);
        if (current.urls.length == 1) {
            imageView.setVisibility(View.VISIBLE);
            ImagePreview.loadImage(0, imageView, imageLoadListener);
            imageView.setOnViewTapListener(this);
            // The menu is wired only when there is at least one action, so with none a long press
            // does nothing.
            if (current.menuActions.size() > 0) {
                imageView.setOnLongClickListener(this);
                imageView.setOnCreateContextMenuListener(this);
            }
        } else {
            viewPager.setVisibility(View.VISIBLE);
            final ImagePagerAdapter adapter = new ImagePagerAdapter(this, current.urls, imageLoadListener);
            viewPager.setAdapter(adapter);
            // The pager opens at page 0, so only a later start needs setting.
            if (current.startPosition > 0) {
                viewPager.setCurrentItem(current.startPosition);
            }
            adapter.notifyDataSetChanged();
            viewPager.setOnTouchListener(new MyGestureDetector(this));
            if (current.menuActions.size() > 0) {
                viewPager.setOnCreateContextMenuListener(this);
            }
        }
    }


    @Override
    public boolean onLongClick(View v) {
        v.showContextMenu();
        return true;
    }

    private class MyGestureDetector extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
        private GestureDetector gestureDetector;

        public MyGestureDetector(Context context) {
            super();
            gestureDetector = new GestureDetector(context, this);
        }


        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            finish();
            current = null;
            return super.onSingleTapUp(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // The pager's menu listener is set only when actions exist, so the same check guards
            // opening it.
            if (current.menuActions.size() > 0) {
                viewPager.showContextMenu();
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returns false so the pager still handles every event and swipes keep working; the
            // detector only observes.
            gestureDetector.onTouchEvent(event);
            return false;
        }
    }


    @Override
    public void onViewTap(View view, float x, float y) {
        finish();
        current = null;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Every entry uses id 0, so the chosen one is identified by its title in
        // onContextItemSelected.
        for (String key : current.menuActions.keySet()) {
            menu.add(0, 0, 0, key);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final MenuAction action = current.menuActions.get(item.getTitle().toString());
        if (action != null) {
            // In single-image mode the pager is never given pages, so its current item stays 0,
            // the only image.
            action.perform(this, current.urls, viewPager.getCurrentItem());
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // a screen rebuilt after a rotation still shows current
        if (isFinishing()) {
            current = null;
        }
    }

    /**
     * One instance is shared by every page, so the single progress view follows whichever load
     * last reported.
     */
    public static class ImageLoadCompleteListener extends ImageLoadListener {
        View progressView;

        public ImageLoadCompleteListener(View progressView) {
            this.progressView = progressView;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {
            // Only URIs beginning with http: show the progress view; other schemes, including
            // https: and file:, leave it as it is.
            if (imageUri.startsWith("http:")) {
                progressView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            progressView.setVisibility(View.GONE);
        }

        @Override
        public void onLoadingError(String imageUri, View view, Throwable failReason) {
            progressView.setVisibility(View.GONE);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            progressView.setVisibility(View.GONE);
        }
    }
}
