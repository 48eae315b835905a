/*
 * Queries the music settings provider's backup state path, which returns a row only once a watch
 * has a recorded backup time. A watch is written straight into the database's DeviceTable, the
 * query runs on a separate thread, and MusicSettingsStorage sets the backup time that moves the
 * count from 0 to 1. A second test checks that an unknown path and an insert both throw
 * UnsupportedOperationException.
 */
package com.samsung.android.companionapps.musicsettings.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.samsung.android.companionapps.musicsettings.pref.MusicSettingsStorage;
import com.samsung.android.companionapps.musicsettings.db.MusicSettingsDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import host.AppTestRunner;

/** Phone migration asks whether any watch's music player state has been backed up. */
@RunWith(AppTestRunner.class)
public class MusicSettingStateProviderTest {
    private static final Uri STATE =
            Uri.parse("content://com.samsung.android.heartplugin.companionapps.musicsettings.provider/backup/data");
    private final Application app = RuntimeEnvironment.getApplication();

    /** Smart Switch queries from its own process, so the provider answers on a binder thread. */
    private int rows() throws InterruptedException {
        // A one-element array lets the lambda hand its count back to the calling thread.
        int[] count = new int[1];
        Thread caller = new Thread(() -> {
            try (Cursor c = app.getContentResolver().query(STATE, null, null, null, null)) {
                count[0] = c.getCount();
            }
        });
        caller.start();
        // join waits for the query and also makes the thread's write to count visible here.
        caller.join();
        return count[0];
    }

    private void addWatch(String bt, String node) {
        ContentValues device = new ContentValues();
        device.put("bt", bt);
        device.put("node", node);
        // Every reserved column gets a value, 0 or an empty string, so the insert writes a full
        // row.
        for (String column : new String[]{"reservedLong0", "reservedLong1", "reservedLong2"}) {
            device.put(column, 0);
        }
        for (String column : new String[]{"reservedString0", "reservedString1", "reservedString2"}) {
            device.put(column, "");
        }
        MusicSettingsDatabase.Companion.getInstance(app).getOpenHelper().getWritableDatabase()
                .insert("DeviceTable", SQLiteDatabase.CONFLICT_REPLACE, device);
    }

    @Test
    public void aStateRowOnlyOnceAWatchHasBeenBackedUp() throws Exception {
        addWatch("00:11", "node1");
        // A watch without a backup time gives no row.
        assertEquals(0, rows());

        // node1 matches the added watch, so this is the time the provider now finds.
        new MusicSettingsStorage(app, "node1").setLastBackupTime(1000L);

        // One row for the single backed-up watch.
        assertEquals(1, rows());
    }

    @Test
    public void otherPathsAndWritesAreRefused() {
        // A path other than backup/data is refused by throwing rather than by returning null.
        assertThrows(UnsupportedOperationException.class, () -> app.getContentResolver().query(
                Uri.parse("content://com.samsung.android.heartplugin.companionapps.musicsettings.provider/other"),
                null, null, null, null));
        // Inserts on the state path are refused as well.
        assertThrows(UnsupportedOperationException.class, () -> app.getContentResolver().insert(STATE, new ContentValues()));
    }
}
