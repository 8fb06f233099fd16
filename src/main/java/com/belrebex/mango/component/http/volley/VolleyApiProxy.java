/*
 * Sends ApiRequests through Volley's SSL queue after stamping common headers on them. A request
 * with a callback is queued and answered with a CancelableResponse while CallbackWarp delivers the
 * outcome. Without a callback, the calling thread blocks on a RequestFuture and gets a
 * SuccessResponse or an error response back. The get, post and path-based helpers all build a
 * RequestBuilder and go through execute, so they share the same header and sync/async rules.
 */
package com.belrebex.mango.component.http.volley;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;
import com.belrebex.mango.common.api.ApiCallback;
import com.belrebex.mango.common.api.ApiRequest;
import com.belrebex.mango.common.api.ApiResponse;
import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.api.ResultParser;
import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.component.config.ApkConfig;
import com.belrebex.mango.component.http.ErrorCode;
import com.belrebex.mango.component.http.HttpApiProxy;
import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.http.reponse.CancelableResponse;
import com.belrebex.mango.component.http.reponse.ErrorResponse;
import com.belrebex.mango.component.http.reponse.SuccessResponse;
import com.belrebex.mango.component.http.request.RequestBuilder;
import com.belrebex.mango.doctor.model.domain.account.Account;
import com.belrebex.mango.doctor.model.manager.AccountManager;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Volley处理请求
 */
public final class VolleyApiProxy implements HttpApiProxy {

    /**
     * 设置通用的Headers
     */
    private <T> void addCommonHeaders(ApiRequest<T> request) {
        // This is the request's own map, so entries added below land in any map the caller passed
        // to setHeaders.
        Map<String, String> headers = request.getHeaders();

        headers.put("User-Agent", "MD/" + ApkConfig.getVersion() + " (android)");


        // Put after User-Agent, so a common header of the same name replaces it, and caller
        // headers of the same name are overwritten too.
        headers.putAll(Volleys.getCommonHeaders());

        Account account = AccountManager.INSTANCE.getAccount();
        // Added only for a logged-in account with a non-empty token; otherwise any token header
        // the caller set is kept.
        if (account != null && !Strings.isEmpty((CharSequence) account.token)) {
            headers.put("token", account.token);
        }

    }

    @Override
    public <T> ApiResponse<T> execute(ApiRequest<T> request) {
        addCommonHeaders(request);

        ApiResponse<T> response;
        // The callback alone picks the mode: no callback blocks the calling thread for up to the
        // request timeout.
        if (request.getCallback() == null) {
            response = sendSync(request);
        } else {
            response = sendAsync(request);
        }

        return response;
    }

    /**
     * 异步处理
     */
    private <T> ApiResponse<T> sendAsync(ApiRequest<T> request) {
        final RequestQueue queue = Volleys.getSslQueue();

        final CallbackWarp<T> warp = new CallbackWarp<T>(request);
        final VolleyRequest strRequest = new VolleyRequest<>(request, warp, warp);

        // Called before add so startTime is set and the callback's onStart comes before any
        // outcome.
        warp.onStart();

        queue.add(strRequest);

        // Only cancel works on this object; every other accessor throws.
        return new CancelableResponse<T>(strRequest);
    }

    private static final class CallbackWarp<T> extends BaseCallbackWarp<T, String> {

        public CallbackWarp(ApiRequest<T> request) {
            super(request);
        }

        @Override
        protected ApiResult<T> parseResult(String body) {
            return parseBody(body);
        }

        protected ApiResult<T> parseBody(String body) {
            // RequestBuilder derives this parser from the response type when none was set. If it
            // is still null, the NullPointerException is caught in BaseCallbackWarp.onResponse and
            // goes to onError.
            return request.getResultParser().parse(body);
        }
    }

    /**
     * 同步请求
     */
    private <T> ApiResponse<T> sendSync(ApiRequest<T> request) {
        ApiResponse<T> response = null;
        long startTime = System.currentTimeMillis();

        RequestQueue queue = Volleys.getSslQueue();
        RequestFuture<String> future = RequestFuture.newFuture();
        VolleyRequest strRequest = new VolleyRequest(request, future, future);
        queue.add(strRequest);

        try {
            String result;
            // Waits at most the request timeout in milliseconds. A timeout, interruption or HTTP
            // error all go to Volleys.fromThrowable.
            result = future.get(request.getTimeout(), TimeUnit.MILLISECONDS);
            // The body is kept unparsed here; parsing happens when the caller asks SuccessResponse
            // for its result.
            response = new SuccessResponse<T>(request.getResultParser(), result);
        } catch (Throwable ex) {
            // Volley failures arrive wrapped in ExecutionException from the future, together with
            // timeouts and interruptions.
            response = Volleys.fromThrowable(ex);
        }

        // Volleys.fromThrowable may return null; the caller then gets INTERNAL_ERROR instead of null.
        if (response == null) {
            response = new ErrorResponse<T>(ErrorCode.INTERNAL_ERROR.code, ErrorCode.INTERNAL_ERROR.message);
        }

        Volleys.logApi("sync", request, response, System.currentTimeMillis() - startTime);
        return response;
    }

    @Override
    public <T> ApiResult<T> get(String url, Map<String, String> headers, ResultParser<T> parser) {
        // Flag 0 makes a GET. Null headers are fine because getHeaders then creates an empty map.
        ApiRequest<T> request = RequestBuilder.create((byte) 0, url).setHeaders(headers).setParser(parser);
        ApiResponse<T> response = execute(request);
        return response.getResult();
    }

    @Override
    public <T> ApiResponse<T> getAsync(String url, Map<String, String> headers, ResultParser<T> parser, ApiCallback<T> callback) {
        ApiRequest<T> request = RequestBuilder.create((byte) 0, url).setHeaders(headers).setParser(parser).setCallback(callback);
        return execute(request);
    }

    @Override
    public <T> ApiResult<T> post(String url, Map<String, String> headers, Map<String, String> body, ResultParser<T> parser) {
        // Flag 1 makes a POST whose map is sent as a JSON body. A null map sets no body.
        ApiRequest<T> request = RequestBuilder.create((byte) 1, url).setHeaders(headers).setJsonMapBody(body).setParser(parser);
        ApiResponse<T> response = execute(request);
        return response.getResult();
    }

    @Override
    public <T> ApiResponse<T> postAsync(String url, Map<String, String> headers, Map<String, String> body, ResultParser<T> parser, ApiCallback<T> callback) {
        ApiRequest<T> request = RequestBuilder.create((byte) 1, url).setHeaders(headers).setJsonMapBody(body).setParser(parser).setCallback(callback);
        return execute(request);
    }

    /*
     * Path-based calls: the path is joined to the API server address. Without a body the request
     * is a GET, with one it is a POST carrying the body as JSON.
     */
    @Override
    public <T> ApiResult<T> execute(String path, Map<String, String> headers, ResultParser<T> parser) {
        // The path is joined by plain string concatenation, with no separator added.
        return get(Servers.getApiServerAddr() + path, headers, parser);
    }

    @Override
    public <T> ApiResult execute(String path, Map<String, String> headers, Map<String, String> body, ResultParser<T> parser) {
        return post(Servers.getApiServerAddr() + path, headers, body, parser);
    }

    @Override
    public <T> ApiResponse<T> enqueue(String path, Map<String, String> headers, ResultParser<T> parser, ApiCallback<T> callback) {
        return getAsync(Servers.getApiServerAddr() + path, headers, parser, callback);
    }

    @Override
    public <T> ApiResponse<T> enqueue(String path, Map<String, String> headers, Map<String, String> body,
                                      ResultParser<T> parser, ApiCallback<T> callback) {
        return postAsync(Servers.getApiServerAddr() + path, headers, body, parser, callback);
    }
}
