package com.samsung.android.waterplugin.connection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;
import com.samsung.android.companionservice.aidl.connection.ConnectionType;
import com.samsung.android.waterplugin.CompanionServiceClient;
import com.samsung.android.waterplugin.maininfo.MainInfoActivity;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The watch's connection as the plug-in tracks it: once the home screen has opened for a watch,
 * the watch manager's connection broadcasts for that watch change the state the screens observe;
 * those for another watch do not.
 */
@RunWith(AppTestRunner.class)
public class ConnectionTrackingTest {
    private static final String ACTION = "com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED";
    private static final String WATCH = "00:11:22:33:44:55";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the watch manager sends the broadcasts holding the host manager's permission
        shadowOf(app).grantPermissions("com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
        CompanionServiceClient.INSTANCE.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(MainInfoActivity.class, new Intent(app, MainInfoActivity.class)
                .putExtra("device_address", WATCH)).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void broadcast(String address, boolean connected) {
        app.sendBroadcast(new Intent(ACTION).putExtra("device_address", address)
                .putExtra("connection_status", new ConnectionStatus(connected, ConnectionType.BLUETOOTH)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectionBroadcastsForTheHomesWatchAreTracked() {
        assertFalse(WatchConnectionManager.INSTANCE.isConnected());

        broadcast("AA:AA:AA:AA:AA:AA", true);
        assertFalse(WatchConnectionManager.INSTANCE.isConnected());

        broadcast(WATCH, true);
        assertTrue(WatchConnectionManager.INSTANCE.isConnected());
    }
}
