/*
 * Manages plugin files under FileManager's H5 plugin directory. extractPreload wipes that
 * directory and unpacks the bundled asset archive into it, then unpacks each nested .zip and
 * deletes the ones that succeed. saveZip unpacks upgrade bytes into a temporary folder beside the
 * target and swaps it in. setContext must be called before openPreloadZip or extractPreload.
 */
package com.belrebex.mango.component.h5.plugin;

import android.content.Context;

import com.belrebex.mango.common.util.Zips;
import com.belrebex.mango.doctor.model.manager.FileManager;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public class H5PluginPkgManager {

    private final static String PRELOAD_ZIP_NAME = "h5.preload.zip";

    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public File getPluginDirectory() {
        return FileManager.getH5PluginDir();
    }

    public List<H5Plugin> listPlugins() {
        List<H5Plugin> result = Collections.emptyList();
        return result;
    }

    public InputStream openPreloadZip() {
        InputStream inputStream = null;
        try {
            // Any failure, a missing asset included, returns null, and extractPreload treats null
            // as nothing to preload.
            inputStream = context.getResources().getAssets().open(PRELOAD_ZIP_NAME);
        } catch (Exception e) {
            //ignore
        }
        return inputStream;
    }


    public boolean saveZip(byte[] data, String name) {//解压到临时目录，成功后替换插件目录
        File parentDir = getPluginDirectory();
        File localZip = new File(parentDir, name);
        // Example: name "foo" unpacks into foo__tmp__ and replaces foo only if unpacking succeeds,
        // so a failed unzip leaves the installed copy in place.
        File tmpDir = new File(parentDir, name + "__tmp__");
        boolean unzipped = Zips.unzipBytes(data, tmpDir);
        if (unzipped) {
            deleteRecursively(localZip);
            tmpDir.renameTo(localZip); //tmp目录改为非tmp
        } else {
            deleteRecursively(tmpDir);
        }
        //todo 此处缺少对插件合法性的校验
        return unzipped;
    }

    public void extractPreload() {
        InputStream stream = openPreloadZip();
        if (stream != null) {
            File dir = getPluginDirectory();
            // Clearing first removes plugins left from earlier installs, so only the preload
            // contents remain.
            clearDirectory(dir);
            //解压preload
            boolean unzipped = Zips.unzipStream(stream, dir);
            if (unzipped) { //解压每个子zip包
                // Listing after the outer unzip picks up the nested archives; any that fail to
                // unpack stay on disk as .zip files.
                File[] files = dir.listFiles();
                for (File zip : files) {
                    if (!zip.isDirectory() && zip.getName().endsWith(".zip")) {
                        boolean unzip = Zips.unzipFile(zip, dir);
                        if (unzip) {
                            zip.delete();//成功则删除zip
                        }
                    }
                }
            }
        }
    }

    public void clearDirectory(File dir) {
        if (!dir.exists()) {
            return;
        }
        // An empty directory is left alone; a non-empty one is deleted and recreated empty.
        if (dir.list().length > 0) {
            deleteRecursively(dir);
            dir.mkdirs();
        }
    }

    //目录非空时File.delete()会失败，需先删除子文件
    private static void deleteRecursively(File file) {
        // listFiles returns null for a plain file, so a file goes straight to delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
