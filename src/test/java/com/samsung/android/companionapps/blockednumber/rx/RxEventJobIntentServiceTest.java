/*
 * Feeds watch messages straight into the service's onHandleWork and then reads the sync database
 * to check two things: the stored row for the number, and the last sync time kept for each watch.
 * setUp sets the manufacturer before the companion's init runs, so init sees a Samsung build, and
 * it builds the service only after that.
 */
package com.samsung.android.companionapps.blockednumber.rx;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.Cursor;

import com.samsung.android.companionapps.blockednumber.BlockedNumberCompanion;
import com.samsung.android.companionapps.blockednumber.database.SyncDbUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import host.AppTestRunner;

/** A number blocked or unblocked on the watch is recorded on the phone with the watch's sync time. */
@RunWith(AppTestRunner.class)
public class RxEventJobIntentServiceTest {
    /**
     * Created anew for each test by setUp.
     */
    private RxEventJobIntentService service;

    /** The start runs the companion's init; it takes hold only on a Samsung phone, as here. */
    @Before
    public void setUp() {
        ShadowBuild.setManufacturer("samsung");
        BlockedNumberCompanion.init(RuntimeEnvironment.getApplication());
        service = Robolectric.buildService(RxEventJobIntentService.class).create().get();
    }

    /** The work the listener service queues for a message on /w_apps_blocked_number. */
    private void handle(String data, String watch) {
        // Calls onHandleWork directly on the test thread, and the assertions come right after it,
        // so the tests rely on the work finishing within this call.
        service.onHandleWork(new Intent()
                .putExtra(RxEventJobIntentService.KEY_DATA, data)
                .putExtra(RxEventJobIntentService.KEY_DEVICE_ID, watch));
    }

    private String syncedRow(String number) {
        // The try-with-resources closes the cursor even when the method returns from inside the
        // loop.
        try (Cursor c = SyncDbUtils.queryAllNumbersFromSyncDb()) {
            while (c.moveToNext()) {
                if (number.equals(c.getString(0))) {
                    // Joins the first four columns with slashes, so one string compares the whole
                    // row, e.g. "01012345678/+821012345678/1/500".
                    return c.getString(0) + "/" + c.getString(1) + "/" + c.getInt(2) + "/" + c.getLong(3);
                }
            }
        }
        // A null result means no row's first column equals the number.
        return null;
    }

    @Test
    public void aNumberBlockedOnTheWatchIsRecordedWithItsTime() {
        handle("{\"action\":\"BlockNumber\",\"blockedList\":[{\"originalNumber\":\"01012345678\","
                + "\"e164Number\":\"+821012345678\",\"timestamp\":500}]}", "watchA");

        // The stored row keeps both number forms, 1 in the third column, and the entry's timestamp
        // 500.
        assertEquals("01012345678/+821012345678/1/500", syncedRow("01012345678"));
        // The watch's last sync time takes the timestamp of the entry it sent.
        assertEquals(500, SyncDbUtils.getLastSyncTimeStamp("watchA"));
    }

    @Test
    public void aMessageWithoutAKnownActionChangesNothing() {
        // The entry is well formed but sits under an unknown action, so nothing is stored.
        handle("{\"action\":\"Other\",\"blockedList\":[{\"originalNumber\":\"0109\",\"timestamp\":9}]}", "watchB");
        handle("not json", "watchB");

        // No row for the number and a sync time of 0 for watchB show that neither message was
        // recorded.
        assertEquals(null, syncedRow("0109"));
        assertEquals(0, SyncDbUtils.getLastSyncTimeStamp("watchB"));
    }
}
