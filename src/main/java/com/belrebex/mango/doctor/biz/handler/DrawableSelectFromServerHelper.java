/*
 * Builds a pressed/selected selector for an ImageView from two remote images. load starts two
 * independent loads through the shared display loader. Each callback stores its bitmap in a
 * package-private field and calls applyStateDrawable, which acts only when both bitmaps are
 * present. The selector is therefore set by whichever load finishes second, and the view is held
 * weakly so a pending load does not keep it alive.
 */
package com.belrebex.mango.doctor.biz.handler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import com.belrebex.mango.component.image.ImageLoaders;

import java.lang.ref.WeakReference;

/** 用服务端下发的两张图组成按下/选中状态的 selector */
public class DrawableSelectFromServerHelper {

    private WeakReference<ImageView> imageViewRef;

    private String pressedUrl;
    private String normalUrl;

    Bitmap pressedBitmap;
    Bitmap normalBitmap;

    private Context context;
    private int size;

    public DrawableSelectFromServerHelper(Context context, int size) {
        this.context = context;
        this.size = size;
    }

    public void load(ImageView imageView, String normalUrl, String pressedUrl) {
        // The reference is set before the loads start, so applyStateDrawable can reach the view
        // whichever callback runs first.
        imageViewRef = new WeakReference<ImageView>(imageView);
        
        ImageLoaders.displayLoader.loadImage(normalUrl, new DrawableSelectFromServerHelper$1(this));

        ImageLoaders.displayLoader.loadImage(pressedUrl, new DrawableSelectFromServerHelper$2(this));
    }

    final void applyStateDrawable() {
        // If either image never loads, neither bitmap field stays unset for good and no selector
        // is ever applied. The view keeps its current drawable.
        if (normalBitmap != null && pressedBitmap != null && imageViewRef != null) {
            BitmapDrawable normal = new BitmapDrawable(this.context.getResources(), this.normalBitmap);
            BitmapDrawable pressed = new BitmapDrawable(this.context.getResources(), this.pressedBitmap);

            StateListDrawable drawable = new StateListDrawable();
            // The first matching state set wins, so the pressed and selected entries come before
            // the empty default. For example, a pressed but disabled view shows the normal image,
            // because both entries also require state_enabled.
            drawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled },
                    pressed);
            drawable.addState(new int[] { android.R.attr.state_selected, android.R.attr.state_enabled },
                    pressed);
            // An empty state array matches every state, so this entry is the fallback.
            drawable.addState(new int[] {}, normal);

            ImageView imageView = imageViewRef.get();
            // The view may already have been collected by the time both images arrive; in that
            // case the selector is dropped.
            if (imageView != null) {
                imageView.setImageDrawable(drawable);
            }
        }
    }
}
