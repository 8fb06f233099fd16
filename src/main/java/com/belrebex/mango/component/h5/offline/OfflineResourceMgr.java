/*
 * Serves WebView resource requests from files under the H5 plugin directory. loadOfflineResponse
 * turns a URL into a relative path and resolves it under that directory. It returns a UTF-8
 * WebResourceResponse that streams the file only when the file's canonical path stays inside the
 * directory, the file is non-empty and a MIME type is known; otherwise it returns null.
 */
package com.belrebex.mango.component.h5.offline;

import android.webkit.WebResourceResponse;

import com.belrebex.mango.component.h5.plugin.H5PluginCenter;
import com.belrebex.mango.component.h5.util.Urls;
import com.belrebex.mango.component.log.Tags;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class OfflineResourceMgr {
    public final static OfflineResourceMgr INSTANCE = new OfflineResourceMgr();

    private File cacheDir;

    public OfflineResourceMgr() {
        // The directory is captured once at construction, so later changes to what
        // getPluginDirectory returns are not seen by this instance.
        cacheDir = H5PluginCenter.INSTANCE.pkgManager.getPluginDirectory();
    }


    public File getCacheFile(String path) {
        return new File(cacheDir.getAbsolutePath() + "/" + path);
    }

    public WebResourceResponse loadOfflineResponse(String url) {
        String path = Urls.extractPath(url);
        File file = getCacheFile(path);
        if (file.exists() == false) {
            file = new File(path);
        }
        WebResourceResponse resp = null;
        //todo!!! 这里有个误判，但是暂时不考虑为0字节的文件
        if (isInCacheDir(file) && file.length() > 0) {
            String mime = Urls.getMimeType(path);
            if (mime != null) {
                try {
                    Tags.H5.log("load resource from offline package, url=" + url);
                    resp = new WebResourceResponse(mime, "UTF-8", new FileInputStream(file));
                } catch (Exception e) {
                    //ignore
                }
            }
        }
        return resp;
    }

    private boolean isInCacheDir(File file) {
        try {
            String base = cacheDir.getCanonicalPath();
            String target = file.getCanonicalPath();
            // The trailing separator keeps a sibling such as "h5x" from matching a base of "h5".
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
