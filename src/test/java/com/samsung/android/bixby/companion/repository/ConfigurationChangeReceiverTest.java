/*
 * Drives the country-change broadcast through the receiver registered for it and checks the effect
 * on the market_config preferences and on requests to a local HttpServer. setUp starts the server
 * on a free loopback port and answers every path with a successful status reporting the
 * marketplace open. It then installs a watch device context with service id svc-1 and points the
 * server API host provider at the server. The IO scheduler is swapped for trampoline, and idling
 * the main looper delivers the broadcast, so the receiver's work is done before the assertions
 * run. tearDown stops the server and undoes the Rx and device-context settings.
 */
package com.samsung.android.bixby.companion.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.samsung.android.bixby.companion.BixbyCompanionContext;
import com.samsung.android.bixby.companion.repository.common.utils.PrefUtils;
import com.samsung.android.companionapps.bixby.BixbyServerApiHostUrlProvider;
import com.samsung.android.companionapps.bixby.BixbyWatchContextProvider;
import com.samsung.android.companionapps.bixby.data.EndPoint;
import com.samsung.android.companionapps.bixby.data.WearBixbyClientInfo;
import com.samsung.android.companionapps.bixby.infrastructure.BixbyPreferenceImpl;
import com.samsung.android.waterplugin.WaterPluginProcess;
import com.sun.net.httpserver.HttpServer;

import host.AppTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's ConfigurationChangeManager$BixbyCompanionConfigurationChangeReceiver: a country
 * change clears the marketplace preferences and fetches the marketplace status again from the
 * assistant's server (a stand-in on this machine, named by the watch's endpoints).
 */
@RunWith(AppTestRunner.class)
public class ConfigurationChangeReceiverTest {

    private static final String COUNTRY_CHANGED = "com.samsung.android.bixby.agent.common.action.COMPANION_COUNTRY_CHANGED";

    private Application app;
    private HttpServer server;
    /**
     * Path of every request the server received, in arrival order, filled by the server's handler.
     */
    private final List<String> requests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        WaterPluginProcess.INSTANCE.initialize(app);
        // Work scheduled on the IO scheduler runs at once on the calling thread, so the fetch the
        // broadcast triggers finishes before broadcast() returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Port 0 lets the system pick a free port, which is read back later through getAddress. A
        // backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            // resultCode 0 with detail.marketplaceStatus.isMarketplaceOpen true, which the test
            // expects to end up as market_support true.
            byte[] body = ("{\"result\":{\"resultCode\":\"0\",\"resultMessage\":\"OK\"},\"detail\":"
                    + "{\"marketplaceStatus\":{\"isMarketplaceOpen\":true,\"isDefaultCapsuleFeatureOpen\":true}}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The exact byte length is sent as the content length, so the client knows where the
            // body ends.
            exchange.sendResponseHeaders(200, body.length);
            // Closing the response body stream through try-with-resources completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // as a watch's launch sets them (BixbySettingsUseCase.initBixbyCompanion): device, then hosts
        watchWithServiceId("svc-1");
        // The same local address is given for all four endpoint hosts, so the status request
        // reaches this server whichever host it uses.
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        BixbyCompanionContext.setServerApiBaseUrlHostProvider(
                new BixbyServerApiHostUrlProvider(new EndPoint("AA:BB", host, host, host, host)));
        // Drops anything recorded during setup, so each test sees only the requests its own
        // broadcast caused.
        requests.clear();
    }

    @After
    public void tearDown() {
        server.stop(0);
        RxJavaPlugins.reset();
        // Null removes the device context so that a later test does not inherit svc-1.
        BixbyCompanionContext.setBixbyDeviceContextProvider(null);
    }

    private void watchWithServiceId(String serviceId) {
        // Only the serviceId slot varies between calls. The other values are fixed for a US, en-US
        // watch.
        WearBixbyClientInfo info = new WearBixbyClientInfo("AA:BB", "US", "310", null, null, null, "US",
                "260", "dev-1", "SM-R960", "Wear OS", "5.0", null, "en-US", "3.0", "en-US", "user", "token",
                "https://api", "https://auth", "client", "can", "XAA", "commercial", "watch", null,
                serviceId, "US");
        BixbyCompanionContext.setBixbyDeviceContextProvider(
                new BixbyWatchContextProvider(info, new BixbyPreferenceImpl(app)));
    }

    /**
     * sendBroadcast only queues delivery. Idling the main looper runs the receiver, and with the
     * trampoline scheduler its fetch as well, before this method returns.
     */
    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countryChangeClearsThePreferencesAndFetchesTheMarketplaceStatus() {
        // A key that the clear is expected to remove.
        PrefUtils.saveString("market_config", "stale", "old");

        broadcast(COUNTRY_CHANGED);

        assertFalse(PrefUtils.contains("market_config", "stale"));
        assertTrue(requests.contains("/companion/v1/configuration/marketplace/status"));
        // market_support true comes from the server's isMarketplaceOpen and is saved after the
        // clear, so the clear does not remove it.
        assertTrue(PrefUtils.getBoolean("market_config", "market_support"));
    }

    @Test
    public void withoutAServiceIdTheChangeIsIgnored() {
        // An empty service id replaces the svc-1 context that setUp installed.
        watchWithServiceId("");
        PrefUtils.saveString("market_config", "stale", "old");

        broadcast(COUNTRY_CHANGED);

        assertEquals("old", PrefUtils.getString("market_config", "stale"));
        // An untouched key and no request show that the receiver skipped both the clear and the
        // fetch.
        assertTrue(requests.isEmpty());
    }
}
