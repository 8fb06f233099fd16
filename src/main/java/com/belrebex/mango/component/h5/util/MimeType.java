/*
 * Maps file extensions to the MIME types reported for files that H5 pages load. fromExtension
 * scans the constants in declared order and returns the first one that lists the extension. No
 * extension appears under two constants, so the order does not change the answer. OCTET_STREAM
 * lists none and is reached only as the fallback.
 */
package com.belrebex.mango.component.h5.util;

/**
 * MIME types of the files H5 pages load, by file extension.
 */
public enum MimeType {

    HTML("text/html", "html", "htm", "shtml"),
    CSS("text/css", "css"),
    JS("application/javascript", "js"),
    JSON("application/json", "json"),
    XML("text/xml", "xml"),
    TEXT("text/plain", "txt", "cfg"),
    PNG("image/png", "png"),
    JPEG("image/jpeg", "jpg", "jpeg"),
    GIF("image/gif", "gif"),
    WEBP("image/webp", "webp"),
    BMP("image/bmp", "bmp"),
    ICO("image/x-icon", "ico"),
    SVG("image/svg+xml", "svg"),
    WOFF("application/font-woff", "woff"),
    WOFF2("font/woff2", "woff2"),
    TTF("application/x-font-ttf", "ttf"),
    EOT("application/vnd.ms-fontobject", "eot"),
    OTF("font/otf", "otf"),
    MP3("audio/mpeg", "mp3"),
    AMR("audio/amr", "amr"),
    MP4("video/mp4", "mp4"),
    PDF("application/pdf", "pdf"),
    ZIP("application/zip", "zip"),
    /**
     * Same type string as Apks.APK_MIME_TYPE, kept separately here.
     */
    APK("application/vnd.android.package-archive", "apk"),
    /**
     * With no extensions this constant can never match in the loop; it is only the fallback.
     */
    OCTET_STREAM("application/octet-stream");

    /**
     * The MIME type, e.g. "text/html".
     */
    public final String type;

    private final String[] extensions;

    MimeType(String type, String... extensions) {
        this.type = type;
        this.extensions = extensions;
    }

    /**
     * The type of the extension (without the dot, any case); OCTET_STREAM for an unknown or null
     * extension.
     */
    public static MimeType fromExtension(String extension) {
        if (extension != null) {
            // Trimming lets " png " match, but a leading dot is not stripped: ".png" and "" both
            // give OCTET_STREAM.
            String ext = extension.trim();
            for (MimeType mimeType : values()) {
                for (String e : mimeType.extensions) {
                    // Case is ignored, so "JPG" and "Jpeg" both give JPEG.
                    if (e.equalsIgnoreCase(ext)) {
                        return mimeType;
                    }
                }
            }
        }
        return OCTET_STREAM;
    }
}
