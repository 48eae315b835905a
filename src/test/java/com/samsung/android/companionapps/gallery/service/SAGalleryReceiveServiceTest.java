package com.samsung.android.companionapps.gallery.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;

import com.samsung.android.companionservice.aidl.connection.ConnectionStatus;
import com.samsung.android.companionservice.aidl.connection.ConnectionType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import host.AppTestRunner;
import host.WatchMessage;

/** The watch's gallery asks the phone to open this app's permission settings, if it is the connected watch. */
@RunWith(AppTestRunner.class)
public class SAGalleryReceiveServiceTest {
    private static final String WATCH = "00:11:22:33:44:55";
    private final Application app = RuntimeEnvironment.getApplication();
    private SAGalleryReceiveService service;

    @Before
    public void setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("02:00:00:00:00:00");
        // the watch the user last picked in the host
        app.getSharedPreferences("pref_last_selected_device_data", Context.MODE_PRIVATE).edit()
                .putString("device_id", WATCH).commit();
        service = Robolectric.buildService(SAGalleryReceiveService.class).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) { }
    }

    private void connect(boolean connected) {
        app.sendBroadcast(new Intent("com.samsung.android.wearable.action.DEVICE_CONNECTION_STATE_CHANGED")
                .putExtra("device_address", WATCH).putExtra("nodeId", "node1")
                .putExtra("connection_status", new ConnectionStatus(connected, ConnectionType.BLUETOOTH)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void receive(String path) {
        String data = "{\"path\":\"" + path + "\"}";
        service.onMessageReceived(WatchMessage.of("/w_gallery/sender", "node1", data));
    }

    @Test
    public void theConnectedWatchOpensThisAppsPermissionSettings() {
        connect(true);
        receive("/w_gallery/sender/allow-permission");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:" + app.getPackageName(), started.getDataString());
    }

    @Test
    public void aTransferStartWithNoImagesRecordsNoStorySupport() {
        connect(true);
        SharedPreferences gallery = app.getSharedPreferences("GalleryPreference_" + WATCH, Context.MODE_PRIVATE);
        gallery.edit().putBoolean("Watch Support Story Concept", true).commit();
        service.onMessageReceived(WatchMessage.of("/w_gallery/sender", "node1",
                "{\"path\":\"/w_gallery/sender/transfer_start\",\"map\":{\"listPathImage\":[]}}"));

        // a watch below Wear OS 4 that sent no marker has no story support
        assertFalse(gallery.getBoolean("Watch Support Story Concept", true));
    }

    @Test
    public void aDisconnectedWatchOpensNothing() {
        connect(false);
        receive("/w_gallery/sender/allow-permission");

        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
