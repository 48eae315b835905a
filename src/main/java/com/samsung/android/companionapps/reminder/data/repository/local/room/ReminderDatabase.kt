/*
 * Defines the app's main Room database over six entity tables and hands out one lazily built
 * instance of it for the whole process. getInstance builds the database once under a lock and
 * registers the schema migrations declared below it. On open, Room runs, in order, the migrations
 * that lead from the stored version to VERSION, then checks the resulting tables against the
 * entity classes. The migrations change tables and fill in values with raw SQL. Callers reach the
 * tables through the DAO accessors of that single instance.
 */
package com.samsung.android.companionapps.reminder.data.repository.local.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.companionapps.reminder.data.model.AttachedFile
import com.samsung.android.companionapps.reminder.data.model.CardData
import com.samsung.android.companionapps.reminder.data.model.ConditionPreset
import com.samsung.android.companionapps.reminder.data.model.Reminder
import com.samsung.android.companionapps.reminder.data.model.SpaceCategory
import com.samsung.android.companionapps.reminder.data.model.Text
import com.samsung.android.companionapps.reminder.data.model.TextTypeConverter
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.AttachedFileDao
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.CardDataDao
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ConditionPresetDao
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.ReminderDao
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.SpaceCategoryDao
import com.samsung.android.companionapps.reminder.data.repository.local.room.dao.TextDao
import com.samsung.android.companionapps.reminder.utils.Logger

/**
 * Specify DB detail(table, etc.)
 */
@Database(
    entities = [
        Reminder::class,
        Text::class,
        CardData::class,
        AttachedFile::class,
        SpaceCategory::class,
        ConditionPreset::class,
    ],
    version = ReminderDatabase.VERSION,
    exportSchema = false
)
@TypeConverters(TextTypeConverter::class)
abstract class ReminderDatabase : RoomDatabase() {

    /**
     * Room generates the bodies of these six DAO accessors in the built database class, so callers
     * use them on the object returned by getInstance.
     */
    abstract fun reminderDao(): ReminderDao

    abstract fun textDao(): TextDao

    abstract fun cardDataDao(): CardDataDao

    abstract fun attachedFileDao(): AttachedFileDao

    abstract fun spaceCategoryDao(): SpaceCategoryDao

    abstract fun conditionPresetDao(): ConditionPresetDao

    companion object {
        /**
         * Room compares this with the version stored in reminder.db. It must equal the end of the
         * migration chain, 51, because an upgrade with no migration path throws; only downgrades
         * fall back to wiping the data.
         */
        const val VERSION = 51

        private const val TAG = "ReminderDatabase"
        private const val FILE_NAME = "reminder.db"

        private val sLock = Any()
        private var INSTANCE: ReminderDatabase? = null

        /**
         * Every read and write of INSTANCE happens inside synchronized(sLock), so threads that
         * call at the same time can't build two databases. Later calls return the same object,
         * whatever context they pass.
         */
        @JvmStatic
        fun getInstance(context: Context): ReminderDatabase {
            synchronized(sLock) {
                if (INSTANCE == null) {
                    // applicationContext keeps the singleton from holding the caller's Activity or
                    // Service. A database at version 8 goes straight to 50 in one step, then to
                    // 51. A stored version from 9 to 49 has no path, so the open throws. A version
                    // above 51 is dropped and recreated empty. allowMainThreadQueries turns off
                    // Room's check that rejects queries on the main thread.
                    INSTANCE = Room
                        .databaseBuilder(
                            context.applicationContext,
                            ReminderDatabase::class.java, FILE_NAME
                        )
                        .addMigrations(
                            MIGRATION_1_2, MIGRATION_2_3,
                            MIGRATION_3_4, MIGRATION_4_5,
                            MIGRATION_5_6, MIGRATION_6_7,
                            MIGRATION_7_8, MIGRATION_8_50,
                            MIGRATION_50_51
                        )
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigrationOnDowngrade()
                        .addCallback(
                            object : Callback() {
                                override fun onCreate(db: SupportSQLiteDatabase) {
                                    super.onCreate(db)
                                }

                                override fun onOpen(db: SupportSQLiteDatabase) {
                                    super.onOpen(db)
                                }
                            }
                        )
                        .build()
                }
                // Never null here: it was set by an earlier call or just above, while this lock is
                // held.
                return INSTANCE!!
            }
        }

        /**
         * SQLite accepts a NOT NULL column in ALTER TABLE ADD only when it has a non-null default,
         * which is why every added column in these migrations has one; existing rows start at 0.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Logger.i(TAG, "upgradeDB1to2")
                db.execSQL("ALTER TABLE reminder ADD item_status_dirty INTEGER NOT NULL DEFAULT 0;")
                db.execSQL("ALTER TABLE reminder ADD alarm_dirty INTEGER NOT NULL DEFAULT 0;")
            }
        }

        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Logger.i(TAG, "upgradeDB2to3")
                db.execSQL("ALTER TABLE space_category ADD updatedTime INTEGER NOT NULL DEFAULT 0;")
                db.execSQL("ALTER TABLE space_category ADD is_deleted INTEGER NOT NULL DEFAULT 0;")
                // The time is read once and put into the SQL text, so every existing row gets the
                // same value, for example 1000 for all rows if the clock reads 1000 when the
                // migration runs.
                db.execSQL("UPDATE space_category SET updatedTime = ${System.currentTimeMillis()};")

                db.execSQL("CREATE TABLE IF NOT EXISTS `space_category_temp` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `space_id` TEXT NOT NULL, `group_id` TEXT, `type` INTEGER NOT NULL, `name` TEXT, `contents_update_time` INTEGER NOT NULL, `is_owned_by_me` INTEGER NOT NULL, `membersCount` INTEGER NOT NULL, `status` INTEGER NOT NULL, `extra_info` TEXT, `order_index` INTEGER NOT NULL, `category_color` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `updatedTime` INTEGER NOT NULL)")
                // Columns are named on both sides, since the ADDs above put updatedTime before
                // is_deleted in the old table while the new one has them the other way round.
                db.execSQL("INSERT INTO `space_category_temp` (`_id`, `space_id`, `group_id`, `type`, `name`, `contents_update_time`, `is_owned_by_me`, `membersCount`, `status`, `extra_info`, `order_index`, `category_color`, `is_deleted`, `updatedTime`) SELECT `_id`, `space_id`, `group_id`, `type`, `name`, `contents_update_time`, `is_owned_by_me`, `membersCount`, `status`, `extra_info`, `order_index`, `category_color`, `is_deleted`, `updatedTime` FROM `space_category`")
                // Dropping the old table also drops its indexes, so the unique index on space_id
                // is created again after the rename. If two copied rows share a space_id, that
                // CREATE fails and the migration throws.
                db.execSQL("DROP TABLE IF EXISTS `space_category`")
                db.execSQL("ALTER TABLE `space_category_temp` RENAME TO `space_category`")
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_space_category_space_id` ON `space_category` (`space_id`)")
            }
        }

        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Logger.i(TAG, "upgradeDB3to4")
                db.execSQL("ALTER TABLE reminder ADD completed_time INTEGER NOT NULL DEFAULT 0;")
                db.execSQL("ALTER TABLE reminder ADD favorite INTEGER NOT NULL DEFAULT 0;")
                // Only rows whose item_status is 2 are filled in. A row with item_status 2 and
                // last_modified_time 1700 gets completed_time 1700; every other row keeps 0.
                db.execSQL("UPDATE reminder SET completed_time = last_modified_time WHERE item_status = 2;")
            }
        }

        private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Logger.i(TAG, "upgradeDB4to5")
                db.execSQL("ALTER TABLE reminder ADD weight INTEGER NOT NULL DEFAULT 0;")
                // Every existing row gets its weight from last_modified_time, so a row last
                // modified at 1200 starts with weight 1200.
                db.execSQL("UPDATE reminder SET weight = last_modified_time;")
            }
        }

        private val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Logger.i(TAG, "upgradeDB5to6")
                db.execSQL("ALTER TABLE reminder ADD all_day_next_start_time INTEGER NOT NULL DEFAULT 0;")
                db.execSQL("ALTER TABLE reminder ADD all_day_next_end_time INTEGER NOT NULL DEFAULT 0;")
                // This is the only nullable column added here and it has no default, so existing
                // rows hold NULL in it.
                db.execSQL("ALTER TABLE reminder ADD all_day_rrule TEXT;")
                db.execSQL("ALTER TABLE reminder ADD all_day_snooze_time INTEGER NOT NULL DEFAULT 0;")
                db.execSQL("ALTER TABLE reminder ADD all_day_time_dismissed INTEGER NOT NULL DEFAULT 0;")
                db.execSQL("ALTER TABLE reminder ADD all_day_notification_time INTEGER NOT NULL DEFAULT 0;")
                db.execSQL("ALTER TABLE reminder ADD all_day_event_status INTEGER NOT NULL DEFAULT 0;")
            }
        }

        private val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Logger.i(TAG, "upgradeDB6to7")
                //Reminder
                db.execSQL("ALTER TABLE reminder ADD is_dirty_for_group_share INTEGER NOT NULL DEFAULT 0;")
                db.execSQL("ALTER TABLE reminder ADD is_deleted_for_group_share INTEGER NOT NULL DEFAULT 0;")

                db.execSQL("ALTER TABLE reminder ADD cloud_uuid TEXT NOT NULL DEFAULT '';")
                db.execSQL("ALTER TABLE reminder ADD is_deleted_for_cloud INTEGER NOT NULL DEFAULT 0;")
                db.execSQL("ALTER TABLE reminder ADD is_cloud_synced INTEGER NOT NULL DEFAULT 0;")
                db.execSQL("ALTER TABLE reminder ADD is_dirty_for_cloud INTEGER NOT NULL DEFAULT 0;")
                db.execSQL("ALTER TABLE reminder ADD cloud_synced_account TEXT;")

                //SET DEFAULT_LIST
                db.execSQL("ALTER TABLE space_category ADD mod_timestamp INTEGER NOT NULL DEFAULT 0;")
                db.execSQL("ALTER TABLE space_category ADD is_deleted_for_cloud INTEGER NOT NULL DEFAULT 0;")
                db.execSQL("ALTER TABLE space_category ADD is_cloud_synced INTEGER NOT NULL DEFAULT 0;")
                db.execSQL("ALTER TABLE space_category ADD is_dirty_for_cloud INTEGER NOT NULL DEFAULT 0;")
                // The two updates after this override the default 1 only for matching rows. A type
                // 0 row with space_id LOCAL_SPACE gets 0, an owned type 2 row whose extra_info is
                // defaultList gets 30, and every other row keeps 1.
                db.execSQL("ALTER TABLE space_category ADD icon_index INTEGER NOT NULL DEFAULT 1;")
                db.execSQL("UPDATE space_category SET icon_index = 0 WHERE type = 0 AND space_id = \"LOCAL_SPACE\";") //personal
                db.execSQL("UPDATE space_category SET icon_index = 30 WHERE is_owned_by_me = 1 AND type = 2 AND extra_info = \"defaultList\";") //defaultList
                db.execSQL("ALTER TABLE space_category ADD pin INTEGER NOT NULL DEFAULT 0;")
                // Any order_index below 5, such as 4, gets pin 1; order_index 5 and above keeps 0.
                db.execSQL("UPDATE space_category SET pin = 1 WHERE order_index < 5;")
            }
        }

        private val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Logger.w(TAG, "upgradeDB7to8")
                // No UPDATE follows, so every existing row keeps these defaults: the fixed color
                // literal, and visible 1.
                db.execSQL("ALTER TABLE space_category ADD color INTEGER NOT NULL DEFAULT -9212680;")
                db.execSQL("ALTER TABLE space_category ADD visible INTEGER NOT NULL DEFAULT 1;")
            }
        }

        /**
         * Room uses this single step for any database at version 8. It only creates
         * condition_preset and its order_index index, and IF NOT EXISTS keeps either statement
         * from failing if the table or index already exists.
         */
        private val MIGRATION_8_50: Migration = object : Migration(8, 50) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Logger.w(TAG, "upgradeDB8to50: Watch8")

                db.execSQL("CREATE TABLE IF NOT EXISTS `condition_preset`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `preset_type` INTEGER NOT NULL, `order_index` INTEGER NOT NULL, `time` TEXT, `transition_type` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `address` TEXT, `locality` TEXT, `place_of_interest` TEXT, `during_option_start_time` INTEGER NOT NULL, `during_option_end_time` INTEGER NOT NULL, `radius` REAL NOT NULL, `place_key` TEXT, `place_category` INTEGER NOT NULL, `checked` INTEGER NOT NULL)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_condition_preset_order_index` ON `condition_preset` (`order_index`)")
            }
        }

        private val MIGRATION_50_51: Migration = object : Migration(50, 51) {
            override fun migrate(db: SupportSQLiteDatabase) {
                Logger.w(TAG, "upgradeDB50to51: Holiday, ContentsTypeV2")
                db.execSQL("ALTER TABLE reminder ADD notify_type INTEGER NOT NULL DEFAULT 0;")
                db.execSQL("ALTER TABLE reminder ADD all_day_notify_type INTEGER NOT NULL DEFAULT 0;")
                db.execSQL("ALTER TABLE text ADD contentsTypeV2 INTEGER NOT NULL DEFAULT 0;")
                db.execSQL("ALTER TABLE text ADD extra_info TEXT;")
                // This runs after the ADD above, so each existing text row copies its contentsType
                // into contentsTypeV2; for example, 3 becomes 3. The new extra_info column stays
                // NULL.
                db.execSQL("UPDATE text SET contentsTypeV2 = contentsType")
            }
        }
    }
}
