package com.samsung.android.bixby.companion;

import android.app.Application;

import com.samsung.android.bixby.companion.repository.common.network.config.Throttle;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.local.QuickCommandLocalDataCache;
import com.samsung.android.bixby.companion.repository.quickcommandrepository.utils.QuickCommandSyncConstraint;
import com.samsung.android.companionapps.bixby.BixbySaInfoProvider;
import com.samsung.android.companionapps.bixby.BixbyServerApiHostUrlProvider;
import com.samsung.android.companionapps.bixby.BixbyWatchContextProvider;
import com.samsung.android.companionapps.bixby.data.EndPoint;
import com.samsung.android.companionapps.bixby.data.WearBixbyClientInfo;
import com.samsung.android.companionapps.bixby.infrastructure.BixbyPreferenceImpl;
import com.samsung.android.waterplugin.WaterPluginProcess;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/**
 * Test setup shared by the assistant library's tests: the plug-in process's start
 * (WaterPluginProcess.initialize, which Robolectric's single main process does not run), then what
 * a watch's launch sets (BixbySettingsUseCase.initBixbyCompanion: the watch's account info, its
 * device provider, then its server hosts), the hosts naming a stand-in for the assistant's server on
 * this machine. Rx work runs in place so that a test sees its result when the call returns.
 * The tests share one JVM, so what the assistant library keeps in memory for its process is set as
 * a fresh process has it (freshProcess).
 */
public final class BixbyWatchSetup {

    public final Application app;
    /** Request path (without query) -> JSON body answered; other paths get 404. */
    public final Map<String, String> answers = new LinkedHashMap<>();
    /** "METHOD path?query" of each request, in order. */
    public final List<String> requests = new ArrayList<>();
    /** The body of each request, in order. */
    public final List<String> bodies = new ArrayList<>();
    private final HttpServer server;

    public BixbyWatchSetup(String serviceId) throws IOException {
        app = RuntimeEnvironment.getApplication();
        freshProcess();
        WaterPluginProcess.INSTANCE.initialize(app);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();

        BixbyPreferenceImpl preference = new BixbyPreferenceImpl(app);
        BixbyCompanionContext.setSaInfoProvider(new BixbySaInfoProvider(watch(serviceId), preference));
        BixbyCompanionContext.setBixbyDeviceContextProvider(
                new BixbyWatchContextProvider(watch(serviceId), preference));
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        BixbyCompanionContext.setServerApiBaseUrlHostProvider(
                new BixbyServerApiHostUrlProvider(new EndPoint("AA:BB", host, host, host, host)));
        requests.clear();
        bodies.clear();
    }

    /**
     * A new process has made no quick-command sync or server fetch yet (the repository skips a sync,
     * and Throttle a fetch, that comes within 1.5 s of the last one, timed in memory) and holds no snapshot of the quick-command
     * store (kept in memory while an earlier test's screen still listens to it).
     */
    private static void freshProcess() {
        try {
            Field lastSync = QuickCommandSyncConstraint.class.getDeclaredField("lastQuickCommandSyncRequestTime");
            lastSync.setAccessible(true);
            lastSync.setLong(null, 0L);
            Field calls = Throttle.class.getDeclaredField("sConsecutiveMap");
            calls.setAccessible(true);
            ((Map<?, ?>) calls.get(null)).clear();
            Field store = QuickCommandLocalDataCache.class.getDeclaredField("messageQueueSubscription");
            store.setAccessible(true);
            Disposable storeQueue = (Disposable) store.get(null);
            if (storeQueue != null) {
                storeQueue.dispose();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static WearBixbyClientInfo watch(String serviceId) {
        return new WearBixbyClientInfo("AA:BB", "US", "310", null, null, null, "US", "260", "dev-1",
                "SM-R960", "Wear OS", "5.0", null, "en-US", "3.0", "en-US", "user-1", "token",
                "https://api", "https://auth", "client", "can", "XAA", "commercial", "watch", null,
                serviceId, "US");
    }

    /** A server answer in the form the assistant's server gives: result plus detail. */
    public static String ok(String detailJson) {
        return "{\"result\":{\"resultCode\":\"0\",\"resultMessage\":\"OK\"},\"detail\":" + detailJson + "}";
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
        try (InputStream in = exchange.getRequestBody()) {
            bodies.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        String json = answers.get(path);
        byte[] body = (json == null ? "{}" : json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(json == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void close() {
        server.stop(0);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        BixbyCompanionContext.setBixbyDeviceContextProvider(null);
    }
}
