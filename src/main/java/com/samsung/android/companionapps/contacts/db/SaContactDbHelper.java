/*
 * Keeps a local SQLite database of contacts, with raw contact rows, their data rows, per-device
 * sync timestamps, speed-dial entries and kids-mode emergency contacts and medical info, all
 * behind one shared SQLiteOpenHelper. getInstance builds the helper once and keeps the first
 * Context, which two migration helpers later use to read the platform contacts provider. A new
 * database goes through onCreate, which builds every table at the current schema and then the
 * view_data join, the photo trigger and the indexes. An existing database goes through onUpgrade,
 * which runs each numbered step above the stored version in ascending order. Every step catches
 * and logs its own exceptions, either directly or through the helper it calls, so one failed step
 * does not stop the later ones.
 */
package com.samsung.android.companionapps.contacts.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.ContactsContract;

import com.samsung.android.companionapps.alarm.model.LogHelper;
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class SaContactDbHelper extends SQLiteOpenHelper {
    private static final String TAG = "SaContactDbHelper";
    private static final String DATABASE_NAME = "SAContacts.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version. A new value goes
     * with a new isUpgradeRequired branch in onUpgrade and the same change in the create methods,
     * or fresh and upgraded databases end up with different schemas.
     */
    private static final int DATABASE_VERSION = 221;
    /**
     * Held in memory only and shared by every instance. It starts false in each process and is set
     * by upgradeToVersion211 or by setCacheDbUpgradeFlag.
     */
    private static final AtomicBoolean isCacheDbUpgraded = new AtomicBoolean(false);
    /**
     * The column name used in the raw_contacts DDL, the view and the starred-order migration
     * queries, so the name stays the same in all three.
     */
    private static final String SEC_STARRED_ORDER = "sec_starred_order";
    private static SaContactDbHelper sSingleton = null;
    /**
     * Set only by the first getInstance call. updatePreferredSim and updateStarredOrder need it to
     * reach the content resolver.
     */
    private static Context context;

    /**
     * Private, so getInstance is the only way to build the helper. Passing a null factory gives
     * default cursors. The superclass defers opening the file, and running onCreate or onUpgrade,
     * until a database is first requested.
     */
    private SaContactDbHelper(Context context, String databaseName, int databaseVersion) {
        super(context, databaseName, null, databaseVersion);
        SaContactB2LogUtil.i(TAG, "SaContactDbHelper");
    }

    /**
     * One row per data item. The local _id is separate from data_id and raw_contact_id, which are
     * indexed and used for lookups and for the view join. data_version starts at 0 and is raised
     * only by the data_updated trigger.
     */
    private void createDataTable(SQLiteDatabase db) {
        SaContactB2LogUtil.i(TAG, "createDataTable");
        db.execSQL(
                "CREATE TABLE data" +
                        " (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "data_id INTEGER NOT NULL," +
                        "raw_contact_id INTEGER NOT NULL," +
                        "is_primary INTEGER NOT NULL DEFAULT 0," +
                        "is_super_primary INTEGER NOT NULL DEFAULT 0," +
                        "mimetype TEXT NOT NULL,"+
                        "data_version INTEGER NOT NULL DEFAULT 0," +
                        "data1 TEXT," +
                        "data2 TEXT," +
                        "data3 TEXT," +
                        "data4 TEXT," +
                        "data5 TEXT," +
                        "data6 TEXT," +
                        "data7 TEXT," +
                        "data8 TEXT," +
                        "data9 TEXT," +
                        "data10 TEXT," +
                        "data11 TEXT," +
                        "data12 TEXT," +
                        "data13 TEXT," +
                        "data14 TEXT," +
                        "data15 TEXT," +
                        "preferred_phone_account_component_name TEXT," +
                        "preferred_phone_account_id TEXT" +
                        ");");
    }

    /**
     * IF NOT EXISTS lets step 201 issue these statements on a database that already has the
     * indexes, without raising an error.
     */
    private void createDataTableIndexes(SQLiteDatabase db) {
        db.execSQL("CREATE INDEX IF NOT EXISTS data_raw_contact_id_index ON data (raw_contact_id);");
        db.execSQL("CREATE INDEX IF NOT EXISTS data_data_id_index ON data (data_id);");
    }

    /**
     * Run last in onCreate, after both tables exist, because an index on a missing table fails.
     */
    private void createIndexes(SQLiteDatabase db) {
        createRawContactsTableIndexes(db);
        createDataTableIndexes(db);
    }

    /**
     * Soft-delete flag and timestamp both default to 0, so an insert that leaves them out gives a
     * live row with a zero timestamp.
     */
    private void createKidsModeEmergencyContactsTable(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE emergency_contacts_kids_mode" +
                        " (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "device_id TEXT," +
                        "name TEXT NOT NULL," +
                        "number TEXT NOT NULL," +
                        "photo TEXT," +
                        "deleted INTEGER DEFAULT 0," +
                        "last_updated_timestamp INTEGER DEFAULT 0" +
                        ");");
    }

    /**
     * Keyed by device_id, so each device has at most one row, and a second insert with the same
     * device_id fails the primary key.
     */
    private void createKidsModeMedicalInfoTable(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE medical_info_kids_mode" +
                        " (" +
                        "device_id TEXT PRIMARY KEY," +
                        "first_name TEXT," +
                        "middle_name TEXT," +
                        "last_name TEXT," +
                        "medical_conditions TEXT," +
                        "allergies TEXT," +
                        "current_medications TEXT," +
                        "blood_type TEXT," +
                        "medical_notes TEXT," +
                        "address TEXT," +
                        "organ_donor TEXT," +
                        "all_medical_info TEXT," +
                        "deleted INTEGER DEFAULT 0," +
                        "last_updated_timestamp INTEGER DEFAULT 0," +
                        "show_on_lockscreen INTEGER DEFAULT 0" +
                        ");");
    }

    /**
     * One last-updated timestamp column per synced category, each defaulting to 0. This is the
     * full current schema, so the node_info ALTER steps in onUpgrade have nothing to add once this
     * method has run.
     */
    private void createNodeInfoTable(SQLiteDatabase db) {
        SaContactB2LogUtil.i(TAG, "createNodeInfoTable");
        db.execSQL(
                "CREATE TABLE node_info" +
                        " (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "device_id TEXT NOT NULL," +
                        "node_id TEXT NOT NULL," +
                        "contact_last_updated_timestamp INTEGER DEFAULT 0," +
                        "call_log_last_updated_timestamp INTEGER DEFAULT 0," +
                        "profile_last_updated_timestamp INTEGER DEFAULT 0," +
                        "speed_dial_last_updated_timestamp INTEGER DEFAULT 0," +
                        "sec_memo_last_updated_timestamp INTEGER DEFAULT 0," +
                        "kids_mode_emergency_contact_last_updated_timestamp INTEGER DEFAULT 0," +
                        "kids_mode_medical_info_last_updated_timestamp INTEGER DEFAULT 0" +
                        ");");
    }

    /**
     * raw_contact_id is distinct from the local _id. The migration helpers match it against the
     * platform provider's raw contact _id, and view_data joins data to this table on it.
     */
    private void createRawContactsTable(SQLiteDatabase db) {
        SaContactB2LogUtil.i(TAG, "CreateRawContactsTable");
        db.execSQL(
                "CREATE TABLE raw_contacts" +
                        " (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "raw_contact_id INTEGER NOT NULL," +
                        "contact_id INTEGER NOT NULL," +
                        "display_name TEXT," +
                        "display_name_alt TEXT," +
                        "name_raw_contact_id INTEGER," +
                        "photo_id INTEGER," +
                        "photo_file_id INTEGER," +
                        "starred INTEGER NOT NULL DEFAULT 0," +
                        "contact_last_updated_timestamp INTEGER," +
                        "device_name TEXT," +
                        "deleted INTEGER NOT NULL DEFAULT 0," +
                        "revision INTEGER NOT NULL DEFAULT 0," +
                        "sec_preferred_phone_account_name TEXT," +
                        "sec_preferred_phone_account_id TEXT," +
                        SEC_STARRED_ORDER + " INTEGER," +
                        "sec_preferred_sim INTEGER" +
                        ");");
    }

    private void createRawContactsTableIndexes(SQLiteDatabase db) {
        db.execSQL("CREATE INDEX IF NOT EXISTS raw_contacts_raw_contact_id_index ON raw_contacts (raw_contact_id);");
    }

    private void createSpeedDialTable(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE speed_dial" +
                        " (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "key INTEGER," +
                        "data_id INTEGER," +
                        "deleted INTEGER NOT NULL DEFAULT 0," +
                        "last_updated_timestamp INTEGER DEFAULT 0" +
                        ");");
    }

    private void createTrigger(SQLiteDatabase db) {
        SaContactB2LogUtil.i(TAG, "createTrigger");
        // Bump data_version whenever the data15 of a photo row changes.
        db.execSQL("DROP TRIGGER IF EXISTS data_updated;");
        // The nested UPDATE only changes data_version and leaves data15 as it was, so even if it
        // fired the trigger again the IS NOT test would be false. IS NOT also treats a change from
        // NULL to a value as a change. Example: for a photo row at version 3, changing data15
        // gives 4, while changing only data1 leaves it at 3.
        String createUpdateDirtyTrigger =
                "CREATE TRIGGER data_updated AFTER UPDATE ON data" +
                        " BEGIN " +
                        "   UPDATE data" +
                        "     SET data_version=OLD.data_version+1" +
                        "      WHERE _id=OLD._id " +
                        "AND mimetype = 'vnd.android.cursor.item/photo' " +
                        "AND OLD.data15 IS NOT NEW.data15;" +
                        " END";
        db.execSQL(createUpdateDirtyTrigger);
    }

    private void createViews(SQLiteDatabase db) {
        SaContactB2LogUtil.i(TAG, "createViews start");
        // CREATE VIEW fails if the view already exists, so dropping it first lets the upgrade
        // steps rebuild it after adding columns. The view lists its columns one by one, so a newly
        // added column appears only after a rebuild.
        db.execSQL("DROP VIEW IF EXISTS view_data;");
        StringBuilder createDataView = new StringBuilder();
        createDataView
                .append("CREATE VIEW view_data AS SELECT ")
                .append("data._id AS _id,")
                .append("data_id, ")
                .append("data.raw_contact_id AS raw_contact_id, ")
                .append("raw_contacts.contact_id AS contact_id, ")
                .append("raw_contacts.display_name AS display_name, ")
                .append("raw_contacts.display_name_alt AS display_name_alt, ")
                .append("raw_contacts.name_raw_contact_id AS name_raw_contact_id, ")
                .append("raw_contacts.photo_id AS photo_id, ")
                .append("raw_contacts.photo_file_id AS photo_file_id, ")
                .append("raw_contacts.starred AS starred, ")
                .append("raw_contacts.deleted AS deleted, ")
                .append("raw_contacts.revision AS revision, ")
                .append("raw_contacts.sec_preferred_phone_account_name AS sec_preferred_phone_account_name, ")
                .append("raw_contacts.sec_preferred_phone_account_id AS sec_preferred_phone_account_id, ")
                .append("raw_contacts." + SEC_STARRED_ORDER + " AS " + SEC_STARRED_ORDER + ", ")
                .append("raw_contacts.sec_preferred_sim AS sec_preferred_sim, ")
                .append("is_primary, ")
                .append("is_super_primary, ")
                .append("mimetype, ")
                .append("data_version, ")
                .append("data1, ")
                .append("data2, ")
                .append("data3, ")
                .append("data4, ")
                .append("data5, ")
                .append("data6, ")
                .append("data7, ")
                .append("data8, ")
                .append("data9, ")
                .append("data10, ")
                .append("data11, ")
                .append("data12, ")
                .append("data13, ")
                .append("data14, ")
                .append("data15, ")
                .append("preferred_phone_account_component_name, ")
                .append("preferred_phone_account_id ")
                .append("FROM data ")
                .append("JOIN raw_contacts ")
                .append("ON (data.raw_contact_id = raw_contacts.raw_contact_id)");

        // An inner join, so a data row with no raw_contacts row of the same raw_contact_id does
        // not appear in view_data.
        db.execSQL(createDataView.toString());
        SaContactB2LogUtil.i(TAG, "createViews end");
    }

    /**
     * Synchronized, so concurrent first calls still build only one helper.
     */
    public static synchronized SaContactDbHelper getInstance(Context context) {
        SaContactB2LogUtil.i(TAG, "getInstance");
        if (sSingleton == null) {
            sSingleton = new SaContactDbHelper(context, DATABASE_NAME, DATABASE_VERSION);
            // A Context passed on a later call is ignored; the first one is kept for the provider
            // queries run during upgrades.
            SaContactDbHelper.context = context;
        }
        return sSingleton;
    }

    /**
     * True when a step's version lies in the range (oldVersion, newVersion]. Example: going from
     * 205 to 221, step 203 gives 205<203, false, so it is skipped; step 206 gives 205<206 and
     * 221>=206, true, so it runs.
     */
    private static boolean isUpgradeRequired(int oldVersion, int newVersion, int version) {
        return oldVersion < version && newVersion >= version;
    }

    /**
     * Copies the provider's non-null sec_preferred_sim for each raw contact into the local row
     * whose raw_contact_id equals the provider _id, and raises that row's revision by one. Local
     * rows with no match, or with no value in the provider, are left as they were.
     */
    private void updatePreferredSim(SQLiteDatabase db) {
        String[] contactProjection = {"_id",
                "sec_preferred_sim"};
        long rawContactId;
        long sec_preferred_sim;
        try (Cursor cursor = context.getContentResolver().query(
                ContactsContract.RawContacts.CONTENT_URI,
                contactProjection,
                "sec_preferred_sim NOT NULL",
                null,
                null)) {

            // A null cursor ends the copy with no rows changed and no error logged.
            if(cursor == null) return;

            while (cursor.moveToNext()){
                rawContactId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                sec_preferred_sim = cursor.getLong(cursor.getColumnIndexOrThrow("sec_preferred_sim"));
                // Both values are longs, so building the SQL by string joining needs no quoting.
                // Example: _id 12 with sim 1 sets sec_preferred_sim = 1 and revision = revision+1
                // where raw_contact_id = 12.
                String updateQuery = "UPDATE raw_contacts SET sec_preferred_sim = "+sec_preferred_sim+
                        ", revision = revision+ 1 WHERE raw_contact_id = "+rawContactId;
                db.execSQL(updateQuery);
            }
        } catch (Exception e){
            LogHelper.logExceptionError("updatePreferredSim failed! ", TAG, e);
        }
    }

    /**
     * Copies each raw contact's positive sec_starred_order from the provider into the local
     * raw_contacts row with the same raw_contact_id. Unlike updatePreferredSim, it does not touch
     * revision.
     */
    private void updateStarredOrder(SQLiteDatabase db) {
        String[] contactProjection = {"_id",
                SEC_STARRED_ORDER};
        long rawContactId;
        long starredOrder;
        // RawContactsEntity returns one row per data item. The selection text adds a GROUP BY on
        // _id after the positive-order filter, so each raw contact produces one update instead of
        // one per data item.
        try (Cursor cursor = context.getContentResolver().query(
                ContactsContract.RawContactsEntity.CONTENT_URI,
                contactProjection,
                SEC_STARRED_ORDER + " > 0) GROUP BY (_id",
                null,
                null)) {

            if(cursor == null) return;

            while (cursor.moveToNext()){
                rawContactId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                starredOrder = cursor.getLong(cursor.getColumnIndexOrThrow(SEC_STARRED_ORDER));
                String updateQuery = "UPDATE raw_contacts SET "+SEC_STARRED_ORDER+" = "+starredOrder+
                        " WHERE raw_contact_id = "+rawContactId;
                db.execSQL(updateQuery);
            }
        } catch (Exception e){
            LogHelper.logExceptionError("updateStarredOrder failed! ", TAG, e);
        }
    }

    /**
     * Both index statements use IF NOT EXISTS. If the raw_contacts index fails, the catch skips
     * the data index.
     */
    private void upgradeToVersion201(SQLiteDatabase db) {
        try {
            createRawContactsTableIndexes(db);
            createDataTableIndexes(db);
        } catch (Exception e) {
            LogHelper.appendExceptionMessage(e, new StringBuilder("upgradeToVersion201 failed. Indexes not updated, error message: "), TAG);
        }
    }

    /**
     * Creates node_info with every timestamp column. After this step runs, the later ALTER steps
     * on node_info (205, 213, 215, 217 and 218) throw on a duplicate column and only log it.
     */
    private void upgradeToVersion202(SQLiteDatabase db) {
        try {
            createNodeInfoTable(db);
        } catch (Exception e) {
            LogHelper.appendExceptionMessage(e, new StringBuilder("upgradeToVersion202 failed. node info table not created, error message: "), TAG);
        }
    }

    /**
     * If the ALTER throws, for example because the column already exists, the view is not rebuilt
     * in this step.
     */
    private void upgradeToVersion203(SQLiteDatabase db){
        try {
            db.execSQL("ALTER TABLE raw_contacts ADD deleted INTEGER NOT NULL DEFAULT 0");
            createViews(db);
        } catch (Exception e) {
            LogHelper.appendExceptionMessage(e, new StringBuilder("upgradeToVersion203 failed. node info table not created, error message: "), TAG);
        }
    }

    private void upgradeToVersion204(SQLiteDatabase db){
        try {
            db.execSQL("ALTER TABLE raw_contacts ADD revision INTEGER NOT NULL DEFAULT 0");
            createViews(db);
        } catch (Exception e) {
            LogHelper.appendExceptionMessage(e, new StringBuilder("upgradeToVersion204 failed. node info table not created, error message: "), TAG);
        }
    }

    /**
     * The second ALTER runs only if the first succeeds.
     */
    private void upgradeToVersion205(SQLiteDatabase db){
        try {
            db.execSQL("ALTER TABLE node_info ADD call_log_last_updated_timestamp INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE node_info ADD profile_last_updated_timestamp INTEGER DEFAULT 0");
        } catch (Exception e) {
            LogHelper.appendExceptionMessage(e, new StringBuilder("upgradeToVersion205 failed. node info table not created, error message: "), TAG);
        }
    }

    /**
     * The four ALTERs run in order, and the first one that throws skips the rest along with the
     * view rebuild.
     */
    private void upgradeToVersion206(SQLiteDatabase db){
        try {
            db.execSQL("ALTER TABLE data ADD preferred_phone_account_component_name TEXT");
            db.execSQL("ALTER TABLE data ADD preferred_phone_account_id TEXT");
            db.execSQL("ALTER TABLE raw_contacts ADD sec_preferred_phone_account_name TEXT");
            db.execSQL("ALTER TABLE raw_contacts ADD sec_preferred_phone_account_id TEXT");
            createViews(db);
        } catch (Exception e) {
            LogHelper.appendExceptionMessage(e, new StringBuilder("upgradeToVersion206 failed. sec_preferred_phone_account_xxx columns are not added, error message: "), TAG);
        }
    }

    /**
     * Adds the column, rebuilds the view to expose it, and then copies orders from the provider
     * into it.
     */
    private void upgradeToVersion207(SQLiteDatabase db){
        try {
            db.execSQL("ALTER TABLE raw_contacts ADD sec_starred_order INTEGER");
            createViews(db);
            updateStarredOrder(db);
        } catch (Exception e) {
            LogHelper.appendExceptionMessage(e, new StringBuilder("upgradeToVersion207 failed! sec_starred_order column is not added or not migrated: "), TAG);
        }
    }

    /**
     * Repeats the copy with no schema change. updateStarredOrder catches its own exceptions, so no
     * try block is needed here.
     */
    private void upgradeToVersion208(SQLiteDatabase db) {
        updateStarredOrder(db);
    }

    /**
     * When the column already exists, as it does after step 207, the ALTER throws and the method
     * returns before copying. The copy runs only when this step had to add the column.
     */
    private void upgradeToVersion209(SQLiteDatabase db) {
        try {
            db.execSQL("ALTER TABLE raw_contacts ADD sec_starred_order INTEGER");
            createViews(db);
        } catch (Exception e) {
            LogHelper.appendExceptionMessage(e, new StringBuilder("upgradeToVersion209 failed! sec_starred_order column is already existing: "), TAG);
            return;
        }
        updateStarredOrder(db);
    }

    /**
     * Clears sec_starred_order on every row. In a single upgrade pass this also wipes the values
     * copied by steps 207 to 209.
     */
    private void upgradeToVersion210(SQLiteDatabase db) {
        try {
            db.execSQL("UPDATE raw_contacts SET " + SEC_STARRED_ORDER + " = NULL");
        } catch (Exception e) {
            LogHelper.appendExceptionMessage(e, new StringBuilder("upgradeToVersion210 failed! set sec_starred_order column as null failed!: "), TAG);
        }
    }

    /**
     * The flag is set only when the ALTER and the view rebuild both succeed. updatePreferredSim
     * swallows its own errors, so the flag can be true even if no values were copied.
     */
    private void upgradeToVersion211(SQLiteDatabase db){
        SaContactB2LogUtil.i(TAG, "upgradeToVersion211 start");
        try {
            db.execSQL("ALTER TABLE raw_contacts ADD sec_preferred_sim INTEGER");
            createViews(db);
            updatePreferredSim(db);
            setCacheDbUpgradeFlag(true);
        } catch (Exception e) {
            LogHelper.appendExceptionMessage(e, new StringBuilder("upgradeToVersion211 failed. error message: "), TAG);
        }
        SaContactB2LogUtil.i(TAG, "upgradeToVersion211 end");
    }

    private void upgradeToVersion212(SQLiteDatabase db){
        SaContactB2LogUtil.i(TAG, "upgradeToVersion212 start");
        try {
            createSpeedDialTable(db);
        } catch (Exception e) {
            LogHelper.appendExceptionMessage(e, new StringBuilder("upgradeToVersion212 failed. error message: "), TAG);
        }
        SaContactB2LogUtil.i(TAG, "upgradeToVersion212 end");
    }

    private void upgradeToVersion213(SQLiteDatabase db){
        SaContactB2LogUtil.i(TAG, "upgradeToVersion213 start");
        try {
            db.execSQL("ALTER TABLE node_info ADD speed_dial_last_updated_timestamp INTEGER DEFAULT 0");
        } catch (Exception e) {
            LogHelper.appendExceptionMessage(e, new StringBuilder("upgradeToVersion213 failed. error message: "), TAG);
        }
        SaContactB2LogUtil.i(TAG, "upgradeToVersion213 end");
    }

    /**
     * Creates the table at its current schema, so later steps that reshape it work on a table that
     * already has all columns.
     */
    private void upgradeToVersion214(SQLiteDatabase db){
        SaContactB2LogUtil.i(TAG, "upgradeToVersion214 start");
        try {
            createKidsModeEmergencyContactsTable(db);
        } catch (Exception e) {
            LogHelper.appendExceptionMessage(e, new StringBuilder("upgradeToVersion214 failed. error message: "), TAG);
        }
        SaContactB2LogUtil.i(TAG, "upgradeToVersion214 end");
    }

    /**
     * If the first ALTER throws, for example because node_info was created in this pass, the drop
     * and the re-creation of both kids tables are skipped. Step 216 recreates them in either case.
     */
    private void upgradeToVersion215(SQLiteDatabase db){
        SaContactB2LogUtil.i(TAG, "upgradeToVersion215 start");
        try {
            db.execSQL("ALTER TABLE node_info ADD kids_mode_emergency_contact_last_updated_timestamp INTEGER DEFAULT 0");
            db.execSQL("ALTER TABLE node_info ADD kids_mode_medical_info_last_updated_timestamp INTEGER DEFAULT 0");
            db.execSQL("DROP TABLE IF EXISTS emergency_contacts_kids_mode");
            createKidsModeEmergencyContactsTable(db);
            createKidsModeMedicalInfoTable(db);
        } catch (Exception e) {
            LogHelper.appendExceptionMessage(e, new StringBuilder("upgradeToVersion215 failed. error message: "), TAG);
        }
        SaContactB2LogUtil.i(TAG, "upgradeToVersion215 end");
    }

    /**
     * Drops and recreates both kids-mode tables at the current schema, so any rows stored in them
     * are lost.
     */
    private void upgradeToVersion216(SQLiteDatabase db){
        SaContactB2LogUtil.i(TAG, "upgradeToVersion216 start");
        try {
            db.execSQL("DROP TABLE IF EXISTS emergency_contacts_kids_mode");
            db.execSQL("DROP TABLE IF EXISTS medical_info_kids_mode");
            createKidsModeEmergencyContactsTable(db);
            createKidsModeMedicalInfoTable(db);
        } catch (Exception e) {
            LogHelper.appendExceptionMessage(e, new StringBuilder("upgradeToVersion216 failed. error message: "), TAG);
        }
        SaContactB2LogUtil.i(TAG, "upgradeToVersion216 end");
    }

    /**
     * Each ALTER has its own try, so a column that already exists does not stop the other column
     * from being added.
     */
    private void upgradeToVersion217(SQLiteDatabase db){
        SaContactB2LogUtil.i(TAG, "upgradeToVersion217 start");
        try {
            db.execSQL("ALTER TABLE node_info ADD kids_mode_emergency_contact_last_updated_timestamp INTEGER DEFAULT 0");
        } catch (Exception e) {
            LogHelper.appendExceptionMessage(e, new StringBuilder("upgradeToVersion217 failed. error message: "), TAG);
        }
        try {
            db.execSQL("ALTER TABLE node_info ADD kids_mode_medical_info_last_updated_timestamp INTEGER DEFAULT 0");
        } catch (Exception e) {
            LogHelper.appendExceptionMessage(e, new StringBuilder("upgradeToVersion217 failed. error message: "), TAG);
        }
        SaContactB2LogUtil.i(TAG, "upgradeToVersion217 end");
    }

    private void upgradeToVersion218(SQLiteDatabase db){
        SaContactB2LogUtil.i(TAG, "upgradeToVersion218 start");
        try {
            db.execSQL("ALTER TABLE node_info ADD sec_memo_last_updated_timestamp INTEGER DEFAULT 0");
        } catch (Exception e) {
            LogHelper.appendExceptionMessage(e, new StringBuilder("upgradeToVersion218 failed. error message: "), TAG);
        }
        SaContactB2LogUtil.i(TAG, "upgradeToVersion218 end");
    }

    /**
     * createKidsModeMedicalInfoTable already includes this column, so after step 215 or 216 in the
     * same pass this ALTER throws and is only logged.
     */
    private void upgradeToVersion219(SQLiteDatabase db){
        SaContactB2LogUtil.i(TAG, "upgradeToVersion219 start");
        try {
            db.execSQL("ALTER TABLE medical_info_kids_mode ADD show_on_lockscreen INTEGER DEFAULT 0");
        } catch (Exception e) {
            LogHelper.appendExceptionMessage(e, new StringBuilder("upgradeToVersion219 failed. error message: "), TAG);
        }
        SaContactB2LogUtil.i(TAG, "upgradeToVersion219 end");
    }

    /**
     * Deletes every data row with either of these two mimetypes, then rebuilds view_data.
     */
    private void upgradeToVersion220(SQLiteDatabase db){
        SaContactB2LogUtil.i(TAG, "upgradeToVersion220 start");
        try {
            db.execSQL("DELETE FROM data WHERE mimetype = 'vnd.android.cursor.item/organization' " +
                    "OR mimetype = 'vnd.sec.cursor.item/samsung_easysignup'");
            createViews(db);
        } catch (Exception e) {
            LogHelper.appendExceptionMessage(e, new StringBuilder("upgradeToVersion220 failed. error message: "), TAG);
        }
        SaContactB2LogUtil.i(TAG, "upgradeToVersion220 end");
    }

    /**
     * Like step 219, this throws and is only logged when the table was recreated earlier in the
     * same pass with this column already present.
     */
    private void upgradeToVersion221(SQLiteDatabase db){
        SaContactB2LogUtil.i(TAG, "upgradeToVersion221 start");
        try {
            db.execSQL("ALTER TABLE medical_info_kids_mode ADD all_medical_info TEXT");
        } catch (Exception e) {
            LogHelper.appendExceptionMessage(e, new StringBuilder("upgradeToVersion221 failed. error message: "), TAG);
        }
        SaContactB2LogUtil.i(TAG, "upgradeToVersion221 end");
    }
    /**
     * Reads the shared static flag, so every instance sees the same value within the process.
     */
    public boolean isCacheDbUpgraded() {
        return isCacheDbUpgraded.get();
    }

    /**
     * Tables come before the view because the view reads both raw_contacts and data. The trigger
     * needs data to exist, and indexes are added last. All columns that the upgrade steps add are
     * already in these definitions, so a new database skips onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        SaContactB2LogUtil.i(TAG, "onCreate");
        createRawContactsTable(db);
        createDataTable(db);
        createNodeInfoTable(db);
        createSpeedDialTable(db);
        createKidsModeEmergencyContactsTable(db);
        createKidsModeMedicalInfoTable(db);
        createViews(db);
        createTrigger(db);
        createIndexes(db);
    }

    /**
     * Overrides the superclass default, which throws on a downgrade. Here the schema is left
     * untouched and only a log line is written.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SaContactB2LogUtil.i(TAG, "onDowngrade, oldVersion : " + oldVersion + " newVersion : " + newVersion);
    }

    /**
     * Each check is independent and the checks run in ascending order, so skipped versions are
     * applied in sequence. Example: going from 210 to 221 runs steps 211 through 221. No step
     * rethrows, so the upgrade finishes, and the new version is recorded even when a step failed.
     * A failed step is not retried on a later open.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        SaContactB2LogUtil.i(TAG, "onUpgrade, oldVersion : " + oldVersion + " newVersion : " + newVersion);
        if (isUpgradeRequired(oldVersion, newVersion, 201)) {
            upgradeToVersion201(db);
        }
        if (isUpgradeRequired(oldVersion, newVersion, 202)) {
            upgradeToVersion202(db);
        }
        if (isUpgradeRequired(oldVersion, newVersion, 203)) {
            upgradeToVersion203(db);
        }
        if (isUpgradeRequired(oldVersion, newVersion, 204)) {
            upgradeToVersion204(db);
        }
        if (isUpgradeRequired(oldVersion, newVersion, 205)) {
            upgradeToVersion205(db);
        }
        if (isUpgradeRequired(oldVersion, newVersion, 206)) {
            upgradeToVersion206(db);
        }
        if (isUpgradeRequired(oldVersion, newVersion, 207)) {
            upgradeToVersion207(db);
        }
        if (isUpgradeRequired(oldVersion, newVersion, 208)) {
            upgradeToVersion208(db);
        }
        if (isUpgradeRequired(oldVersion, newVersion, 209)) {
            upgradeToVersion209(db);
        }
        if (isUpgradeRequired(oldVersion, newVersion, 210)) {
            upgradeToVersion210(db);
        }
        if (isUpgradeRequired(oldVersion, newVersion, 211)) {
            upgradeToVersion211(db);
        }
        if (isUpgradeRequired(oldVersion, newVersion, 212)) {
            upgradeToVersion212(db);
        }
        if (isUpgradeRequired(oldVersion, newVersion, 213)) {
            upgradeToVersion213(db);
        }
        if (isUpgradeRequired(oldVersion, newVersion, 214)) {
            upgradeToVersion214(db);
        }
        if (isUpgradeRequired(oldVersion, newVersion, 215)) {
            upgradeToVersion215(db);
        }
        if (isUpgradeRequired(oldVersion, newVersion, 216)) {
            upgradeToVersion216(db);
        }
        if (isUpgradeRequired(oldVersion, newVersion, 217)) {
            upgradeToVersion217(db);
        }
        if (isUpgradeRequired(oldVersion, newVersion, 218)) {
            upgradeToVersion218(db);
        }
        if (isUpgradeRequired(oldVersion, newVersion, 219)) {
            upgradeToVersion219(db);
        }
        if (isUpgradeRequired(oldVersion, newVersion, 220)) {
            upgradeToVersion220(db);
        }
        if (isUpgradeRequired(oldVersion, newVersion, 221)) {
            upgradeToVersion221(db);
        }
    }

     /**
      * Writes the shared static flag, which changes the result of isCacheDbUpgraded for every
      * instance in the process.
      */
     public void setCacheDbUpgradeFlag(boolean flag) {
         isCacheDbUpgraded.set(flag);
     }
}
