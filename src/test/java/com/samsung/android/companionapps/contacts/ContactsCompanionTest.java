package com.samsung.android.companionapps.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils;
import host.AppStart;
import host.AppTestRunner;
import host.WatchMessage;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The watch's setup finished after a phone switch: the contacts companion that the start created
 * records the watch's node in the contacts mirror database (SaContactDbProvider, by its authority)
 * and holds the sync until the watch has cleared its old data.
 */
@RunWith(AppTestRunner.class)
public class ContactsCompanionTest {
    private static final Uri NODE_INFO = Uri.parse("content://com.samsung.android.heartplugin.companionapps.contacts.sacontacts/node_info");
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppStart.awaitCompanions();
        // the phone's own address, which other listeners of the setup broadcast send to the watch
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("00:11:22:33:44:55");
    }

    private String nodeOf(String deviceId) {
        try (Cursor c = app.getContentResolver().query(NODE_INFO, new String[]{"node_id"}, "device_id = ?", new String[]{deviceId}, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) + (c.getCount() > 1 ? " and more" : "") : null;
        }
    }

    @Test
    public void setupAfterAPhoneSwitchRecordsTheNodeAndWaitsForTheWatchsClear() {
        app.sendBroadcast(new Intent("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED")
                .putExtra("oobe_finish_device_address", "AA:BB:CC:DD:EE:01")
                .putExtra("oobe_finish_device_node_id", "node-old")
                .putExtra("phone_switching", true));
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(new Intent("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED")
                .putExtra("oobe_finish_device_address", "AA:BB:CC:DD:EE:01")
                .putExtra("oobe_finish_device_node_id", "node-7")
                .putExtra("phone_switching", true));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("node-7", nodeOf("AA:BB:CC:DD:EE:01"));
        assertEquals(1, SaContactB2Utils.INSTANCE.getWatchDataClearedStatus());
    }

    @Test
    public void aSecondSetupAfterAPhoneSwitchSyncsOnceTheWatchHasCleared() {
        ContactsWearableListenerService watch = Robolectric.buildService(ContactsWearableListenerService.class).create().get();
        // the watch is set up twice after phone switches; each time it reports its old data cleared
        for (String node : new String[]{"node-8", "node-9"}) {
            app.sendBroadcast(new Intent("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED")
                    .putExtra("oobe_finish_device_address", "AA:BB:CC:DD:EE:08")
                    .putExtra("oobe_finish_device_node_id", node)
                    .putExtra("phone_switching", true));
            shadowOf(Looper.getMainLooper()).idle();
            watch.onMessageReceived(WatchMessage.of("/contacts_watch", node, "{\"msgId\":\"contacts-data-clear-rsp\"}"));
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(NodeManager.INSTANCE.existsNodeId("node-9"));
    }
}
