/*
 * Checks EngineCore.synchronousHTTPRequest against a local HttpServer that is started on a free
 * port before each test and stopped after it. The handler records the method, content type and
 * body in volatile fields, because it runs on the server's thread while the assertions run on the
 * test thread. It answers "answer to " plus the path, with status 404 for /missing and 200
 * otherwise. Bodies are decoded as ISO-8859-1, so each byte becomes one char and binary data can
 * be found with contains.
 */
package com.dalralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineCoreHttpTest {

    private HttpServer server;
    private volatile String method;
    private volatile String contentType;
    private volatile String body;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port. url() reads it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            byte[] answer = ("answer to " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            // The answer's length is sent as the content length.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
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

    @Test
    public void requestWithoutDataIsAGet() {
        // The query string is not part of getPath, so the answer is "answer to /scores".
        HTTPResponse response = EngineCore.synchronousHTTPRequest(url("/scores?id=7"), null);
        assertEquals("GET", method);
        assertEquals(200, response.getResponseCode());
        assertEquals("answer to /scores", new String(response.getResponseData(), StandardCharsets.UTF_8));
    }

    @Test
    public void requestWithDataPostsItAsFormPartAAndKeepsTheStatus() {
        // The zero byte and 0xFF check that binary data reaches the server unchanged.
        byte[] data = {'s', 'a', 'v', 'e', 0, (byte) 0xFF};
        HTTPResponse response = EngineCore.synchronousHTTPRequest(url("/missing"), data);
        assertEquals("POST", method);
        assertTrue(contentType, contentType.startsWith("multipart/form-data; boundary="));
        assertTrue(body, body.contains("Content-Disposition: form-data; name=\"a\"; filename=\"a\""));
        assertTrue(body, body.contains(new String(data, StandardCharsets.ISO_8859_1)));
        // A 404 still comes back as a response with its status and body, not as null.
        assertEquals(404, response.getResponseCode());
        assertEquals("answer to /missing", new String(response.getResponseData(), StandardCharsets.UTF_8));
    }

    @Test
    public void unreachableAddressGivesNull() throws Exception {
        int port;
        // Opening and then closing a ServerSocket leaves a port with nothing listening, so the
        // connection fails and the request returns null.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        assertNull(EngineCore.synchronousHTTPRequest("http://127.0.0.1:" + port + "/", null));
    }
}
