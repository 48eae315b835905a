/*
 * Tests drive the music auto-sync setting through the content resolver: an update writes
 * setting_value to the provider's music path, and a query reads it back from the setting_value
 * column. A call with show_screen on the same path must start the music transfer activity. setUp
 * waits for the app's companions before each test, so the provider is there to answer.
 */
package com.samsung.android.companionapps.musictransfer.companion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import host.AppStart;
import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The host's music auto-sync switch and its link to the music screen, through the manage-contents provider. */
@RunWith(AppTestRunner.class)
public class ManageContentsProviderTest {
    /**
     * One path serves the setting's query, its update and the show_screen call.
     */
    private static final Uri MUSIC = Uri.parse("content://com.samsung.android.heartplugin.companionapps.musictransfer.companion.managecontents/auto_sync_music");
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppStart.awaitCompanions();
    }

    private int musicAutoSync() {
        try (Cursor c = app.getContentResolver().query(MUSIC, null, null, null, null)) {
            // Only the first row is read. If a provider answered with no rows, moveToFirst would
            // return false and getInt would throw instead of giving a default.
            c.moveToFirst();
            return c.getInt(c.getColumnIndexOrThrow("setting_value"));
        }
    }

    @Test
    public void theHostsSwitchTurnsMusicAutoSyncOnAndOff() {
        ContentValues on = new ContentValues();
        on.put("setting_value", 1);
        app.getContentResolver().update(MUSIC, on, null, null);
        // Idling the main looper runs any work the update posted to the main thread before the
        // value is read back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, musicAutoSync());

        ContentValues off = new ContentValues();
        off.put("setting_value", 0);
        app.getContentResolver().update(MUSIC, off, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, musicAutoSync());
    }

    @Test
    public void showScreenOpensTheMusicScreen() {
        app.getContentResolver().call(MUSIC, "show_screen", null, null);
        // The started intent is resolved through the package manager, so the check is on the
        // component the intent leads to, whether it names that component directly or only matches
        // it.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.samsung.android.companionapps.musictransfer.ui.TransferMainActivity",
                app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
    }
}
