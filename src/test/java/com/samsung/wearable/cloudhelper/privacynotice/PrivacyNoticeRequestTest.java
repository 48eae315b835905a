/*
 * Runs PrivacyNoticeRequest end to end against a local HTTP server. setUp serves two paths: a
 * resource list for KEY, which counts each call and answers with a listing or an error depending
 * on listStatus, and a zip built in memory. Scsp is pointed at the server and reset in tearDown.
 * request() sends the request through CloudHelper and polls until its callback has fired, and the
 * tests then check the unpacked files and how often the list was asked for.
 */
package com.samsung.wearable.cloudhelper.privacynotice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.samsung.scsp.framework.core.Scsp;
import com.samsung.wearable.cloudhelper.CloudHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import host.AppTestRunner;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(AppTestRunner.class)
public class PrivacyNoticeRequestTest {
    /**
     * KEY forms the list path the request calls on the server.
     */
    private static final String KEY = "kids-watch-privacy-notice-files-9c07";

    private HttpServer server;
    /**
     * listed counts hits on the list path, which the server handles on its own threads.
     */
    private final AtomicInteger listed = new AtomicInteger();
    /**
     * listStatus is read by the server's handler thread and changed by the tests between requests.
     */
    private volatile int listStatus = 200;
    private final List<PrivacyNoticeInfo> results = new ArrayList<>();

    /** Stands in for the cloud's content-delivery server: the notice's resource list and its zip. */
    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which is read back when building the server
        // URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/odm/v1/resources/" + KEY, exchange -> {
            listed.incrementAndGet();
            // Any status other than 200 sends an error body with that status.
            if (listStatus != 200) {
                send(exchange, listStatus, "{\"rcode\":50000000,\"rmsg\":\"unavailable\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            // The listing names one zip resource, and its downloadApi points at the second path
            // this server serves.
            send(exchange, 200, ("{\"id\":\"r1\",\"etag\":\"e1\",\"status\":200,\"resources\":["
                    + "{\"name\":\"wearable_privacy_notice_files\",\"extension\":\"zip\",\"size\":1,\"downloadApi\":\"/files/pn.zip\"}]}")
                    .getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/files/pn.zip", exchange -> send(exchange, 200, zip()));
        server.start();
        Scsp.setServerUrl("http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
        Scsp.setServerUrl(null);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        // Giving the exact body length sends a fixed-length response, and closing the stream ends
        // the exchange.
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] zip() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // The map table has version 7 and maps [en] to en.html, and en.html contains "notice".
            // The first test reads both back.
            zip.putNextEntry(new ZipEntry("wearable_privacy_notice_map_table.json"));
            zip.write("{\"version\":7,\"file_map_table\":{\"[en]\":\"en.html\"}}".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("en.html"));
            zip.write("notice".getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /** The request as the app sends it: through CloudHelper, on its own thread. */
    private PrivacyNoticeInfo request() throws InterruptedException {
        // The list is cleared so that the size check below counts only this call's callback.
        results.clear();
        PrivacyNoticeRequest request = new PrivacyNoticeRequest(KEY).setCallback(results::add);
        CloudHelper.executeRequest(request);
        // The loop polls every 20 ms for up to 10 seconds and idles the main looper each time, so
        // callbacks posted there can run.
        long end = System.currentTimeMillis() + 10000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void theNoticeFilesAreDownloadedAndUnpackedThenNotAskedForAgainWithinADay() throws Exception {
        PrivacyNoticeInfo info = request();

        assertEquals(7, new JSONObject(info.getMapTable()).getInt("version"));
        assertEquals("notice", new String(Files.readAllBytes(new File(info.getPath(), "en.html").toPath()), StandardCharsets.UTF_8));

        request();
        // The second request, made within the day, does not call the list path again, so the count
        // stays at 1.
        assertEquals(1, listed.get());
    }

    @Test
    public void aServerErrorLeavesNoNoticeAndTheNextRequestAsksAgain() throws Exception {
        listStatus = 500;
        PrivacyNoticeInfo info = request();

        // After a 500, the result has no map table but still carries a path.
        assertNull(info.getMapTable());
        assertNotNull(info.getPath());

        listStatus = 200;
        assertEquals(7, new JSONObject(request().getMapTable()).getInt("version"));
        // The next request lists again and this time gets the notice.
        assertTrue(listed.get() >= 2);
    }
}
