/*
 * Sends package broadcasts for a given package name and counts the weather plug-in's sync log
 * lines to tell whether the watch was synced. After each broadcast there is a fixed wait of about
 * a second, during which the main looper is drained so queued work can run and log. The count
 * covers every matching line under the plug-in's tag since the test began, so it includes syncs
 * from earlier broadcasts in the same test.
 */
package com.samsung.android.companionapps.weather.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import host.AppStart;
import host.AppTestRunner;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * When the phone's weather app is installed, updated or removed, the watch's weather is synced
 * again (its data and settings are sent); other packages' changes are ignored.
 */
@RunWith(AppTestRunner.class)
public class WeatherPackageReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppStart.awaitCompanions();
    }

    /**
     * Keeps only messages starting with the sync entry text; other plug-in log lines under the
     * same tag are not counted.
     */
    private static List<String> syncs() {
        return ShadowLog.getLogsForTag("[WEATHER_PLUGIN]").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("SyncWatch] invoke")).collect(Collectors.toList());
    }

    private static void packageChanged(Application app, String action, String pkg) throws InterruptedException {
        app.sendBroadcast(new Intent(action, Uri.fromParts("package", pkg, null)));
        // A fixed 20 rounds of 50 ms, not a wait for a log line. This gives the other-package
        // broadcast the full time to show a sync, so an empty result there means something.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aNewWeatherAppSyncsTheWatchAndAnotherAppDoesNot() throws Exception {
        packageChanged(app, Intent.ACTION_PACKAGE_ADDED, "com.example.notes");
        assertTrue(syncs().isEmpty());

        packageChanged(app, Intent.ACTION_PACKAGE_ADDED, "com.sec.android.daemonapp");
        // Exactly one sync, from the weather app's broadcast: the earlier broadcast for another
        // package added none.
        assertEquals(1, syncs().size());
    }

    @Test
    public void clearingTheWeatherAppsDataSyncsTheWatch() throws Exception {
        packageChanged(app, Intent.ACTION_PACKAGE_DATA_CLEARED, "com.sec.android.daemonapp");
        assertEquals(1, syncs().size());
    }
}
