/*
 * Performs one Volley request over HttpURLConnection and returns the result as an Apache
 * HttpResponse. performRequest builds the URL (appendParams for GET params, then the optional
 * rewriter) and merges the request's headers with the additional ones. It then opens a connection
 * through openConnection and lets setMethodAndBody choose the verb and write any body through
 * addBody or writeBytes. The status, the body stream and the first value of each response header
 * are copied into a BasicHttpResponse. The body is left as an unread stream on the connection for
 * the caller. The rewriter and socket factory are fixed at construction and shared by every
 * request.
 */
package com.belrebex.mango.component.http.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * HurlStack for the app's requests. Beyond Volley's own stack it
 * <ul>
 * <li>appends the params of a GET VolleyRequest to the URL as a query string (URL-encoded, UTF-8),
 * since a GET sends no body (RequestBuilder.getUrl already does so for a POST that has a body of
 * its own);</li>
 * <li>sends the params of a POST VolleyRequest without a body as a form-encoded body;</li>
 * <li>streams a VolleyRequest's body through VolleyRequest.writeBody, so uploads report progress
 * and stop when the request is cancelled.</li>
 * </ul>
 */
public class VolleyHurlStack extends HurlStack {

    /**
     * Content-Type header name used by both body writers; FORM_CONTENT_TYPE applies only to a
     * VolleyRequest whose params are sent as the body.
     */
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String FORM_CONTENT_TYPE = "application/x-www-form-urlencoded; charset=UTF-8";

    /**
     * These are kept here as well as passed to super, because this class's performRequest and
     * openConnection use them directly.
     */
    private final UrlRewriter urlRewriter;
    private final SSLSocketFactory sslSocketFactory;

    public VolleyHurlStack() {
        this(null, null);
    }

    public VolleyHurlStack(UrlRewriter urlRewriter) {
        this(urlRewriter, null);
    }

    /**
     * @param sslSocketFactory used for https URLs; null keeps the platform default
     */
    public VolleyHurlStack(UrlRewriter urlRewriter, SSLSocketFactory sslSocketFactory) {
        super(urlRewriter, sslSocketFactory);
        this.urlRewriter = urlRewriter;
        this.sslSocketFactory = sslSocketFactory;
    }

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        String url = request.getUrl();
        Map<String, String> params = getApiParams(request);
        // Params are appended before the rewriter runs, so the rewriter sees the full query
        // string; other methods leave params to setMethodAndBody.
        if (params != null && !params.isEmpty() && request.getMethod() == Request.Method.GET) {
            url = appendParams(url, params);
        }
        if (urlRewriter != null) {
            String rewritten = urlRewriter.rewriteUrl(url);
            // A null from the rewriter aborts the request as an IOException before any connection
            // is opened.
            if (rewritten == null) {
                throw new IOException("URL blocked by rewriter: " + url);
            }
            url = rewritten;
        }

        // additionalHeaders are put last, so on a duplicate name they override the request's own
        // value; entries with a null key or value are skipped below.
        HashMap<String, String> headers = new HashMap<String, String>();
        Map<String, String> requestHeaders = request.getHeaders();
        if (requestHeaders != null) {
            headers.putAll(requestHeaders);
        }
        if (additionalHeaders != null) {
            headers.putAll(additionalHeaders);
        }

        HttpURLConnection connection = openConnection(new URL(url), request);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getKey() != null && header.getValue() != null) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
        }
        // Headers are set first because writing a body opens the output stream, and a connected
        // HttpURLConnection rejects further request properties.
        setMethodAndBody(connection, request, params);

        // getResponseCode sends the request if it has not been sent yet, and blocks until the
        // status line is read or the read timeout expires.
        int responseCode = connection.getResponseCode();
        if (responseCode == -1) {
            // -1 means the response code could not be read: the connection is broken.
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        // The status line always reports HTTP/1.1, whatever version the server answered with.
        ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);
        StatusLine responseStatus = new BasicStatusLine(protocolVersion, responseCode,
                connection.getResponseMessage());
        BasicHttpResponse response = new BasicHttpResponse(responseStatus);
        if (hasResponseBody(request.getMethod(), responseCode)) {
            response.setEntity(entityFromConnection(connection));
        }
        // Only the first value of each header is kept; the null key, under which HttpURLConnection
        // lists the status line, is skipped.
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if (header.getKey() != null && header.getValue() != null && !header.getValue().isEmpty()) {
                response.addHeader(new BasicHeader(header.getKey(), header.getValue().get(0)));
            }
        }
        return response;
    }

    /**
     * The params of the ApiRequest behind a VolleyRequest; null for any other request.
     */
    private static Map<String, String> getApiParams(Request<?> request) {
        // Only a VolleyRequest yields params, so Volley's own request types never get a query
        // string appended or a form content type.
        if (request instanceof VolleyRequest) {
            return ((VolleyRequest<?>) request).request.getParams();
        }
        return null;
    }

    /**
     * The URL with the params appended as a query string, after '?' or '&amp;' as the URL needs,
     * e.g. "/a?x=1" and {y: "2 3"} give "/a?x=1&amp;y=2+3".
     */
    static String appendParams(String url, Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder(url);
        // Example traces with params {y: "2 3"}: "/a" has no '?', so "?" is added with no
        // separator, giving "/a?y=2+3". "/a?" and "/a?x=1&" already end in a separator, so the
        // pair is appended directly. "/a?x=1" ends in '1', so '&' is added first. An empty url
        // gives "?y=2+3".
        char last = url.isEmpty() ? 0 : url.charAt(url.length() - 1);
        boolean needSeparator;
        if (url.indexOf('?') < 0) {
            sb.append('?');
            needSeparator = false;
        } else {
            needSeparator = last != '?' && last != '&';
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            // A null key drops the pair entirely; a null value becomes empty, e.g. {k: null} adds
            // "k=".
            if (param.getKey() == null) {
                continue;
            }
            if (needSeparator) {
                sb.append('&');
            }
            // URLEncoder applies form encoding, so a space becomes '+' rather than %20.
            sb.append(URLEncoder.encode(param.getKey(), "UTF-8"));
            sb.append('=');
            sb.append(param.getValue() == null ? "" : URLEncoder.encode(param.getValue(), "UTF-8"));
            needSeparator = true;
        }
        return sb.toString();
    }

    private HttpURLConnection openConnection(URL url, Request<?> request) throws IOException {
        HttpURLConnection connection = createConnection(url);
        // The same timeout bounds the connect and each single read, so a long transfer can take
        // longer in total than timeoutMs.
        int timeoutMs = request.getTimeoutMs();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        // The protocol test and the instanceof test are both checked before the cast; any other
        // connection keeps its default socket factory.
        if ("https".equals(url.getProtocol()) && sslSocketFactory != null
                && connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
        }
        return connection;
    }

    private static void setMethodAndBody(HttpURLConnection connection, Request<?> request,
                                         Map<String, String> params) throws IOException, AuthFailureError {
        switch (request.getMethod()) {
            // This becomes a POST only when getPostBody returns bytes; otherwise no method is set
            // and the connection keeps its default, GET. Params are not used here.
            case Request.Method.DEPRECATED_GET_OR_POST:
                byte[] postBody = request.getPostBody();
                if (postBody != null) {
                    connection.setRequestMethod("POST");
                    writeBytes(connection, request.getPostBodyContentType(), postBody);
                }
                break;
            case Request.Method.GET:
                connection.setRequestMethod("GET");
                break;
            case Request.Method.DELETE:
                connection.setRequestMethod("DELETE");
                break;
            case Request.Method.HEAD:
                connection.setRequestMethod("HEAD");
                break;
            case Request.Method.OPTIONS:
                connection.setRequestMethod("OPTIONS");
                break;
            case Request.Method.TRACE:
                connection.setRequestMethod("TRACE");
                break;
            case Request.Method.POST:
                connection.setRequestMethod("POST");
                addBody(connection, request, params);
                break;
            case Request.Method.PUT:
                connection.setRequestMethod("PUT");
                addBody(connection, request, params);
                break;
            case Request.Method.PATCH:
                // HttpURLConnection knows no PATCH: tunnel it through POST.
                connection.setRequestMethod("POST");
                // The real verb travels only in this header; a server that ignores it handles the
                // request as a POST.
                connection.setRequestProperty("X-HTTP-Method-Override", "PATCH");
                addBody(connection, request, params);
                break;
            default:
                // A method code outside the listed cases fails here, before anything is sent.
                throw new IllegalStateException("Unknown method type.");
        }
    }

    private static void addBody(HttpURLConnection connection, Request<?> request, Map<String, String> params)
            throws IOException, AuthFailureError {
        // This is the streaming path, taken only when the VolleyRequest reports a body of its own;
        // its params are not written here.
        if (request instanceof VolleyRequest && ((VolleyRequest<?>) request).hasBody()) {
            VolleyRequest<?> volleyRequest = (VolleyRequest<?>) request;
            long length = volleyRequest.request.getBody().getContentLength();
            connection.setDoOutput(true);
            connection.addRequestProperty(HEADER_CONTENT_TYPE, request.getBodyContentType());
            // A known length from 1 to Integer.MAX_VALUE gives fixed-length mode with a
            // Content-Length header, e.g. 5,000,000 bytes. A length of 0, a negative length or one
            // above Integer.MAX_VALUE falls back to chunked mode, where 0 selects the default
            // chunk size.
            if (length > 0 && length <= Integer.MAX_VALUE) {
                connection.setFixedLengthStreamingMode((int) length);
            } else {
                connection.setChunkedStreamingMode(0);
            }
            // The stream is closed in finally even if writeBody throws, and the exception still
            // propagates out of performRequest.
            OutputStream out = connection.getOutputStream();
            try {
                volleyRequest.writeBody(out);
                out.flush();
            } finally {
                out.close();
            }
            return;
        }
        // Volley's getBody is the fallback: for a VolleyRequest with non-empty params the bytes
        // are labelled form-encoded, otherwise the request's own content type is used. A null body
        // sends nothing and sets no output.
        byte[] body = request.getBody();
        if (body != null) {
            String contentType = request instanceof VolleyRequest && params != null && !params.isEmpty()
                    ? FORM_CONTENT_TYPE : request.getBodyContentType();
            writeBytes(connection, contentType, body);
        }
    }

    private static void writeBytes(HttpURLConnection connection, String contentType, byte[] body)
            throws IOException {
        connection.setDoOutput(true);
        connection.addRequestProperty(HEADER_CONTENT_TYPE, contentType);
        // Fixed-length mode sends Content-Length equal to the array length and lets the connection
        // stream the bytes without buffering them again.
        connection.setFixedLengthStreamingMode(body.length);
        OutputStream out = connection.getOutputStream();
        try {
            out.write(body);
            out.flush();
        } finally {
            out.close();
        }
    }

    private static boolean hasResponseBody(int requestMethod, int responseCode) {
        // No entity is attached for HEAD, 1xx, 204 or 304; e.g. a 204 reply to DELETE yields a
        // response whose getEntity is null.
        return requestMethod != Request.Method.HEAD
                && !(100 <= responseCode && responseCode < HttpURLConnection.HTTP_OK)
                && responseCode != HttpURLConnection.HTTP_NO_CONTENT
                && responseCode != HttpURLConnection.HTTP_NOT_MODIFIED;
    }

    private static HttpEntity entityFromConnection(HttpURLConnection connection) {
        BasicHttpEntity entity = new BasicHttpEntity();
        InputStream inputStream;
        try {
            inputStream = connection.getInputStream();
        } catch (IOException ioe) {
            // Error statuses carry their body on the error stream.
            inputStream = connection.getErrorStream();
        }
        // getErrorStream returns null when there is no error body, which leaves the entity without
        // content; the length is -1 when the server sent no Content-Length.
        entity.setContent(inputStream);
        entity.setContentLength(connection.getContentLength());
        entity.setContentEncoding(connection.getContentEncoding());
        entity.setContentType(connection.getContentType());
        return entity;
    }
}
