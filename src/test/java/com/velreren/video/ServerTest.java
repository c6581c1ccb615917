package com.velreren.video;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.junit.After;
import org.junit.Before;

/**
 * Base of the tests that need the app's server: a MockWebServer, pointed at through the system
 * property server.url, that answers as the server stand-in does from its sample data, or with the
 * answers a test puts in.
 */
public abstract class ServerTest {

    protected final MockWebServer server = new MockWebServer();
    protected final Map<String, MockResponse> answers = new HashMap<>();

    @Before
    public void startServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse answer = answers.get(request.getPath());
                return answer != null ? answer : sample(request.getPath());
            }
        });
        server.start();
        System.setProperty("server.url", server.url("/").toString());
    }

    @After
    public void stopServer() throws IOException {
        System.clearProperty("server.url");
        server.shutdown();
    }

    /** The sample data file for path, its addresses pointed at this server. */
    protected MockResponse sample(String path) {
        Path file = Paths.get("stubs/server/data" + path + (path.contains(".") ? "" : ".json"));
        try {
            byte[] body = Files.readAllBytes(file);
            if (file.toString().endsWith(".json")) {
                body = new String(body).replace("http://127.0.0.1:8080/", server.url("/").toString()).getBytes();
            }
            return new MockResponse().setBody(new Buffer().write(body));
        } catch (IOException e) {
            return new MockResponse();
        }
    }

    /** Runs the main looper until done holds, for at most five seconds. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
