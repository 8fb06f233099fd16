/*
 * Load callback for the pressed-state image. It stores the bitmap on the helper and calls
 * applyStateDrawable, which does nothing until the normal image has also arrived.
 */
package com.belrebex.mango.doctor.biz.handler;

import android.graphics.Bitmap;
import android.view.View;

import com.belrebex.mango.component.image.ImageLoadListener;

class DrawableSelectFromServerHelper$2 extends ImageLoadListener {
    final DrawableSelectFromServerHelper helper;
    DrawableSelectFromServerHelper$2(DrawableSelectFromServerHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        helper.pressedBitmap = loadedImage;
        helper.applyStateDrawable();
    }
}
