/*
 * Lets the page pick a photo from the gallery or take one with the camera, then reports the
 * image's file path back. handle only launches the system activity. The answer comes later through
 * onActivityResult, which BridgeCenter routes here and which uses the jsCallback stored by the
 * most recent invoke. Each result is sent twice, first as an event and then as a success.
 */
package com.belrebex.mango.component.h5.bridge.impl;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.belrebex.mango.common.api.JsonResult;
import com.belrebex.mango.component.h5.bridge.JsEvent;
import com.belrebex.mango.component.h5.cache.H5CacheManager;
import com.belrebex.mango.component.http.Apis;

import java.io.File;

/**
 * h5 调用本地相机和相册、视频录制
 */
public class CameraNativeApi extends BaseNativeApi {
    /**
     * One temp file, tmp.jpg in the H5 cache temp dir, is reused for every capture.
     */
    private File photoFile;
    /**
     * Request codes that tell the two launched activities apart in onActivityResult.
     */
    public static final int REQUEST_PICK_PHOTO = 0x01;
    public static final int REQUEST_TAKE_PHOTO = 0x02;

    @Override
    public boolean handle(String method) {
        boolean ret = true;
        switch (method) {
            case "selectPhoto":
                selectPhoto();
                break;
            case "takePhoto":
                takePhoto();
                break;
            // Unknown methods return false, and the page gets no reply.
            default:
                ret = false;
        }
        return ret;
    }

    public void takePhoto() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (photoFile == null) {
            photoFile = new File(H5CacheManager.instance.getTempDir(), "tmp.jpg");
        }
        // The old file is removed first, so that in onActivityResult an existing file means this
        // capture wrote it.
        if (photoFile.exists()) {
            photoFile.delete();
        }

        // 指定拍照的输出文件
        intent.putExtra(MediaStore.EXTRA_OUTPUT, android.net.Uri.fromFile(photoFile));
        // With a non-Activity context nothing is launched and the page gets no reply, though
        // handle still returns true.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        }
    }

    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_PICK_PHOTO);
        }
    }

    @Override
    public synchronized void onActivityResult(int requestCode, int resultCode, Intent results) {
        // A cancelled or failed activity sends nothing back to the page.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_PHOTO:
                    if (results != null && results.getData() != null) {
                        Uri _uri = results.getData();
                        String path = null;
                        String scheme = _uri.getScheme();
                        // File URIs carry the path directly; other URIs, such as content URIs, are
                        // looked up through the MediaStore DATA column.
                        if ("file".equalsIgnoreCase(scheme)) {
                            path = _uri.getPath();
                        } else {
                            String[] filePathColumn = {MediaStore.Images.Media.DATA};
                            Cursor c = context.getContentResolver().query(_uri, filePathColumn, null, null, null);
                            if (c != null) {
                                try {
                                    // A null or empty cursor leaves path null, and null is still
                                    // sent in both the event and the success.
                                    if (c.moveToFirst()) {
                                        int idx = c.getColumnIndex(filePathColumn[0]);
                                        path = c.getString(idx);
                                    }
                                } finally {
                                    c.close();
                                }
                            }
                        }
                        // The event goes out before the success, so listeners on the event see the
                        // path first.
                        jsCallback.onEvent(new JsEvent<>("select.photo", path));
                        jsCallback.onSuccess(new JsonResult(path));
                    }
                    break;
                case REQUEST_TAKE_PHOTO:
                    // A missing file means no picture was written, and nothing is sent.
                    if (photoFile != null && photoFile.exists()) {
                        String path = photoFile.getAbsolutePath();
                        jsCallback.onEvent(new JsEvent<>("take.photo", path));
                        jsCallback.onSuccess(new JsonResult(path));
                    }
                    break;
            }
        }
    }

    private String uploadChatText(String content) {
        return (String) Apis.UPLOAD_PHOTO.newRequest("chat").setJsonBody(content)
                .execute().getResult().getData();
    }
}
