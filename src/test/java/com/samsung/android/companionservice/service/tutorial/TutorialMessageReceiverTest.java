/*
 * Checks that a tips request from the connected watch opens the tips page for that watch's
 * address. Binding the main service starts the companions. The test then stores an activated
 * address, pairs a watch with it, marks the watch connected, and waits for the connection-state
 * broadcast as the sign that the companions have seen the connection. A receiver service built
 * with Robolectric then gets a message on the tutorial path from that node, and the started
 * activities are polled for the page.
 */
package com.samsung.android.companionservice.service.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import com.google.android.libraries.wear.companion.init.CompanionSdk;
import com.google.android.libraries.wear.companion.watch.ConnectionState;
import com.google.android.libraries.wear.companion.watch.Watch;
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData;
import host.AppTestRunner;
import host.WatchMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Tips: the connected watch's request to show its tips on the phone opens the tips page for that watch. */
@RunWith(AppTestRunner.class)
public class TutorialMessageReceiverTest {

    private static final String ADDRESS = "AA:BB:CC:DD:EE:13";
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent tipsPage() throws InterruptedException {
        // Polls up to 200 times with 100 ms sleeps, about twenty seconds, idling the main looper
        // and draining every started activity each round. It returns the first intent naming the
        // tips activity class, or null on timeout so that assertNotNull fails.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started = shadowOf(app).getNextStartedActivity(); started != null;
                    started = shadowOf(app).getNextStartedActivity()) {
                if (started.getComponent() != null
                        && started.getComponent().getClassName().equals("com.samsung.android.waterplugin.maininfo.MainInfoActivity")) {
                    return started;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    private boolean announced() {
        // copied as an array: the connection's worker thread may broadcast while the list is read
        for (Intent intent : shadowOf(app).getBroadcastIntents().toArray(new Intent[0])) {
            // Null entries are skipped; any broadcast with the connection-state action counts,
            // whatever device it names.
            if (intent != null && "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED".equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void showOnPhoneFromTheConnectedWatchOpensItsTips() throws Exception {
        app.bindService(new Intent("com.samsung.android.hostmanager.service.IUWRHostManager").setPackage(app.getPackageName()),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                        binder.queryLocalInterface("");
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
        shadowOf(Looper.getMainLooper()).idle();
        // the watch the user chose, as the service keeps it
        WatchData.INSTANCE.setActivatedDevice(app, ADDRESS);
        Watch watch = new Watch("node-13", ADDRESS, "Galaxy Watch");
        CompanionSdk.getApiProvider().getWatchApi().pair(watch);
        shadowOf(Looper.getMainLooper()).idle();
        watch.isConnected().set(ConnectionState.BLUETOOTH);
        // the companions hear of the connection on the connection's worker thread, which then announces it
        for (int i = 0; i < 200 && !announced(); i++) {
            Thread.sleep(100);
        }
        // Clears the activities started so far, so the poll below sees only those caused by the
        // message.
        shadowOf(app).clearNextStartedActivities();

        TutorialCompanion.TutorialMessageReceiver receiver =
                Robolectric.buildService(TutorialCompanion.TutorialMessageReceiver.class).create().get();
        // The node id node-13 must match the paired watch, whose address the page is expected to
        // carry.
        receiver.onMessageReceived(WatchMessage.of("/wcs_extension/sysui/tutorial", "node-13", "{\"msgId\":\"showOnPhone\"}"));

        Intent tips = tipsPage();
        assertNotNull(tips);
        assertEquals(ADDRESS, tips.getStringExtra("device_address"));
    }
}
