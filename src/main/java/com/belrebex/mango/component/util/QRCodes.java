/*
 * Builds the invite QR code bitmap for an invite code and caches it as a PNG in the image
 * directory, so later calls decode that file instead of encoding again. On a cache miss,
 * createInviteQRCode gets the share URL from Servers and passes it to encodeQRCode. That method
 * renders a 300x300 ZXing matrix through toBitmap, and overlayLogo then stamps the app logo at the
 * center. saveBitmap writes the result and deletes the file whenever compression did not succeed.
 * An empty invite code, or a failure while generating, gives null.
 */
package com.belrebex.mango.component.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.belrebex.mango.common.util.IOs;
import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.manager.FileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.EnumMap;
import java.util.Map;

public final class QRCodes {

    public static Bitmap createInviteQRCode(String inviteCode) {
        if (!TextUtils.isEmpty(inviteCode)) {
            File cacheFile = getInviteCodeFile(inviteCode);
            // Each invite code has its own cache file, because the code is part of the file name;
            // an existing file is decoded as is.
            if (cacheFile.exists()) {
                return BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
            } else {
                try {
                    String url = Servers.buildShareUrl(inviteCode);
                    // encodeQRCode can return null. saveBitmap then throws inside its own catch
                    // and deletes the file, so null is returned and nothing is cached.
                    Bitmap codeBitmap = encodeQRCode(url, 300, 300);
                    saveBitmap(codeBitmap, cacheFile);
                    return codeBitmap;
                } catch (Throwable e) {
                    Tags.App.error(e, "generate invite QRCode ex");
                }
            }
        }
        return null;
    }


    public static File getInviteCodeFile(String inviteCode) {
        // For example, code "ab12" maps to "__invite.code__ab12.wx" under the image directory.
        // saveBitmap writes PNG data whatever the extension.
        File inviteCodeFile = new File(FileManager.getImageDir(), "__invite.code__" + inviteCode + ".wx");
        return inviteCodeFile;
    }

    private static Bitmap encodeQRCode(String content, int width, int height) {
        try {
            QRCodeWriter writer = new QRCodeWriter();
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // A margin of 0 removes the quiet zone, so the modules fill the whole requested width
            // and height.
            hints.put(EncodeHintType.MARGIN, 0);
            Bitmap bitmap = toBitmap(writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints));
            // If the logo cannot be decoded, logo is null and overlayLogo returns the plain code
            // bitmap unchanged.
            Bitmap logo = BitmapFactory.decodeResource(App.getInstance().getResources(), R.mipmap.qrlogo3x);
            bitmap = overlayLogo(bitmap, logo);
            return bitmap;
        } catch (WriterException e) {
            Tags.App.error(e, "generate invite QRCode ex");
        }
        return null;
    }

    private static Bitmap overlayLogo(Bitmap bgBitmap, Bitmap logo) {
        if (bgBitmap == null) {
            return null;
        }

        if (logo == null) {
            return bgBitmap;
        }

        int bgWidth = bgBitmap.getWidth();
        int bgHeight = bgBitmap.getHeight();
        int iconWidth = logo.getWidth();
        int iconHeight = logo.getHeight();
        if (bgWidth == 0 || bgHeight == 0) {
            return null;
        }

        if (iconWidth == 0 || iconHeight == 0) {
            return bgBitmap;
        }
        // logo 缩放到二维码宽度的 1/7
        float scaleSize = 1.0f * bgWidth / 7 / iconWidth;

        // The logo is scaled to one seventh of the code's width. For a 300px code and a 90px logo,
        // scaleSize = 300/7/90 ≈ 0.476, so the logo is drawn about 43px wide.
        Bitmap bitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(bgBitmap, 0, 0, null);
            // The canvas is scaled about its center, and the logo's top-left is offset so that its
            // own center lies on that pivot. Scaling therefore shrinks the logo in place, and it
            // stays centered.
            canvas.scale(scaleSize, scaleSize, bgWidth / 2, bgHeight / 2);
            canvas.drawBitmap(logo, (bgWidth - iconWidth) / 2, (bgHeight - iconHeight) / 2, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            // On a drawing failure the composed bitmap is dropped and the caller receives null,
            // not the plain code.
            bitmap = null;
            e.getStackTrace();
        }

        return bitmap;
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        // Pixels are stored row-major (index y*width + x), which matches the stride of width
        // passed to setPixels.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                } else {
                    // Light modules get alpha 0, so the background of the saved PNG is transparent
                    // rather than white.
                    pixels[y * width + x] = 0x00ffffff;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static void saveBitmap(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        boolean saved = false;
        try {
            try {
                out = new FileOutputStream(file);
                saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Throwable e) {
                Tags.App.error(e, "save invite QRCode ex");
            }
        } finally {
            IOs.closeQuietly(out);
            // A file that failed to compress is removed. Otherwise its existence would count as a
            // cache hit on the next call, and the broken image would be decoded.
            if (!saved) {
                file.delete();
            }
        }
    }
}
