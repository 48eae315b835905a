package com.samsung.android.companionapps.reminder.data.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.samsung.android.companionapps.reminder.data.repository.local.room.ReminderDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import host.AppTestRunner;

/** The calendar reads the watch's reminder categories through the provider and hides or shows them. */
@RunWith(AppTestRunner.class)
public class ReminderProviderTest {
    private static final Uri CATEGORIES =
            Uri.parse("content://com.samsung.android.heartplugin.companionapps.reminder/open/space_category");
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Before
    public void setUp() {
        ContentValues row = new ContentValues();
        row.put("space_id", "space1");
        row.put("name", "Work");
        for (String column : new String[]{"type", "color", "contents_update_time", "is_owned_by_me",
                "membersCount", "status", "mod_timestamp", "order_index", "category_color", "is_deleted",
                "updatedTime", "icon_index", "pin", "is_deleted_for_cloud", "is_cloud_synced", "is_dirty_for_cloud"}) {
            row.put(column, 0);
        }
        row.put("visible", 1);
        ReminderDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase()
                .insert("space_category", SQLiteDatabase.CONFLICT_REPLACE, row);
    }

    private int visibleOf(String spaceId) {
        try (Cursor c = resolver.query(CATEGORIES, new String[]{"visible"}, "space_id=?", new String[]{spaceId}, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void aCategoryHiddenByTheCalendarReadsHidden() {
        assertEquals(1, visibleOf("space1"));
        ContentValues hide = new ContentValues();
        hide.put("visible", 0);

        assertEquals(1, resolver.update(CATEGORIES, hide, "space_id=?", new String[]{"space1"}));
        assertEquals(0, visibleOf("space1"));
    }

    @Test
    public void anUnknownCategoryChangesNothingAndOtherPathsAndWritesAreRefused() {
        ContentValues hide = new ContentValues();
        hide.put("visible", 0);
        assertEquals(0, resolver.update(CATEGORIES, hide, "space_id=?", new String[]{"none"}));
        assertThrows(UnsupportedOperationException.class, () -> resolver.query(
                Uri.parse("content://com.samsung.android.heartplugin.companionapps.reminder/other"), null, null, null, null));
        assertThrows(UnsupportedOperationException.class, () -> resolver.insert(CATEGORIES, new ContentValues()));
    }
}
