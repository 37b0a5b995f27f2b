/*
 * Tests BaseOkHttpClient against a local HttpServer that replies with whatever envelope the
 * request URL carries in its query. With no query, the server instead echoes the request's
 * Content-Type and body inside a code 1 envelope, which lets the tests check how each builder mode
 * encodes its parameters. The tests go through the callback branches (success for code 1, error
 * for other codes, failure when nothing readable comes back) and through JSON, form and multipart
 * request bodies. One test checks that an answer to a request sent from a worker thread is
 * delivered on the main thread. Each test gets a fresh server, which tearDown stops.
 */
package com.ixvera.qichenglive.http;

import static com.ixvera.qichenglive.TestServer.call;
import static com.ixvera.qichenglive.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.qichenglive.TestServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

/** The envelope's branches and the request bodies, against a server that answers what a test names. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseOkHttpClientTest {

    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // The raw query is still percent-encoded; it is decoded exactly once before sending.
            String answer = ex.getRequestURI().getRawQuery();
            if (answer == null) {
                JSONObject echo = new JSONObject();
                echo.put("type", ex.getRequestHeaders().getFirst("Content-Type"));
                // The \A delimiter makes the whole request body a single token.
                echo.put("body", new Scanner(ex.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
                // The echo envelope is encoded so the shared decode below treats both branches the
                // same way.
                answer = URLEncoder.encode("{\"code\":1,\"msg\":\"echo\",\"data\":" + echo + "}", "UTF-8");
            }
            byte[] bytes = URLDecoder.decode(answer, "UTF-8").getBytes(StandardCharsets.UTF_8);
            // The length is the count of UTF-8 bytes, not of characters.
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Asks the server to answer the envelope. */
    private BaseOkHttpClient.Builder request(String envelope) {
        try {
            // The envelope is URL-encoded into the query so the server sends it back unchanged.
            return BaseOkHttpClient.newBuilder().url(base + "?" + URLEncoder.encode(envelope, "UTF-8")).json().post();
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always available, so this only turns the checked exception into an
            // unchecked one.
            throw new AssertionError(e);
        }
    }

    private TestServer.Answer answer(String envelope) {
        return call(request(envelope));
    }

    @Test
    public void codeOneIsSuccessWithTheDataAsText() {
        TestServer.Answer object = answer("{\"code\":1,\"msg\":\"ok\",\"data\":{\"lists\":[1,2]}}");
        assertEquals("success", object.callback);
        assertEquals("ok", object.msg);
        assertEquals("[1,2]", JSONUtils.getNoteJson(object.data, "lists"));
        // A missing data field and a null one both come back as an empty string.
        assertEquals("", answer("{\"code\":1,\"msg\":\"ok\"}").data);
        assertEquals("", answer("{\"code\":1,\"msg\":\"ok\",\"data\":null}").data);
        // The envelope is encoded for the query and decoded once by the server, so the client
        // receives "%3Ch3%3E" and returns it without decoding it further.
        assertEquals("%3Ch3%3E", answer("{\"code\":1,\"msg\":\"ok\",\"data\":\"%3Ch3%3E\"}").data);
    }

    @Test
    public void otherCodesAreErrorsAndNoReadableAnswerIsAFailure() {
        TestServer.Answer error = answer("{\"code\":401,\"msg\":\"Please log in first\",\"data\":\"\"}");
        assertEquals("error", error.callback);
        assertEquals(401, error.code);
        assertEquals("Please log in first", error.msg);
        assertEquals("failure", answer("<html>Bad gateway</html>").callback);
        assertEquals("failure", answer("{\"msg\":\"no code\"}").callback);
        // With the server stopped the request cannot connect, which also counts as a failure.
        server.stop(0);
        assertEquals("failure", answer("{\"code\":1}").callback);
    }

    @Test
    public void answersOnTheMainThreadAlsoWhenSentFromAWorker() throws Exception {
        // A one-element array lets the worker's lambda store the answer.
        final TestServer.Answer[] answer = new TestServer.Answer[1];
        Thread worker = new Thread(() -> answer[0] = TestServer.send(request("{\"code\":1,\"msg\":\"ok\",\"data\":\"\"}")));
        worker.start();
        worker.join();
        // send returns before the callback has run, so the test polls until it has.
        waitFor(() -> answer[0].callback != null);
        assertTrue(answer[0].onMainThread);
    }

    @Test
    public void sendsJsonFormOrMultipart() throws Exception {
        String json = call(BaseOkHttpClient.newBuilder().addParam("page", 2).addParam("name", "a b").url(base).json().post()).data;
        assertTrue(JSONUtils.getNoteJson(json, "type").startsWith("application/json"));
        // The JSON body keeps the order the parameters were added in and sends 2 as a number.
        assertEquals("{\"page\":2,\"name\":\"a b\"}", JSONUtils.getNoteJson(json, "body"));

        String form = call(BaseOkHttpClient.newBuilder().addParam("page", 2).addParam("name", "a b").url(base).post()).data;
        assertTrue(JSONUtils.getNoteJson(form, "type").startsWith("application/x-www-form-urlencoded"));
        // Without json() the parameters are form-encoded, with the space written as %20.
        assertEquals("page=2&name=a%20b", JSONUtils.getNoteJson(form, "body"));

        File file = File.createTempFile("photo", ".png");
        Files.write(file.toPath(), "PNGDATA".getBytes(StandardCharsets.UTF_8));
        // Adding a file switches to multipart; two parts share the field name and carry different
        // filenames.
        String multipart = call(BaseOkHttpClient.newBuilder().addParam("dir", "user").addFile("file[]", "a.png", file)
                .addFile("file[]", "b.png", file).url(base).post()).data;
        assertTrue(JSONUtils.getNoteJson(multipart, "type").startsWith("multipart/form-data"));
        String body = JSONUtils.getNoteJson(multipart, "body");
        assertTrue(body.contains("name=\"dir\"") && body.contains("filename=\"a.png\"") && body.contains("filename=\"b.png\""));
        assertTrue(body.contains("PNGDATA"));
    }
}
