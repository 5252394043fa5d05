/*
 * Before each test, routes every request through a dispatcher that answers from responses, and
 * sets BASE_URL so that ApiService.Client.get() targets this server. Subclasses fill responses
 * with serve before opening a screen. await polls a condition while draining the main looper, so
 * that callbacks posted there get to run.
 */
package com.example.dcy.nanshenchuanda;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;

/** Points BASE_URL at a MockWebServer that the test fills, and waits for its answers. */
public abstract class ApiTestBase {
    /** Answers by request path; an unknown path gets a 404. */
    final Map<String, MockResponse> responses = new HashMap<>();
    final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // getPath includes the query, so keys must be written like /goods?page=1.
                MockResponse response = responses.get(request.getPath());
                return response != null ? response : new MockResponse().setResponseCode(404);
            }
        });
        System.setProperty("BASE_URL", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 10 ms, about three seconds in all. Each round idles the main looper,
        // and the final assert fails the test if done never turns true.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    void serve(String path, String data) {
        // Wraps data as the data field, e.g. serve("/goods?page=3", "[]") answers {"data":[]}.
        responses.put(path, new MockResponse().setBody("{\"data\":" + data + "}"));
    }
}
