/*
 * Load callback for the normal-state image. It stores the bitmap on the helper and calls
 * applyStateDrawable, which builds the selector only once the pressed image has also arrived.
 */
package com.belrebex.mango.doctor.biz.handler;

import android.graphics.Bitmap;
import android.view.View;

import com.belrebex.mango.component.image.ImageLoadListener;

class DrawableSelectFromServerHelper$1 extends ImageLoadListener {
    final DrawableSelectFromServerHelper helper;
    DrawableSelectFromServerHelper$1(DrawableSelectFromServerHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        helper.normalBitmap = loadedImage;
        helper.applyStateDrawable();
    }
}
