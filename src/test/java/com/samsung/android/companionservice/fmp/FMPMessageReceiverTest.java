/*
 * Starts the companion service by binding it, pairs one watch under node-3 and creates the
 * find-my-phone message receiver as a Robolectric service. Each test hands the receiver a message
 * from that node. It then polls the activities started on the application, since the request is
 * handled off the test thread. A start-alert request on the find-my-phone path must open the alert
 * activity carrying the paired watch's address; the same request on another path must start
 * nothing.
 */
package com.samsung.android.companionservice.fmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import com.samsung.android.companionservice.fmp.managers.receiver.FMPMessageReceiver;
import host.AppTestRunner;
import host.WatchMessage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Find my phone: the watch's request to ring the phone opens the phone's alert screen. */
@RunWith(AppTestRunner.class)
public class FMPMessageReceiverTest {

    private static final String ADDRESS = "AA:BB:CC:DD:EE:03";
    private final Application app = RuntimeEnvironment.getApplication();
    private FMPMessageReceiver receiver;

    @Before
    public void setUp() {
        // the companions start with the service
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
        // The watch pairs under node-3, so that node, which every test message comes from,
        // resolves to ADDRESS.
        CompanionSdk.getApiProvider().getWatchApi().pair(new Watch("node-3", ADDRESS, "Galaxy Watch"));
        shadowOf(Looper.getMainLooper()).idle();
        receiver = Robolectric.buildService(FMPMessageReceiver.class).create().get();
    }

    private static MessageEvent message(String path, String data) {
        return WatchMessage.of(path, "node-3", data);
    }

    /**
     * Polls up to 50 rounds of 100 ms, about five seconds, draining the started-activity queue
     * each round. It returns the first intent whose component class name starts with the alert
     * activity's name; other started intents are consumed and dropped. Returns null once the
     * rounds run out.
     */
    private Intent alertScreen() throws InterruptedException {
        // the request is handled on a background coroutine
        for (int i = 0; i < 50; i++) {
            Intent started = shadowOf(app).getNextStartedActivity();
            while (started != null) {
                if (started.getComponent() != null && started.getComponent().getClassName().startsWith("com.samsung.android.waterplugin.fmp.FMPActivity")) {
                    return started;
                }
                started = shadowOf(app).getNextStartedActivity();
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void aStartAlertRequestFromAPairedWatchOpensTheAlertScreenForIt() throws Exception {
        receiver.onMessageReceived(message("/w_apps_find_my_phone", "{\"msg_id\":\"fmp-startalert-req\"}"));

        Intent alert = alertScreen();
        assertNotNull(alert);
        // The alert must carry the watch's address rather than the node id the message came from.
        assertEquals(ADDRESS, alert.getStringExtra("device_id"));
    }

    @Test
    public void requestsOnAnotherPathAreNotRead() throws Exception {
        receiver.onMessageReceived(message("/w_apps_find_my_watch", "{\"msg_id\":\"fmp-startalert-req\"}"));

        assertNull(alertScreen());
    }
}
