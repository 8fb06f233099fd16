package com.belrebex.mango.doctor.view.widget.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.thread.task.AsyncTask;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.doctor.model.manager.FileManager;
import com.belrebex.mango.doctor.view.dialog.DialogUtil;

import java.io.File;

/**
 * What happens with the photo a PhotoSelector got. By default the chosen photo is shown in the
 * image view (the extra view, e.g. an "add photo" button, is hidden), then uploaded to the server
 * under the image type (ImageUploadTypes: "head", "authentication" ...); the uploaded name is
 * put into the image view's tag and handed to onUploaded and onSuccess. Screens override the step
 * they need: onPhotoSelected (all of it), onResult (instead of the upload), onBeforeUpload /
 * onUploaded, or the failure hooks onCancel (nothing chosen), onError (the upload failed) and
 * showError (the server refused it).
 */
public class ResultCallback extends Callback<String> {

    private static final String UPLOADING_TEXT = "正在上传...";
    private static final int MAX_PREVIEW_SIZE = 1024;

    protected final ImageView imageView;
    protected final String imageType;
    protected final View extraView;
    protected final boolean showLoading;

    private Context context;

    /**
     * @param imageView the view that shows the chosen photo, or null
     * @param imageType the upload type (folder) on the server
     * @param extraView a view hidden once a photo is chosen, or null
     */
    public ResultCallback(ImageView imageView, String imageType, View extraView) {
        this.imageView = imageView;
        this.imageType = imageType;
        this.extraView = extraView;
        this.showLoading = true;
    }

    /**
     * For a selection without a preview view.
     */
    public ResultCallback(String imageType, boolean showLoading) {
        this.imageView = null;
        this.imageType = imageType;
        this.extraView = null;
        this.showLoading = showLoading;
    }

    void attach(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }

    public String getImageType() {
        return imageType;
    }

    /**
     * A photo was chosen (and cropped, if asked): shows it and goes on with onResult.
     *
     * @param path the photo's local file path
     */
    public void onPhotoSelected(String path) {
        showPreview(path);
        onResult(path);
    }

    /**
     * Uploads the photo; override to use the local path instead.
     */
    public void onResult(String path) {
        upload(path);
    }

    /**
     * Runs before the upload starts, with the local path.
     */
    public void onBeforeUpload(String path) {
    }

    /**
     * The upload succeeded; result is the name the server gave the photo.
     */
    public void onUploaded(String result) {
    }

    /**
     * Puts the photo into the image view, scaled down, and hides the extra view.
     */
    protected void showPreview(String path) {
        if (imageView != null && !TextUtils.isEmpty(path)) {
            Bitmap bitmap = decodeScaled(path, MAX_PREVIEW_SIZE);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
            imageView.setVisibility(View.VISIBLE);
        }
        if (extraView != null) {
            extraView.setVisibility(View.GONE);
        }
    }

    /**
     * Uploads the file in the background under the image type. The outcome comes back on the
     * main thread: onUploaded and onSuccess, showError for a refusal, onError for a failure.
     */
    protected void upload(final String path) {
        onBeforeUpload(path);
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            onError(new IllegalArgumentException("photo file not found: " + path));
            return;
        }
        Callback<ApiResult<String>> uploader = new Callback<ApiResult<String>>() {
            @Override
            public ApiResult<String> compute() throws Exception {
                return FileManager.uploadFile(imageType, new File(path));
            }

            @Override
            public void onStart() {
                if (showLoading && context != null) {
                    try {
                        DialogUtil.show(context, UPLOADING_TEXT);
                    } catch (RuntimeException ignored) {
                        // The window is gone; the upload goes on without the dialog.
                    }
                }
                ResultCallback.this.onStart();
            }

            @Override
            public void onFinish() {
                if (showLoading) {
                    try {
                        DialogUtil.dismiss();
                    } catch (RuntimeException ignored) {
                    }
                }
                ResultCallback.this.onFinish();
            }

            @Override
            public void onSuccess(ApiResult<String> result) {
                if (result == null) {
                    ResultCallback.this.onError(new IllegalStateException("no upload result"));
                } else if (result.isSuccess()) {
                    String name = result.getData();
                    if (imageView != null) {
                        imageView.setTag(name);
                    }
                    onUploaded(name);
                    ResultCallback.this.onSuccess(name);
                } else {
                    ResultCallback.this.showError(result.getCode(), result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                ResultCallback.this.onError(e);
            }

            @Override
            public void onCancel() {
                ResultCallback.this.onCancel();
            }
        };
        AsyncTask.newTask(uploader, uploader).setName("PHOTO_UPLOAD_" + System.currentTimeMillis())
                .setGroup("PhotoSelector").setExclusive(false).submit();
    }

    /**
     * Decodes the image at most maxSize pixels on its longer side.
     */
    static Bitmap decodeScaled(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        int longer = Math.max(options.outWidth, options.outHeight);
        while (longer / sample > maxSize) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
