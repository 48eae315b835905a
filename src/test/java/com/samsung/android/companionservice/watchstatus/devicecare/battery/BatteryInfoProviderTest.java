/*
 * Checks the battery content provider through the app's ContentResolver and its content URI. One
 * test inserts a report, updates it with no selection and queries it back. The other two use
 * call(), whose "result" code tells the outcomes apart: 2 for an unknown method, 4 before any
 * supported node ID is stored in "battery_pref", 1 once one is stored, and 3 when a refresh
 * reaches no connected watch.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Watch status: the watch's battery, as other apps read it from BatteryInfoProvider by its authority. */
@RunWith(AppTestRunner.class)
public class BatteryInfoProviderTest {

    private static final Uri URI = Uri.parse("content://com.samsung.android.heartplugin.BatteryInfoProvider");
    private ContentResolver resolver;

    @Before
    public void setUp() {
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    @Test
    public void aStoredBatteryReportIsUpdatedInPlaceAndReadBack() {
        ContentValues report = new ContentValues();
        report.put("_btAddress", "AA:BB:CC:DD:EE:FF");
        report.put("Level", 80);
        report.put("Status", 1);
        // The first report creates the single stored row.
        resolver.insert(URI, report);
        ContentValues later = new ContentValues();
        later.put("Level", 64);
        // With a null selection the update changes the one row and returns 1; Level goes from 80
        // to 64.
        assertEquals(1, resolver.update(URI, later, null, null));

        try (Cursor c = resolver.query(URI, new String[] {"_btAddress", "Level"}, null, null, null)) {
            // Still one row, so the update changed the report in place rather than adding a
            // second.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("AA:BB:CC:DD:EE:FF", c.getString(0));
            assertEquals(64, c.getInt(1));
        }
    }

    @Test
    public void callsAnswerWhetherTheWatchCanSyncAndRefuseUnknownMethods() {
        // An unknown method name answers 2 instead of throwing.
        assertEquals(2, resolver.call(URI, "no_such_method", null, null).getInt("result"));
        // no watch has reported the battery-sync capability yet
        assertEquals(4, resolver.call(URI, "check_sync_battery_data_supported_version", null, null).getInt("result"));
        // commit writes synchronously, so the provider sees the node ID on the very next call.
        RuntimeEnvironment.getApplication().getSharedPreferences("battery_pref", Context.MODE_PRIVATE)
                .edit().putString("supported_node_id", "node-7").commit();
        // Any stored node ID changes the answer from 4 to 1.
        assertEquals(1, resolver.call(URI, "check_sync_battery_data_supported_version", null, null).getInt("result"));
    }

    @Test
    public void aRefreshThatReachesNoWatchIsReportedAsNotConnected() {
        // With a supported node stored, the refresh gets past that check, and the 3 reflects the
        // lack of a connected watch.
        RuntimeEnvironment.getApplication().getSharedPreferences("battery_pref", Context.MODE_PRIVATE)
                .edit().putString("supported_node_id", "node-7").commit();
        // no watch is connected to take the message
        assertEquals(3, resolver.call(URI, "refresh_info", null, null).getInt("result"));
    }
}
