/*
 * Seeds one synced message for node-3 through the provider's batch call and confirms that the
 * per-watch view holds it. It then sends the OOBE-finished broadcast for that node and checks that
 * the watch's preference reports setup finished and that the view is empty. syncedTo is the probe
 * used both before and after the broadcast, and it is what the wait loop watches.
 */
package com.samsung.android.companionapps.message.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import com.samsung.android.companionapps.message.sync.WatchSyncPreference;
import com.samsung.android.companionapps.message.MessageStart;
import host.AppTestRunner;
import java.util.HashMap;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * A watch that finishes its setup (the manager's OOBE-finished broadcast) starts its message sync
 * afresh: its setup is marked finished and the record of messages already synced to it is cleared.
 */
@RunWith(AppTestRunner.class)
public class MessageCompanionInitReceiverTest {
    private static final Uri PROVIDER = Uri.parse("content://com.samsung.android.heartplugin.messagecompanion");
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MessageStart.await(app);
        // the phone's own Bluetooth address, which the gallery's receiver of the same broadcast sends
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("00:11:22:33:44:66");
    }

    /**
     * Counts the rows for message 601 in the given node's view; this is 1 after the seed and 0
     * once the record is cleared.
     */
    private int syncedTo(String node) {
        Uri view = PROVIDER.buildUpon().appendPath("synced_messages_and_status").appendQueryParameter("device_id", node).build();
        try (Cursor c = app.getContentResolver().query(view, null, "msg_id=?", new String[]{"601"}, null)) {
            return c.getCount();
        }
    }

    @Test
    public void theFinishedSetupIsStoredAndTheWatchesSyncRecordCleared() throws Exception {
        ContentValues message = new ContentValues();
        message.put("type", 1);
        message.put("msg_id", 601L);
        HashMap<Long, ContentValues> toInsert = new HashMap<>();
        toInsert.put(601L, message);
        Bundle extras = new Bundle();
        extras.putBoolean("is_sync", true);
        extras.putString("device_id", "node-3");
        extras.putSerializable("CALL_BUNDLE_TAG_ALREADY_INSERT_MESSAGE_LIST", new HashMap<Long, Long>());
        extras.putSerializable("CALL_BUNDLE_TAG_TO_INSERT_MESSAGE_LIST", toInsert);
        // The extras take the same shape as in the provider test: sync flag, device id, an empty
        // already-inserted map and the to-insert map.
        app.getContentResolver().call(PROVIDER, "CALL_METHOD_INSERT_SYNC_MESSAGES_AND_STATUS", null, extras);
        // This precondition matters: without it, a zero at the end could mean the insert never
        // happened rather than that it was cleared.
        assertEquals(1, syncedTo("node-3"));

        // The node id extra matches the seeded device id. The address extra differs from the
        // adapter address set in setUp.
        app.sendBroadcast(new Intent("com.samsung.android.wearable.action.ACTION_OOBE_FINISHED")
                .putExtra("oobe_finish_device_node_id", "node-3")
                .putExtra("oobe_finish_device_address", "00:11:22:33:44:55"));
        // Runs the work the broadcast queued on the main looper before polling starts.
        shadowOf(Looper.getMainLooper()).idle();
        // Up to 100 tries 50 ms apart, about 5 seconds, leaving early once the count reaches 0.
        for (int i = 0; i < 100 && syncedTo("node-3") > 0; i++) {
            Thread.sleep(50);
        }

        // Checked only after the wait, so the preference and the cleared rows are observed
        // together.
        assertTrue(WatchSyncPreference.getPref(app, "node-3").isOobeFinished());
        assertEquals(0, syncedTo("node-3"));
    }
}
