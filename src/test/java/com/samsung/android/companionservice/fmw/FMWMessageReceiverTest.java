/*
 * Binds the companion service to get its main interface and pairs one watch under node-2. It then
 * drives the find-my-watch receiver with messages from that node and reads back the lock state the
 * service keeps for the watch's address. The receiver's work runs in the background, so reads go
 * through a polling helper. The single test walks one state sequence in order: a current-state
 * report sets the lock, a failed lock response clears it, and a report on another path leaves it
 * cleared.
 */
package com.samsung.android.companionservice.fmw;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface;
import com.samsung.android.companionservice.fmw.managers.FMWMessageReceiver;
import host.AppTestRunner;
import host.WatchMessage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Find my watch: the watch's lock state, reported in a message, is what the service then answers. */
@RunWith(AppTestRunner.class)
public class FMWMessageReceiverTest {

    private static final String ADDRESS = "AA:BB:CC:DD:EE:02";
    private final Application app = RuntimeEnvironment.getApplication();
    private ICompanionServiceInterface service;

    @Before
    public void setUp() throws Exception {
        IBinder[] bound = new IBinder[1];
        app.bindService(new Intent("com.samsung.android.hostmanager.service.IUWRHostManager").setPackage(app.getPackageName()),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                        bound[0] = binder;
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        // bound[0] is null until the bind callback has run, which the idle above ensures.
        service = ICompanionServiceInterface.Stub.asInterface(bound[0]);
        CompanionSdk.getApiProvider().getWatchApi().pair(new Watch("node-2", ADDRESS, "Galaxy Watch"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MessageEvent message(String path, String data) {
        return WatchMessage.of(path, "node-2", data);
    }

    /** The lock state the service answers, once the receiver's background work has run. */
    private boolean lockedAfter(boolean expected) throws Exception {
        // Polls up to 50 times at 100 ms while the state differs from the expected one, then
        // returns a fresh read. A state that never arrives therefore shows up as a failed
        // assertion after about five seconds rather than a hang.
        for (int i = 0; i < 50 && service.getLatestFMWLockWatchState(ADDRESS) != expected; i++) {
            Thread.sleep(100);
        }
        return service.getLatestFMWLockWatchState(ADDRESS);
    }

    @Test
    public void theWatchsReportedLockStateIsKeptForIt() throws Exception {
        FMWMessageReceiver receiver = Robolectric.buildService(FMWMessageReceiver.class).create().get();
        // A watch with no report yet answers unlocked.
        assertFalse(service.getLatestFMWLockWatchState(ADDRESS));

        receiver.onMessageReceived(message("/w_apps_find_my_watch", "{\"msg_id\":\"fmw-currentstate-rsp\",\"lock_state\":true}"));
        assertTrue(lockedAfter(true));

        // a failed lock puts it back; a report on another path is not read
        receiver.onMessageReceived(message("/w_apps_find_my_watch", "{\"msg_id\":\"fmw-lockdevice-rsp\",\"result\":false}"));
        assertFalse(lockedAfter(false));
        // Uses a true lock_state, so reading this message would flip the cleared state. Nothing
        // changes to poll for, so the fixed 300 ms sleep gives the background work time to run
        // before the check.
        receiver.onMessageReceived(message("/w_other", "{\"msg_id\":\"fmw-currentstate-rsp\",\"lock_state\":true}"));
        Thread.sleep(300);
        assertFalse(service.getLatestFMWLockWatchState(ADDRESS));
    }
}
