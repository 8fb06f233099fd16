/*
 * Static helpers for decoding and shrinking images. compressForScreen and compressFile form one
 * pipeline. It reads the file's bounds, fits a target size into a box with computeTargetWidth, and
 * decodes with a power-of-two sample. It then scales the result down if it is still too large, and
 * JPEG-encodes it in compressBitmap, lowering quality until the output meets a kilobyte limit. The
 * other methods are standalone decode, scale and sample-size calculations.
 */
package com.belrebex.mango.component.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.belrebex.mango.common.Constants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 
 * 此类对跟Bitmap，Drawable相关操作的工具类
 */
public final class Bitmaps {
    public static Drawable decodeBase64Drawable(Resources res,
            String base64) {

	// Returns null when base64 is null or when Base64.decode rejects the text with
	// IllegalArgumentException; otherwise it wraps whatever decodeStream produced.
	BitmapDrawable draw = null;
	try {
	    if (base64 != null) {
		byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
		Bitmap bit = BitmapFactory.decodeStream(new ByteArrayInputStream(
			bytes));
		draw = new BitmapDrawable(res, bit);
	    }
	} catch (IllegalArgumentException ex) {
	}
	return draw;

    }

    /**
     * 缩放bitmap
     */
    public static Bitmap scaleBitmap(Bitmap bitMap, float scaleSize) {
	Matrix matrix = new Matrix();
	matrix.postScale(scaleSize, scaleSize);
	Bitmap resizedBitmap = Bitmap.createBitmap(bitMap, 0, 0,
		bitMap.getWidth(), bitMap.getHeight(), matrix, true);
	return resizedBitmap;
    }

    public Bitmap decodeBytes(byte[] datas) {
	if (datas == null) {
	    return null;
	}
	return BitmapFactory.decodeByteArray(datas, 0, datas.length);
    }

    /**
     * 
     * 功能描述：压缩图像的大小，根据屏幕的宽高度来并按比例压缩，最后将压缩完成后的数据转换成数组
     */
    public static byte[] compressForScreen(Context context, String path,
            int maxSize) {
	// 获取屏幕的宽和高
	WindowManager wm = (WindowManager) context
		.getSystemService(Context.WINDOW_SERVICE);
	Display display = wm.getDefaultDisplay();
	DisplayMetrics dm = new DisplayMetrics();
	display.getMetrics(dm);
	int maxwidth = dm.widthPixels;
	int maxheight = dm.heightPixels;
	return compressFile(path, maxwidth, maxheight, maxSize);
    }

    public static final byte[] compressBitmap(Bitmap src, int maxSize) {
	int w = src.getWidth();
	int h = src.getHeight();
	// Integer division: a 500x1600 image gives 3, so such tall images get a 160 KB limit whatever
	// maxSize was passed.
	if (h / w >= 3) {
	    maxSize = 160;
	}
	// w*h/8192 scales the pixel count for the quality table; e.g. 1080x1440 gives 189, which
	// starts at quality 40.
	int quality = getJpegQuality((w * h) / 1024 / 8);
	ByteArrayOutputStream boas = new ByteArrayOutputStream();
	try {
	    src.compress(Bitmap.CompressFormat.JPEG, quality, boas);
	    // Each pass re-encodes 10 points lower until the output is at most maxSize KB or quality
	    // reaches 10. Any error is logged and the bytes written so far are returned.
	    while (quality > 10 && boas.size() / 1024 > maxSize) {
		boas.reset();
		quality -= 10;
		if (!src.compress(Bitmap.CompressFormat.JPEG, quality, boas)) {
		    break;
		}
	    }
	} catch (Throwable t) {
	    Log.e("Mango", "compress ex", t);
	}
	return boas.toByteArray();
    }

    public static byte[] compressFile(String path, int maxwidth, int maxheight,
            int maxSize) {
	BitmapFactory.Options opt = new BitmapFactory.Options();
	opt.inSampleSize = 1;
	opt.inJustDecodeBounds = true;
	opt.inBitmap = BitmapFactory.decodeFile(path, opt);
	int rw = opt.outWidth;
	int rh = opt.outHeight;
	int w = computeTargetWidth(maxwidth, maxheight, rw, rh);
	// Swapping the arguments makes the same routine yield the target height. E.g. a 3000x4000
	// photo on a 1080x1920 screen gets 1080x1440, and a sample of 2 decodes it at 1500x2000.
	int h = computeTargetWidth(maxheight, maxwidth, rh, rw);
	opt.inJustDecodeBounds = false;
	opt.inSampleSize = calculatePowerOfTwoSample(rw, rh, w, h);
	Bitmap bit = null;
	byte[] data = null;
	try {
	    bit = BitmapFactory.decodeFile(path, opt);
	    // 缩放bitmap
	    if (bit.getWidth() > w || bit.getHeight() > h) {
		bit = Bitmap.createScaledBitmap(bit, w, h, true);
	    }
	} catch (Throwable t) {
	    Log.e("Mango", "compress ex", t);
	    return Constants.EMPTY_BYTES;
	}
	data = compressBitmap(bit, maxSize);
	return data;
    }

    public static boolean isTallImage(BitmapFactory.Options opt) {
	// Integer division: 300x900 counts as tall and 300x899 does not. Non-positive sizes return
	// false before any division.
	return opt.outHeight > 0 && opt.outWidth > 0
		&& opt.outHeight / opt.outWidth >= 3;
    }

    /**
     * Finds the optimal sample size for the given bounds.
     */
    public static final int calculateSampleSize(BitmapFactory.Options opt,
            final int maxwidth, final int maxheight) {
        int sample = 1;

        // If we have to resize this image, first get the natural bounds.
        final int height = opt.outHeight;
        final int width = opt.outWidth;

        // Load in the smallest bitmap possible that is closest to the size
        // we're looking for.
        if (maxwidth != 0 && maxheight != 0
                && (height > maxheight || width > maxwidth)) {
            final int heightRatio = Math.round((float) height
                    / (float) maxheight);
            final int widthRatio = Math.round((float) width / (float) maxwidth);
            sample = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return sample;
    }

    public static final int calculateFitScale(BitmapFactory.Options opt,
            int maxwidth, int maxheight) {
        float height = opt.outHeight;
        float width = opt.outWidth;
        int scale = 1;
        float newW = 0;
        float newH = 0;
        if (maxwidth == 0 || maxheight == 0) {
            return 1;
        }

        // Fits the image into the box keeping its aspect ratio, first by width and then by height;
        // e.g. 4000x3000 into 1000x1000 becomes 1000x750, so scale is 4.
        float ratio = width / height;

        if (width > maxwidth) {
            newW = maxwidth;
            newH = newW / ratio;
        } else {
            newW = width;
            newH = height;
        }

        if (newH > maxheight) {
            newH = maxheight;
            newW = newH * ratio;
        }

        scale = Math.round(width / newW);

        return scale;
    }

    /**
     * 
     * 功能描述：根据图片的大小返回使用的品质，最后如果图片实际的体积还是大于体积大小，再通过品质来进行二次压缩
     */
    private static int getJpegQuality(int size) {
	int quality = 0;
	// Larger images start at lower quality: the start is 10 above 300, climbs through 60 to 90 as
	// size falls toward 50, and is 100 below 50.
	if (size > 300) {
	    quality = 10;
	} else if (size > 260) {
	    quality = 20;
	} else if (size > 220) {
	    quality = 30;
	} else if (size > 180) {
	    quality = 40;
	} else if (size > 140) {
	    quality = 50;
	} else if (size <= 140 && size >= 110) {
	    quality = 60;
	} else if (size < 110 && size >= 100) {
	    quality = 65;
	} else if (size < 100 && size >= 90) {
	    quality = 70;
	} else if (size < 90 && size >= 80) {
	    quality = 75;
	} else if (size < 80 && size >= 70) {
	    quality = 80;
	} else if (size < 70 && size >= 60) {
	    quality = 85;
	} else if (size < 60 && size >= 50) {
	    quality = 90;
	} else {
	    quality = 100;
	}
	return quality;
    }

    /**
     * 功能描述：计算图片的采样比例，max是限定的宽度和高度，返回不大于实际比例的2的幂。
     */
    private static int calculatePowerOfTwoSample(int w, int h, int maxw,
            int maxh) {
	// 计算宽和高应该的压缩的比例
	double sample = Math.min((double) w / maxw, (double) h / maxh);
	// 假定默认压缩的比例是单位1
	float scale = 1;
	// 一直循环，找出不大于sample的最大的2的幂，例如sample是5.98时scale为4
	while (scale * 2 <= sample) {
	    scale *= 2;
	}
	// A ratio below 2, including an image already inside the box, leaves the sample at 1.
	return (int) scale;
    }

    /**
     * 
     * 功能描述：计算实际压缩的宽度
     */
    private static int computeTargetWidth(int maxw, int maxh, int w, int h) {
	// A zero bound means unlimited. With both bounds set, the width is maxw unless the height
	// would exceed maxh; e.g. 3000x4000 in 1080x1920 keeps 1080 because 1440 fits.
	if (maxw == 0 && maxh == 0) {
	    return w;
	} else if (maxw == 0) {
	    return (int) ((double) /** 新高/原高 */
	    maxh / h * w);
	} else if (maxh == 0) {
	    return maxw;
	} else {
	    /** 高宽比 */
	    double ratio = (double) h / w;
	    if (maxw * ratio > maxh) {
		return (int) (maxh / ratio);
	    } else {
		return maxw;
	    }
	}
    }

}
