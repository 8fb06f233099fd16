/*
 * Static helpers for the app's files: five upload methods that each send one body through the
 * UPLOAD_PHOTO endpoint, and path builders over relative directory names. Directories come from
 * SDCards.resolveDir with App.getInstance() and one of the constants below, asked to create them;
 * file helpers join a name onto such a directory. resolvePath adds a null check and its own mkdirs
 * for the string-returning variants. Upload methods call execute and return its result directly.
 */
package com.belrebex.mango.doctor.model.manager;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.storage.SDCards;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.doctor.App;

import java.io.File;

import javax.inject.Inject;

/**
 * 文件管理类
 */
public final class FileManager {

    /**
     * The injectable constructor holds no state; every member is static.
     */
    @Inject
    public FileManager() {
    }

    /**
     * Relative names handed to SDCards.resolveDir; values with a slash, such as "cache/http", nest
     * one directory inside another.
     */
    public static final String HTTP_CACHE_DIR = "cache/http";
    public static final String IMAGE_CACHE_DIR = "cache/img";
    public static final String SSL_SESSION_CACHE_DIR = "cache/ssl";
    public static final String IMAGE_DIR = "image";
    public static final String AUDIO_DIR = "audio";
    public static final String DOWNLOAD_DIR = "download";
    public static final String FILE_DIR = "file";
    public static final String TEMP_DIR = "temp";
    public static final String CHAT_AUDIO_DIR = "chat/audio";
    public static final String CHAT_IMAGE_DIR = "chat/img";
    public static final String CRASH_LOG_DIR = "logs/crash";
    public static final String H5_DIR = "h5";
    public static final String H5_IMAGE_DIR = "h5/img";
    public static final String H5_FILE_DIR = "h5/file";
    public static final String H5_PLUGIN_DIR = "h5/plugin";

    /**
     * 上传字符串文本。
     * @param dir 保存路径
     * @param content 待上传的字符串文本
     */
    public static ApiResult<String> uploadString(String dir, String content) {
        // dir is passed to newRequest and the string goes out as a JSON body, the same request
        // uploadJson builds.
        return Apis.UPLOAD_PHOTO.newRequest(dir).setJsonBody(content).execute().getResult();
    }

    /**
     * 同上。
     *
     * @param file 待上传的文件
     */
    public static ApiResult<String> uploadFile(String dir, File file) {
        return Apis.UPLOAD_PHOTO.newRequest(dir).setFileBody(file).execute().getResult();
    }

    /**
     * 上传一张图片.
     *
     * @param bitmap 待上传的位图文件
     */
    public static ApiResult<String> uploadBitmap(String dir, Bitmap bitmap) {
        return Apis.UPLOAD_PHOTO.newRequest(dir).setBitmapBody(bitmap).execute().getResult();
    }

    /**
     * 上传一张本地图片，按位图压缩后上传。
     *
     * @param path 本地图片路径
     */
    public static ApiResult<String> uploadImage(String dir, String path) {
        // Unlike uploadBitmap, only a path is given; the request body is built from the file at
        // path.
        return Apis.UPLOAD_PHOTO.newRequest(dir).setBitmapPath(path).execute().getResult();
    }

    /**
     * 上传一个json.
     *
     * @param json 待上传的json文件
     */
    public static ApiResult<String> uploadJson(String dir, String json) {
        return Apis.UPLOAD_PHOTO.newRequest(dir).setJsonBody(json).execute().getResult();
    }

    /**
     * 获取文件目录（创建）。
     */
    public static File getFileDir() {
        return SDCards.resolveDir(App.getInstance(), FILE_DIR, true);
    }

    /**
     * 获取临时文件目录（创建）。
     */
    public static File getTempDir() {
        return SDCards.resolveDir(App.getInstance(), TEMP_DIR, true);
    }

    /**
     * 获取系统相册目录（不创建）。
     */
    public static File getAlbumDir() {
        // Points at the shared public Pictures directory rather than app storage and does not go
        // through SDCards.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    /**
     * 根据服务器文件key获取本地文件; 绝对路径原样返回。
     */
    public static File getLocalFile(String key) {
        // Keys starting with the separator, e.g. "/sdcard/a.jpg", are used as given; anything
        // else, e.g. "a.jpg", lands under getFileDir(). A null key skips the check and reaches new
        // File(dir, null), which throws NullPointerException.
        if (key != null && key.startsWith(File.separator)) {
            return new File(key);
        }
        return new File(getFileDir(), key);
    }

    /**
     * 获取音频目录（创建）。
     */
    public static File getAudioDir() {
        return SDCards.resolveDir(App.getInstance(), AUDIO_DIR, true);
    }

    /**
     * 获取图片目录（创建）。
     */
    public static File getImageDir() {
        return SDCards.resolveDir(App.getInstance(), IMAGE_DIR, true);
    }

    /**
     * 获取下载文件目录（创建）。
     */
    public static File getDownloadDir() {
        return SDCards.resolveDir(App.getInstance(), DOWNLOAD_DIR, true);
    }

    /**
     * 获取H5目录（创建）。
     */
    public static File getH5Dir() {
        return SDCards.resolveDir(App.getInstance(), H5_DIR, true);
    }

    /**
     * 获取H5图片目录（创建）。
     */
    public static File getH5ImageDir() {
        return SDCards.resolveDir(App.getInstance(), H5_IMAGE_DIR, true);
    }

    /**
     * 获取H5文件目录（创建）。
     */
    public static File getH5FileDir() {
        return SDCards.resolveDir(App.getInstance(), H5_FILE_DIR, true);
    }

    /**
     * 获取H5-Plugin目录（创建）。
     */
    public static File getH5PluginDir() {
        return SDCards.resolveDir(App.getInstance(), H5_PLUGIN_DIR, true);
    }

    /**
     * 获取请求缓存目录（创建）。
     */
    public static File getHttpCacheDir() {
        return SDCards.resolveDir(App.getInstance(), HTTP_CACHE_DIR, true);
    }

    /**
     * 获取SSL会话缓存目录（创建）。
     */
    public static File getSslSessionCacheDir() {
        return SDCards.resolveDir(App.getInstance(), SSL_SESSION_CACHE_DIR, true);
    }

    /**
     * 获取图片缓存目录（创建）。
     */
    public static File getImageCacheDir() {
        return SDCards.resolveDir(App.getInstance(), IMAGE_CACHE_DIR, true);
    }

    /**
     * 获取相机临时文件。
     */
    public static File getCameraTempFile() {
        // The name is fixed, so every call returns the same path and whatever is written there
        // replaces the previous content.
        return new File(getImageDir(), "__camera.tmp__.jpg");
    }


    /**
     * 获取裁剪临时文件。
     */
    public static File getCropTempFile() {
        return new File(getImageDir(), "__crop.tmp__.jpg");
    }

    /**
     * 根据语音消息ID生成语音文件路径。
     */
    public static File getAudioFile(String audioId) {
        // Uses the audio directory, not chat/audio as getChatAudioPath does, so the two give
        // different paths for the same id.
        return new File(getAudioDir(), audioId);
    }

    /**
     * 根据图片消息ID生成图片文件路径。
     */
    public static File getImageFile(String imageId) {
        return new File(getImageDir(), imageId);
    }

    /**
     * 根据语音消息ID生成语音文件路径。
     */
    public static String getChatAudioPath(String audioId) {
        // Returns null through resolvePath when resolveDir yields no directory.
        return resolvePath(SDCards.resolveDir(App.getInstance(), CHAT_AUDIO_DIR, true), audioId);
    }

    /**
     * 根据文件名生成图片目录下的文件路径。
     */
    public static String getImageFilePath(String fileName) {
        return resolvePath(getImageDir(), fileName);
    }

    /**
     * 根据图片消息ID生成图片文件路径
     */
    public static String getChatImagePath(String imageId) {
        // Uses chat/img, separate from the image directory of getImageFile; null when no directory
        // is resolved.
        return resolvePath(SDCards.resolveDir(App.getInstance(), CHAT_IMAGE_DIR, true), imageId);
    }

    /**
     * 根据资源目录路径和文件名生成完整路径。
     */
    private static String resolvePath(File dir, String child) {
        // Returns null when dir is null; an empty or null child yields the directory's own
        // absolute path, while child "a.jpg" gives that path plus "/a.jpg".
        String path = null;
        if (dir != null) {
            if (!dir.exists()) {
                // The result of mkdirs is not checked, so the path is returned even if creation
                // failed.
                dir.mkdirs();
            }
            path = TextUtils.isEmpty(child) ? dir.getAbsolutePath() : new File(dir, child).getAbsolutePath();
        }
        return path;
    }
}
