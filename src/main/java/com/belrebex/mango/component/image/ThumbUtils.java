/*
 * Shrinks image files into thumbnails: compressImage decodes through decodeSampledBitmap and
 * writes PNG. Decoding first reads only the bounds, turns them into a sample size through
 * calculateSampleRatio and calculateInSampleSize, then decodes pixels at that size. A limit of 1
 * selects the large side and pixel bounds, any other value the small ones. Failures are logged
 * through Tags.App and end in a null bitmap or no output file.
 */
package com.belrebex.mango.component.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belrebex.mango.component.log.Tags;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ThumbUtils {
    private static final int NO_LIMIT = -1;
    public static final int LARGE_SIDE = 320;
    private static final int LARGE_PIXELS = 512 * 384;
    public static final int SMALL_SIDE = 96;
    private static final int SMALL_PIXELS = 160 * 120;

    /**
     * Any existing target file is deleted before writing; if decoding yields null, nothing is
     * written and only an error is logged.
     */
    public static void compressImage(File srcFile, File desPath, int limit) {
        Bitmap bitmap = decodeSampledBitmap(srcFile.getAbsolutePath(), limit);
        if (bitmap != null) {
            if (desPath.exists()) {
                desPath.delete();
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(desPath);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (IOException e) {
                Tags.App.e(e.getMessage());
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        Tags.App.e(e.getMessage());
                    }
                }
            }
        } else {
            Tags.App.e("图片压缩失败。 srcPath：" + srcFile + " ; targetPath：" + desPath);
        }
    }

    public static Bitmap decodeSampledBitmap(String filePath, int isLarge) {
        boolean large = isLarge == 1;
        int sideLimit = large ? LARGE_SIDE : SMALL_SIDE;
        int pixelsLimit = large ? LARGE_PIXELS : SMALL_PIXELS;
        Bitmap bitmap = null;
        FileInputStream is = null;
        try {
            is = new FileInputStream(filePath);
            final FileDescriptor fd = is.getFD();
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass sets inJustDecodeBounds, so only outWidth and outHeight are filled
            // and no pixel memory is allocated.
            options.inSampleSize = 1;
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fd, null, options);

            // A width or height of -1 means the header could not be read as an image, so null is
            // returned; the finally block still closes the stream.
            if (options.mCancel || options.outWidth == -1
                    || options.outHeight == -1) {
                return null;
            }

            options.inSampleSize = calculateInSampleSize(options, sideLimit,
                    pixelsLimit);

            // The second pass decodes real pixels in ARGB_8888 at the chosen sample size, over the
            // same file descriptor.
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            bitmap = BitmapFactory.decodeFileDescriptor(fd, null, options);

        } catch (IOException e) {
            Tags.App.e(e.getMessage());
        } catch (OutOfMemoryError ex) {
            Tags.App.e("Unable to decode file " + filePath + ". OutOfMemoryError.");
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Tags.App.e(e.getMessage());
                }
            }
        }
        return bitmap;
    }

    private static int calculateInSampleSize(final BitmapFactory.Options options, int sideLimit, int pixelsLimit) {
        final int ratio = calculateSampleRatio(options, sideLimit, pixelsLimit);

        int inSampleSize;
        // Ratios up to 8 round up to the next power of two, larger ones up to a multiple of 8.
        // Example: ratio 5 steps 1, 2, 4, 8, giving 8; ratio 9 gives (9 + 7) / 8 * 8 = 16.
        if (ratio <= 8) {
            inSampleSize = 1;
            while (inSampleSize < ratio) {
                inSampleSize <<= 1;
            }
        } else {
            inSampleSize = (ratio + 7) / 8 * 8;
        }
        return inSampleSize;
    }

    /**
     * r1 is the factor that brings the pixel count under pixelsLimit, r2 the largest factor that
     * keeps the shorter side at or above sideLimit; with a side limit the larger one wins.
     * Example, large bounds on 4000x3000: r1 = ceil(sqrt(12000000 / 196608)) = 8, r2 = min(12, 9)
     * = 9, so 9.
     */
    private static int calculateSampleRatio(final BitmapFactory.Options options, int sideLimit, int pixelsLimit) {
        int r1 = 0;
        int r2 = 0;
        final double picWidth = options.outWidth;
        final double picHeight = options.outHeight;

        if (pixelsLimit != NO_LIMIT) {
            r1 = (int) Math.ceil(Math.sqrt(picWidth * picHeight / pixelsLimit));
        } else {
            r1 = 1;
        }

        if (sideLimit != NO_LIMIT) {
            r2 = (int) Math.min(Math.floor(picWidth / sideLimit),
                    Math.floor(picHeight / sideLimit));
        } else {
            r2 = 128;
        }

        int realRatio;
        if (r2 >= r1) {
            realRatio = r1;
            if (pixelsLimit == -1 && sideLimit == -1) {
                realRatio = 1;
            } else if (sideLimit != -1) {
                realRatio = r2;
            }
        } else {
            realRatio = r1;
        }

        return realRatio;
    }

}
