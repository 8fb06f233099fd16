/*
 * Sends requests through VolleyHurlStack to a local HttpServer that records the raw query and body
 * of each request. A GET's params are added to the URL's own query, and a form POST sends them as
 * the body. A POST with an object body sends that body as JSON and puts its params once in the
 * URL.
 */
package com.belrebex.mango.component.http.volley;

import static org.junit.Assert.assertEquals;

import com.belrebex.mango.component.http.request.RequestBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Where the stack puts a request's params: a GET's in the URL, a form POST's in the body. */
@RunWith(RobolectricTestRunner.class)
public class VolleyHurlStackTest {

    private HttpServer server;
    /**
     * Written by the server's handler during a request and read by the tests after performRequest
     * returns.
     */
    private String query;
    private String body;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port; url() reads back which one was chosen.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                query = exchange.getRequestURI().getRawQuery();
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                // Reads the whole request body; a body that was never sent ends up as "".
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                body = out.toString("UTF-8");
                // A length of -1 sends the 200 status without a response body.
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static Map<String, String> params() {
        // A LinkedHashMap keeps insertion order, so the encoded pairs come out in a fixed order
        // that the assertions can spell out.
        Map<String, String> params = new LinkedHashMap<String, String>();
        // The Chinese text and the space show the UTF-8 percent-encoding, with '+' standing for
        // the space.
        params.put("keyword", "阿司 匹林");
        params.put("page", "1");
        return params;
    }

    private void perform(RequestBuilder<String> request) throws Exception {
        // The request is built without listeners and with no extra headers; only what reaches the
        // server is checked.
        new VolleyHurlStack().performRequest(new VolleyRequest<String>(request, null, null),
                Collections.<String, String>emptyMap());
    }

    @Test
    public void aGetCarriesItsParamsInTheUrl() throws Exception {
        perform(RequestBuilder.create((byte) 0, url("/medical/drugs?type=2")).setParams(params()));
        // The params follow the URL's own "type=2", joined by '&', and the body stays empty.
        assertEquals("type=2&keyword=%E9%98%BF%E5%8F%B8+%E5%8C%B9%E6%9E%97&page=1", query);
        assertEquals("", body);
    }

    @Test
    public void aPostWithoutABodySendsItsParamsAsTheFormBody() throws Exception {
        perform(RequestBuilder.create((byte) 1, url("/medical/login")).setParams(params()));
        // The form POST has no query string at all; all params go into the body.
        assertEquals(null, query);
        // Volley's form encoding ends each pair with '&'.
        assertEquals("keyword=%E9%98%BF%E5%8F%B8+%E5%8C%B9%E6%9E%97&page=1&", body);
    }

    @Test
    public void aPostWithAJsonBodyCarriesItsParamsOnceInTheUrl() throws Exception {
        perform(RequestBuilder.create((byte) 1, url("/medical/user")).addParam("doctorId", "7")
                .setObjectBody(Collections.singletonMap("realName", "张三")));
        // The object body is sent as JSON, and the one param appears once in the query.
        assertEquals("doctorId=7", query);
        assertEquals("{\"realName\":\"张三\"}", body);
    }
}
