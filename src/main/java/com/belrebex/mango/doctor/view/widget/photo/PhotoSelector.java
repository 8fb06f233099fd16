/*
 * Takes one photo request from a chooser dialog through the camera or the gallery, an optional
 * system crop and a size check, and hands it to a ResultCallback. The builder methods set crop,
 * aspect, output and minimum sizes; start shows the dialog on the main thread, and takePhoto or
 * pickPhoto fire the intent. Intents are started from a retained headless ResultFragment, found or
 * added under a fixed tag, which passes each result back to the selector stored in it.
 * onActivityResult turns the result into a file path, and onPhotoTaken may start a crop whose
 * result returns the same way. deliver applies the minimum size before calling onPhotoSelected,
 * and the camera and crop write to fixed temp files that are deleted before each new use.
 */
package com.belrebex.mango.doctor.view.widget.photo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.belrebex.mango.doctor.model.manager.FileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user take a photo with the camera or pick one from the gallery, through the system's
 * intents, optionally crops it (system crop intent, e.g. to a 300x300 square), and hands the local
 * file path to a ResultCallback. The activity results are received by a small headless fragment
 * added to the activity, so the activity's own onActivityResult is not involved.
 *
 * <pre>
 * PhotoSelector.with(callback).crop(true).cropSize(300, 300).start(activity);
 * </pre>
 */
public final class PhotoSelector {

    static final String TAG = "PhotoSelector";
    /**
     * Tag under which attach looks up ResultFragment, so repeated requests reuse one fragment per
     * activity.
     */
    private static final String FRAGMENT_TAG = "com.belrebex.mango.doctor.PhotoSelector";

    /**
     * Request codes the fragment gets back; the switch in onActivityResult ignores any other code.
     */
    static final int REQUEST_CAMERA = 0x31;
    static final int REQUEST_GALLERY = 0x32;
    static final int REQUEST_CROP = 0x33;

    private static final String[] CHOICES = {"拍照", "从相册选择"};
    private static final String TITLE = "选择图片";

    /**
     * Receives every outcome, and is also given the activity as its context each time a request
     * starts.
     */
    private final ResultCallback callback;
    private boolean crop;
    /**
     * Default 1:1 crop frame; cropSize replaces it with the output ratio.
     */
    private int aspectX = 1;
    private int aspectY = 1;
    /**
     * Output and minimum sizes. A value of 0 means unset: no crop extra is sent, and no size check
     * is made.
     */
    private int outputX;
    private int outputY;
    private int minX;
    private int minY;

    private PhotoSelector(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Each call makes a new selector, and its settings live only in that object.
     */
    public static PhotoSelector with(ResultCallback callback) {
        return new PhotoSelector(callback);
    }

    /**
     * Same as {@link #with(ResultCallback)}.
     */
    public static PhotoSelector create(ResultCallback callback) {
        return with(callback);
    }

    /**
     * Whether the photo is cropped before it is handed over (default false).
     */
    public PhotoSelector crop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public PhotoSelector setCrop(boolean crop) {
        return crop(crop);
    }

    /**
     * Size of the cropped photo in pixels; also sets the crop aspect to width:height.
     */
    public PhotoSelector cropSize(int width, int height) {
        this.outputX = width;
        this.outputY = height;
        // The aspect is only taken from positive sizes, so cropSize(0, 0) clears the output size
        // but keeps the earlier aspect.
        if (width > 0 && height > 0) {
            aspect(width, height);
        }
        return this;
    }

    public PhotoSelector setSize(int width, int height) {
        return cropSize(width, height);
    }

    /**
     * Aspect ratio of the crop frame; 0 for either leaves the frame free.
     */
    public PhotoSelector aspect(int x, int y) {
        this.aspectX = x;
        this.aspectY = y;
        return this;
    }

    /**
     * Smallest photo accepted, in pixels; a smaller one is refused through showError.
     */
    public PhotoSelector minSize(int x, int y) {
        this.minX = x;
        this.minY = y;
        return this;
    }

    /**
     * Same as {@link #start(Activity)}.
     */
    public void show(Activity activity) {
        start(activity);
    }

    /**
     * Asks "take a photo or pick one", then starts the chosen system screen. Dismissing the
     * question counts as a cancel.
     */
    public void start(final Activity activity) {
        // A missing or finishing activity ends the request silently, without onCancel.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Bridge calls from web pages arrive on a worker thread; the dialog needs the main one.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    start(activity);
                }
            });
            return;
        }
        // Gives the callback the activity first, so its upload step later has a context for the
        // loading dialog.
        callback.attach(activity);
        // A one-element array lets the anonymous listeners share a flag. The dismiss listener also
        // runs after an item is picked, and the flag keeps that from counting as a cancel.
        final boolean[] chosen = {false};
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(TITLE)
                .setItems(CHOICES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chosen[0] = true;
                        // Item 0 opens the camera; any other index opens the gallery.
                        if (which == 0) {
                            takePhoto(activity);
                        } else {
                            pickPhoto(activity);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!chosen[0]) {
                    callback.onCancel();
                }
            }
        });
        dialog.show();
    }

    /**
     * Starts the camera at once, writing to the camera temp file.
     */
    public void takePhoto(Activity activity) {
        callback.attach(activity);
        // The same temp file is used for every capture. The old copy is deleted first, so a
        // leftover photo can't pass the existence and length check in onActivityResult.
        File file = FileManager.getCameraTempFile();
        if (file == null) {
            callback.onError(new IllegalStateException("no image directory"));
            return;
        }
        if (file.exists()) {
            file.delete();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startForResult(activity, intent, REQUEST_CAMERA);
    }

    /**
     * Opens the gallery at once.
     */
    public void pickPhoto(Activity activity) {
        callback.attach(activity);
        // ACTION_PICK over the external image collection; the chosen item's uri comes back in the
        // result's data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startForResult(activity, intent, REQUEST_GALLERY);
    }

    private void startForResult(Activity activity, Intent intent, int requestCode) {
        // The intent is started from the fragment so the result comes back to it; attach returns
        // null when the fragment can't be added.
        ResultFragment fragment = ResultFragment.attach(activity);
        if (fragment == null) {
            callback.onError(new IllegalStateException("activity is not available"));
            return;
        }
        // Set on every request, so the latest request's settings and callback receive the result
        // from a reused fragment.
        fragment.selector = this;
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no activity for " + intent, e);
            callback.onError(e);
        } catch (RuntimeException e) {
            Log.w(TAG, "can't start " + intent, e);
            callback.onError(e);
        }
    }

    void onActivityResult(ResultFragment fragment, int requestCode, int resultCode, Intent data) {
        // Any result other than OK reports onCancel, including a cancelled crop after a photo was
        // already taken.
        if (resultCode != Activity.RESULT_OK) {
            callback.onCancel();
            return;
        }
        // Null if the fragment is detached; only the gallery branch needs it.
        Activity activity = fragment.getActivity();
        switch (requestCode) {
            case REQUEST_CAMERA: {
                File file = FileManager.getCameraTempFile();
                // An empty file counts as no photo, since takePhoto deleted the temp file before
                // the capture.
                if (file == null || !file.exists() || file.length() == 0) {
                    callback.onError(new IllegalStateException("the camera wrote no photo"));
                    return;
                }
                onPhotoTaken(fragment, file.getAbsolutePath());
                break;
            }
            case REQUEST_GALLERY: {
                // The gallery returns a uri, not a path; resolvePath turns it into a file path, or
                // gives null or empty when it can't.
                Uri uri = data != null ? data.getData() : null;
                String path = uri != null && activity != null ? resolvePath(activity, uri) : null;
                if (TextUtils.isEmpty(path)) {
                    callback.onError(new IllegalStateException("no photo was picked"));
                    return;
                }
                onPhotoTaken(fragment, path);
                break;
            }
            case REQUEST_CROP: {
                // Second round trip: the cropped photo is read from the fixed crop temp file, not
                // from data.
                File file = FileManager.getCropTempFile();
                if (file == null || !file.exists() || file.length() == 0) {
                    callback.onError(new IllegalStateException("the crop wrote no photo"));
                    return;
                }
                deliver(file.getAbsolutePath());
                break;
            }
            default:
                break;
        }
    }

    private void onPhotoTaken(ResultFragment fragment, String path) {
        // Without crop, or with no crop temp file, the photo goes straight to deliver.
        if (crop) {
            File out = FileManager.getCropTempFile();
            if (out != null) {
                if (out.exists()) {
                    out.delete();
                }
                // Extras for the system crop screen. Aspect and output are sent only when both
                // values are positive; with return-data false and EXTRA_OUTPUT the crop is written
                // to the file.
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
                intent.putExtra("crop", "true");
                if (aspectX > 0 && aspectY > 0) {
                    intent.putExtra("aspectX", aspectX);
                    intent.putExtra("aspectY", aspectY);
                }
                if (outputX > 0 && outputY > 0) {
                    intent.putExtra("outputX", outputX);
                    intent.putExtra("outputY", outputY);
                }
                intent.putExtra("scale", true);
                intent.putExtra("return-data", false);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
                intent.putExtra("outputFormat", "JPEG");
                try {
                    fragment.startActivityForResult(intent, REQUEST_CROP);
                    // When the crop screen starts, the method ends here, and deliver runs later
                    // from the REQUEST_CROP result.
                    return;
                } catch (RuntimeException e) {
                    // No crop screen on this device: the photo goes on uncropped.
                    Log.w(TAG, "crop not available", e);
                }
            }
        }
        deliver(path);
    }

    private void deliver(String path) {
        // Reads only the bounds, without decoding pixels. With minSize(200, 200), a 640x150 photo
        // is refused; a file whose width can't be read (outWidth 0 or less) is passed on.
        if (minX > 0 || minY > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth > 0 && (options.outWidth < minX || options.outHeight < minY)) {
                callback.showError(-1, "图片尺寸不能小于" + minX + "×" + minY);
                return;
            }
        }
        callback.onPhotoSelected(path);
    }

    /**
     * The file path of a picked image: a file: uri's path, the media store's DATA column, or else
     * a copy of the content in the image directory.
     */
    static String resolvePath(Activity activity, Uri uri) {
        // A file: uri already names a path.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            // For a media store uri the DATA column holds the file path. A provider without it
            // gives no path or throws, and both cases fall through to the copy.
            cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "can't query " + uri, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // An empty or unreadable path is not used; the content is copied through the content
        // resolver instead.
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        return copyToImageDir(activity, uri);
    }

    private static String copyToImageDir(Activity activity, Uri uri) {
        File dir = FileManager.getImageDir();
        if (dir == null) {
            return null;
        }
        // Every copy uses the same name, so each pick that needs a copy overwrites the previous
        // one.
        File out = new File(dir, "__pick.tmp__.jpg");
        InputStream in = null;
        OutputStream os = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            // Copies through an 8 KiB buffer until read returns -1.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            Log.w(TAG, "can't copy " + uri, e);
            return null;
        } finally {
            // Both streams are closed in every case, and errors on close are ignored.
            closeQuietly(in);
            closeQuietly(os);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Headless fragment that starts the system screens and receives their results for the
     * PhotoSelector in use. A fragment re-created without its selector (after the process was
     * killed) removes itself.
     */
    public static class ResultFragment extends Fragment {

        /**
         * Set by startForResult. In a fragment re-created by the system it is null, and results
         * are then dropped.
         */
        PhotoSelector selector;

        public ResultFragment() {
        }

        /**
         * Looks the fragment up by tag first, so an activity gets at most one from here.
         */
        static ResultFragment attach(Activity activity) {
            FragmentManager fm = activity.getFragmentManager();
            ResultFragment fragment = (ResultFragment) fm.findFragmentByTag(FRAGMENT_TAG);
            if (fragment == null) {
                fragment = new ResultFragment();
                try {
                    // commitAllowingStateLoss lets the add go through even after the state was
                    // saved. executePendingTransactions attaches the fragment at once, so
                    // startActivityForResult can be called right after.
                    fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
                    fm.executePendingTransactions();
                } catch (RuntimeException e) {
                    Log.w(TAG, "can't add the result fragment", e);
                    return null;
                }
            }
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retained across configuration changes, so the selector field survives a rotation
            // while the camera or gallery is open.
            setRetainInstance(true);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (selector != null) {
                selector.onActivityResult(this, requestCode, resultCode, data);
            }
        }
    }
}
