/*
 * Exposes a contacts store kept in a local SQLite database through the Android ContentProvider
 * interface, routing each request by URI match to one of its tables or to the view_data view.
 * Every write opens a transaction on the writable database from SaContactDbHelper and ends it in a
 * finally block. applyBatch and bulkInsert wrap the per-row calls in an outer transaction, so the
 * nested ones commit or roll back together. Deletes of raw contacts, speed dial entries and
 * kids-mode rows are two-stage: a live row is first flagged deleted=1 with a fresh timestamp, and
 * only a row already flagged is removed. Queries hide flagged speed dial and kids-mode rows unless
 * the URI asks for them, and most writes to those tables notify observers on their content URIs
 * after the transaction ends.
 */
package com.samsung.android.companionapps.contacts.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.companionapps.contacts.utils.ApplicationUtil;
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SaContactDbProvider extends ContentProvider
{
    /**
     * Log tag for every logging call in this class, including the static
     * updateLastUpdateByRawContactId.
     */
    private static final String TAG = "SaContactDbProvider";
    /**
     * Name of the optional URI query parameter whose value query() passes through as the GROUP BY
     * clause; when it is absent, no grouping is applied.
     */
    private static final String QUERY_PARAMETER_GROUP_BY = "groupby";
    /**
     * Set in onCreate and used by every read and write, so all operations assume onCreate has
     * already run.
     */
    private SaContactDbHelper mDbHelper;

    /**
     * Match codes returned by sURIMatcher. Each CRUD method switches on them, and a URI that maps
     * to none, or to a code that method has no case for, makes it throw IllegalArgumentException.
     */
    private static final int RAW_CONTACT = 1;
    private static final int RAW_CONTACT_ID = 2;
    private static final int DATA = 10;
    private static final int DATA_ID = 11;
    private static final int NODE_INFO = 20;
    private static final int SPEED_DIAL = 30;
    private static final int KIDS_MODE_EMERGENCY_CONTACT = 40;
    private static final int KIDS_MODE_MEDICAL_INFO = 41;
    /**
     * Static and shared by all instances. It starts empty and is filled by addURIs from onCreate,
     * so matching before onCreate yields NO_MATCH.
     */
    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Registers the eight path patterns under the contract authority. A '#' matches a numeric last
     * segment, so raw_contact/42 gives RAW_CONTACT_ID while raw_contact/abc matches nothing.
     */
    private void addURIs()
    {
        final UriMatcher matcher = sURIMatcher;
        final String authority = SaContactDbContract.AUTHORITY;

        matcher.addURI(authority, "raw_contact", RAW_CONTACT);
        matcher.addURI(authority, "raw_contact/#", RAW_CONTACT_ID);
        matcher.addURI(authority, "data", DATA);
        matcher.addURI(authority, "data/#", DATA_ID);
        matcher.addURI(authority, "node_info", NODE_INFO);
        matcher.addURI(authority, "speed_dial", SPEED_DIAL);
        matcher.addURI(authority, "kids_mode_emergency_contact", KIDS_MODE_EMERGENCY_CONTACT);
        matcher.addURI(authority, "kids_mode_medical_info", KIDS_MODE_MEDICAL_INFO);
    }

    /**
     * Returns the helper from SaContactDbHelper.getInstance; onCreate stores it in mDbHelper.
     */
    public SaContactDbHelper getDatabaseHelper(final Context context)
    {
        return SaContactDbHelper.getInstance(context);
    }

    /**
     * super.applyBatch calls this provider's insert, update or delete for each operation, and each
     * of those opens a nested transaction inside this outer one. With Android's nested
     * transactions, an inner one that ends without setTransactionSuccessful rolls back the whole
     * batch. For example, an update on an unknown URI throws and does exactly that.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException
    {
        SaContactB2LogUtil.secI(TAG, "applyBatch: " + operations.size() + " ops");
        final SQLiteDatabase db = mDbHelper.getWritableDatabase();
        db.beginTransaction();
        // Stays null when super.applyBatch throws; the finally block uses that to tell success
        // from failure.
        ContentProviderResult[] ret = null;
        try
        {
            ret = super.applyBatch(operations);
            db.setTransactionSuccessful();
        }
        finally
        {
            // Observers of the raw contacts URI are told once per completed batch, whatever tables
            // the batch touched.
            if (ret != null)
            {
                notifyChange();
            }
            db.endTransaction();
        }
        return ret;
    }

    /**
     * The inherited bulkInsert calls insert once per element, so each row gets its own nested
     * transaction. Speed dial and kids-mode rows also get their own change notification. The outer
     * transaction makes all rows commit together. The result is the number of elements passed,
     * e.g. 3 for a three-element array, not a count of rows that were stored.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values)
    {
        SaContactB2LogUtil.secI(TAG, "bulkInsert: " + values.length + " inserts");
        final SQLiteDatabase db = mDbHelper.getWritableDatabase();
        db.beginTransaction();
        try
        {
            final int ret = super.bulkInsert(uri, values);
            db.setTransactionSuccessful();
            return ret;
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * Handles only clear_table, compared ignoring case, and removes every row from the table named
     * by the table_name extra. Any other method name does nothing. Returns null in every case, and
     * an empty or missing table name returns before any database access.
     */
    @Override
    public Bundle call(String method, String request, Bundle args)
    {
        SaContactB2LogUtil.i(TAG, "call: method :" + method);
        if ("clear_table".equalsIgnoreCase(method))
        {
            String table = args.getString("table_name");
            SaContactB2LogUtil.i(TAG, "call: table : " + table);
            if (TextUtils.isEmpty(table))
            {
                return null;
            }
            final SQLiteDatabase db = mDbHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                // A null where clause deletes all rows of the table.
                db.delete(table, null, null);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        return null;
    }

    /**
     * Each branch first reads the candidate rows with the caller's selection. It then deletes or
     * soft-deletes them one at a time through a per-table helper and sums the helper results into
     * the returned count. The count therefore includes rows that were only flagged deleted=1, so a
     * row removed in two stages is counted once on each of the two calls.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        SaContactB2LogUtil.secI(TAG, "delete selection: " + selection);
        final SQLiteDatabase db = mDbHelper.getWritableDatabase();
        db.beginTransaction();
        int deleteCount = 0;

        try
        {
            int matched = sURIMatcher.match(uri);
            switch (matched)
            {
                case RAW_CONTACT:
                {
                    // The _id, raw_contact_id and deleted columns are read below by positions 0, 1
                    // and 2, so the projection order matters.
                    Cursor cursor = db.query("raw_contacts", new String[] { "_id", "raw_contact_id", "deleted" }, selection, selectionArgs, null, null, null);
                    try
                    {
                        while (cursor.moveToNext())
                        {
                            long saRawContactId = cursor.getLong(0);
                            long rawContactId = cursor.getLong(1);
                            // Passing the row's deleted flag lets deleteRawContacts choose between
                            // a soft and a hard delete for that row.
                            final int result = deleteRawContacts(db, saRawContactId, rawContactId, cursor.getInt(2));
                            deleteCount += result;
                        }
                    }
                    finally
                    {
                        cursor.close();
                    }
                    SaContactB2LogUtil.secI(TAG, "delete RAW_CONTACT = " + deleteCount);
                    break;
                }
                case RAW_CONTACT_ID:
                {
                    // The id in the URI is the provider's own _id, not the raw_contact_id column.
                    // For raw_contact/7 with selection "x = ?", the query runs with "x = ? AND
                    // (_id=7)"; with no selection, it runs with "_id=7".
                    long id = ContentUris.parseId(uri);
                    String selectionWithAppendedId;
                    if (selection != null)
                    {
                        selectionWithAppendedId = selection + " AND (_id=" + id + ")";
                    }
                    else
                    {
                        selectionWithAppendedId = "_id=" + id;
                    }

                    // Only two columns are read because the URI already supplies _id, so position
                    // 0 here is raw_contact_id, unlike the RAW_CONTACT branch.
                    Cursor cursor = db.query("raw_contacts", new String[] { "raw_contact_id", "deleted" }, selectionWithAppendedId, selectionArgs, null, null, null);
                    try
                    {
                        while (cursor.moveToNext())
                        {
                            long rawContactId = cursor.getLong(0);
                            final int result = deleteRawContacts(db, id, rawContactId, cursor.getInt(1));
                            deleteCount += result;
                        }
                    }
                    finally
                    {
                        cursor.close();
                    }
                    SaContactB2LogUtil.i(TAG, "delete RAW_CONTACT_ID = " + deleteCount);
                    break;
                }
                case DATA:
                {
                    // Data rows are removed outright, with no soft-delete stage. After each row,
                    // the owning raw contact's contact_last_updated_timestamp is refreshed, so
                    // deleting three rows of one contact touches it three times.
                    Cursor cursor = db.query("data", new String[] { "_id", "raw_contact_id" }, selection, selectionArgs, null, null, null);
                    try
                    {
                        while (cursor.moveToNext())
                        {
                            long dataId = cursor.getLong(0);
                            long rawContactId = cursor.getLong(1);
                            final int result = deleteData(db, dataId);
                            updateLastUpdateByRawContactId(db, rawContactId);
                            deleteCount += result;
                        }
                    }
                    finally
                    {
                        cursor.close();
                    }

                    break;
                }
                case NODE_INFO:
                {
                    try
                    {
                        // A failure here is logged and swallowed: deleteCount stays 0 and the
                        // transaction is still marked successful below.
                        deleteCount = db.delete("node_info", selection, selectionArgs);
                    }
                    catch (SQLiteException e)
                    {
                        SaContactB2LogUtil.e(TAG, "exception during db operation: " + e);
                    }
                    break;
                }
                case KIDS_MODE_EMERGENCY_CONTACT:
                {
                    // Soft-deletes live rows and removes already-flagged ones, one _id at a time.
                    Cursor cursor = db.query("emergency_contacts_kids_mode", new String[] { "_id", "deleted" }, selection, selectionArgs, null, null, null);
                    try
                    {
                        while (cursor.moveToNext())
                        {
                            final long dataId = cursor.getLong(0);
                            final int result = deleteEmergencyForKids(db, dataId, cursor.getInt(1));
                            deleteCount += result;
                        }
                    }
                    finally
                    {
                        cursor.close();
                    }
                    break;
                }
                case KIDS_MODE_MEDICAL_INFO:
                {
                    // Medical info rows are keyed by device_id rather than _id, so each helper
                    // call acts on every row sharing that device id.
                    Cursor cursor = db.query("medical_info_kids_mode", new String[] { "device_id", "deleted" }, selection, selectionArgs, null, null, null);
                    try
                    {
                        while (cursor.moveToNext())
                        {
                            final String deviceId = cursor.getString(0);
                            final int result = deleteMedicalInfoForKids(db, deviceId, cursor.getInt(1));
                            deleteCount += result;
                        }
                    }
                    finally
                    {
                        cursor.close();
                    }
                    break;
                }
                case SPEED_DIAL:
                {
                    // Same two-stage handling as the emergency contacts branch, keyed on _id.
                    final Cursor cursor = db.query("speed_dial", new String[] { "_id", "deleted" }, selection, selectionArgs, null, null, null);
                    try
                    {
                        while (cursor.moveToNext())
                        {
                            long dataId = cursor.getLong(0);
                            deleteCount += deleteSpeedDial(db, dataId, cursor.getInt(1));
                        }
                    }
                    finally
                    {
                        cursor.close();
                    }
                    break;
                }
                default:
                {
                    // Thrown before setTransactionSuccessful. The finally block still ends the
                    // transaction and finds no notification to send for this URI.
                    throw new IllegalArgumentException("Calling delete on an unknown/invalid URI" + uri.toString());
                }
            }

            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();

            // This notification step runs even when the body threw. A delete URI carrying
            // caller=data_cleaner sends no notification, and raw contact, data and node info
            // deletes never notify from here anyway.
            final boolean callByDataCleaner = TextUtils.equals(uri.getQueryParameter("caller"), "data_cleaner");
            if (!callByDataCleaner)
            {
                switch (sURIMatcher.match(uri))
                {
                    case SPEED_DIAL:
                    {
                        notifyChangeForSpeedDial();
                        break;
                    }
                    case KIDS_MODE_EMERGENCY_CONTACT:
                    {
                        notifyChangeForKidsModeEmergencyContact();
                        break;
                    }
                    case KIDS_MODE_MEDICAL_INFO:
                    {
                        notifyChangeForKidsModeMedicalInfo();
                        break;
                    }
                    default:
                        break;
                }
            }
        }

        return deleteCount;
    }

    /**
     * No MIME types are declared: every URI, matched or not, reports null.
     */
    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    /**
     * Routes the row to the matching table and returns the URI with the new row id appended. The
     * id is whatever the helper or SQLiteDatabase returned. It is 0 when insertRawContact or
     * insertData rejects values lacking their id key, and -1 when SQLiteDatabase.insert fails,
     * giving for example .../node_info/-1.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        final SQLiteDatabase db = mDbHelper.getWritableDatabase();
        db.beginTransaction();

        Uri result = null;
        try
        {
            switch (sURIMatcher.match(uri))
            {
                case RAW_CONTACT:
                {
                    // insertRawContact first removes any raw_contacts row with the same
                    // raw_contact_id, so this acts as an upsert keyed on that column.
                    long id = insertRawContact(db, values);
                    result = ContentUris.withAppendedId(uri, id);
                    break;
                }
                case DATA:
                {
                    long dataId = insertData(db, values);
                    result = ContentUris.withAppendedId(uri, dataId);
                    break;
                }
                case NODE_INFO:
                {
                    long id = db.insert("node_info", null, values);
                    result = ContentUris.withAppendedId(uri, id);
                    break;
                }
                case SPEED_DIAL:
                {
                    // Stamps last_updated_timestamp with the current time in milliseconds,
                    // overwriting any caller value; this writes into the caller's ContentValues
                    // object.
                    values.put("last_updated_timestamp", System.currentTimeMillis());
                    final long id = db.insert("speed_dial", null, values);
                    result = ContentUris.withAppendedId(uri, id);
                    break;
                }
                case KIDS_MODE_EMERGENCY_CONTACT:
                {
                    values.put("last_updated_timestamp", System.currentTimeMillis());
                    final long id = db.insert("emergency_contacts_kids_mode", null, values);
                    SaContactB2LogUtil.secI(TAG, "kidsMode Emergency Contact insert:" + id);

                    result = ContentUris.withAppendedId(uri, id);
                    break;
                }
                case KIDS_MODE_MEDICAL_INFO:
                {
                    values.put("last_updated_timestamp", System.currentTimeMillis());
                    // replace drops any existing row that conflicts on a unique constraint before
                    // inserting. Repeated inserts for one key therefore leave a single row; which
                    // columns are unique is set by the schema.
                    final long id = db.replace("medical_info_kids_mode", null, values);
                    SaContactB2LogUtil.secI(TAG, "kidsMode MedicalInfo insert:" + id);

                    result = ContentUris.withAppendedId(uri, id);
                    break;
                }
                default:
                {
                    throw new IllegalArgumentException("Calling insert on an unknown/invalid URI" + uri.toString());
                }
            }
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
            // Notifies after the transaction ends, including when the body threw; only the speed
            // dial and kids-mode URIs notify.
            switch (sURIMatcher.match(uri))
            {
                case SPEED_DIAL:
                {
                    notifyChangeForSpeedDial();
                    break;
                }
                case KIDS_MODE_EMERGENCY_CONTACT:
                {
                    notifyChangeForKidsModeEmergencyContact();
                    break;
                }
                case KIDS_MODE_MEDICAL_INFO:
                {
                    notifyChangeForKidsModeMedicalInfo();
                    break;
                }
                default:
                    break;
            }
        }

        return result;
    }

    /**
     * Calls getWritableDatabase once, so the database is opened during startup rather than on the
     * first request. It then registers the URI patterns; returning true reports that the provider
     * loaded.
     */
    @Override
    public boolean onCreate()
    {
        SaContactB2LogUtil.secI(TAG, "onCreate()");
        final Context context = this.getContext();
        mDbHelper = getDatabaseHelper(context);
        mDbHelper.getWritableDatabase();

        ApplicationUtil.setDbContext(context);
        addURIs();
        return true;
    }

    /**
     * Builds the table and WHERE clause for the URI, then runs one SQLiteQueryBuilder query on the
     * readable database. The caller's selection and any clauses taken from the URI are collected
     * in a SelectionBuilder; for raw_contact/5 with selection "a = ?", the clauses are "a = ?" and
     * "_id = 5". Raw contact and data queries return flagged rows too; only the speed dial and
     * kids-mode tables add deleted = 0 by default.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        final SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        final SelectionBuilder selectionBuilder = new SelectionBuilder(selection);

        switch (sURIMatcher.match(uri))
        {
            case RAW_CONTACT:
            {
                setTablesAndProjectionMapForRawContact(qb);
                break;
            }
            case RAW_CONTACT_ID:
            {
                setTablesAndProjectionMapForRawContact(qb);
                selectionBuilder.addClause("_id = " + ContentUris.parseId(uri));
                break;
            }
            case NODE_INFO:
            {
                setTablesAndProjectionMapForNodeInfo(qb);
                break;
            }
            case DATA:
            {
                // Data queries read the view_data view, while inserts, updates and deletes go to
                // the data table.
                setTablesAndProjectionMapForViewData(qb);
                break;
            }
            case DATA_ID:
            {
                setTablesAndProjectionMapForViewData(qb);
                selectionBuilder.addClause("_id = " + ContentUris.parseId(uri));
                break;
            }
            case KIDS_MODE_EMERGENCY_CONTACT:
            {
                // Flagged rows are included only for deleted=true; any other value, or no
                // parameter, adds the deleted = 0 clause.
                final boolean isDeleted = getDeletedParam(uri);
                if (!isDeleted)
                {
                    selectionBuilder.addClause("deleted = 0");
                }
                setTablesAndProjectionMapForEmergencyForKids(qb);
                break;
            }
            case KIDS_MODE_MEDICAL_INFO:
            {
                final boolean isDeleted = getDeletedParam(uri);
                if (!isDeleted)
                {
                    selectionBuilder.addClause("deleted = 0");
                }
                setTablesAndProjectionMapForMedicalInfoForKids(qb);
                break;
            }
            case SPEED_DIAL:
            {
                // Same check as getDeletedParam, written inline.
                final String deleted = uri.getQueryParameter("deleted");
                if (deleted == null || !deleted.equals("true"))
                {
                    selectionBuilder.addClause("deleted = 0");
                }
                setTablesAndProjectionMapForSpeedDial(qb);
                break;
            }
            default:
            {
                throw new IllegalArgumentException("Unknown URL " + uri);
            }
        }

        final SQLiteDatabase db = mDbHelper.getReadableDatabase();
        final String groupBy = uri.getQueryParameter(QUERY_PARAMETER_GROUP_BY);
        // The groupby URI parameter becomes GROUP BY, with no HAVING clause; the final null means
        // no LIMIT.
        final Cursor cursor = qb.query(db, projection, selectionBuilder.build(), selectionArgs, groupBy, null, sortOrder, null);

        StringBuilder sb = new StringBuilder();
        sb.append("query: uri=").append(uri);
        sb.append("  projection=").append(Arrays.toString(projection));
        sb.append("  selection=[").append(selection).append("]");
        sb.append("  args=").append((selectionArgs == null) ? "null" : selectionArgs.length);
        sb.append("  order=[").append(sortOrder).append("]");
        // Calling getCount here makes the cursor run its query before it is returned, so the
        // logged row count is exact.
        sb.append("  ret=[").append((cursor != null) ? cursor.getCount() : "null").append("]");
        // Binder.getCallingPid gives the process id of the client making this IPC call.
        sb.append(" CPID=").append(Binder.getCallingPid());

        SaContactB2LogUtil.secI(TAG, sb.toString());

        return cursor;
    }

    /**
     * Each of these six helpers points the builder at one table or view, with a null projection
     * map so column names pass through unchanged, and with strict mode on.
     */
    private void setTablesAndProjectionMapForRawContact(SQLiteQueryBuilder qb)
    {
        qb.setTables("raw_contacts");
        qb.setProjectionMap(null);
        qb.setStrict(true);
    }

    private void setTablesAndProjectionMapForNodeInfo(SQLiteQueryBuilder qb)
    {
        qb.setTables("node_info");
        qb.setProjectionMap(null);
        qb.setStrict(true);
    }

    /**
     * Because view_data is the source, callers project and filter on the view's columns, not those
     * of the data table.
     */
    private void setTablesAndProjectionMapForViewData(SQLiteQueryBuilder qb)
    {
        qb.setTables("view_data");
        qb.setProjectionMap(null);
        qb.setStrict(true);
    }

    private void setTablesAndProjectionMapForSpeedDial(SQLiteQueryBuilder qb)
    {
        qb.setTables("speed_dial");
        qb.setProjectionMap(null);
        qb.setStrict(true);
    }

    private void setTablesAndProjectionMapForEmergencyForKids(SQLiteQueryBuilder qb)
    {
        qb.setTables("emergency_contacts_kids_mode");
        qb.setProjectionMap(null);
        qb.setStrict(true);
    }

    private void setTablesAndProjectionMapForMedicalInfoForKids(SQLiteQueryBuilder qb)
    {
        qb.setTables("medical_info_kids_mode");
        qb.setProjectionMap(null);
        qb.setStrict(true);
    }

    /**
     * Unlike insert and delete, each case marks the transaction successful itself.
     * KIDS_MODE_EMERGENCY_CONTACT and any unlisted code fall to the default and throw, leaving the
     * transaction unmarked. Returns the number of rows SQLiteDatabase.update changed.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        SaContactB2LogUtil.secI(TAG, "update: uri : " + uri.toString() + ", selection : " + selection);
        final SQLiteDatabase db = mDbHelper.getWritableDatabase();
        db.beginTransaction();
        int affectedRows = 0;
        try
        {
            switch (sURIMatcher.match(uri))
            {
                case RAW_CONTACT:
                {
                    // Raw contacts are updated directly: no soft-delete logic, no timestamp
                    // refresh and no notification.
                    affectedRows = db.update("raw_contacts", values, selection, selectionArgs);
                    db.setTransactionSuccessful();
                    break;
                }
                case RAW_CONTACT_ID:
                {
                    // The URI id matches the _id column, while the caller's selectionArgs still
                    // bind only the placeholders in the caller's selection.
                    long rawContactId = ContentUris.parseId(uri);
                    String selectionWithAppendedId;
                    if (selection != null)
                    {
                        selectionWithAppendedId = selection + " AND (_id=" + rawContactId + ")";
                    }
                    else
                    {
                        selectionWithAppendedId = "_id=" + rawContactId;
                    }
                    affectedRows = db.update("raw_contacts", values, selectionWithAppendedId, selectionArgs);
                    db.setTransactionSuccessful();
                    break;
                }
                case DATA:
                {
                    affectedRows = db.update("data", values, selection, selectionArgs);
                    // Data contact이 변경되면 raw contact last update timestamp를 업데이트 한다.
                    if (values.containsKey("raw_contact_id"))
                    {
                        // Only the raw contact named in the new values is touched. The contact the
                        // rows belonged to before the update is not, and values without
                        // raw_contact_id change no timestamp.
                        Long rawContactId = values.getAsLong("raw_contact_id");
                        if (rawContactId != null)
                        {
                            updateLastUpdateByRawContactId(db, rawContactId);
                        }
                    }
                    db.setTransactionSuccessful();
                    break;
                }
                case DATA_ID:
                {
                    long dataId = ContentUris.parseId(uri);
                    String selectionWithAppendedId;
                    if (selection != null)
                    {
                        selectionWithAppendedId = selection + " AND (_id=" + dataId + ")";
                    }
                    else
                    {
                        selectionWithAppendedId = "_id=" + dataId;
                    }
                    affectedRows = db.update("data", values, selectionWithAppendedId, selectionArgs);
                    // Data contact이 변경되면 raw contact last update timestamp를 업데이트 한다.
                    if (values.containsKey("raw_contact_id"))
                    {
                        Long rawContactId = values.getAsLong("raw_contact_id");
                        if (rawContactId != null)
                        {
                            updateLastUpdateByRawContactId(db, rawContactId);
                        }
                    }
                    db.setTransactionSuccessful();
                    break;
                }
                case NODE_INFO:
                {
                    affectedRows = db.update("node_info", values, selection, selectionArgs);
                    db.setTransactionSuccessful();
                    break;
                }
                case SPEED_DIAL:
                {
                    // Refreshes last_updated_timestamp on every updated row, overwriting any
                    // caller value and writing into the passed ContentValues.
                    values.put("last_updated_timestamp", System.currentTimeMillis());
                    affectedRows = db.update("speed_dial", values, selection, selectionArgs);
                    db.setTransactionSuccessful();
                    break;
                }
                case KIDS_MODE_MEDICAL_INFO:
                {
                    values.put("last_updated_timestamp", System.currentTimeMillis());
                    affectedRows = db.update("medical_info_kids_mode", values, selection, selectionArgs);
                    db.setTransactionSuccessful();
                    break;
                }
                default:
                {
                    throw new IllegalArgumentException("Calling update on an unknown/invalid URI" + uri);
                }
            }
        }
        finally
        {
            db.endTransaction();
            // An update never notifies for the emergency contacts URI, since that code has no
            // update case.
            switch (sURIMatcher.match(uri))
            {
                case SPEED_DIAL:
                {
                    notifyChangeForSpeedDial();
                    break;
                }
                case KIDS_MODE_MEDICAL_INFO:
                {
                    notifyChangeForKidsModeMedicalInfo();
                    break;
                }
                default:
                    break;
            }
        }

        return affectedRows;
    }

    /**
     * Returns true only if the URI carries the query parameter deleted=true.
     */
    private static boolean getDeletedParam(Uri uri)
    {
        // The comparison is case-sensitive, so deleted=TRUE or deleted=1 returns false.
        String deleted = uri.getQueryParameter("deleted");
        if (deleted != null)
        {
            return deleted.equals("true");
        }
        return false;
    }

    /**
     * Collects non-empty WHERE fragments in insertion order and hands them to
     * SaContactDbUtils.concatenateClauses. Adding null or "" does nothing, and addClause returns
     * this for chaining.
     */
    public static class SelectionBuilder
    {
        /**
         * Only used to type the toArray call in build.
         */
        private final String[] EMPTY_STRING_ARRAY = new String[0];
        private final List<String> mWhereClauses = new ArrayList<>();

        public SelectionBuilder(final String baseSelection)
        {
            addClause(baseSelection);
        }

        public SelectionBuilder addClause(final String clause)
        {
            if (!TextUtils.isEmpty(clause))
            {
                mWhereClauses.add(clause);
            }
            return this;
        }

        public String build()
        {
            // With no clauses, build returns null, so the query runs without a WHERE and returns
            // every row of the table.
            if (mWhereClauses.isEmpty())
            {
                return null;
            }
            return SaContactDbUtils.concatenateClauses(mWhereClauses.toArray(EMPTY_STRING_ARRAY));
        }
    }

    /**
     * saRawContactId selects the raw_contacts row by _id, while rawContactId selects data rows by
     * their raw_contact_id column. A row already flagged is removed outright. The result counts
     * raw_contacts rows only, 0 or 1 per call, so data rows removed along the way are not
     * included.
     */
    private int deleteRawContacts(final SQLiteDatabase db, long saRawContactId, long rawContactId, int deleted)
    {
        int deletedContactCount = 0;
        if (deleted == 0)
        {
            SaContactB2LogUtil.secI(TAG, "set raw contact deleted column as 1");
            // remove the contact's data rows, then mark the raw contact as deleted
            db.delete("data", "raw_contact_id = " + rawContactId, null);

            ContentValues updateValue = new ContentValues();
            updateValue.put("deleted", 1);
            updateValue.put("contact_last_updated_timestamp", System.currentTimeMillis());
            deletedContactCount = db.update("raw_contacts", updateValue, "_id = " + saRawContactId, null);
        }
        else
        {
            SaContactB2LogUtil.secI(TAG, "delete raw contact really");
            deletedContactCount = db.delete("raw_contacts", "_id = " + saRawContactId, null);
        }
        return deletedContactCount;
    }

    /**
     * Hard-deletes one data row by _id and returns 0 or 1; the caller refreshes the owning
     * contact's timestamp.
     */
    private int deleteData(final SQLiteDatabase db, final long id)
    {
        String whereClause = "_id=" + id;
        return db.delete("data", whereClause, null);
    }

    /**
     * The first call flags the row deleted=1 and refreshes last_updated_timestamp, and a second
     * call on the now-flagged row removes it. Either way, the result is the number of rows matched
     * by that _id.
     */
    private int deleteSpeedDial(final SQLiteDatabase db, long id, final int deleted)
    {
        int deletedCount = 0;
        if (deleted == 0)
        {
            SaContactB2LogUtil.secI(TAG, "set speed dial deleted column as 1");
            ContentValues updateValue = new ContentValues();
            updateValue.put("deleted", 1);
            updateValue.put("last_updated_timestamp", System.currentTimeMillis());
            deletedCount = db.update("speed_dial", updateValue, "_id = " + id, null);
        }
        else
        {
            SaContactB2LogUtil.secI(TAG, "delete speed dial really");
            deletedCount = db.delete("speed_dial", "_id = " + id, null);
        }
        return deletedCount;
    }

    /**
     * Requires a data_id key; without it, nothing is written and 0 is returned. A data_id of null,
     * or one that ContentValues cannot read as a Long, skips the pre-delete but still inserts.
     * Afterwards, the raw contact named by raw_contact_id, if any, gets a fresh
     * contact_last_updated_timestamp even when the insert returned -1.
     */
    private long insertData(final SQLiteDatabase db, ContentValues values)
    {
        if (!values.containsKey("data_id"))
        {
            SaContactB2LogUtil.e(TAG, "invalid data! no data id");
            return 0;
        }

        // 동일한 id의 데이터가 있으면 먼저 삭제한다 (restore case).
        Long dataId = values.getAsLong("data_id");

        if (dataId != null)
        {
            String deleteFilter = "data_id = " + dataId;
            int deletedItems = db.delete("data", deleteFilter, null);
            if (deletedItems > 0)
            {
                SaContactB2LogUtil.i(TAG, "delete previous data for restore case: " + dataId);
            }
        }

        long id = db.insert("data", null, values);
        SaContactB2LogUtil.secI(TAG, "insertData id=" + id);

        if (values.containsKey("raw_contact_id"))
        {
            Long rawContactId = values.getAsLong("raw_contact_id");
            if (rawContactId != null)
            {
                updateLastUpdateByRawContactId(db, rawContactId);
            }
        }

        return id;
    }

    /**
     * Requires raw_contact_id; without it, returns 0 and writes nothing. Any raw_contacts row with
     * the same raw_contact_id, flagged or not, is removed first. Data rows carrying that
     * raw_contact_id are not touched.
     */
    private long insertRawContact(final SQLiteDatabase db, ContentValues values)
    {
        if (!values.containsKey("raw_contact_id"))
        {
            SaContactB2LogUtil.e(TAG, "invalid data! no raw contact id");
            return 0;
        }

        // 동일한 id의 데이터가 있으면 먼저 삭제한다 (restore case).
        Long rawContactId = values.getAsLong("raw_contact_id");
        if (rawContactId != null)
        {
            String deleteFilter = "raw_contact_id = " + rawContactId;
            int deletedItems = db.delete("raw_contacts", deleteFilter, null);
            if (deletedItems > 0)
            {
                SaContactB2LogUtil.i(TAG, "delete previous raw contact for restore case: " + rawContactId);
            }
        }

        long id = db.insert("raw_contacts", null, values);

        SaContactB2LogUtil.secI(TAG, "insertRawContact id=" + id);

        return id;
    }

    /**
     * Same two-stage pattern as deleteSpeedDial, for the emergency contacts table: live rows are
     * flagged with a new last_updated_timestamp, and flagged rows are removed.
     */
    private int deleteEmergencyForKids(final SQLiteDatabase db, final long id, final int currentDeleted)
    {
        int deleted = 0;
        if (currentDeleted == 0)
        {
            SaContactB2LogUtil.secI(TAG, "set KidsModeEmergencyContact deleted column as 1");
            ContentValues updateValue = new ContentValues();
            updateValue.put("deleted", 1);
            updateValue.put("last_updated_timestamp", System.currentTimeMillis());
            deleted = db.update("emergency_contacts_kids_mode", updateValue, "_id = " + id, null);
        }
        else
        {
            SaContactB2LogUtil.secI(TAG, "delete KidsModeEmergencyContact really");
            deleted = db.delete("emergency_contacts_kids_mode", "_id = " + id, null);
        }
        return deleted;
    }

    /**
     * Two-stage delete keyed on device_id, bound as a ? argument. Because the key is not _id, one
     * call affects every row with that device id and returns their count.
     */
    private int deleteMedicalInfoForKids(final SQLiteDatabase db, final String id, final int currentDeleted)
    {
        int deleted = 0;
        if (currentDeleted == 0)
        {
            SaContactB2LogUtil.secI(TAG, "set KidsModeMedicalInfo deleted column as 1");
            ContentValues updateValue = new ContentValues();
            updateValue.put("deleted", 1);
            updateValue.put("last_updated_timestamp", System.currentTimeMillis());
            deleted = db.update("medical_info_kids_mode", updateValue, "device_id = ?", new String[] { id });
        }
        else
        {
            SaContactB2LogUtil.secI(TAG, "delete KidsModeMedicalInfo really");
            deleted = db.delete("medical_info_kids_mode", "device_id = ?", new String[] { id });
        }
        return deleted;
    }

    /**
     * Notifies observers of the raw contacts content URI, with no originating observer and no
     * network sync request.
     */
    private void notifyChange()
    {
        getContext().getContentResolver().notifyChange(SaContactDbContract.RawContacts.CONTENT_URI, null, false);
    }

    /**
     * Used after speed dial inserts, updates and deletes.
     */
    private void notifyChangeForSpeedDial()
    {
        getContext().getContentResolver().notifyChange(SaContactDbContract.SpeedDial.CONTENT_URI, null, false);
    }

    private void notifyChangeForKidsModeEmergencyContact()
    {
        getContext().getContentResolver().notifyChange(SaContactDbContract.KidsModeEmergencyContacts.CONTENT_URI, null, false);
    }

    private void notifyChangeForKidsModeMedicalInfo()
    {
        getContext().getContentResolver().notifyChange(SaContactDbContract.KidsModeMedicalInfo.CONTENT_URI, null, false);
    }

    /**
     * Sets contact_last_updated_timestamp to now on raw_contacts rows whose raw_contact_id column,
     * not _id, equals the given id; an id with no matching row changes nothing. Being static, it
     * uses only the passed database and no provider state, so it runs inside whatever transaction
     * the caller has open.
     */
    public static void updateLastUpdateByRawContactId(SQLiteDatabase db, long rawContactId)
    {
        SaContactB2LogUtil.secI(TAG, "updateLastUpdateByRawContactId rawContactId = " + rawContactId);
        ContentValues updateValue = new ContentValues();
        updateValue.put("contact_last_updated_timestamp", System.currentTimeMillis());
        String selection = "raw_contact_id = ?";
        db.update("raw_contacts", updateValue, selection, new String[] { String.valueOf(rawContactId) });
    }
}
