/*
 * Reads values from HTTP response headers, taken either from an Apache HttpResponse or from a
 * name-to-value map, and turns a header map into a Volley Cache.Entry. parseCacheEntry reads Date,
 * Cache-Control, Expires, Last-Modified and ETag, and computes soft and hard expiry times, using
 * parseDateMillis for the date headers. The charset readers split Content-Type on ';' and look for
 * a charset parameter. getHeader backs the range and gzip checks.
 */
package com.belrebex.mango.common.util;

import android.text.TextUtils;

import com.android.volley.Cache;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;

public class Https {

    /**
     * Returns the charset parameter of the first Content-Type header, or null. Element 0 of the
     * split is the media type and is skipped. The key must be exactly "charset" in lower case, so
     * "Charset=utf-8" is not matched, and neither is a value containing '=', since it splits into
     * more than two parts.
     */
    public static String getCharset(final HttpResponse response) {
        final Header contentType = response.getFirstHeader("Content-Type");
        String charset = null;
        if (contentType != null) {
            final String value = contentType.getValue();
            if (!TextUtils.isEmpty(value)) {
                // example: text/html; charset=utf-8
                final String[] typeAndOthers = value.split(";");
                for (int i = 1, length = typeAndOthers.length; i < length; i++) {
                    final String[] keyValues = typeAndOthers[i].trim().split("=");
                    if (keyValues.length == 2) {
                        final String key = keyValues[0];
                        if (key.equals("charset")) {
                            charset = keyValues[1];
                            break;
                        }
                    }
                }
            }
        }
        return charset;
    }

    public static String getHeader(final HttpResponse response, final String name) {
        final Header header = response.getFirstHeader(name);
        // Only the first header of that name is read; the result is null when the header is
        // absent.
        return header == null ? null : header.getValue();
    }

    /**
     * Range support is assumed when Accept-Ranges is exactly "bytes", or, failing that, when a
     * Content-Range header starts with "bytes", as in a 206 reply.
     */
    public static boolean supportsRange(final HttpResponse response) {
        boolean supports = TextUtils.equals(getHeader(response, "Accept-Ranges"), "bytes");
        if (!supports) {
            final String contentRange = getHeader(response, "Content-Range");
            supports = contentRange != null && contentRange.startsWith("bytes");
        }
        return supports;
    }

    public static boolean isGzipped(final HttpResponse response) {
        // Exact, case-sensitive match, so "GZIP" gives false.
        return TextUtils.equals(getHeader(response, "Content-Encoding"), "gzip");
    }

    /**
     * Returns null when Cache-Control contains no-cache or no-store, so such responses are never
     * stored. Otherwise an entry is always returned, and its ttl and softTtl are absolute epoch
     * milliseconds.
     */
    public static Cache.Entry parseCacheEntry(Map<String, String> responseHeaders) {
        long now = System.currentTimeMillis();

        long serverDate = 0;
        long serverExpires = 0;
        long softExpire = 0;
        long finalExpire = 0;
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        long lastModified;
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;

        String serverEtag = null;
        String headerValue;

        headerValue = responseHeaders.get("Date");
        if (headerValue != null) {
            serverDate = parseDateMillis(headerValue);
        }

        headerValue = responseHeaders.get("Cache-Control");
        if (headerValue != null) {
            hasCacheControl = true;
            String[] tokens = headerValue.split(",");
            for (int i = 0; i < tokens.length; i++) {
                String token = tokens[i].trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                } else if (token.startsWith("max-age=")) {
                    try {
                        // 8 is the length of "max-age=", so the rest of the token is the seconds;
                        // a malformed number leaves maxAge at 0.
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception ignored) {
                    }
                } else if (token.startsWith("stale-while-revalidate=")) {
                    try {
                        // 23 is the length of "stale-while-revalidate="; a malformed number leaves
                        // the value at 0.
                        staleWhileRevalidate = Long.parseLong(token.substring(23));
                    } catch (Exception ignored) {
                    }
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    // With either directive the stale window is dropped below, so ttl equals
                    // softTtl.
                    mustRevalidate = true;
                }
            }
        }

        headerValue = responseHeaders.get("Expires");
        if (headerValue != null) {
            serverExpires = parseDateMillis(headerValue);
        }

        headerValue = responseHeaders.get("Last-Modified");
        lastModified = headerValue != null ? parseDateMillis(headerValue) : 0;

        serverEtag = responseHeaders.get("ETag");

        // A Cache-Control header decides alone, even without max-age, in which case softExpire is
        // now. Example: max-age=60 and stale-while-revalidate=30 at now = N give softTtl N+60000
        // and ttl N+90000, or N+60000 for both with must-revalidate.
        if (hasCacheControl) {
            softExpire = now + maxAge * 1000;
            finalExpire = mustRevalidate
                    ? softExpire
                    : softExpire + staleWhileRevalidate * 1000;
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            // Without Cache-Control, freshness is the server's Expires minus its Date, added to
            // the local clock, so clock skew between server and device does not matter. Date T
            // with Expires T+3600000 gives softTtl now+3600000. With neither header, both times
            // stay 0 and the entry is already expired.
            softExpire = now + (serverExpires - serverDate);
            finalExpire = softExpire;
        }

        Cache.Entry entry = new Cache.Entry();
        entry.ttl = finalExpire;
        entry.softTtl = softExpire;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.etag = serverEtag;

        return entry;
    }

    /**
     * Returns 0 when the text is not a date DateUtils accepts, which callers here treat like an
     * absent header.
     */
    public static long parseDateMillis(String dateStr) {
        long result = 0;
        try
        {
            Date date = DateUtils.parseDate(dateStr);
            result = date.getTime();
        }
        catch (DateParseException dateParseException)
        {
        }
        return result;
    }

    /**
     * Same parsing as the HttpResponse version, but the map is looked up with the exact key
     * "Content-Type", and defaultCharset is returned instead of null when no charset parameter is
     * found.
     */
    public static String getCharset(Map<String, String> respHeaders, String defaultCharset) {
        final String contentType = respHeaders.get("Content-Type");
        String charset = defaultCharset;
        if (contentType != null) {
            // example: text/html; charset=utf-8
            final String[] typeAndOthers = contentType.split(";");
            for (int i = 1, length = typeAndOthers.length; i < length; i++) {
                final String[] keyValues = typeAndOthers[i].trim().split("=");
                if (keyValues.length == 2) {
                    final String key = keyValues[0];
                    if (key.equals("charset")) {
                        charset = keyValues[1];
                        break;
                    }
                }
            }
        }
        return charset;
    }

    public static String getCharsetOrDefault(Map<String, String> respHeaders) {
        return getCharset(respHeaders, "UTF-8");
    }

    /**
     * Form-encodes as UTF-8, so spaces become '+'; if UTF-8 were unsupported the input would be
     * returned unchanged.
     */
    public static String urlEncode(final String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
        }
        return s;
    }

    /**
     * The charset parameter of the Content-Type in the headers (e.g. "utf-8" for
     * "text/html; charset=utf-8"), or null when there is none. The header name is matched
     * ignoring case.
     */
    public static String parseCharset(final Map<String, String> headers) {
        if (headers == null) {
            return null;
        }
        // The exact key is tried first. The loop is a case-insensitive fallback for maps whose
        // keys keep the server's casing, such as "content-type".
        String contentType = headers.get("Content-Type");
        if (contentType == null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if ("Content-Type".equalsIgnoreCase(header.getKey())) {
                    contentType = header.getValue();
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(contentType)) {
            return null;
        }
        final String[] params = contentType.split(";");
        for (int i = 1; i < params.length; i++) {
            // The limit of 2 keeps any '=' inside the value, and the key is trimmed and compared
            // ignoring case, unlike getCharset.
            final String[] pair = params[i].trim().split("=", 2);
            if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
                String value = pair[1].trim();
                // Strips one pair of surrounding quotes, so charset="utf-8" gives utf-8. The
                // length check keeps a lone '"' from being cut into an invalid range, and an empty
                // result becomes null.
                if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value.isEmpty() ? null : value;
            }
        }
        return null;
    }
}
