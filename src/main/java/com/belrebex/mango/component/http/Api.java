/*
 * Describes one backend endpoint as an immutable HTTP method code, path and response type, and
 * turns it into requests. The host is not stored: every URL build asks Servers for the API server
 * address, so a changed address applies to the next request. newRequest hands that URL, the method
 * code and the response type to RequestBuilder. The execute and enqueue overloads start from
 * newRequest, then add a JSON body, headers or a callback before running it. Instances come only
 * from the package-private get and post factories used by Apis.
 */
package com.belrebex.mango.component.http;

import com.belrebex.mango.common.api.ApiCallback;
import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.http.request.RequestBuilder;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Map;

public final class Api {


    /**
     * Set to 0 by get and 1 by post, and passed unchanged to RequestBuilder.create.
     */
    private final byte method;
    private final String path;
    private final Type responseType;

    private Api(byte method, String path, Type responseType) {
        this.method = method;
        this.path = path;
        this.responseType = responseType;
    }
    /* build api */

    public String buildUrl() {
        return Servers.getApiServerAddr() + path;
    }

    public String buildUrl(Serializable args) {
        // The argument is joined by string concatenation, so a path ending in "inspecId=" with 42
        // gives ".../getInspecDetail?inspecId=42". A null argument becomes the text "null".
        return Servers.getApiServerAddr() + path + args;
    }

    public String buildUrl(Serializable... args) {
        // With null or no arguments the path is used as is. With one argument it is appended, and
        // format placeholders stay unfilled. With two or more the path is a String.format pattern,
        // e.g. "...hospitalId=%d&deptId=%d" with (3, 7) gives "...hospitalId=3&deptId=7". A %d
        // given a String throws IllegalFormatConversionException.
        return args == null || args.length == 0 ? Servers.getApiServerAddr() + path
                : (args.length == 1 ? Servers.getApiServerAddr() + path + args[0]
                : Servers.getApiServerAddr() + String.format(path, args));
    }


    /* new request */
    public RequestBuilder newRequest() {
        // Every request carries responseType so its reply can be parsed into that type. The
        // caller's T is not checked against responseType.
        return RequestBuilder.create(method, buildUrl()).setType(responseType);
    }

    public RequestBuilder newRequest(Serializable args) {
        return RequestBuilder.create(method, buildUrl(args)).setType(responseType);
    }

    public RequestBuilder newRequest(Serializable... args) {
        return RequestBuilder.create(method, buildUrl(args)).setType(responseType);
    }


    /*execute*/
    public <T> ApiResult<T> execute() {
        // Runs the request and returns the ApiResult taken from what execute returns.
        return this.<T>newRequest().execute().getResult();
    }

    @Deprecated
    public <T> ApiResult<T> execute(Serializable... args) {
        return this.<T>newRequest(args).execute().getResult();
    }

    @Deprecated
    public <T> ApiResult<T> execute(Serializable args) {
        return this.<T>newRequest(args).execute().getResult();
    }

    public <T> ApiResult<T> execute(Map<String, ? extends Serializable> argsMap) {
        // The map is handed to setJsonMapBody and no arguments are added to the URL, so this suits
        // bare paths.
        return this.<T>newRequest().setJsonMapBody(argsMap).execute().getResult();
    }

    @Deprecated
    public <T> ApiResult<T> execute(Map<String, String> headerMap, Map<String, ? extends Serializable> argsMap) {
        return this.<T>newRequest().setHeaders(headerMap).setJsonMapBody(argsMap).execute().getResult();
    }

    public <T> ApiResult<T> execute(String headerKey, String headerValue) {
        return this.<T>newRequest().addHeader(headerKey, headerValue).execute().getResult();
    }

    public <T> ApiResult<T> execute(Serializable args, String headerKey, String headerValue) {
        return this.<T>newRequest(args).addHeader(headerKey, headerValue).execute().getResult();
    }




    /* enqueue */
    public <T> void enqueue(String headerKey, String headerValue, ApiCallback<T> callback) {
        // The return value of execute is dropped, so the outcome reaches the caller only through
        // the callback set on the builder.
        this.<T>newRequest().addHeader(headerKey, headerValue).setCallback(callback).execute();
    }

    public <T> void enqueue(ApiCallback<T> callback) {
        this.<T>newRequest().setCallback(callback).execute();
    }

    @Deprecated
    public <T> void enqueue(ApiCallback<T> callback, Serializable args) {
        this.<T>newRequest(args).setCallback(callback).execute();
    }

    @Deprecated
    public <T> void enqueue(ApiCallback<T> callback, Serializable... args) {
        this.<T>newRequest(args).setCallback(callback).execute();
    }

    public <T> void enqueue(ApiCallback<T> callback, Map<String, ? extends Serializable> argsMap) {

        this.<T>newRequest().setJsonMapBody(argsMap).setCallback(callback).execute();
    }

    @Deprecated
    public <T> void enqueue(Map<String, String> headerMap,ApiCallback<T> callback) {

        this.<T>newRequest().setHeaders(headerMap).setCallback(callback).execute();
    }


    /*factory*/
    static Api get(String path, Type responseType) {
        // Method code 0 marks a GET request and 1, in post below, a POST request.
        return new Api((byte) 0, path, responseType);
    }

    static Api post(String path, Type responseType) {
        return new Api((byte) 1, path, responseType);
    }

}
