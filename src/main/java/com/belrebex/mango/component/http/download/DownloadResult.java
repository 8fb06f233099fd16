package com.belrebex.mango.component.http.download;

import java.io.File;
import java.util.Collections;
import java.util.Map;

/**
 * A finished download: the file it was saved to and the response headers.
 */
public final class DownloadResult {

    public final File file;

    public final Map<String, String> headers;

    public DownloadResult(File file, Map<String, String> headers) {
        this.file = file;
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
    }

    @Override
    public String toString() {
        return "DownloadResult{file=" + file + ", headers=" + headers + "}";
    }
}
