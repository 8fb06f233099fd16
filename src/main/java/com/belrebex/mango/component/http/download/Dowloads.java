/*
 * Builds a download URL by prefixing the given path with the image server address.
 */
package com.belrebex.mango.component.http.download;

import com.belrebex.mango.component.http.Servers;

public final class Dowloads {

    public static String getDownloadUrl(String url) {
        return Servers.getImgServerAddr() + url;
    }
}
