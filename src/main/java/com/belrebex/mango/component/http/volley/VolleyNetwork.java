/*
 * Runs a Volley request on the network, handling a DownloadRequest in a single attempt of its own
 * instead of BasicNetwork's retrying path. The stack's HttpResponse is then sorted by status: 304
 * returns an empty not-modified response. A status outside 200-299 reads the whole body and throws
 * AuthFailureError or ServerError. A 2xx hands the unread response to DownloadRequest.readBody,
 * whose bytes become the response data, with null turned into an empty array. Transport exceptions
 * are mapped to Volley errors.
 */
package com.belrebex.mango.component.http.volley;

import android.os.SystemClock;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpStack;
import com.belrebex.mango.common.Constants;
import com.belrebex.mango.component.http.download.DownloadRequest;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.Map;

/**
 * Network of the download queue. A DownloadRequest's body is not read into memory: the request
 * streams it into its file (DownloadRequest.readBody) and the response carries no data. Other
 * requests go through BasicNetwork as usual. Downloads are tried once.
 */
public class VolleyNetwork extends BasicNetwork {

    public VolleyNetwork(HttpStack httpStack) {
        super(httpStack);
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        // Every other request keeps BasicNetwork's behaviour, including its retry policy.
        if (!(request instanceof DownloadRequest)) {
            return super.performRequest(request);
        }
        DownloadRequest downloadRequest = (DownloadRequest) request;
        long start = SystemClock.elapsedRealtime();
        // httpResponse stays null until the stack returns; the IOException handler relies on this
        // to tell a failed connection from a failure after the response arrived.
        HttpResponse httpResponse = null;
        Map<String, String> responseHeaders = Collections.emptyMap();
        try {
            // The map of additional headers is empty, so only the request's own getHeaders reach
            // the server.
            httpResponse = mHttpStack.performRequest(request, Collections.<String, String>emptyMap());
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            responseHeaders = convertHeaders(httpResponse.getAllHeaders());

            // A 304 returns with notModified set to true and empty data, and readBody is not
            // called.
            if (statusCode == HttpStatus.SC_NOT_MODIFIED) {
                return new NetworkResponse(statusCode, Constants.EMPTY_BYTES, responseHeaders, true,
                        SystemClock.elapsedRealtime() - start);
            }

            // Any other status outside 200-299 ends here, including 1xx and 3xx, and its whole
            // entity is read into memory.
            if (statusCode < 200 || statusCode > 299) {
                // Error statuses keep their (small) body, for the error message.
                HttpEntity entity = httpResponse.getEntity();
                byte[] data = entity == null ? Constants.EMPTY_BYTES : EntityUtils.toByteArray(entity);
                NetworkResponse networkResponse = new NetworkResponse(statusCode,
                        data == null ? Constants.EMPTY_BYTES : data, responseHeaders, false,
                        SystemClock.elapsedRealtime() - start);
                // 401 and 403 become AuthFailureError and every other error status ServerError;
                // both carry the response, so the caller can read the body.
                if (statusCode == HttpStatus.SC_UNAUTHORIZED || statusCode == HttpStatus.SC_FORBIDDEN) {
                    throw new AuthFailureError(networkResponse);
                }
                throw new ServerError(networkResponse);
            }

            // readBody receives the response unread; an exception it throws is mapped by the
            // handlers below.
            byte[] data = downloadRequest.readBody(httpResponse, statusCode);
            return new NetworkResponse(statusCode, data == null ? Constants.EMPTY_BYTES : data,
                    responseHeaders, false, SystemClock.elapsedRealtime() - start);
        } catch (SocketTimeoutException e) {
            // Both kinds of timeout become a TimeoutError at once, since no retry policy is
            // consulted on this path.
            throw new TimeoutError();
        } catch (ConnectTimeoutException e) {
            throw new TimeoutError();
        } catch (MalformedURLException e) {
            // A malformed URL is not turned into a VolleyError, so it leaves performRequest
            // unchecked.
            throw new RuntimeException("Bad URL " + request.getUrl(), e);
        } catch (IOException e) {
            // With no response yet, the failure happened while connecting or sending and is a
            // NoConnectionError; once a response exists, e.g. while readBody streams it, it
            // becomes a NetworkError.
            if (httpResponse == null) {
                throw new NoConnectionError(e);
            }
            throw new NetworkError(e);
        } catch (IllegalStateException e) {
            // The server resumed from another offset than the file holds.
            throw new VolleyError(e);
        }
    }
}
