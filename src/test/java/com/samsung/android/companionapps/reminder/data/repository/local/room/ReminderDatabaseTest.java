package com.samsung.android.companionapps.reminder.data.repository.local.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import host.AppTestRunner;

/** A reminder database from an older app version keeps its categories through the upgrade. */
@RunWith(AppTestRunner.class)
public class ReminderDatabaseTest {

    @Test
    public void aVersion2CategoryStaysUndeletedAfterTheUpgradeTo3() throws Exception {
        SupportSQLiteDatabase db = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                        .name(null)
                        .callback(new SupportSQLiteOpenHelper.Callback(2) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                                db.execSQL("CREATE TABLE `space_category` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `space_id` TEXT NOT NULL, `group_id` TEXT, `type` INTEGER NOT NULL, `name` TEXT, `contents_update_time` INTEGER NOT NULL, `is_owned_by_me` INTEGER NOT NULL, `membersCount` INTEGER NOT NULL, `status` INTEGER NOT NULL, `extra_info` TEXT, `order_index` INTEGER NOT NULL, `category_color` INTEGER NOT NULL)");
                                db.execSQL("INSERT INTO `space_category` (`space_id`, `type`, `name`, `contents_update_time`, `is_owned_by_me`, `membersCount`, `status`, `order_index`, `category_color`) VALUES ('space1', 2, 'Work', 0, 1, 1, 0, 0, 0)");
                            }

                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                            }
                        })
                        .build()).getWritableDatabase();
        Field migration = ReminderDatabase.class.getDeclaredField("MIGRATION_2_3");
        migration.setAccessible(true);

        ((Migration) migration.get(null)).migrate(db);

        try (Cursor c = db.query("SELECT `is_deleted`, `updatedTime` FROM `space_category` WHERE `space_id` = 'space1'")) {
            assertTrue(c.moveToFirst());
            assertEquals(0, c.getInt(0));
            assertTrue(c.getLong(1) > 0);
        }
    }
}
