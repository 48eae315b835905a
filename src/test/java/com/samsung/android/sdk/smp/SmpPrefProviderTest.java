/*
 * Exercises the app's preference content provider through a ContentResolver at the authority made
 * of the package name plus ".smp.provider". Writes go through update with "key" and "value"
 * columns on a typed path, and reads go through query, with read returning the first column of the
 * first row. A path with an unknown prefix has to be refused for both writing and reading.
 */
package com.samsung.android.sdk.smp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import host.AppTestRunner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class SmpPrefProviderTest {
    private Application app;
    private ContentResolver resolver;
    private String base;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        // The trailing slash lets each test append a path such as
        // "pref_integer/upload_fail_count".
        base = "content://" + app.getPackageName() + ".smp.provider/";
    }

    private Object read(String path) {
        try (Cursor cursor = resolver.query(Uri.parse(base + path), null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            // Integer columns come back as Long, hence the comparison with 3L, other types as
            // String, and a null or empty cursor gives null.
            return cursor.getType(0) == Cursor.FIELD_TYPE_INTEGER ? (Object) cursor.getLong(0) : cursor.getString(0);
        }
    }

    @Test
    public void preferencesAreWrittenAndReadByTheProvidersAuthority() {
        ContentValues values = new ContentValues();
        values.put("key", "upload_fail_count");
        values.put("value", 3);
        // 1 is the row count the provider reports for the update.
        assertEquals(1, resolver.update(Uri.parse(base + "pref_integer/upload_fail_count"), values, null, null));
        assertEquals(3L, read("pref_integer/upload_fail_count"));
        assertNull(read("pref_integer/never_set"));
    }

    @Test
    public void anUnknownPathIsRefused() {
        ContentValues values = new ContentValues();
        values.put("key", "k");
        values.put("value", "v");
        // A count of 0 means the provider rejected the "pref_other" path.
        assertEquals(0, resolver.update(Uri.parse(base + "pref_other/k"), values, null, null));
        assertNull(read("pref_other/k"));
    }
}
