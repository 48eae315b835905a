/*
 * Checks that an attach event for a watch makes the sync copy one inbox message from a phone SMS
 * provider into the record of messages synced to that watch. setUp fixes shared state in order:
 * app start is awaited, the device config is initialised after the manufacturer is set, the
 * default SMS package and permissions are set, the watch node is connected and flagged as having
 * the message app, and a fake telephony provider gets one row. The test posts the attach intent
 * and polls the record until the row appears or about five seconds pass.
 */
package com.samsung.android.companionapps.message.sync;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import com.samsung.android.companionapps.message.common.util.PhoneDeviceConfig;
import com.samsung.android.companionapps.message.communication.WearClientManager;
import com.samsung.android.companionapps.message.MessageStart;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowTelephony;

/**
 * A watch attached to the phone gets the phone's received SMS: the sync reads the telephony
 * provider's inbox, sends the new messages to the watch and records them as synced to it.
 */
@RunWith(AppTestRunner.class)
public class TelephonySyncHandlerTest {
    /**
     * Base URI of the provider holding which messages were synced to which device; syncedTo
     * appends the view path and the device id to it.
     */
    private static final Uri PROVIDER = Uri.parse("content://com.samsung.android.heartplugin.messagecompanion");
    private final Application app = RuntimeEnvironment.getApplication();

    /** The phone's telephony provider (the SMS table with the vendor's columns), which Robolectric lacks. */
    public static class PhoneSms extends ContentProvider {
        /**
         * Package-visible so setUp can insert rows through it directly instead of going through a
         * content resolver.
         */
        SQLiteDatabase db;

        @Override public boolean onCreate() {
            // A null path gives an in-memory database that lives only as long as this provider
            // instance, so each run starts from an empty table.
            db = SQLiteDatabase.create(null);
            // Any column the sync names in its projection or selection must exist here, because
            // SQLite rejects unknown columns; the defaults fill the columns setUp leaves unset.
            db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, thread_id INTEGER, date INTEGER, body TEXT,"
                    + " address TEXT, protocol INTEGER DEFAULT 0, callback_number TEXT, group_id INTEGER DEFAULT 0,"
                    + " group_type INTEGER, hidden INTEGER DEFAULT 0, sim_slot INTEGER DEFAULT 0, sim_imsi TEXT,"
                    + " read INTEGER DEFAULT 0, type INTEGER, reserved INTEGER DEFAULT 0, app_id INTEGER DEFAULT 0,"
                    + " using_mode INTEGER DEFAULT 0, status INTEGER DEFAULT -1, bin_info INTEGER DEFAULT 0,"
                    + " delivery_date INTEGER, correlation_tag TEXT, seen INTEGER DEFAULT 0, creator TEXT)");
            return true;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The URI is ignored: every query reads the single sms table, with projection,
            // selection and sort order passed straight to SQLite.
            return db.query("sms", projection, selection, args, null, null, sortOrder);
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the given URI; SQLiteDatabase.insert returns -1 when
            // the insert fails, so the URI would then end in -1.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("sms", null, values)));
        }

        /**
         * Updates and deletes change nothing and report zero rows, so the inbox keeps its one row
         * for the whole test.
         */
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public String getType(Uri uri) { return null; }
    }

    @Before
    public void setUp() {
        // Blocks until app start-up is done, so the state set below is not applied while start-up
        // is still running.
        MessageStart.await(app);
        // a Samsung phone whose default SMS app is Samsung's, and the app may read SMS
        ShadowBuild.setManufacturer("samsung");
        PhoneDeviceConfig.init(app);
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.samsung.android.messaging");
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS,
                Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);
        // the watch, connected, with the message app installed on it
        WearClientManager.getInstance().initWearConnection("node-9", true, true, false);
        WatchSyncPreference.getPref(app, "node-9").setMessageWatchInstalled(true);
        // an SMS received after the watch connected
        PhoneSms sms = Robolectric.setupContentProvider(PhoneSms.class, "sms");
        ContentValues received = new ContentValues();
        // msg_id 41 is what syncedTo filters on, so the sync must keep this id when it records the
        // message.
        received.put("_id", 41);
        received.put("thread_id", 3);
        // Dated one second ahead, so it is later than any timestamp taken while setUp runs.
        received.put("date", System.currentTimeMillis() + 1000);
        received.put("body", "call me back");
        received.put("address", "+15550100");
        // Type 1 is the telephony inbox type, the folder the sync reads.
        received.put("type", 1);
        sms.db.insert("sms", null, received);
    }

    private int syncedTo(String node) {
        // Yields .../synced_messages_and_status?device_id=node, so the provider filters by device
        // from the query parameter.
        Uri view = PROVIDER.buildUpon().appendPath("synced_messages_and_status").appendQueryParameter("device_id", node).build();
        try (Cursor c = app.getContentResolver().query(view, null, "msg_id=?", new String[]{"41"}, null)) {
            // A null cursor counts as zero rows, so the polling loop keeps waiting instead of
            // throwing.
            return c == null ? 0 : c.getCount();
        }
    }

    @Test
    public void theInboxSmsIsSyncedToTheAttachedWatch() throws Exception {
        // The sync runs asynchronously after post returns, which is why the loop below polls for
        // its result.
        TelephonySyncHandler.post(new Intent(TelephonySyncHandler.Action.ACTION_ATTACHED)
                .putExtra(TelephonySyncHandler.Extra.EXTRA_DEVICE_ID, "node-9")
                .putExtra(TelephonySyncHandler.Extra.EXTRA_NO_DELAY, true));
        // At most 100 tries 50 ms apart, about 5 seconds, stopping as soon as one row is visible;
        // on timeout the assert below fails.
        for (int i = 0; i < 100 && syncedTo("node-9") == 0; i++) {
            Thread.sleep(50);
        }

        // Exactly one row, so the message must be recorded once for node-9, not zero times or
        // twice.
        assertEquals(1, syncedTo("node-9"));
    }
}
