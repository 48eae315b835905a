package com.samsung.android.sdk.smp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.samsung.android.waterplugin.smp.SMPFcmService;
import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.common.database.SmpDatabase;
import com.samsung.android.sdk.smp.common.preference.PreferenceStore;
import com.samsung.android.sdk.smp.common.preference.SmpPreferences;
import com.samsung.android.sdk.smp.push.PushRegistrationManager;
import com.samsung.android.sdk.smp.task.CommonTask;
import com.samsung.android.sdk.smp.task.STask;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import host.AppTestRunner;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The push SDK's own pipeline with its server: the initialization that the app's start hands to
 * the SDK (SmpInitializer's INITIALIZE) has the smp id issued and uploads the client's data; a
 * marketing push is kept and its delivery goes to the server with the next client upload. The server is the one the SDK's stored base URL names (its "baseUrl" preference); a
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
        SmpPreferences preferences = SmpPreferences.obtain(app);
        synchronized (preferences) {
            preferences.t("baseUrl", "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort());
        }
        PushRegistrationManager.getInstance().handlePushRegistrationSuccess(app, "fcm", "token-1");
        shadowOf(app).clearBroadcastIntents();
    }

    /**
     * Runs the SDK's INITIALIZE task, which the app's start (SmpInitializer) hands to the SDK's
     * controller thread, on a thread of its own: the controller thread is one for the whole test
     * run, and may still be busy with the tasks of earlier tests' apps.
     */
    private void initialize() {
        new Thread(() -> kotlin.reflect.full.a_2.r(app, new CommonTask(STask.CommonAction.INITIALIZE, null))).start();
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

    /**
     * Waits, while the main looper runs (Volley answers there), for the init result the SDK
     * broadcasts to the app: a success when errorCode is null, else a failure with that code. (The
     * app's start runs its own initialization too, which may end otherwise before the server is set.)
     */
    private Intent awaitInitResult(String errorCode) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if ("com.samsung.android.sdk.smp.smpInitResult".equals(sent.getAction())
                        && sent.getBooleanExtra("is_success", false) == (errorCode == null)
                        && Objects.equals(errorCode, sent.getStringExtra("error_code"))) {
                    return sent;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no init result " + errorCode);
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

        initialize();
        awaitInitResult(null);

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
    public void aMarketingPushIsKeptAndItsDeliveryGoesToTheServerWithTheNextUpload() throws Exception {
        answers.put(APPS + "/smpid/issue", new Object[] {200, "{\"smpid\":\"smp-1\"}"});
        answers.put(APPS + "/clients/smp-1", new Object[] {200, "{\"initsts\":1700000000000}"});
        initialize();
        awaitInitResult(null);
        requests.clear();

        // the push service hands FCM a marketing message for the SDK; the manifest's FCM service takes it
        Intent push = new Intent(FirebaseMessagingService.ACTION_RECEIVE).putExtra("from", "sender")
                .putExtra("ppmt", "{\"mid\":\"m1\",\"type\":\"notification\",\"userdata\":\"{}\"}");
        Robolectric.buildService(SMPFcmService.class, push).create().startCommand(0, 1);
        SmpDatabase db = SmpDatabase.getInstance(app);
        assertTrue(db.exists("m1"));
        db.close();
        // the client upload, as the SDK's upload task runs it
        new Thread(() -> kotlin.reflect.full.a_2.r(app, new CommonTask(STask.CommonAction.UPLOAD_CLIENTS, null))).start();
        String[] upload = awaitUploadWith("m1");

        JSONObject marketing = new JSONObject(upload[1]).getJSONArray("marketing").getJSONObject(0);
        assertEquals(FeedbackEvent.DELIVER.value(), marketing.getJSONArray("feedbacks").getJSONObject(0).getInt("fbid"));
    }

    /** The client upload that carries feedbacks of the marketing, waited for while the main looper runs. */
    private String[] awaitUploadWith(String mid) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String[] each : requests) {
                if (each[0].equals("POST " + APPS + "/clients/smp-1") && each[1].contains("\"mid\":\"" + mid + "\"")) {
                    return each;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no upload of " + mid + "; sent: " + requests.size());
    }

    @Test
    public void aServerErrorOnTheIdIssueEndsTheInitializationWithoutAnUpload() throws Exception {
        answers.put(APPS + "/smpid/issue", new Object[] {500, "busy"});

        initialize();
        awaitInitResult("SMP_0501");

        for (String[] each : requests) {
            assertTrue(each[0], each[0].endsWith("/smpid/issue"));
        }
        assertEquals(null, SmpPreferences.obtain(app).getSmpId());
    }
}
