/*
 * Checks that context messages from the watch reach the phone's engine through a content-provider
 * call, and only when the engine package carries the same signature as the "android" package. A
 * recording provider registered under the engine's authority collects each "sync_from_watch" call
 * into a shared list. Each test installs packages through the shadow package manager and feeds one
 * watch message to the service. It then polls the list, because the hand-off happens on another
 * thread.
 */
package com.samsung.android.companionapps.runestone.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSigningInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import host.AppTestRunner;
import host.WatchMessage;

/** The watch's context data goes on to the phone's context engine, if that is the platform's own. */
@RunWith(AppTestRunner.class)
public class RunestoneSyncServiceTest {
    /**
     * Static because the framework, not the test, creates the provider instance. Copy-on-write
     * because the service's thread adds to it while the test thread reads. setUp clears it before
     * each test.
     */
    private static final List<Bundle> CALLS = new CopyOnWriteArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private RunestoneSyncService service;

    /** The context engine's companion interface as seen from this app: records the calls it gets. */
    public static class EngineSink extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Bundle call(String method, String arg, Bundle extras) {
            // Only the sync method is recorded, so any other call on this authority leaves the
            // list empty and cannot make the negative test fail.
            if ("sync_from_watch".equals(method)) {
                CALLS.add(extras);
            }
            return null;
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        CALLS.clear();
        // Registers the sink under the authority the service calls, so the forwarded data lands in
        // EngineSink.call.
        Robolectric.setupContentProvider(EngineSink.class, "com.samsung.android.rubin.wearable.companion");
        service = Robolectric.buildService(RunestoneSyncService.class).create().get();
    }

    private void install(String packageName, byte[] cert, Bundle metaData) {
        SigningInfo signing = new SigningInfo();
        ((ShadowSigningInfo) Shadow.extract(signing)).setSignatures(new Signature[]{new Signature(cert)});
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signingInfo = signing;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The engine's wearable-companion flag travels in this meta-data; the "android" package
        // gets null, meaning no entries.
        info.applicationInfo.metaData = metaData;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void installEngine(byte[] engineCert) {
        // The "android" package holds the certificate the engine's signature is compared with. The
        // engine gets the same bytes in the positive test and different bytes in the negative one.
        install("android", new byte[]{1, 2, 3}, null);
        Bundle meta = new Bundle();
        meta.putBoolean("com.samsung.android.rubin.SUPPORT_WEARABLE_COMPANION", true);
        install("com.samsung.android.rubin.app", engineCert, meta);
    }

    private void receive(String path, String json) {
        service.onMessageReceived(WatchMessage.of(path, "node1", json));
    }

    /** The manager hands the data on from its own thread. */
    private void settle() throws InterruptedException {
        // Polls at most 20 times at 100 ms, about two seconds, and stops at the first recorded
        // call. A test that expects no call waits the full time before asserting.
        for (int i = 0; i < 20 && CALLS.isEmpty(); i++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void contextDataGoesToThePlatformSignedEngine() throws Exception {
        installEngine(new byte[]{1, 2, 3});

        // Traced by the asserts below: "/w_runestone/context" gives "context" under "path",
        // device_id and timestamp become Bundle entries, and the data array goes on as its JSON
        // text.
        receive("/w_runestone/context", "{\"device_id\":\"watch\",\"timestamp\":42,\"data\":[{\"k\":1}]}");
        settle();

        assertEquals(1, CALLS.size());
        Bundle sent = CALLS.get(0);
        assertEquals("context", sent.getString("path"));
        assertEquals("watch", sent.getString("device_id"));
        assertEquals(42L, sent.getLong("timestamp"));
        assertEquals("[{\"k\":1}]", sent.getString("data"));
    }

    @Test
    public void anEngineNotSignedByThePlatformGetsNothing() throws Exception {
        // These bytes differ from the platform's, so the signatures do not match and the list must
        // still be empty after settle's full wait.
        installEngine(new byte[]{9, 9, 9});

        receive("/w_runestone/analytics", "{\"device_id\":\"watch\",\"data\":[1]}");
        settle();

        assertTrue(CALLS.isEmpty());
    }
}
