/*
 * Drives the provider through the application's ContentResolver, so every call reaches it by its
 * registered authority. The single test runs in order: two packages are bulk inserted, then one is
 * updated by package name and read back. The other is then deleted, and a query shows it gone.
 */
package com.samsung.android.plugin.sharedlib.contentprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import host.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The watch's text-to-speech downloads are kept per package and read back through the provider
 * that the manifest registers.
 */
@RunWith(AppTestRunner.class)
public class TTSDownloadStatusProviderTest {
    private static final String AUTHORITY = "com.samsung.android.heartplugin.TTSDownloadStatusProvider";
    private static final Uri URI = Uri.parse("content://" + AUTHORITY + "/TTS");

    /**
     * Builds one row of the three columns the provider keeps; the status and result numbers are
     * only compared back, never interpreted.
     */
    private static ContentValues row(String packageName, int status, int result) {
        ContentValues values = new ContentValues();
        values.put("packageName", packageName);
        values.put("status", status);
        values.put("result", result);
        return values;
    }

    @Test
    public void downloadsAreStoredUpdatedAndDeletedByPackage() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        assertEquals(2, resolver.bulkInsert(URI, new ContentValues[] {row("tts.en", 1, 0), row("tts.ko", 1, 0)}));
        ContentValues done = new ContentValues();
        done.put("status", 2);
        done.put("result", 1);
        // The ? placeholder binds tts.ko, and a count of 1 shows that only that row of the two
        // matched.
        assertEquals(1, resolver.update(URI, done, "packageName=?", new String[] {"tts.ko"}));

        // Columns come back in projection order, so index 0 is status and index 1 is result.
        try (Cursor cursor = resolver.query(URI, new String[] {"status", "result"}, "packageName=?", new String[] {"tts.ko"}, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(2, cursor.getInt(0));
            assertEquals(1, cursor.getInt(1));
        }

        assertEquals(1, resolver.delete(URI, "packageName=?", new String[] {"tts.en"}));
        // A null projection asks for every column; having no first row means tts.en is gone.
        try (Cursor cursor = resolver.query(URI, null, "packageName=?", new String[] {"tts.en"}, null)) {
            assertFalse(cursor.moveToFirst());
        }
    }
}
