package com.samsung.android.sdk.smp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.samsung.android.sdk.smp.common.preference.PreferenceStore;
import com.samsung.android.sdk.smp.common.preference.SmpPreferences;
import com.samsung.android.sdk.smp.push.PushRegistrationManager;
import com.samsung.android.sdk.smp.task.SmpPushTaskUtil;
import com.samsung.android.wearsmp.SmpInitializer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import host.AppTestRunner;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The push SDK's initialization as the app's start runs it (SmpInitializer's INITIALIZE task on the
 * SDK's controller thread): the smp id is issued by the push server and the client's data uploaded
 * there. The server is the one the SDK's stored base URL names (its "baseUrl" preference); a
 * stand-in on this machine answers.
 */
@RunWith(AppTestRunner.class)
public class SmpUploadTest {
    private static final String APPS = "/v3/applications/YOUR_SMP_APP_ID";

    private Application app;
    private HttpServer server;
    /** "path" -> [status, body] answered; other paths get 404. */
    private final Map<String, Object[]> answers = new ConcurrentHashMap<>();
    /** "METHOD path" -> body sent, in order. */
    private final List<String[]> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.2.00";
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
        drainController();
        SmpPreferences preferences = SmpPreferences.obtain(app);
        synchronized (preferences) {
            preferences.t("baseUrl", "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort());
        }
        PushRegistrationManager.getInstance().handlePushRegistrationSuccess(app, "fcm", "token-1");
        shadowOf(app).clearBroadcastIntents();
    }

    /** Lets the SDK's controller thread finish what the app's start gave it (it ends when idle). */
    private void drainController() throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            synchronized (SmpPushTaskUtil.class) {
                if (SmpPushTaskUtil.handlerThread == null) {
                    return;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @After
    public void tearDown() {
        server.stop(0);
        // the SDK's preference file is a singleton that outlives the test's app: leave it as installed
        ((SharedPreferences) PreferenceStore.getInstance(app).prefs).edit().clear().commit();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(new String[] {exchange.getRequestMethod() + " " + path,
                new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)});
        Object[] answer = answers.getOrDefault(path, new Object[] {404, "{}"});
        byte[] body = ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders((Integer) answer[0], body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The init result the SDK broadcasts to the app, waited for while the main looper runs (Volley answers there). */
    private Intent awaitInitResult() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if ("com.samsung.android.sdk.smp.smpInitResult".equals(sent.getAction())) {
                    return sent;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no init result");
    }

    private String[] sent(String request) {
        for (String[] each : requests) {
            if (each[0].equals(request)) {
                return each;
            }
        }
        throw new AssertionError(request + " not sent; sent: " + requests.size());
    }

    @Test
    public void initializationIssuesTheSmpIdAndUploadsTheClientsData() throws Exception {
        answers.put(APPS + "/smpid/issue", new Object[] {200, "{\"smpid\":\"smp-1\",\"webid\":\"web-1\"}"});
        answers.put(APPS + "/clients/smp-1", new Object[] {200, "{\"initsts\":1700000000000}"});

        new SmpInitializer(app);
        Intent result = awaitInitResult();

        assertTrue(result.getBooleanExtra("is_success", false));
        JSONObject upload = new JSONObject(sent("POST " + APPS + "/clients/smp-1")[1]);
        JSONObject basic = upload.getJSONObject("basic");
        assertEquals("fcm", basic.getString("pushtype"));
        assertEquals("token-1", basic.getString("pid"));
        assertEquals("2.2.00", basic.getString("appv"));
        SmpPreferences preferences = SmpPreferences.obtain(app);
        assertEquals("smp-1", preferences.getSmpId());
        assertEquals("web-1", preferences.getWebId());
        assertEquals(1700000000000L, preferences.getFirstUploadTime());
    }

    @Test
    public void aServerErrorOnTheIdIssueEndsTheInitializationWithoutAnUpload() throws Exception {
        answers.put(APPS + "/smpid/issue", new Object[] {500, "busy"});

        new SmpInitializer(app);
        Intent result = awaitInitResult();

        assertEquals(false, result.getBooleanExtra("is_success", true));
        assertEquals("SMP_0501", result.getStringExtra("error_code"));
        for (String[] each : requests) {
            assertTrue(each[0], each[0].endsWith("/smpid/issue"));
        }
        assertEquals(null, SmpPreferences.obtain(app).getSmpId());
    }
}
