/*
 * Collects the method flag, URL, params, headers, body, timeout, callback and response parser of
 * one HTTP call through chained setters, and exposes them through the ApiRequest getters that the
 * shared proxy reads when execute is called. The proxy is fetched once, in a static block, from
 * the CDI app component. Typed body setters also adjust the timeout, and a parser is derived
 * lazily from the response type when none was set.
 */
package com.belrebex.mango.component.http.request;

import android.graphics.Bitmap;

import com.belrebex.mango.common.api.ApiCallback;
import com.belrebex.mango.common.api.ApiProxy;
import com.belrebex.mango.common.api.ApiRequest;
import com.belrebex.mango.common.api.ApiResponse;
import com.belrebex.mango.common.api.ContentType;
import com.belrebex.mango.common.api.HttpBody;
import com.belrebex.mango.common.api.ResultParser;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.config.ConfigCenter;
import com.belrebex.mango.component.http.body.BitmapBody;
import com.belrebex.mango.component.http.body.FileBody;
import com.belrebex.mango.component.http.body.ObjectJsonBody;
import com.belrebex.mango.component.http.parse.JsonResultParser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * RequestBuilder对象, 作为构建HTTP请求的Builder及接口对象.
 * <p>
 * 在静态块中通过AppComponent拿到ApiProxy的实例对象
 */
public final class RequestBuilder<T> implements ApiRequest<T> {

    /**
     * Both defaults are read from ConfigCenter once, at class load, falling back to 3000 ms for
     * ordinary calls and 30000 ms for uploads.
     */
    public static final int DEFAULT_CONNECT_TIMEOUT = ConfigCenter.getInt("api.connect.timeout", 3000);
    public static final int DEFAULT_UPLOAD_TIMEOUT = ConfigCenter.getInt("img.upload.timeout", 30 * 1000);//30s

    /**
     * File and bitmap body setters raise this to the upload default only while it still equals the
     * connect default. So setTimeout(5000) made earlier survives, but setTimeout(3000) is replaced
     * by 30000.
     */
    private int timeout = DEFAULT_CONNECT_TIMEOUT;

    // 0 为 GET, 其他为 POST
    private byte method = 1;

    private String url;

    private HttpBody body;

    private Map<String, String> params;

    //headers
    private Map<String, String> headers;

    private ApiCallback<T> callback;

    private ResultParser<T> parser;

    /**
     * Also feeds getResultParser, which builds a JSON parser from this type when no parser was
     * set.
     */
    private Type type;//响应输出类型

    public static final ApiProxy proxy;

    static {
        // Runs on first use of the class; an exception here surfaces as
        // ExceptionInInitializerError and leaves the class unusable afterwards.
        proxy = CDI.getAppComponent().getHttpApiProxy();
    }

    public RequestBuilder(byte method, String url) {
        this.url = url;
        this.method = method;
    }

    /**
     * Returns a raw RequestBuilder, and the setters return the raw type too, so chains can be
     * assigned to any ApiRequest<T> with only an unchecked warning.
     */
    public static RequestBuilder create(byte method, String url) {
        return new RequestBuilder(method, url);
    }


    public RequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public RequestBuilder setMethod(byte method) {
        this.method = method;
        return this;
    }


    public RequestBuilder setCallback(ApiCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    public RequestBuilder setType(Type type) {
        this.type = type;
        return this;
    }

    public RequestBuilder setParser(ResultParser<T> parser) {
        this.parser = parser;
        return this;
    }

    /**
     * The caller's map is kept by reference, so later addParam calls write into that same map.
     */
    public RequestBuilder setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    /**
     * The params map is created on first use. A later setParams replaces every param added here.
     */
    public RequestBuilder addParam(String name, String value) {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        params.put(name, value);
        return this;
    }

    /**
     * Kept by reference, and VolleyApiProxy writes its common headers into getHeaders, so a map
     * passed here gets modified.
     */
    public RequestBuilder setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    /**
     * Goes through getHeaders, so it still works after setHeaders(null) because the map is then
     * recreated.
     */
    public RequestBuilder addHeader(String name, String value) {
        getHeaders().put(name, value);
        return this;
    }


    public RequestBuilder setBody(HttpBody body) {
        this.body = body;
        return this;
    }

    /**
     * 设置JSON字符串作为请求的body
     *
     * @param body 请求的body体
     */
    public RequestBuilder setJsonBody(String body) {
        // A null argument leaves any earlier body in place instead of clearing it, and the other
        // typed body setters behave the same way.
        if (body != null) {
            this.body = new ObjectJsonBody(body);
        }
        return this;
    }

    /**
     * 将map结构的数据转成json请求的body
     */
    public RequestBuilder setJsonMapBody(Map<String, String> body) {
        if (body != null) {
            this.body = new ObjectJsonBody(body);
        }
        return this;
    }

    public RequestBuilder setObjectBody(Object obj) {
        if (obj != null) {
            this.body = new ObjectJsonBody(obj);
        }
        return this;
    }

    public ApiResponse<T> execute() {
        return proxy.execute(this);
    }


    public RequestBuilder setFileBody(File file) {
        if (file != null) {
            body = new FileBody(file);
            if (timeout == DEFAULT_CONNECT_TIMEOUT) {
                timeout = DEFAULT_UPLOAD_TIMEOUT;
            }
        }
        return this;
    }

    /**
     * A null path throws NullPointerException from new File, unlike setBitmapPath, which ignores
     * null.
     */
    public RequestBuilder setFilePath(String filePath) {
        return this.setFileBody(new File(filePath));
    }

    /**
     * @param bitmap 设置bitmap为upload的body
     */
    public RequestBuilder setBitmapBody(Bitmap bitmap) {
        if (bitmap != null) {
            body = new BitmapBody(bitmap);
            if (timeout == DEFAULT_CONNECT_TIMEOUT) {
                timeout = DEFAULT_UPLOAD_TIMEOUT;
            }
        }
        return this;
    }

    public RequestBuilder setBitmapPath(String path) {
        if (path != null) {
            body = new BitmapBody(path);
            if (timeout == DEFAULT_CONNECT_TIMEOUT) {
                timeout = DEFAULT_UPLOAD_TIMEOUT;
            }
        }
        return this;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public byte getMethod() {
        return method;
    }

    /**
     * A POST that carries its own body has no room for the params, so they are appended to the
     * URL as a query string (UTF-8, URL-encoded). A GET gets its params appended by the HTTP stack,
     * and a POST without a body sends them as its form body.
     */
    @Override
    public String getUrl() {
        if (method != 0 && body != null && params != null && !params.isEmpty()) {
            StringBuilder sb = new StringBuilder(url);
            // Uses '&' when the URL already carries a query string.
            char separator = url.indexOf('?') < 0 ? '?' : '&';
            try {
                // Example: a POST to /api?x=1 with a body and params {q: "a b"} becomes
                // /api?x=1&q=a+b. Param order follows the map's iteration order, which a HashMap
                // leaves unspecified.
                for (Map.Entry<String, String> param : params.entrySet()) {
                    sb.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=');
                    // A null value still yields "name=" with an empty value.
                    if (param.getValue() != null) {
                        sb.append(URLEncoder.encode(param.getValue(), "UTF-8"));
                    }
                    separator = '&';
                }
            } catch (UnsupportedEncodingException e) {
                // On this exception the bare URL is returned and every param is dropped.
                return url;
            }
            return sb.toString();
        }
        return url;
    }

    @Override
    public int getTimeout() {
        return timeout;
    }

    @Override
    public ContentType getContentType() {
        return body != null ? body.getContentType() : ContentType.PLAIN_TEXT;
    }

    @Override
    public HttpBody getBody() {
        return body;
    }

    @Override
    public ApiCallback<T> getCallback() {
        return callback;
    }

    @Override
    public ResultParser<T> getResultParser() {
        // The derived parser is cached in the field, so a later setType does not replace it. With
        // neither a parser nor a type this returns null.
        if (parser == null && this.type != null) {
            this.parser = new JsonResultParser<T>(type);
        }
        return parser;
    }

    @Override
    public Type getResponseType() {
        return this.type;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Created on demand so callers can always write into the result; this getter never returns
        // null.
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        return headers;
    }

    @Override
    public String toString() {
        return "{" +
                "api='" + url + '\'' +
                ", method=" + (method == 0 ? "GET" : "POST") +
                ", body=" + body +
                (params == null ? "" : (", params=" + params)) +
                ", headers=" + headers +
                '}';
    }
}
