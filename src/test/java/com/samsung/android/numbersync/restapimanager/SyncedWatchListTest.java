package com.samsung.android.numbersync.restapimanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import com.att.cso.numbersync.MKapp.halo.pojo.ErrorResponse;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import com.samsung.android.numbersync.authentication.NumberSyncAuthentication;
import com.samsung.android.numbersync.authentication.eventhandler.AuthCompletionListener;
import com.samsung.android.numbersync.authentication.model.NumberSyncAuthInfo;
import com.samsung.android.numbersync.restapimanager.commonconstants.RestApiConfig;
import com.samsung.android.waterplugin.numbersync.NumberSyncUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import host.AppTestRunner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Number sync's twinning REST, as the app's refresh of the synced watch list runs it
 * (SyncedWatchListWorker, enqueued through WorkManager): with the carrier's sign-in stored, the
 * relations are fetched from the carrier server and the synced watches counted and notified. The
 * server is the one the sign-in's FQDN (kept in the auth preferences) names, with the code's own
 * "cps-" prefix set after the scheme's "//": here it lands in the user part of a URL whose host is
 * this machine, where a stand-in answers.
 */
@RunWith(AppTestRunner.class)
public class SyncedWatchListTest {
    private static final String RELATIONS = "/restservices/twinningRelation/v2/MSSI/relations/ctn";
    private static final int NOTIFICATION_ID = 0x4E53;

    private Application app;
    private HttpServer server;
    private volatile int status;
    private volatile String answer;
    /** "path?query authorization" of each request. */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private final AuthCompletionListener signIn = new AuthCompletionListener() {
        public void onComplete(NumberSyncAuthInfo token, ErrorResponse error) {
        }

        public void onGettingNewAccessToken(NumberSyncAuthInfo token) {
        }
    };

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the main process's name, which a device gives the application's info (Robolectric leaves
        // it null) and WorkManager runs work only in
        app.getApplicationInfo().processName = app.getPackageName();
        // the phone is online: its active network is validated (the refresh waits for a connection)
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // WorkManager of this test's app, with the app's configuration (its singleton outlives a test)
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(app,
                ((Configuration.Provider) app).getWorkManagerConfiguration()));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
        // the carrier SDK's answer to a sign-in, stored as the app keeps it
        new NumberSyncAuthentication(app, signIn).onSuccess("access-1", "refresh-1",
                "http://ns@" + server.getAddress().getHostString() + ":" + server.getAddress().getPort(),
                "https://token.example/token");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        requests.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Authorization"));
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private int syncedWatches() {
        return app.getSharedPreferences("fn_number_sync_notification", Context.MODE_PRIVATE)
                .getInt("synced_watch_count", -1);
    }

    /** Whether the worker's callback has handled the server's answer: its success has ended, or its failure was told. */
    private static boolean answerHandled() {
        return ShadowLog.getLogsForTag("NumberSync::SyncedWatchListWorker").stream().anyMatch(l ->
                "GetTwinningRelationsCallback - >> Complete <<".equals(l.msg) || "GetTwinningRelationsCallback - onFailure".equals(l.msg));
    }

    /** Runs the refresh and waits for its answer to be handled (Retrofit answers on the main looper). */
    private void refresh() throws InterruptedException {
        NumberSyncUtil.startOneTimeUniquePeriodicWorkToRefreshWatchList();
        long end = System.currentTimeMillis() + 20000;
        while (!answerHandled() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (requests.isEmpty()) {
            throw new AssertionError("the carrier server was not asked");
        }
        if (!answerHandled()) {
            throw new AssertionError("the carrier server's answer was not handled");
        }
    }

    @Test
    public void theSyncedWatchListIsFetchedAndItsSyncedWatchesNotified() throws Exception {
        status = 200;
        answer = "{\"twinningRelation\":[{\"id\":\"r1\",\"status\":\"On\"},{\"id\":\"r2\",\"status\":\"Off\"},"
                + "{\"id\":\"r3\",\"status\":\"On\"}]}";

        refresh();

        assertEquals(RELATIONS + "?role=PRIMARY Bearer access-1", requests.get(0));
        // the sign-in's token stays out of the log
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("access-1")));
        assertEquals(2, syncedWatches());
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(NOTIFICATION_ID));
    }

    @Test
    public void aRefusedFetchKeepsTheCachedListAndShowsNothing() throws Exception {
        status = 401;
        answer = "{\"errorId\":\"E401\",\"message\":\"token expired\"}";

        refresh();

        assertEquals(-1, syncedWatches());
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(NOTIFICATION_ID));
    }

    @Test
    public void theDailyRefreshStartsAgainAfterItWasCancelledForAnotherWatch() throws Exception {
        WatchData.INSTANCE.setActivatedDevice(app, "5A:0A:00:00:0B:01");
        NumberSyncUtil.startUniquePeriodicWorkToRefreshSyncWatchList(app);
        WatchData.INSTANCE.setActivatedDevice(app, "5A:0A:00:00:0B:02");
        NumberSyncUtil.cancelUniquePeriodicWorkToRefreshSyncWatchList(app);
        WatchData.INSTANCE.setActivatedDevice(app, "5A:0A:00:00:0B:01");

        NumberSyncUtil.startUniquePeriodicWorkToRefreshSyncWatchList(app);

        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("ns_fn_water_refresh_synced_watch_list_work").get()
                .stream().anyMatch(work -> !work.getState().isFinished()));
    }

    @Test
    public void aSignInFqdnWithoutSchemeNamesTheCarriersCpsHostOverHttps() {
        RestApiConfig.setBaseUrl("numbersync.example");
        assertEquals("https://cps-numbersync.example", RestApiConfig.getBaseUrl());

        RestApiConfig.setBaseUrl("https://numbersync.example");
        assertEquals("https://cps-numbersync.example", RestApiConfig.getBaseUrl());
    }
}
