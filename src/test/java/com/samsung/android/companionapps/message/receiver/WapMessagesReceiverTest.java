/*
 * Builds an M-Notification.ind PDU by hand and pushes it twice as a WAP push broadcast. It checks
 * that the companion's mms_notification table holds exactly one notice for the content location
 * after both pushes, and that node-9's pending queue mentions the sender. setUp registers
 * MessagingSettings under the messaging app's preference authority and connects node-9. tearDown
 * removes the notice and node-9's queue entries, so each run starts with none. notices and
 * pendingFor are the probes the waits poll.
 */
package com.samsung.android.companionapps.message.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.MatrixCursor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import com.samsung.android.companionapps.message.MessageStart;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.dbutil.local.communication.LocalDbPendingQueue;
import host.AppTestRunner;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * An MMS arrival notice (a WAP push, M-Notification.ind) that the message companion's start
 * registered for, with the messaging app set not to fetch MMS at once: the notice is kept, so that
 * a second push of it is dropped, and the notice waits for the connected watch.
 */
@RunWith(AppTestRunner.class)
public class WapMessagesReceiverTest {
    private static final Uri NOTICES = Uri.parse("content://com.samsung.android.heartplugin.messagecompanion/mms_notification");
    /**
     * The same string ends the PDU as its content location and selects the rows in notices and
     * tearDown, so each run counts only its own notice.
     */
    private static final String LOCATION = "http://mmsc.example/m/wap-test-1";
    private static final Uri PENDING = Uri.parse("content://com.samsung.android.heartplugin.messagecompanion/pending_queue");
    private final Application app = RuntimeEnvironment.getApplication();

    /** The messaging app's settings: MMS are not fetched by the phone at once (auto retrieval off). */
    public static class MessagingSettings extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * In this override the selection arrives as type and the selection args as keys; only the
         * first key is examined.
         */
        @Override public Cursor query(Uri uri, String[] projection, String type, String[] keys, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{"value", "key"});
            // keys is checked for null before it is indexed; with null or any other key the cursor
            // comes back empty.
            if (keys != null && "pref_key_mms_auto_retrieval".equals(keys[0])) {
                // Value 0 for the auto-retrieval key; the row follows the column order, value then
                // key.
                c.addRow(new Object[]{0, keys[0]});
            }
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        MessageStart.await(app);
        // Registered before any push, so the settings query answers from the start.
        Robolectric.buildContentProvider(MessagingSettings.class).create("com.android.mms.csc.PreferenceProvider");
        WearClientManager.getInstance().initWearConnection("node-9", true, true, false);
    }

    @After
    public void tearDown() {
        app.getContentResolver().delete(NOTICES, "content_location=?", new String[]{LOCATION});
        app.getContentResolver().delete(PENDING, "device_id=?", new String[]{"node-9"});
    }

    /** The encoded M-Notification.ind of a 16-byte MMS from +15550111 (OMA MMS encapsulation 1.2). */
    private static byte[] notificationInd() {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x8C); pdu.write(0x82);                       // message type: m-notification-ind
        // Text fields end in a NUL byte; the same rule applies to the sender and the location
        // below.
        pdu.write(0x98); pdu.writeBytes("T-1\0".getBytes(StandardCharsets.US_ASCII)); // transaction id
        pdu.write(0x8D); pdu.write(0x92);                       // MMS version 1.2
        byte[] from = "+15550111/TYPE=PLMN\0".getBytes(StandardCharsets.US_ASCII);
        // The length byte counts everything after it: the 0x80 byte plus the 20-byte sender string
        // with its terminator, so 21 is written.
        pdu.write(0x89); pdu.write(from.length + 1); pdu.write(0x80); pdu.writeBytes(from);
        pdu.write(0x8A); pdu.write(0x80);                       // message class: personal
        pdu.write(0x8E); pdu.write(0x01); pdu.write(0x10);      // message size: 16
        pdu.write(0x88); pdu.write(0x03); pdu.write(0x81); pdu.write(0x01); pdu.write(0x10); // expiry: relative
        // The content location is the last field, also NUL-terminated.
        pdu.write(0x83); pdu.writeBytes((LOCATION + "\0").getBytes(StandardCharsets.US_ASCII));
        return pdu.toByteArray();
    }

    private int notices() {
        try (Cursor c = app.getContentResolver().query(NOTICES, null, "content_location=?", new String[]{LOCATION}, null)) {
            // A null cursor counts as no notices.
            return c == null ? 0 : c.getCount();
        }
    }

    /** What waits to reach the watch until it confirms it. */
    private String pendingFor(String node) {
        StringBuilder all = new StringBuilder();
        // Concatenates every queued entry's JSON, so the sender check holds whichever entry
        // carries it.
        try (Cursor c = app.getContentResolver().query(PENDING, new String[]{"send_id"}, "device_id=?", new String[]{node}, null)) {
            while (c != null && c.moveToNext()) {
                all.append(LocalDbPendingQueue.getPendingJsonString(app, c.getLong(0)));
            }
        }
        return all.toString();
    }

    private void push() throws InterruptedException {
        Intent intent = new Intent("android.provider.Telephony.WAP_PUSH_RECEIVED")
                .setType("application/vnd.wap.mms-message").putExtra("data", notificationInd());
        // Only receivers that hold this permission get the broadcast.
        app.sendBroadcast(intent, "android.permission.BROADCAST_WAP_PUSH");
        shadowOf(Looper.getMainLooper()).idle();
        // the notice is handled on a thread of its own
        for (int i = 0; i < 40 && notices() == 0; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void anMmsNoticeIsKeptOnceWhenPushedTwice() throws InterruptedException {
        push();
        // Exactly one notice after the first push.
        assertEquals(1, notices());
        // Waits until the sender's number appears in node-9's queue, which shows the notice was
        // handed on to the watch.
        for (int i = 0; i < 40 && !pendingFor("node-9").contains("15550111"); i++) {
            Thread.sleep(50);
        }
        assertTrue(pendingFor("node-9"), pendingFor("node-9").contains("15550111"));
        // The identical PDU again, with the same location.
        push();
        // A fixed wait is needed because push's loop returns immediately when a notice already
        // exists; this gives the second push time to be handled before the count is checked.
        Thread.sleep(500);
        // Still 1: the second push did not add a row.
        assertEquals(1, notices());
    }
}
