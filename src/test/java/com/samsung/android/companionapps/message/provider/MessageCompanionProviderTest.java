/*
 * Checks that the companion provider's batch-insert call stores one synced message for one watch,
 * and that the per-watch view returns it only for that watch. The test builds the call's extras:
 * an empty already-inserted map and a to-insert map keyed by message id. It calls the provider,
 * then queries the view twice with the same selection, changing only the device id.
 */
package com.samsung.android.companionapps.message.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import com.samsung.android.companionapps.message.MessageStart;
import host.AppTestRunner;
import java.util.HashMap;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The message companion's store, reached by its authority: the sync's batch call records the
 * messages sent to a watch with their sync state, which the per-watch view then answers.
 */
@RunWith(AppTestRunner.class)
public class MessageCompanionProviderTest {
    /**
     * The same authority is used both as the target of the call and as the base of the view uri.
     */
    private static final Uri PROVIDER = Uri.parse("content://com.samsung.android.heartplugin.messagecompanion");
    private ContentResolver resolver;

    @Before
    public void setUp() {
        MessageStart.await(RuntimeEnvironment.getApplication());
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    @Test
    public void theSyncBatchIsStoredAndAnsweredPerWatch() {
        ContentValues message = new ContentValues();
        message.put("type", 1);
        message.put("msg_id", 501L);
        message.put("address", "+15550100");
        HashMap<Long, ContentValues> toInsert = new HashMap<>();
        // The map key matches the msg_id stored in the values, 501.
        toInsert.put(501L, message);
        Bundle extras = new Bundle();
        // The view reports this flag back as the is_sync column, read as 1 below.
        extras.putBoolean("is_sync", true);
        extras.putString("device_id", "node-7");
        // Empty, so the call gets no message ids to treat as already stored.
        extras.putSerializable("CALL_BUNDLE_TAG_ALREADY_INSERT_MESSAGE_LIST", new HashMap<Long, Long>());
        extras.putSerializable("CALL_BUNDLE_TAG_TO_INSERT_MESSAGE_LIST", toInsert);

        resolver.call(PROVIDER, "CALL_METHOD_INSERT_SYNC_MESSAGES_AND_STATUS", null, extras);

        // The device id goes in as a query parameter rather than in the selection, so the second
        // query only has to swap that parameter.
        Uri view = PROVIDER.buildUpon().appendPath("synced_messages_and_status").appendQueryParameter("device_id", "node-7").build();
        // The projection fixes the column indexes: 0 is msg_id, 1 is address and 2 is is_sync, so
        // getString(1) is the address.
        try (Cursor c = resolver.query(view, new String[]{"msg_id", "address", "is_sync"}, "msg_id=?", new String[]{"501"}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("+15550100", c.getString(1));
            assertEquals(1, c.getInt(2));
            // A count of 1 shows that the single-entry batch produced exactly one row for the
            // node.
            assertEquals(1, c.getCount());
        }
        // clearQuery drops node-7 before node-8 is appended; without it the uri would carry both
        // device_id parameters.
        try (Cursor c = resolver.query(view.buildUpon().clearQuery().appendQueryParameter("device_id", "node-8").build(),
                null, "msg_id=?", new String[]{"501"}, null)) {
            // No rows for another node with the same msg_id shows that the rows are scoped by
            // device id.
            assertEquals(0, c.getCount());
        }
    }
}
