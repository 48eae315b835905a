/*
 * Builds the package sync helper through the handler factory and runs two syncs for one address:
 * the first with the DEFAULT limit, the second with MAX. It then moves the main looper's clock
 * forward in two steps and records every result the listener is told. This shows when the timeout
 * is reported once a second sync has asked for the longer limit.
 */
package com.samsung.android.companionservice.watchapps.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants.WatchAppsSyncResult;
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants.WatchAppsSyncTimeOut;
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsSyncEventListener;
import com.samsung.android.companionservice.watchapps.factory.WatchAppsObjectFactory;
import com.samsung.android.wreventhandler.EventHandlerManager;
import host.AppTestRunner;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The apps sync's timer: how long a sync may wait for the watch's lists before it is told as timed out. */
@RunWith(AppTestRunner.class)
public class WatchAppsPackageSyncHelperTest {

    @Test
    public void aLongerTimeLimitOnASecondSyncIsTheOneItsTimerRunsFor() {
        WatchAppsPackageSyncHelper helper = new WatchAppsHandlerFactory(
                new WatchAppsObjectFactory(RuntimeEnvironment.getApplication(), new EventHandlerManager())).getPackageSyncHelper();
        List<WatchAppsSyncResult> told = new ArrayList<>();
        WatchAppsSyncEventListener listener = told::add;
        // idle() runs the work the first sync posted without moving the clock, so no time-based
        // callback fires here.
        helper.syncApps("AA:BB:CC:DD:EE:71", false, listener, WatchAppsSyncTimeOut.DEFAULT);
        shadowOf(Looper.getMainLooper()).idle();

        // setup asks again, with the longer limit
        helper.syncApps("AA:BB:CC:DD:EE:71", true, listener, WatchAppsSyncTimeOut.MAX);
        // At 20 s of looper time nothing has been told yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        assertTrue(told.isEmpty());
        // By 65 s in all, exactly one SYNC_TIMEOUT has been told. So only one timeout is reported
        // for the two syncs on this address.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        assertEquals(List.of(WatchAppsSyncResult.SYNC_TIMEOUT), told);
    }
}
