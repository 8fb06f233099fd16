/*
 * Builds three lazily created, started Volley request queues and converts Volley failures into
 * ApiResponse objects. The SSL queue uses a TLS socket factory, the HTTP cache directory and a
 * thread count taken from TaskScheduler. The volley queue uses VolleyNetwork with two threads over
 * the download directory. The cached queue uses a plain HurlStack with a size-limited image cache.
 * fromThrowable unwraps a VolleyError cause and passes it to toErrorResponse, which turns
 * responses with bodies into FailureResponse and timeouts or connection loss into ErrorResponse
 * codes. logApi and getCommonHeaders support request logging and shared header values.
 */
package com.belrebex.mango.component.http.volley;

import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.RedirectError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.belrebex.mango.common.api.ApiRequest;
import com.belrebex.mango.common.api.ApiResponse;
import com.belrebex.mango.common.thread.task.TaskScheduler;
import com.belrebex.mango.common.util.OS;
import com.belrebex.mango.component.config.ApkConfig;
import com.belrebex.mango.component.config.ConfigCenter;
import com.belrebex.mango.component.http.ErrorCode;
import com.belrebex.mango.component.http.reponse.ErrorResponse;
import com.belrebex.mango.component.http.reponse.FailureResponse;
import com.belrebex.mango.component.log.Logs;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.model.manager.FileManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public final class Volleys {
	
	/**
	 * Each queue is created on the first call to its getter and returned unchanged after that.
	 */
	private static RequestQueue sslQueue;
    private static RequestQueue volleyQueue;
    private static RequestQueue cachedQueue;
    private static Map<String, String> commonHeaders;
    
    public static RequestQueue getSslQueue() {
        if (sslQueue != null) {
        	return sslQueue;
        }

        final File httpCacheDir = FileManager.getHttpCacheDir();
        // createSslSocketFactory returns null if TLS setup fails, and that null is passed straight
        // to the stack.
        final VolleyHurlStack stack = new VolleyHurlStack(null, createSslSocketFactory());
        final BasicNetwork network = new BasicNetwork(stack);

        // The queue runs as many network threads as the scheduler's core pool size.
        sslQueue = new RequestQueue(new DiskBasedCache(httpCacheDir), network, TaskScheduler.instance.corePoolSize);
        sslQueue.start();
        return sslQueue;
    }

    public static RequestQueue getVolleyQueue() {
        if (volleyQueue != null) {
            return volleyQueue;
        }

        final File downloadsDir = FileManager.getDownloadDir();
        final VolleyHurlStack stack = new VolleyHurlStack();
        final VolleyNetwork network = new VolleyNetwork(stack);

        volleyQueue = new RequestQueue(new DiskBasedCache(downloadsDir), network, 2);
        volleyQueue.start();
        return volleyQueue;
    }

    /**
     * size only matters on the first call; later calls return the existing queue whatever size
     * they pass.
     */
    public static RequestQueue getCachedQueue(int size) {
        if (cachedQueue != null) {
            return cachedQueue;
        }

        final File downloadsDir = FileManager.getImageCacheDir();

        final HurlStack stack = new HurlStack();
        final BasicNetwork network = new BasicNetwork(stack);

        // No thread count is given, so Volley's default pool size applies.
        cachedQueue = new RequestQueue(new DiskBasedCache(downloadsDir, size), network);
        cachedQueue.start();
        return cachedQueue;
    }
	
	private static <T> ApiResponse<T> toFailureResponse(NetworkResponse response) {
    	ApiResponse<T> resp = null;
    	try {
    		// Decodes the error body with the header charset, as VolleyRequest does for successful
    		// bodies.
    		String errorBody = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
    		resp = new FailureResponse<T>(response.statusCode, errorBody);
    	} catch (UnsupportedEncodingException e) {
    		resp = new FailureResponse<T>(response.statusCode, new String(response.data));
    	}
    	return resp;
    }

	/**
	 * Error types not matched below are logged and yield null, so callers must handle a null
	 * response.
	 */
	static <T> ApiResponse<T> toErrorResponse(VolleyError err) {
    	ApiResponse<T> response = null;
        if (err instanceof ServerError) {
            response = toFailureResponse(((ServerError) err).networkResponse);
        } else if (err instanceof TimeoutError) {
            response = new ErrorResponse<T>(ErrorCode.CLIENT_TIMEOUT);
        } else if (err instanceof NoConnectionError || err instanceof NetworkError) {
            response = new ErrorResponse<T>(ErrorCode.NO_CONNECTION_ERROR);
        } else if (err instanceof AuthFailureError) {
            response = toFailureResponse(((AuthFailureError) err).networkResponse);
        } else if (err instanceof RedirectError) {
            response = toFailureResponse(((RedirectError) err).networkResponse);
        } else {
            Tags.App.error(err, "api request ex");
        }
        return response;
    }

    static <T> void logApi(String tag, ApiRequest<T> request, ApiResponse<T> response, long costTime) {
        if (Tags.API.isEnabled()) {
            // %n puts request and response on separate lines; with tag "GET" the text begins "GET
            // request success, costTime=120,".
            String message = tag + " request %s, costTime=%d,%n request=%s,%n response=%s";
            // Only status 200 counts as success; a null response or any other code, such as 204,
            // is logged at error level.
            if (response != null && response.getStatusCode() == 200) {
            	Logs.i(Tags.API.tag, String.format(message, "success", costTime, request, response));
            } else {
                Logs.e(Tags.API.tag, String.format(message, "failure", costTime, request, response));
            }
        }
    }

	static <T> ApiResponse<T> fromThrowable(Throwable t) {
    	ApiResponse<T> response = null;
    	// Only the cause is examined for a VolleyError, so an ExecutionException wrapping a
    	// TimeoutError becomes CLIENT_TIMEOUT. A bare TimeoutException maps the same way, and
    	// anything else becomes INTERNAL_ERROR.
    	if (t.getCause() instanceof VolleyError) {
    		response = toErrorResponse((VolleyError) t.getCause());
        } else if (t instanceof TimeoutException) {
            response = new ErrorResponse<T>(ErrorCode.CLIENT_TIMEOUT);
        } else {
            Tags.App.error(t, "api request ex: ");
            response = new ErrorResponse<T>(ErrorCode.INTERNAL_ERROR);
        }
        return response;
    }
    
	public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sslFactory = null;
        try {
            // Any failure while obtaining or initialising the context is swallowed, leaving the
            // factory null.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // null trust managers: use the platform's default certificate validation
            sslContext.init(null, null, new SecureRandom());
            sslFactory = sslContext.getSocketFactory();
        } catch (Exception e) {}

        return sslFactory;
    }
    
    public static Map<String, String> getCommonHeaders() {
        if (commonHeaders == null) {
        	// Five entries are stored, hence capacity 5. The values are read once and cached for
        	// the life of the process.
        	Map<String, String> headers = new HashMap<String, String>(5);
            headers.put("os_version", Build.VERSION.RELEASE);
            headers.put("app_version", ApkConfig.getVersion());
            headers.put("mobile_version", Build.MANUFACTURER);
            headers.put("device_id", OS.getImei(App.getInstance()));
            headers.put("channel", ConfigCenter.getString("channel"));
            commonHeaders = headers;
        }
        // The same mutable map instance is returned to every caller, so a change made by one
        // caller is seen by all later ones.
        return commonHeaders;
    }
	
}
