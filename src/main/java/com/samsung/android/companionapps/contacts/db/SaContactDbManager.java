/*
 * Keeps a cache of contacts, held behind SaContactDbContract, in step with the platform contacts
 * provider, and serves reads from that cache along with kids-mode emergency contacts, medical
 * info, speed dial entries and child-name data. processInsert copies raw contacts and their chosen
 * data rows for given ids. processUpdate walks platform rows and cached rows that are sorted the
 * same way, and turns each difference into an insert, update or delete plus a revision bump.
 * processDelete drops raw contact rows. Writes go through ContentResolver.applyBatch, and the
 * insert and update passes flush every 400 operations. The singleton shares iceGroupSet, reloaded
 * at the start of every insert or update pass, and imageRawContactIdMap, which
 * getDataFromSAContactDB can only use after setMapForRepresentPhoto has built it.
 */
package com.samsung.android.companionapps.contacts.db;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.alarm.model.LogHelper;
import com.samsung.android.companionapps.contacts.datamodel.SaContactB2RawContactEntity;
import com.samsung.android.companionapps.contacts.sdk.datamodel.DataTableEntry;
import com.samsung.android.companionapps.contacts.sdk.datamodel.KidsModeEmergencyContactData;
import com.samsung.android.companionapps.contacts.sdk.datamodel.KidsModeMedicalInfoData;
import com.samsung.android.companionapps.contacts.sdk.datamodel.PhotoData;
import com.samsung.android.companionapps.contacts.sdk.datamodel.ProfileCardData;
import com.samsung.android.companionapps.contacts.sdk.datamodel.SaProfileDataName;
import com.samsung.android.companionapps.contacts.sdk.datamodel.SpeedDialData;
import com.samsung.android.companionapps.contacts.utils.ApplicationUtil;
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil;
import com.samsung.android.companionapps.contacts.utils.SaContactB2Utils;
import com.samsung.android.companionapps.contacts.utils.SaSkippedContactsUtil;
import com.samsung.android.companionapps.samsungaccount.service.SaMainController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

/**
 * Obtained through getInstance. Only instance creation is synchronized, so concurrent passes share
 * and replace iceGroupSet and imageRawContactIdMap without any lock.
 */
public class SaContactDbManager {
    /**
     * Column names and URI of the platform contacts provider's speeddial path, read by
     * getSpeedDialDataFromContactDb and getSpeedDialMultiKeyNumberDataFromContactDb(). The cache's
     * own speed dial table uses the columns key and data_id instead.
     */
    private static final String SPEED_DIAL_COLUMN_KEY_NUMBER = "key_number";
    private static final String SPEED_DIAL_COLUMN_DATA_ID = "speed_dial_data_id";
    private static final Uri SPEED_DIAL_URI = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "speeddial");
    /**
     * Columns of the cache RawContacts URI. createRawContactEntity reads all six with
     * getColumnIndexOrThrow, so dropping one makes every entity read fail into the callers' catch
     * blocks.
     */
    private static final String[] PROJECTION_RAW_CONTACTS_FOR_CACHE_DB = {
            "raw_contact_id",
            "contact_id",
            "display_name",
            "contact_last_updated_timestamp",
            "deleted",
            "revision"
    };

    /**
     * Cache Data columns read by getDataFromSAContactDB. The sec_ columns are always requested,
     * but they are read only when isSamsungDevice() holds and the SDK is Q or R and later. The
     * preferred_phone_account pair is read on every device.
     */
    private static final String[] PROJECTION_DATA_FOR_CACHE_DB = {
            "mimetype",
            "contact_id",
            "raw_contact_id",
            "starred",
            "is_primary",
            "is_super_primary",
            "data1", "data2", "data3", "data4", "data5", "data6", "data7", "data8", "data9", "data15",
            "photo_id",
            "name_raw_contact_id",
            "preferred_phone_account_component_name",
            "preferred_phone_account_id",
            "sec_preferred_phone_account_name",
            "sec_preferred_phone_account_id",
            "sec_starred_order",
            "sec_preferred_sim",
            "data_id"
    };

    /**
     * Platform Data view columns used by the insert and update passes. _id here is the platform
     * data row id, and the createOperationFor methods store it in the cache as data_id, which is
     * what lets the update merge pair rows by id.
     */
    private static final String[] PROJECTION_VIEW_DATA_FROM_CONTACTS_DB_BASE =
            new String[]{
                    "_id",
                    "raw_contact_id",
                    "contact_id",
                    "display_name",
                    "display_name_alt",
                    "name_raw_contact_id",
                    "photo_id",
                    "photo_file_id",
                    "starred",
                    "is_primary",
                    "is_super_primary",
                    "mimetype",
                    "data1",
                    "data2",
                    "data3",
                    "data4",
                    "data5",
                    "data6",
                    "data7",
                    "data8",
                    "data9",
                    "data14",
                    "data15"
            };

    /**
     * Always appended to the platform projection. createOperationForNumberData and
     * makeOperationForUpdate read this pair with getColumnIndexOrThrow and no guard, so it must
     * stay in every projection those methods see.
     */
    private static final String[] PROJECTION_VIEW_DATA_FROM_CONTACTS_DB_FOR_P_OS =
            new String[]{
                    "preferred_phone_account_component_name",
                    "preferred_phone_account_id"
            };

    /**
     * Appended only when the SDK is Q or later and isSamsungDevice() holds. insertWithApplyBatch
     * and makeOperationForUpdate catch the IllegalArgumentException thrown when the column is
     * absent, and then leave the value out.
     */
    private static final String[] PROJECTION_VIEW_DATA_FROM_CONTACTS_DB_FOR_SEC_10 =
            new String[]{
                    "sec_preferred_sim"
            };

    /**
     * Appended only when the SDK is R or later and isSamsungDevice() holds. Absence is handled the
     * same way as for sec_preferred_sim.
     */
    private static final String[] PROJECTION_VIEW_DATA_FROM_CONTACTS_DB_FOR_SEC_11 =
            new String[]{
                    "sec_preferred_phone_account_name",
                    "sec_preferred_phone_account_id"
            };

    /**
     * Cache Data view columns for the update pass. They mirror
     * PROJECTION_VIEW_DATA_FROM_CONTACTS_DB_BASE, but name the row id data_id and add revision.
     * makeOperationForDelete and makeOperationForUpdate read these two columns, so those methods
     * are given the cache cursor for them.
     */
    private static final String[] PROJECTION_VIEW_DATA_FROM_SA_CONTACTS_BASE =
            new String[]{
                    "data_id",
                    "raw_contact_id",
                    "contact_id",
                    "display_name",
                    "display_name_alt",
                    "name_raw_contact_id",
                    "photo_id",
                    "photo_file_id",
                    "starred",
                    "revision",
                    "is_primary",
                    "is_super_primary",
                    "mimetype",
                    "data1",
                    "data2",
                    "data3",
                    "data4",
                    "data5",
                    "data6",
                    "data7",
                    "data8",
                    "data9",
                    "data14",
                    "data15"
            };

    /**
     * Cache-side twin of the platform P_OS columns, appended unconditionally just like its
     * platform counterpart. This keeps the field comparisons in makeOperationForUpdate looking at
     * the same columns on both cursors.
     */
    private static final String[] PROJECTION_VIEW_DATA_FROM_SA_CONTACTS_FOR_P_OS =
            new String[]{
                    "preferred_phone_account_component_name",
                    "preferred_phone_account_id"
            };

    /**
     * Appended under the same condition as PROJECTION_VIEW_DATA_FROM_CONTACTS_DB_FOR_SEC_10. The
     * two sec_preferred_sim reads in makeOperationForUpdate are therefore either both present or
     * both absent.
     */
    private static final String[] PROJECTION_VIEW_DATA_FROM_SA_CONTACTS_FOR_SEC_10 =
            new String[]{
                    "sec_preferred_sim"
            };

    /**
     * Appended together with the platform SEC_11 columns, so the preferred-account comparison sees
     * matching columns on both cursors.
     */
    private static final String[] PROJECTION_VIEW_DATA_FROM_SA_CONTACTS_FOR_SEC_11 =
            new String[]{
                    "sec_preferred_phone_account_name",
                    "sec_preferred_phone_account_id"
            };

    /**
     * Columns createPhotoData reads for each cached photo row. data_version is read from the cache
     * and handed on unchanged.
     */
    private static final String[] PROJECTION_PHOTO_DATA_FROM_SA_CONTACTS =
            new String[]{
                    "data_id",
                    "raw_contact_id",
                    "mimetype",
                    "data15",
                    "data_version"
            };

    /**
     * Columns createProfileCardData reads. The primary flags are included here, unlike the photo
     * projection.
     */
    private static final String[] PROJECTION_PROFILE_CARD_DATA_FROM_SA_CONTACTS =
            new String[]{
                    "data_id",
                    "raw_contact_id",
                    "mimetype",
                    "is_primary",
                    "is_super_primary",
                    "data1",
                    "data15",
                    "data_version"
            };

    //for contact db
    private static final String[] PROJECTION_RAW_CONTACT_ENTITY_FROM_CONTACTS_DB =
            new String[]{
                    "raw_contact_id",
                    "contact_id",
                    "display_name",
                    "contact_last_updated_timestamp"
            };

    /**
     * Only the raw contact id is needed when no timestamp watermark is tracked, as in the long
     * overload of the grouped entity query.
     */
    private static final String[] PROJECTION_RAW_CONTACT_ID_FROM_CONTACTS_DB = {"raw_contact_id"};
    /**
     * Platform Contacts columns for the two-step path. _id goes into the contact id IN list, and
     * the timestamp is kept per contact so every raw contact can inherit it.
     */
    private static final String[] PROJECTION_CONTACTS_FROM_CONTACTS_DB =
            new String[]{
                    "_id",
                    "contact_last_updated_timestamp"
            };

    /**
     * Passed to createIdList as a limit on characters in each IN list, not on a count of ids. With
     * four-digit ids, each id plus its comma takes five characters, so one chunk holds ten ids.
     */
    private static final int MAX_DELETE_COUNT = 50;
    /**
     * Character limit for chunking IN lists in the insert, update and contact-id queries. Each
     * chunk's inner text is never longer than this.
     */
    private static final int SQL_STATEMENT_SIZE_THRESHOLD = 50000;
    /**
     * Read once when the class loads; every Q and R check in this class compares against it.
     */
    private static final int sdkVer = Build.VERSION.SDK_INT;
    private static final String TAG = "SaContactDbManager";

    /**
     * Created lazily under the class lock in getInstance and kept for the life of the process.
     */
    private static SaContactDbManager sInstance;
    /**
     * Maps contact_id to the raw_contact_id whose cached data row holds the contact's photo. It is
     * null until setMapForRepresentPhoto runs, and each call to that method replaces it with a new
     * map.
     */
    private HashMap<String, String> imageRawContactIdMap = null;
    /**
     * Ids of platform groups titled ICE. processInsertInternal and updateProcessInternal replace
     * it with a fresh set before they convert rows. Group membership rows are therefore checked
     * against the groups that exist at the start of that pass.
     */
    private Set<Long> iceGroupSet = Collections.newSetFromMap(new ConcurrentHashMap<>());
    /**
     * Application context from ApplicationUtil. deleteAll retries the lookup when it is null;
     * every other method uses it directly.
     */
    private Context context;

    /**
     * Pairs a platform raw contact id with the last-updated timestamp of the contact that owns it.
     * That timestamp is the only value the two comparators look at.
     */
    public static class RawContactData {
        private final String id;
        private final long modifiedTime;

        public RawContactData(String id, long modifiedTime) {
            this.id = id;
            this.modifiedTime = modifiedTime;
        }

        /**
         * Static accessor so that the comparators and the watermark update can read the time
         * without an instance method reference.
         */
        public static long modifiedTimeOf(final RawContactData data) {
            return data.modifiedTime;
        }

        public String getId() {
            return id;
        }

        public long getModifiedTime() {
            return modifiedTime;
        }
    }

    /**
     * The context is fetched once here, when getInstance first creates the singleton.
     */
    private SaContactDbManager() {
        context = ApplicationUtil.getAppContext();
    }

    /**
     * Lazy, lock-guarded creation, so two threads calling at the same time still share one
     * instance.
     */
    public static synchronized SaContactDbManager getInstance() {
        if (sInstance == null) {
            sInstance = new SaContactDbManager();
        }
        return sInstance;
    }

    /**
     * Clears the cache's raw_contacts and data tables through deleteAll. Speed dial and kids-mode
     * rows are not touched by this method.
     */
    public void reset() {
        deleteAll("raw_contacts");
        deleteAll("data");
    }

    /**
     * Copies the given platform raw contacts into the cache. The ids are joined into one IN list
     * and split into chunks of at most SQL_STATEMENT_SIZE_THRESHOLD characters. Each chunk gets
     * its own platform query and its own batches. Nothing here checks whether an id is already
     * cached.
     */
    public void processInsert(@NonNull Set<String> inputRawContactIds) {
        SaContactB2LogUtil.i(TAG, "processInsert, size: " + inputRawContactIds.size());
        // The early return matters: createInQuerySelectionValue turns an empty set into "()", and
        // createIdList would turn that into one "()" chunk, giving the query "raw_contact_id IN
        // ()".
        if (inputRawContactIds.isEmpty()) {
            return;
        }

        List<String> elements = createIdList(createInQuerySelectionValue(inputRawContactIds), SQL_STATEMENT_SIZE_THRESHOLD);

        for (String element : elements) {
            // The ids are written into the SQL text rather than bound, so each element reaches the
            // provider as literal SQL.
            String selection = "raw_contact_id IN " + element;
            SaContactB2LogUtil.secI(TAG, "processInsert selection = " + selection);
            processInsertInternal(selection);
        }
    }

    /**
     * Deletes cache RawContacts rows for the given ids, with one applyBatch per chunk. Chunks are
     * capped at MAX_DELETE_COUNT characters, so large sets produce many small batches. Only the
     * RawContacts URI is addressed here, and a null set throws on size().
     */
    public void processDelete(Set<String> inputRawContactIds) {
        SaContactB2LogUtil.i(TAG, "processDelete, size: " + inputRawContactIds.size());
        if (inputRawContactIds.isEmpty()) {
            return;
        }

        List<String> elements = createIdList(createInQuerySelectionValue(inputRawContactIds), MAX_DELETE_COUNT);

        for (String element : elements) {
            String selection = "raw_contact_id IN " + element;
            SaContactB2LogUtil.secI(TAG, "processDelete selection = " + selection);
            processDeleteInternal(selection);
        }
    }

    /**
     * Brings the cached data of the given raw contacts in line with the platform. The platform
     * query keeps only the seven listed mime types. The cache side takes every cached row of those
     * raw contacts, so a cached row of any other type finds no platform partner and the merge
     * deletes it.
     */
    public void processUpdate(Set<String> inputRawContactIds) {
        SaContactB2LogUtil.i(TAG, "processUpdate, size: " + inputRawContactIds.size());
        if (inputRawContactIds.isEmpty()) {
            return;
        }
        // Each entry binds one ? in the IN (?,?,?,?,?,?,?) clause below, so adding a type needs
        // another placeholder there as well.
        String[] needDataMimeTypes = {
                ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                "vnd.android.cursor.item/profile_relation",
                ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE,
                "vnd.sec.cursor.item/profile_card"
        };

        List<String> elements = createIdList(createInQuerySelectionValue(inputRawContactIds), SQL_STATEMENT_SIZE_THRESHOLD);

        for (String element : elements) {
            String selection = ContactsContract.Data.RAW_CONTACT_ID + " IN " + element + " AND "
                    + ContactsContract.Data.MIMETYPE + " IN (?,?,?,?,?,?,?)";
            String selectionForSAContact = ContactsContract.Data.RAW_CONTACT_ID + " IN " + element;
            SaContactB2LogUtil.secI(TAG, "processUpdate selection = " + selection);
            updateProcessInternal(selection, needDataMimeTypes, selectionForSAContact);
        }
    }

    /**
     * Reads cached raw contacts, newest first. A lastUpdateTime of 0 or below drops the filter and
     * returns every row, including deleted ones, since there is no deleted condition. The
     * timestamp compared is the one this class writes when it caches or changes a row, not the
     * platform's. On failure, the rows read so far are returned.
     */
    public ArrayList<SaContactB2RawContactEntity> getAllRawContactsFromSAContactDB(long lastUpdateTime) {
        String selection = null;
        String[] selectionArgs = null;
        ArrayList<SaContactB2RawContactEntity> saContactB2RawContactEntities = new ArrayList<>();

        if (lastUpdateTime > 0) {
            selection = "contact_last_updated_timestamp > ?";
            selectionArgs = new String[]{String.valueOf(lastUpdateTime)};
        }

        try (Cursor cursor = context.getContentResolver().query(
                SaContactDbContract.RawContacts.CONTENT_URI,
                PROJECTION_RAW_CONTACTS_FOR_CACHE_DB,
                selection,
                selectionArgs,
                "contact_last_updated_timestamp DESC")) {

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    SaContactB2RawContactEntity rawContactEntity = createRawContactEntity(cursor);
                    saContactB2RawContactEntities.add(rawContactEntity);
                }
            }
        } catch (Exception e) {
            LogHelper.logExceptionError("getAllRawContactsFromSAContactDB failed! ", TAG, e);
        }

        return saContactB2RawContactEntities;
    }

    /**
     * To get all favorites contacts
     *
     * @return empty list or all favorites contact list
     */
    public ArrayList<SaContactB2RawContactEntity> getAllFavoritesRawContactsFromSAContactDB() {
        // Favorites are cached rows with starred = 1, deleted ones included. The order is the
        // provider's default because no sort is given.
        String selection = "starred = 1";
        ArrayList<SaContactB2RawContactEntity> saContactB2RawContactEntities = new ArrayList<>();

        try (Cursor cursor = context.getContentResolver().query(
                SaContactDbContract.RawContacts.CONTENT_URI,
                PROJECTION_RAW_CONTACTS_FOR_CACHE_DB,
                selection,
                null,
                null)) {

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    SaContactB2RawContactEntity rawContactEntity = createRawContactEntity(cursor);
                    saContactB2RawContactEntities.add(rawContactEntity);
                }
            }
        } catch (Exception e) {
            LogHelper.logExceptionError("getAllFavoritesRawContactsFromSAContactDB failed! ", TAG, e);
        }

        return saContactB2RawContactEntities;
    }

    /**
     * To get contacts by selection of rawContactIds
     *
     * @return empty list or matched contact list
     */
    public ArrayList<SaContactB2RawContactEntity> getRawContactsFromSAContactDB(List<String> ids) {
        // The empty check avoids a "()" IN list. The ids go unbound into one IN list with no
        // chunking, unlike processInsert, so the whole list becomes a single query.
        if (ids.isEmpty()) {
            return new ArrayList<>();
        }
        ArrayList<SaContactB2RawContactEntity> saContactB2RawContactEntities = new ArrayList<>();

        String selection = "raw_contact_id IN " + createInQuerySelectionValue(ids);
        try (Cursor cursor = context.getContentResolver().query(
                SaContactDbContract.RawContacts.CONTENT_URI,
                PROJECTION_RAW_CONTACTS_FOR_CACHE_DB,
                selection,
                null,
                null)) {

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    SaContactB2RawContactEntity rawContactEntity = createRawContactEntity(cursor);
                    saContactB2RawContactEntities.add(rawContactEntity);
                }
            }
        } catch (Exception e) {
            LogHelper.logExceptionError("getRawContactsFromSAContactDB exception ", TAG, e);
        }

        return saContactB2RawContactEntities;
    }

    /**
     * Returns ids of non-deleted cached raw contacts, limited to rows changed after
     * lastUpdatedTimestamp when that value is positive. The boxed parameter is unboxed for the
     * comparison, so it must not be null. A null cursor or an error leaves whatever was read so
     * far.
     */
    public HashSet<String> getRawContactIdsFromSaContactDb(Long lastUpdatedTimestamp) {
        String selection = lastUpdatedTimestamp > 0
                ? "deleted = 0 AND contact_last_updated_timestamp > " + lastUpdatedTimestamp
                : "deleted = 0";
        HashSet<String> rawContactIds = new HashSet<>();

        try (Cursor cursor = context.getContentResolver().query(
                SaContactDbContract.RawContacts.CONTENT_URI,
                PROJECTION_RAW_CONTACTS_FOR_CACHE_DB,
                selection,
                null,
                null)) {

            if (cursor == null) {
                return rawContactIds;
            }

            while (cursor.moveToNext()) {
                rawContactIds.add(cursor.getString(cursor.getColumnIndexOrThrow("raw_contact_id")));
            }
        } catch (Exception e) {
            LogHelper.logExceptionError("getRawContactIdsFromSaContactDb exception: ", TAG, e);
        }

        return rawContactIds;
    }

    /**
     * Retrieves emergency contacts of the device updated after the given timestamp.
     *
     * @param lastUpdatedTimestamp the timestamp of the last update.
     * @return the list of emergency contacts updated after the given timestamp.
     */
    public List<KidsModeEmergencyContactData> getAllKidsModeEmergencyContactFromSAContactDB(long lastUpdatedTimestamp, String deviceId, boolean getAllData) {
        // Rows are bound to deviceId through a placeholder, while the timestamp filter is appended
        // as text. getAllData adds deleted=true as a URI query parameter, and the provider decides
        // what that changes. A deleted value of 1 becomes true and any other value false. Only
        // IllegalArgumentException from a missing column is caught, and then the rows built so far
        // are returned.
        String selection = "device_id = ?";
        String[] selectionArgs = new String[]{deviceId};
        ArrayList<KidsModeEmergencyContactData> emergencyContactDataList = new ArrayList<>();
        Uri uri = SaContactDbContract.KidsModeEmergencyContacts.CONTENT_URI;
        if (getAllData) {
            uri = uri.buildUpon().appendQueryParameter("deleted", "true").build();
        }

        if (lastUpdatedTimestamp > 0) {
            selection += " AND last_updated_timestamp > " + lastUpdatedTimestamp;
        }

        try (Cursor cursor = context.getContentResolver().query(
                uri,
                new String[]{
                        "_id",
                        "name",
                        "number",
                        "photo",
                        "deleted",
                        "last_updated_timestamp"
                },
                selection,
                selectionArgs,
                "last_updated_timestamp DESC")) {

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                    String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    String number = cursor.getString(cursor.getColumnIndexOrThrow("number"));
                    byte[] photoBytes = cursor.getBlob(cursor.getColumnIndexOrThrow("photo"));
                    int isDeletedInt = cursor.getInt(cursor.getColumnIndexOrThrow("deleted"));
                    long updatedTimestamp = cursor.getLong(cursor.getColumnIndexOrThrow("last_updated_timestamp"));

                    KidsModeEmergencyContactData emergencyContactData = new KidsModeEmergencyContactData(
                            id,
                            deviceId,
                            name,
                            number,
                            photoBytes,
                            isDeletedInt == 1,
                            updatedTimestamp
                    );

                    emergencyContactDataList.add(emergencyContactData);
                }
            }
        } catch (IllegalArgumentException e) {
            SaContactB2LogUtil.e(TAG, "getAllKidsModeEmergencyContactFromSAContactDB failed! " + e);
        }

        return emergencyContactDataList;
    }

    /**
     * Returns only the newest matching row, since rows are sorted by last_updated_timestamp
     * descending and only moveToFirst is used. It returns null when there is no row or cursor, or
     * when a required column is missing. The projection is null, so every column is fetched.
     * deleted is optional: looked up with getColumnIndex, it counts as not deleted when absent.
     */
    public KidsModeMedicalInfoData getKidsModeMedicalInfoFromSAContactDB(long lastUpdatedTimestamp, String deviceId, boolean getAllData) {
        String selection = "device_id = ?";
        String[] selectionArgs = new String[]{deviceId};
        Uri uri = SaContactDbContract.KidsModeMedicalInfo.CONTENT_URI;

        if (getAllData) {
            uri = uri.buildUpon().appendQueryParameter("deleted", "true").build();
        }

        if (lastUpdatedTimestamp > 0) {
            selection += " AND last_updated_timestamp > " + lastUpdatedTimestamp;
        }

        try (Cursor cursor = context.getContentResolver().query(
                uri,
                null,
                selection,
                selectionArgs,
                "last_updated_timestamp DESC")) {

            if (cursor != null && cursor.moveToFirst()) {
                String firstName = cursor.getString(cursor.getColumnIndexOrThrow("first_name"));
                String middleName = cursor.getString(cursor.getColumnIndexOrThrow("middle_name"));
                String lastName = cursor.getString(cursor.getColumnIndexOrThrow("last_name"));
                String medicalConditions = cursor.getString(cursor.getColumnIndexOrThrow("medical_conditions"));
                String allergies = cursor.getString(cursor.getColumnIndexOrThrow("allergies"));
                String currentMedications = cursor.getString(cursor.getColumnIndexOrThrow("current_medications"));
                String bloodType = cursor.getString(cursor.getColumnIndexOrThrow("blood_type"));
                String medicalNotes = cursor.getString(cursor.getColumnIndexOrThrow("medical_notes"));
                String address = cursor.getString(cursor.getColumnIndexOrThrow("address"));
                String organDonor = cursor.getString(cursor.getColumnIndexOrThrow("organ_donor"));
                String allMedicalInfo = cursor.getString(cursor.getColumnIndexOrThrow("all_medical_info"));
                long updatedTimestamp = cursor.getLong(cursor.getColumnIndexOrThrow("last_updated_timestamp"));
                // True only for the stored value 1; any other number reads as false.
                boolean showOnLockscreen = cursor.getInt(cursor.getColumnIndexOrThrow("show_on_lockscreen")) == 1;
                int deletedIndex = cursor.getColumnIndex("deleted");
                boolean isDeleted = deletedIndex != -1 && cursor.getInt(deletedIndex) == 1;
                KidsModeMedicalInfoData medicalInfoData = new KidsModeMedicalInfoData(
                        deviceId,
                        firstName,
                        middleName,
                        lastName,
                        medicalConditions,
                        allergies,
                        currentMedications,
                        bloodType,
                        medicalNotes,
                        address,
                        organDonor,
                        allMedicalInfo,
                        isDeleted,
                        updatedTimestamp,
                        showOnLockscreen
                );

                return medicalInfoData;
            }
        } catch (IllegalArgumentException e) {
            SaContactB2LogUtil.e(TAG, "getKidsModeMedicalInfoFromSAContactDB failed! " + e);
        }

        return null;
    }

    /**
     * To get Data rows matching the selection
     *
     * @return empty list or matched data list
     */
    @NonNull
    public ArrayList<DataTableEntry> getDataFromSAContactDB(String selection, String[] selectionArgs) {
        // Turns every cached Data row matching the caller's selection into a DataTableEntry. Each
        // entry is enriched with the raw contact that owns the contact's photo and, for phone
        // rows, its speed dial keys. Rows are neither grouped nor sorted here.
        SaContactB2LogUtil.i(TAG, "getDataFromSAContactDB");

        ArrayList<DataTableEntry> dataTableEntries = new ArrayList<>();
        // The cache map runs from key to data id, and it is inverted below so a phone row can find
        // its key by data id. If several keys point at one data id, the inversion keeps whichever
        // the HashMap iterates last. The multi-key map fetched next keeps all of them, joined with
        // "/".
        Map<Long, Long> saContactsSpeedDialMap = getSpeedDialDataFromSaContactDb(0L);
        Map<Long, Long> dataSpeedDialMap = new HashMap<>();
        for (Map.Entry<Long, Long> entry : saContactsSpeedDialMap.entrySet()) {
            dataSpeedDialMap.put(entry.getValue(), entry.getKey());
        }
        // This overload queries the cache SpeedDial URI; 0 means no timestamp filter. For example,
        // keys 2 and 5 stored for data id 42 give the entry 42 -> "2/5".
        Map<Long, String> saContactsSpeedDialMapForMultiKeyNumber = getSpeedDialMultiKeyNumberDataFromContactDb(0L);

        try (Cursor cursor = context.getContentResolver().query(
                SaContactDbContract.Data.CONTENT_URI,
                PROJECTION_DATA_FOR_CACHE_DB,
                selection,
                selectionArgs,
                null)) {

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    DataTableEntry dataTableEntry = new DataTableEntry();
                    dataTableEntry.setMimeType(cursor.getString(cursor.getColumnIndexOrThrow("mimetype")));
                    dataTableEntry.setRawContactId(cursor.getString(cursor.getColumnIndexOrThrow("raw_contact_id")));
                    dataTableEntry.setStarred(cursor.getInt(cursor.getColumnIndexOrThrow("starred")));
                    dataTableEntry.setPrimary(cursor.getInt(cursor.getColumnIndexOrThrow("is_primary")));
                    dataTableEntry.setSuperPrimary(cursor.getInt(cursor.getColumnIndexOrThrow("is_super_primary")));
                    dataTableEntry.setData1(cursor.getString(cursor.getColumnIndexOrThrow("data1")));
                    dataTableEntry.setData2(cursor.getString(cursor.getColumnIndexOrThrow("data2")));
                    dataTableEntry.setData3(cursor.getString(cursor.getColumnIndexOrThrow("data3")));
                    dataTableEntry.setData4(cursor.getString(cursor.getColumnIndexOrThrow("data4")));
                    dataTableEntry.setData5(cursor.getString(cursor.getColumnIndexOrThrow("data5")));
                    dataTableEntry.setData6(cursor.getString(cursor.getColumnIndexOrThrow("data6")));
                    dataTableEntry.setData7(cursor.getString(cursor.getColumnIndexOrThrow("data7")));
                    dataTableEntry.setData8(cursor.getString(cursor.getColumnIndexOrThrow("data8")));
                    dataTableEntry.setData9(cursor.getString(cursor.getColumnIndexOrThrow("data9")));
                    dataTableEntry.setData15(cursor.getBlob(cursor.getColumnIndexOrThrow("data15")));

                    dataTableEntry.setContactId(cursor.getString(cursor.getColumnIndexOrThrow("contact_id")));
                    dataTableEntry.setDataId(cursor.getString(cursor.getColumnIndexOrThrow("data_id")));
                    dataTableEntry.setPreferredName(cursor.getString(cursor.getColumnIndexOrThrow("preferred_phone_account_component_name")));
                    dataTableEntry.setPreferredId(cursor.getString(cursor.getColumnIndexOrThrow("preferred_phone_account_id")));
                    // For a positive photo_id, the entry gets the raw contact that owns the
                    // contact's photo, looked up by contact_id. If setMapForRepresentPhoto has not
                    // run, the map is null, the NullPointerException is caught, and the field is
                    // set to null. Call that method first to get photo owners.
                    try {
                        int photoId = cursor.getInt(cursor.getColumnIndexOrThrow("photo_id"));
                        dataTableEntry.setPhotoId(photoId);
                        if (photoId > 0) {
                            SaContactB2LogUtil.secI(TAG, "getDataFromSAContactDB photoId = " + photoId);
                            try {
                                dataTableEntry.setImageRawContactId(imageRawContactIdMap.get(cursor.getString(cursor.getColumnIndexOrThrow("contact_id"))));
                            } catch (NullPointerException e) {
                                SaContactB2LogUtil.e(TAG, "exception! " + e);
                                dataTableEntry.setImageRawContactId(null);
                            }
                        }
                    } catch (Exception e) {
                        dataTableEntry.setImageRawContactId(null);
                        SaContactB2LogUtil.e(TAG, "getDataFromSAContactDB failed! " + e);
                    }
                    dataTableEntry.setDisplayRawContactId(
                            cursor.getString(cursor.getColumnIndexOrThrow("name_raw_contact_id")));

                    // Read only when the SDK is R or later and isSamsungDevice() holds; on other
                    // devices these setters are never called and the entry keeps its defaults.
                    if (sdkVer >= Build.VERSION_CODES.R && SaContactB2Utils.isSamsungDevice()) {
                        String secPreferredName = cursor.getString(cursor.getColumnIndexOrThrow("sec_preferred_phone_account_name"));
                        String secPreferredId = cursor.getString(cursor.getColumnIndexOrThrow("sec_preferred_phone_account_id"));
                        dataTableEntry.setSecPreferredName(secPreferredName);
                        dataTableEntry.setSecPreferredId(secPreferredId);
                        dataTableEntry.setSecStarredOrder(cursor.getLong(cursor.getColumnIndexOrThrow("sec_starred_order")));
                    }

                    // The Q condition is looser than the R one above, so sec_preferred_sim is also
                    // read on Q devices that lack the account columns.
                    if (sdkVer >= Build.VERSION_CODES.Q && SaContactB2Utils.isSamsungDevice()) {
                        String secPreferredSim = cursor.getString(cursor.getColumnIndexOrThrow("sec_preferred_sim"));
                        dataTableEntry.setSecPreferredSim(secPreferredSim);
                    }

                    // Only phone rows get speed dial keys. A null data_id is looked up as -1, and
                    // both the single-key and the multi-key lookups use that same id.
                    if (TextUtils.equals(dataTableEntry.getMimeType(), ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)) {
                        long dataId = -1L;
                        if (dataTableEntry.getDataId() != null) {
                            dataId = Long.parseLong(dataTableEntry.getDataId());
                        }
                        Long speedDialKey = dataSpeedDialMap.get(dataId);
                        if (speedDialKey != null) {
                            dataTableEntry.setSpeedDialKey(speedDialKey);
                        }
                        String speedDialKeyList = saContactsSpeedDialMapForMultiKeyNumber.get(dataId);
                        if (speedDialKeyList != null) {
                            dataTableEntry.setSpeedDialKeyList(speedDialKeyList);
                        }
                    }
                    dataTableEntries.add(dataTableEntry);
                }
            }
        } catch (RuntimeException e) {
            SaContactB2LogUtil.e(TAG, "getDataFromSAContactDB RuntimeException is occurred! " + e);
        } catch (Exception e) {
            LogHelper.logExceptionError("getDataFromSAContactDB Exception is occurred!", TAG, e);
        }

        return dataTableEntries;
    }

    /**
     * Sends one delete on the cache RawContacts URI for this chunk's selection. A RemoteException
     * or OperationApplicationException from applyBatch is only logged, so that chunk stays
     * undeleted and is not retried here.
     */
    private void processDeleteInternal(String selection) {

        ContentProviderOperation deleteOperation = ContentProviderOperation.newDelete(SaContactDbContract.RawContacts.CONTENT_URI)
                .withSelection(selection, null)
                .build();

        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
        operationList.add(deleteOperation);

        try {
            SaContactB2LogUtil.secI(TAG, "processDelete applyBatch, size: " + operationList.size());
            context.getContentResolver().applyBatch(SaContactDbContract.AUTHORITY, operationList);
        } catch (RemoteException | OperationApplicationException e) {
            LogHelper.logExceptionError("processDeleteInternal exception ", TAG, e);
        }
    }

    /**
     * Builds the platform projection to suit the device and refreshes iceGroupSet. It then reads
     * this chunk's platform Data rows sorted by raw_contact_id, which insertWithApplyBatch needs
     * in order to emit one raw contact row per run of equal ids. Any exception, including one
     * raised inside insertWithApplyBatch, is logged and ends the chunk.
     */
    private void processInsertInternal(String selection) {
        ArrayList<String> contactsProjectionList = new ArrayList<>(Arrays.asList(PROJECTION_VIEW_DATA_FROM_CONTACTS_DB_BASE));
        contactsProjectionList.addAll(Arrays.asList(PROJECTION_VIEW_DATA_FROM_CONTACTS_DB_FOR_P_OS));

        if (sdkVer >= Build.VERSION_CODES.Q && SaContactB2Utils.isSamsungDevice()) {
            contactsProjectionList.addAll(Arrays.asList(PROJECTION_VIEW_DATA_FROM_CONTACTS_DB_FOR_SEC_10));
        }

        if (sdkVer >= Build.VERSION_CODES.R && SaContactB2Utils.isSamsungDevice()) {
            contactsProjectionList.addAll(Arrays.asList(PROJECTION_VIEW_DATA_FROM_CONTACTS_DB_FOR_SEC_11));
        }

        // Must run before insertWithApplyBatch, because that method filters group membership rows
        // through iceGroupSet.
        iceGroupSet = getICEGroupId();

        final String[] contactsProjection = contactsProjectionList.toArray(new String[0]);

        try (Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                contactsProjection,
                selection,
                null,
                ContactsContract.Data.RAW_CONTACT_ID)) { // sort order

            if (cursor != null) {
                insertWithApplyBatch(cursor);
            }
        } catch (Exception e) {
            LogHelper.logExceptionError("processInsertInternal exception ", TAG, e);
        }
    }

    /**
     * Merges platform rows with cached rows of the same raw contacts. Both cursors are sorted by
     * raw contact id and then by data id, and a cached row's data_id equals its platform _id. One
     * forward pass therefore pairs rows like a sorted-list merge: equal keys are compared field by
     * field, a key only on the platform side is inserted, and a key only in the cache is deleted.
     */
    private void updateProcessInternal(String selection, String[] selectionArgs, String selectionForSAContact) {
        ArrayList<String> contactsProjectionList = new ArrayList<>(Arrays.asList(PROJECTION_VIEW_DATA_FROM_CONTACTS_DB_BASE));
        ArrayList<String> saContactsProjectionList = new ArrayList<>(Arrays.asList(PROJECTION_VIEW_DATA_FROM_SA_CONTACTS_BASE));

        contactsProjectionList.addAll(Arrays.asList(PROJECTION_VIEW_DATA_FROM_CONTACTS_DB_FOR_P_OS));
        saContactsProjectionList.addAll(Arrays.asList(PROJECTION_VIEW_DATA_FROM_SA_CONTACTS_FOR_P_OS));

        if (sdkVer >= Build.VERSION_CODES.Q && SaContactB2Utils.isSamsungDevice()) {
            contactsProjectionList.addAll(Arrays.asList(PROJECTION_VIEW_DATA_FROM_CONTACTS_DB_FOR_SEC_10));
            saContactsProjectionList.addAll(Arrays.asList(PROJECTION_VIEW_DATA_FROM_SA_CONTACTS_FOR_SEC_10));
        }

        if (sdkVer >= Build.VERSION_CODES.R && SaContactB2Utils.isSamsungDevice()) {
            contactsProjectionList.addAll(Arrays.asList(PROJECTION_VIEW_DATA_FROM_CONTACTS_DB_FOR_SEC_11));
            saContactsProjectionList.addAll(Arrays.asList(PROJECTION_VIEW_DATA_FROM_SA_CONTACTS_FOR_SEC_11));
        }

        final String[] contactsProjection = contactsProjectionList.toArray(new String[0]);
        final String[] saContactsProjection = saContactsProjectionList.toArray(new String[0]);

        // Refreshed before the merge so that group membership inserts and comparisons use the
        // current ICE group ids.
        iceGroupSet = getICEGroupId();

        try (Cursor cContacts = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                contactsProjection,
                selection,
                selectionArgs,
                ContactsContract.Data.RAW_CONTACT_ID + ", " + ContactsContract.Data._ID); // sort order

             Cursor cSaContacts = context.getContentResolver().query(SaContactDbContract.Data.CONTENT_URI,
                     saContactsProjection,
                     selectionForSAContact,
                     null,
                     "raw_contact_id, data_id")) { // sort order

            // If either cursor is null, nothing is merged, and updateRawContactWithExtraData does
            // not run for this chunk.
            if (cContacts != null && cSaContacts != null) {
                SaContactB2LogUtil.secI(TAG, "processUpdate cContacts count: " + cContacts.getCount() +
                        ", cSaContacts count: " + cSaContacts.getCount());

                int contactRawContactIdIndex = cContacts.getColumnIndex("raw_contact_id");
                int contactDataIdIndex = cContacts.getColumnIndex("_id");

                ArrayList<ContentProviderOperation> operations = new ArrayList<>();
                int saRawContactIdIndex = cSaContacts.getColumnIndex("raw_contact_id");
                int saDataIdIndex = cSaContacts.getColumnIndex("data_id");

                // Both cursors start on their first row, and the two flags record whether each
                // still has a current row.
                boolean hasNextContact = cContacts.moveToNext();
                boolean hasNextSaContact = cSaContacts.moveToNext();

                while (true) {
                    // The loop's only exit: pending operations are flushed, then starred order is
                    // synced through updateRawContactWithExtraData. Trace, as raw:data, with
                    // platform rows 5:10, 5:12, 7:20 and cached rows 5:10, 5:11, 6:15. Pair 5:10
                    // is compared. Cached 5:11 is deleted and platform 5:12 inserted. Cached 6:15
                    // is deleted and platform 7:20 inserted. Then this branch runs.
                    if (hasNextContact == false && hasNextSaContact == false) { // end of loop
                        try {
                            if (operations.isEmpty() == false) {
                                SaContactB2LogUtil.secI(TAG, "processUpdate applyBatch out of loop, size: " + operations.size());
                                context.getContentResolver().applyBatch(SaContactDbContract.AUTHORITY, operations);
                            }
                        } catch (RemoteException | OperationApplicationException ex) {
                            SaContactB2LogUtil.e(TAG, "updateProcessInternal exception " + ex);
                        }
                        updateRawContactWithExtraData();
                        break;
                    }

                    long rawContactId;
                    long dataId = -1;
                    // Reading an exhausted cursor throws, and the catch puts -1 so the log line
                    // below can still be built. Which branch runs next then depends on the
                    // has-next flags checked first, not on these placeholder values.
                    try {
                        rawContactId = cContacts.getLong(contactRawContactIdIndex);
                        dataId = cContacts.getLong(contactDataIdIndex);
                    } catch (Exception e) {
                        rawContactId = -1;
                    }

                    long saContactRawContactId;
                    long saContactDataId;
                    try {
                        saContactRawContactId = cSaContacts.getLong(saRawContactIdIndex);
                        saContactDataId = cSaContacts.getLong(saDataIdIndex);
                    } catch (Exception e) {
                        saContactRawContactId = -1;
                        saContactDataId = -1;
                    }
                    String logStr = rawContactId + ":" + dataId + " vs " + saContactRawContactId + ":" + saContactDataId;
                    SaContactB2LogUtil.i(TAG, logStr);

                    // Tested before any key comparison, because an exhausted cursor's key is only
                    // the -1 placeholder.
                    if (hasNextSaContact == false) { // sync will be done with cContacts
                        makeOperationForInsert(cContacts, operations);
                        hasNextContact = cContacts.moveToNext();
                        continue;

                    } else if (hasNextContact == false) { // deletion will be done with cSaContacts
                        makeOperationForDelete(cSaContacts, operations);
                        hasNextSaContact = cSaContacts.moveToNext();
                        continue;

                    } else if (rawContactId == saContactRawContactId) { // some items were just updated or inserted.
                        // Within one raw contact, the smaller data id is the row the other side
                        // lacks. A smaller platform id was never cached, and a smaller cached id
                        // no longer exists on the platform.
                        if (dataId == saContactDataId) { // update will be done
                            makeOperationForUpdate(cContacts, cSaContacts, operations);
                            hasNextContact = cContacts.moveToNext();
                            hasNextSaContact = cSaContacts.moveToNext();

                        } else if (dataId < saContactDataId) { // an item was inserted between two different raw id. insert will be done
                            makeOperationForInsert(cContacts, operations);
                            hasNextContact = cContacts.moveToNext();

                        } else { // an item was deleted between two different raw id. deletion will be done.
                            makeOperationForDelete(cSaContacts, operations);
                            hasNextSaContact = cSaContacts.moveToNext();
                        }

                    } else if (rawContactId > saContactRawContactId) { // an item was deleted with the sa content db executed the sync. deletion will be done.
                        // A cached raw id smaller than the platform's current one cannot appear
                        // later in the sorted platform cursor, so its row has no partner and is
                        // deleted.
                        makeOperationForDelete(cSaContacts, operations);
                        hasNextSaContact = cSaContacts.moveToNext();

                    } else { // an item was inserted with the sa content db executed the sync. insert will be done.
                        // The mirror case: the platform raw id is the smaller one, so no cached
                        // row for it can follow.
                        makeOperationForInsert(cContacts, operations);
                        hasNextContact = cContacts.moveToNext();
                    }

                    // If the number of data is more than this threshold 400, applyBatch is executed in loop.
                    if (operations.size() >= 400) {
                        // A failed batch is logged and its operations are dropped when the list is
                        // replaced. The merge keeps going, and those rows still differ when a
                        // later update pass compares them again.
                        SaContactB2LogUtil.i(TAG, "processUpdate applyBatch in loop");
                        try {
                            context.getContentResolver().applyBatch(SaContactDbContract.AUTHORITY, operations);
                        } catch (RemoteException | OperationApplicationException e) {
                            SaContactB2LogUtil.e(TAG, "updateProcessInternal max batch size exception " + e);
                        }

                        operations = new ArrayList<>();
                    }
                }
            }
        } catch (RuntimeException ex) {
            SaContactB2LogUtil.e(TAG, "updateProcessInternal RuntimeException is occurred!");
        } catch (Exception e) {
            SaContactB2LogUtil.e(TAG, "updateProcessInternal Exception " + e);
        }
    }

    /**
     * Collects the _id of every platform group whose title is exactly ICE, in a newly built
     * concurrent set. If a column lookup fails, the set is returned only partly filled.
     */
    private Set<Long> getICEGroupId() {
        Set<Long> groupSet = Collections.newSetFromMap(new ConcurrentHashMap<>());

        try (Cursor cursor = context.getContentResolver().query(
                ContactsContract.Groups.CONTENT_URI,
                new String[]{"_id"},
                "title = ?",
                new String[]{"ICE"},
                null)) {

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    groupSet.add(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                }
            }
        } catch (IllegalArgumentException e) {
            SaContactB2LogUtil.e(TAG, "access to not supported column! " + e);
        }

        return groupSet;
    }

    /**
     * Splits an IN list such as "(11,22,33)" into several lists. Each is at most api_limit
     * characters inside its parentheses and is cut only at commas, so no id is split. Example with
     * api_limit 6: the body becomes "11,22,33,". The last comma within indices 0 to 6 is at 5,
     * giving "(11,22)". From index 6, the comma at 8 gives "(33)".
     */
    private List<String> createIdList(String inQuery, int api_limit) {
        // Only a truly empty string yields no chunks; "()" yields one "()" chunk, which is why the
        // callers test their collections for emptiness first.
        if (inQuery.isEmpty()) {
            return new ArrayList<>();
        }

        // for avoiding concatenating ID to last ID, add ","
        String idString = (inQuery.substring(1, inQuery.length() - 1)) + ",";
        List<String> elements = new ArrayList<>();

        for (int start = 0; start < idString.length(); ) {
            // TextUtils.lastIndexOf clamps the end of the window to the string length, so the
            // final window may extend past the end without error.
            int end = TextUtils.lastIndexOf(idString, ',', start, start + api_limit);
            String subString = idString.substring(start, end);
            elements.add("(" + subString + ")");
            start = end + 1; // skip ","
        }

        return elements;
    }

    /**
     * Joins each element's toString with commas inside parentheses, so Long and String ids give
     * the same text: {3, 9} becomes "(3,9)" in iteration order.
     */
    private String createInQuerySelectionValue(Collection<?> ids) {
        List<?> idList = new ArrayList<>(ids);

        return "(" + TextUtils.join(",", idList) + ")";
    }

    /**
     * Asks the cache provider, through ContentResolver.call with the method clear_table, to clear
     * the table named in the bundle. If the context is still null after a fresh lookup, the call
     * is skipped silently. Exceptions from call are not caught here.
     */
    private void deleteAll(final String tableName) {
        final Bundle args = new Bundle();
        args.putString("table_name", tableName);
        if (context == null) {
            SaContactB2LogUtil.secI(TAG, "deleteAll context is null");
            context = ApplicationUtil.getAppContext();
            if (context == null) {
                SaContactB2LogUtil.secI(TAG, "deleteAll context is null -- return");
                return;
            }
        }
        context.getContentResolver().call(SaContactDbContract.AUTHORITY_URI, "clear_table", null, args);
    }

    /**
     * Negating Long.compare puts larger times first. For 200 and 100, Long.compare gives 1, so the
     * result is -1 and 200 sorts ahead. Long.compare returns only -1, 0 or 1, so the negation
     * cannot overflow.
     */
    public static int compareModifiedTimeDescending(RawContactData data, RawContactData data2) {
        return Long.compare(RawContactData.modifiedTimeOf(data), RawContactData.modifiedTimeOf(data2)) * -1;
    }

    /**
     * Compares raw contacts so that the most recently modified one comes first.
     */
    public static int compareLatestModifiedFirst(RawContactData item1, RawContactData item2) {
        // Same ordering as compareModifiedTimeDescending. The AtomicLong two-step path relies on
        // it to place the largest timestamp at index 0.
        return Long.compare(RawContactData.modifiedTimeOf(item1), RawContactData.modifiedTimeOf(item2)) * -1;
    }

    /**
     * Converts platform Data rows, sorted by raw_contact_id, into cache inserts. At each new raw
     * contact id it emits one RawContacts insert with the contact-level columns, then one Data
     * insert per row of a supported mime type. Batches are applied every 400 operations and once
     * more at the end, so a raw contact's row and its data can land in different batches. A failed
     * batch is logged and skipped.
     */
    private void insertWithApplyBatch(Cursor cursor) {
        SaContactB2LogUtil.i(TAG, "insertWithApplyBatch cursor's count : " + cursor.getCount());

        // Maps platform raw contact id to a positive sec_starred_order. It is read once for the
        // whole cursor, and it is empty wherever that column cannot be queried.
        Map<Long, Long> starredOrderMap = getStarredOrderMap();
        ArrayList<ContentProviderOperation> operations = null;
        // Raw contact id of the last emitted RawContacts insert. Grouping works only because the
        // cursor is sorted by raw_contact_id; unsorted input would emit a raw row for every run of
        // equal ids.
        String id_was = null;

        while (cursor.moveToNext()) {
            String id_now = cursor.getString(cursor.getColumnIndexOrThrow("raw_contact_id"));
            // Created lazily so that, once a flush sets it to null, no empty batch is applied at
            // the end if the cursor has no rows left.
            if (operations == null) {
                operations = new ArrayList<>();
            }

            if (!id_now.equals(id_was)) {
                SaContactB2LogUtil.i(TAG, "insertWithApplyBatch rawContactId: " + id_now);

                ContentProviderOperation.Builder rawContactBuilder = ContentProviderOperation.newInsert(
                        SaContactDbContract.RawContacts.CONTENT_URI);
                rawContactBuilder.withValue("raw_contact_id", id_now);
                rawContactBuilder.withValue("contact_id", cursor.getString(cursor.getColumnIndexOrThrow("contact_id")));
                rawContactBuilder.withValue("display_name", cursor.getString(cursor.getColumnIndexOrThrow("display_name")));
                rawContactBuilder.withValue("display_name_alt", cursor.getString(cursor.getColumnIndexOrThrow("display_name_alt")));
                rawContactBuilder.withValue("name_raw_contact_id", cursor.getString(cursor.getColumnIndexOrThrow("name_raw_contact_id")));
                rawContactBuilder.withValue("photo_id", cursor.getString(cursor.getColumnIndexOrThrow("photo_id")));
                rawContactBuilder.withValue("photo_file_id", cursor.getString(cursor.getColumnIndexOrThrow("photo_file_id")));
                rawContactBuilder.withValue("starred", cursor.getString(cursor.getColumnIndexOrThrow("starred")));
                // The cache timestamp is the moment of caching, not the platform's
                // contact_last_updated_timestamp. Reads of the cache filtered by an earlier
                // timestamp therefore pick up this row.
                rawContactBuilder.withValue("contact_last_updated_timestamp", System.currentTimeMillis());

                // These columns are in the projection only when the SDK is R or later and
                // isSamsungDevice() holds. Elsewhere getColumnIndexOrThrow throws, and the values
                // are left out of the insert.
                try {
                    rawContactBuilder.withValue("sec_preferred_phone_account_name",
                            cursor.getString(cursor.getColumnIndexOrThrow("sec_preferred_phone_account_name")));
                    rawContactBuilder.withValue("sec_preferred_phone_account_id",
                            cursor.getString(cursor.getColumnIndexOrThrow("sec_preferred_phone_account_id")));
                } catch (IllegalArgumentException e) {
                    SaContactB2LogUtil.secE(TAG, "sec_preferred_phone_account_xxx is not  supported: " + e);
                }

                // A starred order is stored only when the map has a value for this raw id. A
                // non-numeric id is ignored rather than ending the insert.
                try {
                    Long starredOrder = starredOrderMap.get(Long.parseLong(id_now));
                    if (!starredOrderMap.isEmpty()) {
                        if (starredOrder != null) {
                            rawContactBuilder.withValue("sec_starred_order", starredOrder);
                        }
                    }
                } catch (NumberFormatException ignored) {
                }

                // Present only under the Q condition; when absent, the insert goes ahead without
                // it.
                try {
                    rawContactBuilder.withValue("sec_preferred_sim",
                            cursor.getString(cursor.getColumnIndexOrThrow("sec_preferred_sim")));
                } catch (IllegalArgumentException e) {
                    SaContactB2LogUtil.secE(TAG, "sec_preferred_sim is not  supported: " + e);
                }
                operations.add(rawContactBuilder.build());
                id_was = id_now;
            }
            // Data
            String mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mimetype"));
            SaContactB2LogUtil.secI(TAG, "insertWithApplyBatch dataId : " + cursor.getString(cursor.getColumnIndexOrThrow("_id")) + ", mimeType: " + mimeType);
            // Each supported mime type has its own column mapping. A row of any other type is read
            // but adds no operation.
            if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
                operations.add(createOperationForNameData(cursor, true));
            } else if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
                operations.add(createOperationForNumberData(cursor, true));
            } else if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
                operations.add(createOperationForEmailData(cursor, true));
            } else if (ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE.equals(mimeType)) {
                operations.add(createOperationForPhotoData(cursor, true));
            } else if ("vnd.android.cursor.item/profile_relation".equals(mimeType)) {
                operations.add(createOperationForProfileRelationData(cursor, true));
            } else if (ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE.equals(mimeType)) {
                // Group membership is cached only for ICE groups; data1 holds the group id, which
                // is parsed as a long for the set lookup.
                String groupID = cursor.getString(cursor.getColumnIndexOrThrow("data1"));
                if (groupID != null && iceGroupSet.contains(Long.parseLong(groupID))) {
                    operations.add(createOperationForGroupData(cursor, true));
                }
            } else if ("vnd.sec.cursor.item/profile_card".equals(mimeType)) {
                operations.add(createOperationForProfileCardData(cursor, true));
            }
            // If the number of data is more than this threshold 400, applyBatch is executed in loop.
            if (operations.size() >= 400) {
                // After a flush the list is dropped and the next row creates a new one. Rows of a
                // raw contact already seen keep adding data to the new batch without a second raw
                // row.
                SaContactB2LogUtil.i(TAG, "processInsert applyBatch in loop");
                try {
                    context.getContentResolver().applyBatch(SaContactDbContract.AUTHORITY, operations);
                } catch (RemoteException | OperationApplicationException e) {
                    LogHelper.logExceptionError("insertWithApplyBatch exception ", TAG, e);
                }
                operations = null;
            }
        }

        // Flushes the remainder. operations is non-null here only if a row was read after the last
        // flush.
        if (operations != null) {
            SaContactB2LogUtil.i(TAG, "processInsert applyBatch out of loop");
            try {
                context.getContentResolver().applyBatch(SaContactDbContract.AUTHORITY, operations);
            } catch (RemoteException | OperationApplicationException e) {
                SaContactB2LogUtil.e(TAG, String.format("%s: %s", e, e.getMessage()));
            }
        }
    }

    /**
     * Replaces all emergency contacts of a device in one batch. A delete of every row with that
     * device_id comes first, then one insert per entry, so an empty list just clears the device's
     * rows. The cast below works because operationList is created as an ArrayList. Returns true
     * once applyBatch returns and each result has been logged, and false on RemoteException or
     * OperationApplicationException.
     */
    public boolean insertKidsModeEmergencyContact(List<KidsModeEmergencyContactData> kidsModeEmergencyContactDataArrayList, String deviceId) {
        boolean isInsertionSucceeded = false;
        List<ContentProviderOperation> operationList = new ArrayList<>();

        operationList.add(ContentProviderOperation
                .newDelete(SaContactDbContract.KidsModeEmergencyContacts.CONTENT_URI)
                .withSelection("device_id = ?", new String[]{deviceId})
                .build());

        kidsModeEmergencyContactDataArrayList.stream().map(contactData ->
                createKidsModeEmergencyContactOperationFor(deviceId, contactData)).forEach(operationList::add);

        try {
            ContentProviderResult[] result = context.getContentResolver().applyBatch(SaContactDbContract.AUTHORITY, (ArrayList<ContentProviderOperation>) operationList);
            StringBuilder log = new StringBuilder();
            log.append("insert kids mode Emergency Contact result : ");
            for (ContentProviderResult contentProviderResult : result) {
                log.append("\n");
                log.append(contentProviderResult.toString());
            }
            SaContactB2LogUtil.secI(TAG, log.toString());
            isInsertionSucceeded = true;
        } catch (RemoteException | OperationApplicationException e) {
            SaContactB2LogUtil.secE(TAG, "insertKidsModeEmergencyContact error : " + e);
            isInsertionSucceeded = false;
        }

        return isInsertionSucceeded;
    }

    /**
     * A record flagged as deleted counts as success without anything being written. Otherwise one
     * row is inserted, and success means the returned URI exists and its last path segment is
     * neither null nor "-1".
     */
    public boolean insertKidsModeMedicalInfo(KidsModeMedicalInfoData medicalInfo, String deviceId) {
        boolean isInsertionSucceeded = false;

        if (medicalInfo.isDeleted()) {
            return true;
        }
        Uri uri = context.getContentResolver().insert(
                SaContactDbContract.KidsModeMedicalInfo.CONTENT_URI,
                createKidsModeMedicalInfoContentValue(medicalInfo, deviceId));

        SaContactB2LogUtil.secI(TAG, "insert kids mode medical info result : " + uri);

        if (uri == null || uri.getLastPathSegment() == null || uri.getLastPathSegment().equals("-1")) {
            isInsertionSucceeded = false;
        } else {
            isInsertionSucceeded = true;
        }
        return isInsertionSucceeded;
    }

    /**
     * Maps each field to its column; deleted and last_updated_timestamp are not put into the
     * values.
     */
    private ContentValues createKidsModeMedicalInfoContentValue(KidsModeMedicalInfoData data, String deviceId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("device_id", deviceId);
        contentValues.put("first_name", data.getFirstName());
        contentValues.put("middle_name", data.getMiddleName());
        contentValues.put("last_name", data.getLastName());
        contentValues.put("medical_conditions", data.getMedicalConditions());
        contentValues.put("allergies", data.getAllergies());
        contentValues.put("current_medications", data.getCurrentMedications());
        contentValues.put("blood_type", data.getBloodType());
        contentValues.put("medical_notes", data.getMedicalNotes());
        contentValues.put("address", data.getAddress());
        contentValues.put("organ_donor", data.getOrganDonor());
        contentValues.put("all_medical_info", data.getAllMedicalInfo());
        contentValues.put("show_on_lockscreen", data.getShowOnLockscreen());

        return contentValues;
    }

    /**
     * Wrapper that swaps the argument order so the stream in insertKidsModeEmergencyContact can
     * pass deviceId first.
     */
    private ContentProviderOperation createKidsModeEmergencyContactOperationFor(String deviceId, KidsModeEmergencyContactData kidsModeEmergencyContactData) {
        return createKidsModeEmergencyContactInsertOperation(kidsModeEmergencyContactData, deviceId);
    }

    /**
     * Builds one insert with device_id, number and name. photo is put only when present, so a null
     * photo omits the column instead of writing null.
     */
    private ContentProviderOperation createKidsModeEmergencyContactInsertOperation(KidsModeEmergencyContactData kidsModeEmergencyContactData, String deviceId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("device_id", deviceId);
        contentValues.put("number", kidsModeEmergencyContactData.getNumber());
        contentValues.put("name", kidsModeEmergencyContactData.getName());

        if (kidsModeEmergencyContactData.getPhoto() != null) {
            contentValues.put("photo", kidsModeEmergencyContactData.getPhoto());
        }

        return ContentProviderOperation.newInsert(SaContactDbContract.KidsModeEmergencyContacts.CONTENT_URI)
                .withValues(contentValues)
                .build();
    }

    /**
     * Maps a platform StructuredName row to a cache Data operation, copying data2 through data9
     * but not data1. The cursor must be the platform one, since _id is read as the data id. A
     * missing column throws IllegalArgumentException to the caller.
     */
    private ContentProviderOperation createOperationForNameData(Cursor cursor, boolean isInsert)
            throws IllegalArgumentException {
        String dataId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        ContentProviderOperation.Builder builder = createBuilderForData(isInsert, dataId);
        String rawId = cursor.getString(cursor.getColumnIndexOrThrow("raw_contact_id"));
        String isPrimary = cursor.getString(cursor.getColumnIndexOrThrow("is_primary"));
        String isSuperPrimary = cursor.getString(cursor.getColumnIndexOrThrow("is_super_primary"));
        String data2 = cursor.getString(cursor.getColumnIndexOrThrow("data2"));
        String data3 = cursor.getString(cursor.getColumnIndexOrThrow("data3"));
        String data4 = cursor.getString(cursor.getColumnIndexOrThrow("data4"));
        String data5 = cursor.getString(cursor.getColumnIndexOrThrow("data5"));
        String data6 = cursor.getString(cursor.getColumnIndexOrThrow("data6"));
        String data7 = cursor.getString(cursor.getColumnIndexOrThrow("data7"));
        String data8 = cursor.getString(cursor.getColumnIndexOrThrow("data8"));
        String data9 = cursor.getString(cursor.getColumnIndexOrThrow("data9"));

        builder.withValue("raw_contact_id", rawId);
        builder.withValue("data_id", dataId);
        builder.withValue("is_primary", isPrimary);
        builder.withValue("is_super_primary", isSuperPrimary);
        builder.withValue("mimetype", ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        builder.withValue("data2", data2);
        builder.withValue("data3", data3);
        builder.withValue("data4", data4);
        builder.withValue("data5", data5);
        builder.withValue("data6", data6);
        builder.withValue("data7", data7);
        builder.withValue("data8", data8);
        builder.withValue("data9", data9);

        return builder.build();
    }

    /**
     * An insert goes to the cache Data URI, while an update targets the single cached row whose
     * data_id matches. Either way the caller then puts the full set of mapped values, so an update
     * rewrites every mapped column, not only the changed ones.
     */
    private ContentProviderOperation.Builder createBuilderForData(boolean isInsert, String dataId) {
        ContentProviderOperation.Builder builder;
        if (isInsert) {
            builder = ContentProviderOperation.newInsert(SaContactDbContract.Data.CONTENT_URI);
        } else {
            builder = ContentProviderOperation.newUpdate(SaContactDbContract.Data.CONTENT_URI)
                    .withSelection("data_id = ?", new String[]{dataId});
        }
        return builder;
    }

    /**
     * Copies data1 to data4 and both preferred_phone_account columns. Those two are always in the
     * platform projection because the P_OS columns are appended unconditionally.
     */
    private ContentProviderOperation createOperationForNumberData(Cursor cursor, boolean isInsert)
            throws IllegalArgumentException {
        String dataId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        ContentProviderOperation.Builder builder = createBuilderForData(isInsert, dataId);
        String rawId = cursor.getString(cursor.getColumnIndexOrThrow("raw_contact_id"));
        String isPrimary = cursor.getString(cursor.getColumnIndexOrThrow("is_primary"));
        String isSuperPrimary = cursor.getString(cursor.getColumnIndexOrThrow("is_super_primary"));
        String data1 = cursor.getString(cursor.getColumnIndexOrThrow("data1"));
        String data2 = cursor.getString(cursor.getColumnIndexOrThrow("data2"));
        String data3 = cursor.getString(cursor.getColumnIndexOrThrow("data3"));
        String data4 = cursor.getString(cursor.getColumnIndexOrThrow("data4"));

        builder.withValue("raw_contact_id", rawId);
        builder.withValue("data_id", dataId);
        builder.withValue("is_primary", isPrimary);
        builder.withValue("is_super_primary", isSuperPrimary);
        builder.withValue("mimetype", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        builder.withValue("data1", data1);
        builder.withValue("data2", data2);
        builder.withValue("data3", data3);
        builder.withValue("data4", data4);

        String preferredName = cursor.getString(cursor.getColumnIndexOrThrow("preferred_phone_account_component_name"));
        String preferredId = cursor.getString(cursor.getColumnIndexOrThrow("preferred_phone_account_id"));
        builder.withValue("preferred_phone_account_component_name", preferredName);
        builder.withValue("preferred_phone_account_id", preferredId);

        return builder.build();
    }

    /**
     * Copies data1 to data3 with the email mime type; like the other mappers, it expects the
     * platform cursor with its _id column.
     */
    private ContentProviderOperation createOperationForEmailData(Cursor cursor, boolean isInsert)
            throws IllegalArgumentException {
        String dataId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        ContentProviderOperation.Builder builder = createBuilderForData(isInsert, dataId);
        String rawId = cursor.getString(cursor.getColumnIndexOrThrow("raw_contact_id"));
        String isPrimary = cursor.getString(cursor.getColumnIndexOrThrow("is_primary"));
        String isSuperPrimary = cursor.getString(cursor.getColumnIndexOrThrow("is_super_primary"));
        String data1 = cursor.getString(cursor.getColumnIndexOrThrow("data1"));
        String data2 = cursor.getString(cursor.getColumnIndexOrThrow("data2"));
        String data3 = cursor.getString(cursor.getColumnIndexOrThrow("data3"));

        builder.withValue("raw_contact_id", rawId);
        builder.withValue("data_id", dataId);
        builder.withValue("is_primary", isPrimary);
        builder.withValue("is_super_primary", isSuperPrimary);
        builder.withValue("mimetype", ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
        builder.withValue("data1", data1);
        builder.withValue("data2", data2);
        builder.withValue("data3", data3);
        return builder.build();
    }

    /**
     * Copies data14 as text and the data15 photo blob as bytes, with the photo mime type.
     */
    private ContentProviderOperation createOperationForPhotoData(Cursor cursor, boolean isInsert)
            throws IllegalArgumentException {
        String dataId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        ContentProviderOperation.Builder builder = createBuilderForData(isInsert, dataId);
        String rawId = cursor.getString(cursor.getColumnIndexOrThrow("raw_contact_id"));
        String isPrimary = cursor.getString(cursor.getColumnIndexOrThrow("is_primary"));
        String isSuperPrimary = cursor.getString(cursor.getColumnIndexOrThrow("is_super_primary"));
        String data14 = cursor.getString(cursor.getColumnIndexOrThrow("data14"));
        byte[] data15 = cursor.getBlob(cursor.getColumnIndexOrThrow("data15"));

        builder.withValue("raw_contact_id", rawId);
        builder.withValue("data_id", dataId);
        builder.withValue("is_primary", isPrimary);
        builder.withValue("is_super_primary", isSuperPrimary);
        builder.withValue("mimetype", ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
        builder.withValue("data14", data14);
        builder.withValue("data15", data15);
        return builder.build();
    }

    /**
     * Copies data1 and the data15 blob under the profile card mime type string, which must match
     * the one used in processUpdate's type list and in getProfileCardDataList.
     */
    private ContentProviderOperation createOperationForProfileCardData(Cursor cursor, boolean isInsert)
            throws IllegalArgumentException {
        String dataId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        ContentProviderOperation.Builder builder = createBuilderForData(isInsert, dataId);
        String rawId = cursor.getString(cursor.getColumnIndexOrThrow("raw_contact_id"));
        String isPrimary = cursor.getString(cursor.getColumnIndexOrThrow("is_primary"));
        String isSuperPrimary = cursor.getString(cursor.getColumnIndexOrThrow("is_super_primary"));
        String data1 = cursor.getString(cursor.getColumnIndexOrThrow("data1"));
        byte[] data15 = cursor.getBlob(cursor.getColumnIndexOrThrow("data15"));

        builder.withValue("raw_contact_id", rawId);
        builder.withValue("data_id", dataId);
        builder.withValue("is_primary", isPrimary);
        builder.withValue("is_super_primary", isSuperPrimary);
        builder.withValue("mimetype", "vnd.sec.cursor.item/profile_card");
        builder.withValue("data1", data1);
        builder.withValue("data15", data15);
        return builder.build();
    }

    /**
     * Copies only data2 and data3 under the profile relation mime type string.
     */
    private ContentProviderOperation createOperationForProfileRelationData(Cursor cursor, boolean isInsert)
            throws IllegalArgumentException {
        String dataId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        ContentProviderOperation.Builder builder = createBuilderForData(isInsert, dataId);
        String rawId = cursor.getString(cursor.getColumnIndexOrThrow("raw_contact_id"));
        String isPrimary = cursor.getString(cursor.getColumnIndexOrThrow("is_primary"));
        String isSuperPrimary = cursor.getString(cursor.getColumnIndexOrThrow("is_super_primary"));
        String data2 = cursor.getString(cursor.getColumnIndexOrThrow("data2"));
        String data3 = cursor.getString(cursor.getColumnIndexOrThrow("data3"));

        builder.withValue("raw_contact_id", rawId);
        builder.withValue("data_id", dataId);
        builder.withValue("is_primary", isPrimary);
        builder.withValue("is_super_primary", isSuperPrimary);
        builder.withValue("mimetype", "vnd.android.cursor.item/profile_relation");
        builder.withValue("data2", data2);
        builder.withValue("data3", data3);

        return builder.build();
    }

    /**
     * Copies data1, the group id. Callers check iceGroupSet before calling, so only ICE
     * memberships reach this mapper.
     */
    private ContentProviderOperation createOperationForGroupData(Cursor cursor, boolean isInsert)
            throws IllegalArgumentException {
        String dataId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        ContentProviderOperation.Builder builder = createBuilderForData(isInsert, dataId);
        String rawId = cursor.getString(cursor.getColumnIndexOrThrow("raw_contact_id"));
        String isPrimary = cursor.getString(cursor.getColumnIndexOrThrow("is_primary"));
        String isSuperPrimary = cursor.getString(cursor.getColumnIndexOrThrow("is_super_primary"));
        String data1 = cursor.getString(cursor.getColumnIndexOrThrow("data1"));

        builder.withValue("raw_contact_id", rawId);
        builder.withValue("data_id", dataId);
        builder.withValue("is_primary", isPrimary);
        builder.withValue("is_super_primary", isSuperPrimary);
        builder.withValue("mimetype", ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE);
        builder.withValue("data1", data1);

        return builder.build();
    }

    /**
     * Given the cache cursor, deletes the cached Data row by its data_id. When the row carries a
     * revision of 0 or more, it also sets the raw contact's revision to that value plus one. The
     * revision comes from the cursor snapshot, so several deletes for one raw contact in the same
     * batch all write the same value.
     */
    private void makeOperationForDelete(Cursor cursor, ArrayList<ContentProviderOperation> operations) {
        String dataId = cursor.getString(cursor.getColumnIndexOrThrow("data_id"));
        SaContactB2LogUtil.i(TAG, "makeOperationForDelete dataId = " + dataId);
        ContentProviderOperation deleteDataOperation = ContentProviderOperation.newDelete(SaContactDbContract.Data.CONTENT_URI)
                .withSelection("data_id = ?", new String[]{dataId})
                .build();
        operations.add(deleteDataOperation);

        int revisionColumnIndex = cursor.getColumnIndex("revision");
        // A cursor without a revision column gets only the data delete; the platform projection
        // has no revision column.
        if (revisionColumnIndex == -1) {
            return;
        }

        int revision = cursor.getInt(revisionColumnIndex);
        if (revision > -1) {
            String rawId = cursor.getString(cursor.getColumnIndexOrThrow("raw_contact_id"));
            ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(SaContactDbContract.RawContacts.CONTENT_URI)
                    .withSelection("raw_contact_id = ?", new String[]{rawId});
            builder.withValue("revision", ++revision);
            operations.add(builder.build());
        }
    }

    /**
     * Given the platform cursor, adds the Data insert for the row's mime type and then bumps the
     * cached raw contact's revision. Non-ICE group rows return before the bump, so they neither
     * insert nor change the revision. No RawContacts row is inserted here, so a raw contact not
     * yet cached has no revision to bump.
     */
    private void makeOperationForInsert(Cursor cursor, ArrayList<ContentProviderOperation> operations) {
        String mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mimetype"));
        String dataId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
        String rawId = cursor.getString(cursor.getColumnIndexOrThrow("raw_contact_id"));
        SaContactB2LogUtil.i(TAG, "makeOperationForInsert mimeType = " + mimeType + ", data id =" + dataId);
        if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
            operations.add(createOperationForNameData(cursor, true));
        } else if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
            operations.add(createOperationForNumberData(cursor, true));
        } else if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
            operations.add(createOperationForEmailData(cursor, true));
        } else if (ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE.equals(mimeType)) {
            operations.add(createOperationForPhotoData(cursor, true));
        } else if ("vnd.android.cursor.item/profile_relation".equals(mimeType)) {
            operations.add(createOperationForProfileRelationData(cursor, true));
        } else if (ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE.equals(mimeType)) {
            String groupID = cursor.getString(cursor.getColumnIndexOrThrow("data1"));
            if (groupID != null && iceGroupSet.contains(Long.parseLong(groupID))) {
                operations.add(createOperationForGroupData(cursor, true));
            } else {
                return;
            }
        } else if ("vnd.sec.cursor.item/profile_card".equals(mimeType)) {
            operations.add(createOperationForProfileCardData(cursor, true));
        }

        // The revision is fetched by a fresh query for every row, so it sees only committed data.
        // Several inserts for one raw contact in one batch therefore each write the stored value
        // plus one.
        int revision = -1;
        try (Cursor cursor2 = context.getContentResolver().query(SaContactDbContract.RawContacts.CONTENT_URI,
                new String[]{"revision"},
                "raw_contact_id = ?",
                new String[]{rawId},
                null)) {

            if (cursor2 == null) {
                return;
            }

            // If several rows match, the last one's revision wins; with none, revision stays -1
            // and no update is queued.
            while (cursor2.moveToNext()) {
                int columnIndex = cursor2.getColumnIndex("revision");
                if (columnIndex != -1) {
                    revision = cursor2.getInt(columnIndex);
                }
            }

            if (revision > -1) {
                ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(SaContactDbContract.RawContacts.CONTENT_URI)
                        .withSelection("raw_contact_id = ?", new String[]{rawId});
                builder.withValue("revision", ++revision);
                operations.add(builder.build());
            }
        }
    }

    /**
     * Compares a paired platform row (cursor) with a cached row (cursor2) that share raw and data
     * ids. For each mime type it compares is_primary, is_super_primary and that type's columns
     * with TextUtils.equals, where two nulls count as equal, and queues a data update only on a
     * difference. It then compares contact-level columns. Any difference at either level queues
     * one RawContacts update.
     */
    private void makeOperationForUpdate(Cursor cursor, Cursor cursor2, ArrayList<ContentProviderOperation> operations) {
        String mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mimetype"));
        String isPrimary = cursor.getString(cursor.getColumnIndexOrThrow("is_primary"));
        String isPrimary2 = cursor2.getString(cursor2.getColumnIndexOrThrow("is_primary"));
        String isSuperPrimary = cursor.getString(cursor.getColumnIndexOrThrow("is_super_primary"));
        String isSuperPrimary2 = cursor2.getString(cursor2.getColumnIndexOrThrow("is_super_primary"));

        boolean isDataChanged = false;
        if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
            String givenName = cursor.getString(cursor.getColumnIndexOrThrow("data2"));
            String givenName2 = cursor2.getString(cursor2.getColumnIndexOrThrow("data2"));
            String familyName = cursor.getString(cursor.getColumnIndexOrThrow("data3"));
            String familyName2 = cursor2.getString(cursor2.getColumnIndexOrThrow("data3"));
            String prefix = cursor.getString(cursor.getColumnIndexOrThrow("data4"));
            String prefix2 = cursor2.getString(cursor2.getColumnIndexOrThrow("data4"));
            String middleName = cursor.getString(cursor.getColumnIndexOrThrow("data5"));
            String middleName2 = cursor2.getString(cursor2.getColumnIndexOrThrow("data5"));
            String suffix = cursor.getString(cursor.getColumnIndexOrThrow("data6"));
            String suffix2 = cursor2.getString(cursor2.getColumnIndexOrThrow("data6"));
            String phoneticsGivenName = cursor.getString(cursor.getColumnIndexOrThrow("data7"));
            String phoneticsGivenName2 = cursor2.getString(cursor2.getColumnIndexOrThrow("data7"));
            String phoneticsMiddleName = cursor.getString(cursor.getColumnIndexOrThrow("data8"));
            String phoneticsMiddleName2 = cursor2.getString(cursor2.getColumnIndexOrThrow("data8"));
            String phoneticsFamilyName = cursor.getString(cursor.getColumnIndexOrThrow("data9"));
            String phoneticsFamilyName2 = cursor2.getString(cursor2.getColumnIndexOrThrow("data9"));
            // One differing field marks the row changed, and the update then rewrites every mapped
            // field of that type.
            if (!(TextUtils.equals(isPrimary, isPrimary2) &&
                    TextUtils.equals(isSuperPrimary, isSuperPrimary2) &&
                    TextUtils.equals(givenName, givenName2) &&
                    TextUtils.equals(familyName, familyName2) &&
                    TextUtils.equals(prefix, prefix2) &&
                    TextUtils.equals(middleName, middleName2) &&
                    TextUtils.equals(suffix, suffix2) &&
                    TextUtils.equals(phoneticsGivenName, phoneticsGivenName2) &&
                    TextUtils.equals(phoneticsMiddleName, phoneticsMiddleName2) &&
                    TextUtils.equals(phoneticsFamilyName, phoneticsFamilyName2))) {
                isDataChanged = true;
            }

            if (isDataChanged) {
                operations.add(createOperationForNameData(cursor, false));
            }
        } else if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
            String phoneNumber = cursor.getString(cursor.getColumnIndexOrThrow("data1"));
            String phoneNumber2 = cursor2.getString(cursor2.getColumnIndexOrThrow("data1"));
            String type = cursor.getString(cursor.getColumnIndexOrThrow("data2"));
            String type2 = cursor2.getString(cursor2.getColumnIndexOrThrow("data2"));
            String label = cursor.getString(cursor.getColumnIndexOrThrow("data3"));
            String label2 = cursor2.getString(cursor2.getColumnIndexOrThrow("data3"));
            String normalizedNumber = cursor.getString(cursor.getColumnIndexOrThrow("data4"));
            String normalizedNumber2 = cursor2.getString(cursor2.getColumnIndexOrThrow("data4"));
            String componentName = cursor.getString(cursor.getColumnIndexOrThrow("preferred_phone_account_component_name"));
            String componentName2 = cursor2.getString(cursor2.getColumnIndexOrThrow("preferred_phone_account_component_name"));
            String id = cursor.getString(cursor.getColumnIndexOrThrow("preferred_phone_account_id"));
            String id2 = cursor2.getString(cursor2.getColumnIndexOrThrow("preferred_phone_account_id"));

            if (!(TextUtils.equals(isPrimary, isPrimary2) &&
                    TextUtils.equals(isSuperPrimary, isSuperPrimary2) &&
                    TextUtils.equals(phoneNumber, phoneNumber2) &&
                    TextUtils.equals(type, type2) &&
                    TextUtils.equals(label, label2) &&
                    TextUtils.equals(normalizedNumber, normalizedNumber2) &&
                    TextUtils.equals(componentName, componentName2) &&
                    TextUtils.equals(id, id2))) {
                isDataChanged = true;
            }

            if (isDataChanged) {
                operations.add(createOperationForNumberData(cursor, false));
            }
        } else if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
            String data1 = cursor.getString(cursor.getColumnIndexOrThrow("data1"));
            String data12 = cursor2.getString(cursor2.getColumnIndexOrThrow("data1"));
            String data2 = cursor.getString(cursor.getColumnIndexOrThrow("data2"));
            String data22 = cursor2.getString(cursor2.getColumnIndexOrThrow("data2"));
            String data3 = cursor.getString(cursor.getColumnIndexOrThrow("data3"));
            String data32 = cursor2.getString(cursor2.getColumnIndexOrThrow("data3"));

            if (!(TextUtils.equals(isPrimary, isPrimary2) &&
                    TextUtils.equals(isSuperPrimary, isSuperPrimary2) &&
                    TextUtils.equals(data1, data12) &&
                    TextUtils.equals(data2, data22) &&
                    TextUtils.equals(data3, data32))) {
                isDataChanged = true;
            }

            if (isDataChanged) {
                operations.add(createOperationForEmailData(cursor, false));
            }
        } else if (ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE.equals(mimeType)) {
            // data14 is compared as text, and the data15 blobs byte by byte with Arrays.equals, so
            // a changed image of the same length is still detected.
            String data14 = cursor.getString(cursor.getColumnIndexOrThrow("data14"));
            String data142 = cursor2.getString(cursor2.getColumnIndexOrThrow("data14"));
            byte[] data15 = cursor.getBlob(cursor.getColumnIndexOrThrow("data15"));
            byte[] data152 = cursor2.getBlob(cursor2.getColumnIndexOrThrow("data15"));

            if (!(TextUtils.equals(isPrimary, isPrimary2) &&
                    TextUtils.equals(isSuperPrimary, isSuperPrimary2) &&
                    TextUtils.equals(data14, data142) &&
                    Arrays.equals(data15, data152))) {
                isDataChanged = true;
            }

            if (isDataChanged) {
                operations.add(createOperationForPhotoData(cursor, false));
            }
        } else if ("vnd.android.cursor.item/profile_relation".equals(mimeType)) {
            String data2 = cursor.getString(cursor.getColumnIndexOrThrow("data2"));
            String data22 = cursor2.getString(cursor2.getColumnIndexOrThrow("data2"));
            String data3 = cursor.getString(cursor.getColumnIndexOrThrow("data3"));
            String data32 = cursor2.getString(cursor2.getColumnIndexOrThrow("data3"));

            if (!(TextUtils.equals(isPrimary, isPrimary2) &&
                    TextUtils.equals(isSuperPrimary, isSuperPrimary2) &&
                    TextUtils.equals(data2, data22) &&
                    TextUtils.equals(data3, data32))) {
                isDataChanged = true;
            }

            if (isDataChanged) {
                operations.add(createOperationForProfileRelationData(cursor, false));
            }
        } else if (ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE.equals(mimeType)) {
            String groupID = cursor.getString(cursor.getColumnIndexOrThrow("data1"));
            String groupID2 = cursor2.getString(cursor2.getColumnIndexOrThrow("data1"));

            // Only ICE group rows are compared. For other groups isDataChanged stays false and no
            // data update is queued, although the contact-level check below still runs.
            if (groupID != null && iceGroupSet.contains(Long.parseLong(groupID))) {
                if (!(TextUtils.equals(isPrimary, isPrimary2) &&
                        TextUtils.equals(isSuperPrimary, isSuperPrimary2) &&
                        TextUtils.equals(groupID, groupID2))) {
                    isDataChanged = true;
                }
            }

            if (isDataChanged) {
                operations.add(createOperationForGroupData(cursor, false));
            }
        } else if ("vnd.sec.cursor.item/profile_card".equals(mimeType)) {
            String data1 = cursor.getString(cursor.getColumnIndexOrThrow("data1"));
            String data12 = cursor2.getString(cursor2.getColumnIndexOrThrow("data1"));
            byte[] data15 = cursor.getBlob(cursor.getColumnIndexOrThrow("data15"));
            byte[] data152 = cursor2.getBlob(cursor2.getColumnIndexOrThrow("data15"));

            if (!(TextUtils.equals(isPrimary, isPrimary2) &&
                    TextUtils.equals(isSuperPrimary, isSuperPrimary2) &&
                    TextUtils.equals(data1, data12) &&
                    Arrays.equals(data15, data152))) {
                isDataChanged = true;
            }

            if (isDataChanged) {
                operations.add(createOperationForProfileCardData(cursor, false));
            }
        }

        boolean isRawContactChanged = false;
        String contactId = cursor.getString(cursor.getColumnIndexOrThrow("contact_id"));
        String contactId2 = cursor2.getString(cursor2.getColumnIndexOrThrow("contact_id"));
        String displayName = cursor.getString(cursor.getColumnIndexOrThrow("display_name"));
        String displayName2 = cursor2.getString(cursor2.getColumnIndexOrThrow("display_name"));
        String displayNameAlt = cursor.getString(cursor.getColumnIndexOrThrow("display_name_alt"));
        String displayNameAlt2 = cursor2.getString(cursor2.getColumnIndexOrThrow("display_name_alt"));
        String nameRawContactId = cursor.getString(cursor.getColumnIndexOrThrow("name_raw_contact_id"));
        String nameRawContactId2 = cursor2.getString(cursor2.getColumnIndexOrThrow("name_raw_contact_id"));
        String photoId = cursor.getString(cursor.getColumnIndexOrThrow("photo_id"));
        String photoId2 = cursor2.getString(cursor2.getColumnIndexOrThrow("photo_id"));
        String photoFileId = cursor.getString(cursor.getColumnIndexOrThrow("photo_file_id"));
        String photoFileId2 = cursor2.getString(cursor2.getColumnIndexOrThrow("photo_file_id"));
        String starred = cursor.getString(cursor.getColumnIndexOrThrow("starred"));
        String starred2 = cursor2.getString(cursor2.getColumnIndexOrThrow("starred"));
        // Both sides default to "". When these columns are missing, both projections lack them,
        // since they are extended together, so the defaults compare equal and trigger nothing.
        String preferredName = "";
        String preferredName2 = "";
        String preferredId = "";
        String preferredId2 = "";

        try {
            preferredName = cursor.getString(cursor.getColumnIndexOrThrow("sec_preferred_phone_account_name"));
            preferredName2 = cursor2.getString(cursor2.getColumnIndexOrThrow("sec_preferred_phone_account_name"));
            preferredId = cursor.getString(cursor.getColumnIndexOrThrow("sec_preferred_phone_account_id"));
            preferredId2 = cursor2.getString(cursor2.getColumnIndexOrThrow("sec_preferred_phone_account_id"));
        } catch (IllegalArgumentException e) {
            SaContactB2LogUtil.secE(TAG, "sec_preferred_phone_account_xxx is not supported: " + e);
        }

        String simStr = "";
        String simStr2 = "";

        try {
            simStr = cursor.getString(cursor.getColumnIndexOrThrow("sec_preferred_sim"));
            simStr2 = cursor2.getString(cursor2.getColumnIndexOrThrow("sec_preferred_sim"));
        } catch (IllegalArgumentException e) {
            SaContactB2LogUtil.secE(TAG, "sec_preferred_sim is not supported: " + e);
        }

        if (!(TextUtils.equals(contactId, contactId2) &&
                TextUtils.equals(displayName, displayName2) &&
                TextUtils.equals(displayName, displayName2) &&
                TextUtils.equals(displayNameAlt, displayNameAlt2) &&
                TextUtils.equals(nameRawContactId, nameRawContactId2) &&
                TextUtils.equals(photoId, photoId2) &&
                TextUtils.equals(photoFileId, photoFileId2) &&
                TextUtils.equals(starred, starred2) &&
                TextUtils.equals(preferredName, preferredName2) &&
                TextUtils.equals(preferredId, preferredId2) &&
                TextUtils.equals("", "") &&
                TextUtils.equals(simStr, simStr2))) {
            isRawContactChanged = true;
        }

        // Nothing is queued when both levels match, so an unchanged row costs no write and no
        // revision bump.
        if (!isRawContactChanged && !isDataChanged) {
            return;
        }

        String rawId = cursor.getString(cursor.getColumnIndexOrThrow("raw_contact_id"));
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(SaContactDbContract.RawContacts.CONTENT_URI)
                .withSelection("raw_contact_id = ?", new String[]{rawId});
        // Contact columns and the timestamp are written only when they differ. A change only in
        // data still reaches the revision write below.
        if (isRawContactChanged) {
            builder.withValue("raw_contact_id", rawId);
            builder.withValue("contact_id", contactId);
            builder.withValue("display_name", displayName);
            builder.withValue("display_name_alt", displayNameAlt);
            builder.withValue("name_raw_contact_id", nameRawContactId);
            builder.withValue("photo_id", photoId);
            builder.withValue("photo_file_id", photoFileId);
            builder.withValue("starred", starred);
            builder.withValue("contact_last_updated_timestamp", System.currentTimeMillis());
            if (sdkVer >= Build.VERSION_CODES.R && SaContactB2Utils.isSamsungDevice()) {
                builder.withValue("sec_preferred_phone_account_name", preferredName);
                builder.withValue("sec_preferred_phone_account_id", preferredId);
            }

            if (sdkVer >= Build.VERSION_CODES.Q && SaContactB2Utils.isSamsungDevice()) {
                builder.withValue("sec_preferred_sim", simStr);
            }
        }
        // Uses the cached row's revision snapshot plus one. When several rows of one raw contact
        // change in a pass, each queued update writes that same value.
        builder.withValue("revision", cursor2.getInt(cursor2.getColumnIndexOrThrow("revision")) + 1);
        operations.add(builder.build());

        SaContactB2LogUtil.i(TAG, " isRawContactChanged: " + isRawContactChanged +
                ", isDataChanged: " + isDataChanged + ", mimeType = " + mimeType);
    }

    /**
     * Inserts speed dial entries (key to data id) into the SA contacts db.
     */
    public void insertSpeedDialData(Map<Long, Long> speedDialDataToInsert) {
        // Each key gets its own insert call rather than a batch. If one insert throws, the earlier
        // keys stay inserted and the rest are skipped.
        Iterator<Long> keys = speedDialDataToInsert.keySet().iterator();

        while (keys.hasNext()) {
            Long key = keys.next();
            Long value = speedDialDataToInsert.get(key);
            ContentValues values = new ContentValues();
            values.put("key", key);
            values.put("data_id", value);
            context.getContentResolver().insert(SaContactDbContract.SpeedDial.CONTENT_URI, values);
        }
    }

    /**
     * Updates the data id of the given speed dial keys in the SA contacts db.
     */
    public void updateSpeedDialData(Map<Long, Long> speedDialDataToUpdate) {
        // The key is concatenated into the where clause. A key with no stored row updates nothing,
        // and nothing is inserted for it.
        Iterator<Long> keys = speedDialDataToUpdate.keySet().iterator();

        while (keys.hasNext()) {
            Long key = keys.next();
            Long value = speedDialDataToUpdate.get(key);
            ContentValues values = new ContentValues();
            values.put("data_id", value);
            context.getContentResolver().update(SaContactDbContract.SpeedDial.CONTENT_URI, values,
                    "key = " + key, null);
        }
    }

    /**
     * Updates speed dial keys per data id; keys are joined with "/". A key that is not yet stored is inserted.
     */
    public void updateSpeedDialKeyNumberListData(Map<Long, String> speedDialDataToUpdate) {
        // Example: entry 42 -> "2/5" points keys 2 and 5 at data id 42. If no row has key 5, the
        // update returns 0 and a row {data_id 42, key "5"} is inserted. Each value string is split
        // on "/", so it must not be null.
        for (Map.Entry<Long, String> entry : speedDialDataToUpdate.entrySet()) {
            Long dataId = entry.getKey();
            for (String keyNumber : entry.getValue().split("/")) {
                ContentValues values = new ContentValues();
                values.put("data_id", dataId);
                ContentResolver contentResolver = context.getContentResolver();
                Uri uri = SaContactDbContract.SpeedDial.CONTENT_URI;
                if (contentResolver.update(uri, values, "key = " + keyNumber, null) == 0) {
                    values.put("key", keyNumber);
                    context.getContentResolver().insert(uri, values);
                }
            }
        }
    }

    /**
     * To delete speed dial from SA content db
     */
    public void deleteSpeedDialData(List<Long> speedDialDataToDelete) {
        // One delete call per key, with the key written into the where clause.
        for (Long value : speedDialDataToDelete) {
            context.getContentResolver().delete(SaContactDbContract.SpeedDial.CONTENT_URI,
                    "key = " + value, null);
        }
    }

    /**
     * Same per-key delete as deleteSpeedDialData, taking a Set instead of a List.
     */
    public void deleteSpeedDialKeyNumberListData(Set<Long> speedDialKeyToDelete) {
        for (Long value : speedDialKeyToDelete) {
            context.getContentResolver().delete(SaContactDbContract.SpeedDial.CONTENT_URI,
                    "key = " + value, null);
        }
    }

    /**
     * Reads the platform speeddial path as a map from key_number to speed_dial_data_id, where the
     * later row wins if a key repeats. Returns an empty map when there is no cursor, and a partial
     * one when a column is missing.
     */
    public Map<Long, Long> getSpeedDialDataFromContactDb() {
        Cursor cursor = null;
        Map<Long, Long> speedDialMap = new HashMap<>();

        try {
            cursor = context.getContentResolver().query(SPEED_DIAL_URI,
                    new String[]{SPEED_DIAL_COLUMN_KEY_NUMBER, SPEED_DIAL_COLUMN_DATA_ID},
                    null, null, null);
            if (cursor == null) {
                return speedDialMap;
            }
            while (cursor.moveToNext()) {
                Long key = cursor.getLong(cursor.getColumnIndexOrThrow(SPEED_DIAL_COLUMN_KEY_NUMBER));
                Long value = cursor.getLong(cursor.getColumnIndexOrThrow(SPEED_DIAL_COLUMN_DATA_ID));
                speedDialMap.put(key, value);
            }
        } catch (IllegalArgumentException e) {
            SaContactB2LogUtil.e(TAG, "exception is occurred on getting speed dial data of contact db! " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return speedDialMap;
    }

    /**
     * Groups the same platform rows the other way round: each data id maps to its keys joined with
     * "/" in cursor order. Example: rows (2,42), (5,42), (3,7) give 42 -> "2/5" and 7 -> "3".
     */
    public Map<Long, String> getSpeedDialMultiKeyNumberDataFromContactDb() {
        Cursor cursor = null;
        Map<Long, String> speedDialMap = new HashMap<>();

        try {
            cursor = context.getContentResolver().query(SPEED_DIAL_URI,
                    new String[]{SPEED_DIAL_COLUMN_KEY_NUMBER, SPEED_DIAL_COLUMN_DATA_ID},
                    null, null, null);
            if (cursor == null) {
                return speedDialMap;
            }
            while (cursor.moveToNext()) {
                long keyNumber = cursor.getLong(cursor.getColumnIndexOrThrow(SPEED_DIAL_COLUMN_KEY_NUMBER));
                long dataId = cursor.getLong(cursor.getColumnIndexOrThrow(SPEED_DIAL_COLUMN_DATA_ID));
                // a number with several speed dial keys keeps them joined with "/"
                if (speedDialMap.containsKey(dataId)) {
                    speedDialMap.put(dataId, speedDialMap.get(dataId) + "/" + keyNumber);
                } else {
                    speedDialMap.put(dataId, String.valueOf(keyNumber));
                }
            }
        } catch (IllegalArgumentException e) {
            SaContactB2LogUtil.e(TAG, "exception is occurred on getting speed dial data of contact db! " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return speedDialMap;
    }

    /**
     * Reads cache speed dial rows as key to data_id. A positive timestamp is appended as text to
     * keep only rows updated after it.
     */
    public Map<Long, Long> getSpeedDialDataFromSaContactDb(long lastUpdatedTimestamp) {
        Cursor cursor = null;
        Map<Long, Long> speedDialMap = new HashMap<>();
        String selection = null;
        if (lastUpdatedTimestamp > 0) {
            selection = "last_updated_timestamp > " + lastUpdatedTimestamp;
        }

        try {
            cursor = context.getContentResolver().query(SaContactDbContract.SpeedDial.CONTENT_URI,
                    new String[]{"key", "data_id"},
                    selection, null, null);
            if (cursor == null) {
                return speedDialMap;
            }
            while (cursor.moveToNext()) {
                Long key = cursor.getLong(cursor.getColumnIndexOrThrow("key"));
                Long value = cursor.getLong(cursor.getColumnIndexOrThrow("data_id"));
                speedDialMap.put(key, value);
            }
        } catch (IllegalArgumentException e) {
            SaContactB2LogUtil.e(TAG, "exception is occurred on getting speed dial data of cache db! " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return speedDialMap;
    }

    /**
     * Same "/"-joined grouping as the no-argument overload, but the query goes to the cache
     * SpeedDial URI, with the optional timestamp filter.
     */
    public Map<Long, String> getSpeedDialMultiKeyNumberDataFromContactDb(long lastUpdatedTimestamp) {
        Cursor cursor = null;
        Map<Long, String> speedDialMap = new HashMap<>();
        String selection = null;
        if (lastUpdatedTimestamp > 0) {
            selection = "last_updated_timestamp > " + lastUpdatedTimestamp;
        }

        try {
            cursor = context.getContentResolver().query(SaContactDbContract.SpeedDial.CONTENT_URI,
                    new String[]{"key", "data_id"},
                    selection, null, null);
            if (cursor == null) {
                return speedDialMap;
            }
            while (cursor.moveToNext()) {
                long key = cursor.getLong(cursor.getColumnIndexOrThrow("key"));
                long dataId = cursor.getLong(cursor.getColumnIndexOrThrow("data_id"));
                // a number with several speed dial keys keeps them joined with "/"
                if (speedDialMap.containsKey(dataId)) {
                    speedDialMap.put(dataId, speedDialMap.get(dataId) + "/" + key);
                } else {
                    speedDialMap.put(dataId, String.valueOf(key));
                }
            }
        } catch (IllegalArgumentException e) {
            SaContactB2LogUtil.e(TAG, "exception is occurred on getting speed dial data of cache db! " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return speedDialMap;
    }

    /**
     * Returns full cache speed dial records, newest first, with deleted read as true only for 1.
     * getAllData adds deleted=true as a URI parameter for the provider to act on, and a positive
     * timestamp keeps only rows updated after it.
     */
    public List<SpeedDialData> getSpeedDialDataListFromSaContactDb(long lastUpdatedTimestamp, boolean getAllData) {
        Cursor cursor = null;
        List<SpeedDialData> speedDialList = new ArrayList<>();
        Uri contentUri = SaContactDbContract.SpeedDial.CONTENT_URI;
        String selection = null;

        if (getAllData) {
            contentUri = contentUri.buildUpon().appendQueryParameter("deleted", "true").build();
        }
        if (lastUpdatedTimestamp > 0) {
            selection = "last_updated_timestamp > " + lastUpdatedTimestamp;
        }

        try {
            cursor = context.getContentResolver().query(contentUri,
                    new String[]{"key", "data_id", "deleted", "last_updated_timestamp"},
                    selection, null, "last_updated_timestamp DESC");
            if (cursor == null) {
                return speedDialList;
            }
            while (cursor.moveToNext()) {
                long key = cursor.getLong(cursor.getColumnIndexOrThrow("key"));
                long dataId = cursor.getLong(cursor.getColumnIndexOrThrow("data_id"));
                int deletedInt = cursor.getInt(cursor.getColumnIndexOrThrow("deleted"));
                long updatedTimestamp = cursor.getLong(cursor.getColumnIndexOrThrow("last_updated_timestamp"));
                speedDialList.add(new SpeedDialData(key, dataId, deletedInt == 1, updatedTimestamp));
            }
        } catch (IllegalArgumentException e) {
            SaContactB2LogUtil.e(TAG, "exception is occurred on getting speed dial data of cache db! " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return speedDialList;
    }

    /**
     * Finds the raw contact ids owning the given cached data ids. The groupby=raw_contact_id URI
     * parameter is left to the provider to apply. The ids go unbound into one IN list with no
     * chunking, and empty input returns early to avoid "()".
     */
    public List<String> getRawContactIdsByDataIdsFromSaContactDb(List<Long> ids) {
        if (ids.isEmpty()) {
            return new ArrayList<>();
        }

        String inQuery = createInQuerySelectionValue(ids);
        String selection = "data_id IN " + inQuery;
        Uri uri = SaContactDbContract.Data.CONTENT_URI.buildUpon()
                .appendQueryParameter("groupby", "raw_contact_id")
                .build();
        List<String> rawContactIds = new ArrayList<>();

        try (Cursor cursor = context.getContentResolver().query(
                uri,
                new String[]{"raw_contact_id"},
                selection,
                null,
                null)) {

            if (cursor == null) {
                return rawContactIds;
            }

            while (cursor.moveToNext()) {
                rawContactIds.add(cursor.getString(cursor.getColumnIndexOrThrow("raw_contact_id")));
            }
        } catch (Exception e) {
            LogHelper.logExceptionError("getRawContactIdsByDataIdsFromSaContactDb exception: ", TAG, e);
        }

        return rawContactIds;
    }

    public HashSet<String> getRawContactIdsFromContactDb(long contactLastModifiedTimestamp) {
        // One branch runs the grouped entity query and the other the two-step
        // contacts-then-raw-contacts lookup. This overload leaves no timestamp behind for the
        // caller.
        if (SaContactB2Utils.isSamsungDevice())
            return getRawContactIdsFromContactDbForSamsungDevice(contactLastModifiedTimestamp);
        else
            return getRawContactIdsFromContactDbForNonSamsungDevice(contactLastModifiedTimestamp);
    }

    public HashSet<String> getRawContactIdsFromContactDb(AtomicLong lastUpdatedTimestamp) {
        // Same dispatch, but both branches may raise the AtomicLong to the newest contact
        // timestamp they saw, so the caller can pass it back on the next call.
        if (SaContactB2Utils.isSamsungDevice())
            return getRawContactIdsFromContactDbForSamsungDevice(lastUpdatedTimestamp);
        else
            return getRawContactIdsFromContactDbForNonSamsungDevice(lastUpdatedTimestamp);
    }

    /**
     * Two-step lookup. First, contacts updated after the watermark are read newest first into an
     * id list "(a,b,c)" and a map from contact id to timestamp. Then their non-deleted raw
     * contacts are fetched in chunks, each tagged with its contact's timestamp. The newest of
     * those becomes the watermark, so a run that finds no raw contacts leaves it unchanged.
     */
    private HashSet<String> getRawContactIdsFromContactDbForNonSamsungDevice(AtomicLong lastModifiedTimeStamp) {
        String selection = null;
        String[] selectionArgs = null;
        if (lastModifiedTimeStamp.get() > 0) {
            selection = ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP + " >? ";
            selectionArgs = new String[]{String.valueOf(lastModifiedTimeStamp.get())};
        }
        HashMap<String, Long> contactMap;
        StringBuilder sb = new StringBuilder();
        contactMap = new HashMap<>(0);
        try (Cursor cursor = context.getContentResolver().query(
                ContactsContract.Contacts.CONTENT_URI,
                PROJECTION_CONTACTS_FROM_CONTACTS_DB,
                selection,
                selectionArgs,
                ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP + " DESC")) {

            if (cursor != null && cursor.getCount() > 0) {
                sb.append("(");

                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    long timeStamp = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP));
                    sb.append(id);

                    // isLast keeps the comma off the final id, so the string is a well-formed list
                    // for createIdList.
                    if (!cursor.isLast()) {
                        sb.append(",");
                    }

                    contactMap.put(id, timeStamp);
                }

                sb.append(")");
            }
        } catch (Exception e) {
            LogHelper.logExceptionError("getRawContactIdsFromContactDbForNonSamsungDevice failed! ", TAG, e);
        }

        HashSet<String> rawContactIds = new HashSet<>();
        String contactIds = sb.toString();
        SaContactB2LogUtil.i(TAG, "getRawContactsFromContactDB contactIds = " + contactIds);

        // Empty when the query failed, returned null or matched nothing; an empty set is then
        // returned and the watermark is left as it was.
        if (!contactIds.isEmpty()) {
            List<RawContactData> rawContactDataList = getRawContactIdsByContactIds(contactIds, contactMap);
            // Sorting newest first lets index 0 supply the maximum; the set built afterwards keeps
            // no order.
            rawContactDataList.sort(SaContactDbManager::compareLatestModifiedFirst);

            // To guarantee the maximum timeStamp is preserved.
            if (!rawContactDataList.isEmpty()) {
                lastModifiedTimeStamp.set(RawContactData.modifiedTimeOf(rawContactDataList.get(0)));
            }

            Set<String> rawContactData = rawContactDataList.stream().map(RawContactData::getId).collect(Collectors.toSet());

            rawContactIds = (HashSet<String>) rawContactData;
        }

        return rawContactIds;
    }

    /**
     * Same two-step lookup as the AtomicLong overload, with no watermark to update.
     */
    private HashSet<String> getRawContactIdsFromContactDbForNonSamsungDevice(long lastModifiedTimeStamp) {
        String selection = null;
        String[] selectionArgs = null;
        if (lastModifiedTimeStamp > 0) {
            selection = ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP + " >? ";
            selectionArgs = new String[]{String.valueOf(lastModifiedTimeStamp)};
        }
        HashMap<String, Long> contactMap;
        StringBuilder sb = new StringBuilder();
        contactMap = new HashMap<>(0);
        try (Cursor cursor = context.getContentResolver().query(
                ContactsContract.Contacts.CONTENT_URI,
                PROJECTION_CONTACTS_FROM_CONTACTS_DB,
                selection,
                selectionArgs,
                ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP + " DESC")) {

            if (cursor != null && cursor.getCount() > 0) {
                sb.append("(");

                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    long timeStamp = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP));
                    sb.append(id);

                    if (!cursor.isLast()) {
                        sb.append(",");
                    }

                    contactMap.put(id, timeStamp);
                }

                sb.append(")");
            }
        } catch (Exception e) {
            LogHelper.logExceptionError("getRawContactIdsFromContactDbForNonSamsungDevice exception ", TAG, e);
        }

        HashSet<String> rawContactIds = new HashSet<>();
        String contactSet = sb.toString();
        SaContactB2LogUtil.i(TAG, "getRawContactsFromContactDB contactIds = " + contactSet);

        if (!contactSet.isEmpty()) {
            List<RawContactData> rawContactDataList = getRawContactIdsByContactIds(contactSet, contactMap);
            rawContactDataList.sort(SaContactDbManager::compareModifiedTimeDescending);

            Set<String> rawContactData = rawContactDataList.stream().map(RawContactData::getId).collect(Collectors.toSet());

            rawContactIds = (HashSet<String>) rawContactData;
        }

        return rawContactIds;
    }

    /**
     * Chunks the contact id list by SQL_STATEMENT_SIZE_THRESHOLD characters and gathers the
     * non-deleted raw contacts of each chunk into one list.
     */
    private List<RawContactData> getRawContactIdsByContactIds(String contactIds, HashMap<String, Long> contactMap) {
        List<String> contactIdList = createIdList(contactIds, SQL_STATEMENT_SIZE_THRESHOLD);
        List<RawContactData> rawContactIds = new ArrayList<>();
        String[] projection = {
                ContactsContract.RawContacts._ID,
                ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY,
                ContactsContract.RawContacts.CONTACT_ID
        };

        for (String idList : contactIdList) {
            String selection = ContactsContract.RawContacts.DELETED + "= 0"
                    + " AND " + ContactsContract.RawContacts.CONTACT_ID + " IN " + idList;

            rawContactIds.addAll(getRawContactIdsByContactIds(projection, selection, contactMap));
        }

        return rawContactIds;
    }

    /**
     * Query for one chunk. Each raw contact takes its contact's timestamp from contactMap, or 0
     * when the contact is absent. Errors are logged and the rows read so far are kept.
     */
    private List<RawContactData> getRawContactIdsByContactIds(
            String[] projection, String selection, HashMap<String, Long> contactMap) {
        List<RawContactData> rawContactIds = new ArrayList<>();

        try (Cursor cursor = context.getContentResolver().query(
                ContactsContract.RawContacts.CONTENT_URI,
                projection,
                selection,
                null,
                null)) {

            if (cursor == null) {
                return rawContactIds;
            }

            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                String contactId = cursor.getString(cursor.getColumnIndexOrThrow("contact_id"));
                Long modifiedTimestamp = contactMap.get(contactId);

                if (modifiedTimestamp == null) {
                    modifiedTimestamp = 0L;
                }

                rawContactIds.add(new RawContactData(id, modifiedTimestamp));
            }
        } catch (Exception e) {
            LogHelper.logExceptionError("getRawContactIdsByContactIds failed! ", TAG, e);
        }

        return rawContactIds;
    }

    /**
     * Runs one query on the contacts entities URI and slips a GROUP BY into the selection. Because
     * the selection is wrapped in parentheses, "x > ? ) GROUP BY (raw_contact_id" closes the WHERE
     * clause early and groups rows per raw contact. While reading, the watermark rises to the
     * largest timestamp seen. If the provider rejects that SQL with SQLiteException, the two-step
     * lookup runs instead.
     */
    private HashSet<String> getRawContactIdsFromContactDbForSamsungDevice(AtomicLong lastModifiedTimeStamp) {
        String selection;
        String[] selectionArgs = null;
        if (lastModifiedTimeStamp.get() > 0) {
            selection = ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP + " > ? ) GROUP BY ("
                    + ContactsContract.Data.RAW_CONTACT_ID;
            selectionArgs = new String[]{String.valueOf(lastModifiedTimeStamp.get())};
        } else {
            // With no watermark, the always-true condition 1 keeps the GROUP BY splice well
            // formed.
            selection = "1) GROUP BY (" + ContactsContract.Data.RAW_CONTACT_ID;
        }

        HashSet<String> rawContactIds = new HashSet<>();
        Uri rawContactEntityUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, ContactsContract.Contacts.Entity.CONTENT_DIRECTORY);
        try (Cursor cursor = context.getContentResolver().query(
                rawContactEntityUri,
                PROJECTION_RAW_CONTACT_ENTITY_FROM_CONTACTS_DB,
                selection,
                selectionArgs,
                ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP + " DESC")) {

            if (cursor == null || cursor.getCount() == 0) {
                return rawContactIds;
            }

            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndexOrThrow("raw_contact_id"));
                long timeStamp = cursor.getLong(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP));

                // To guarantee the maximum timeStamp is preserved.
                if (timeStamp > lastModifiedTimeStamp.get()) {
                    lastModifiedTimeStamp.set(timeStamp);
                }

                rawContactIds.add(id);
            }
        } catch (SQLiteException e) {
            SaContactB2LogUtil.e(TAG, "Due to the sqliteExceptionit will proceed with a non Samsung query(lastUpdatedTimestamp) : " + e);

            // The watermark drops to 0 only when the cache reset flag is set, the watermark is
            // above 0 and the cache holds no non-deleted raw contacts. The fallback then re-reads
            // every contact. Once seen, the flag is cleared whatever the outcome, and
            // getSaRawContactDbCount also reports 0 on errors.
            SaSkippedContactsUtil saSkippedContactsUtil = SaSkippedContactsUtil.INSTANCE;
            if (saSkippedContactsUtil.getCacheDBResetFlag()) {
                SaContactB2LogUtil.i(TAG, "Reset Flag");
                if (lastModifiedTimeStamp.get() > 0 && getSaRawContactDbCount() == 0) {
                    SaContactB2LogUtil.i(TAG, "Sa Database Reset");
                    lastModifiedTimeStamp.set(0);
                }
                saSkippedContactsUtil.setCacheDBResetFlag(false);
            }
            return getRawContactIdsFromContactDbForNonSamsungDevice(lastModifiedTimeStamp);
        } catch (Exception e) {
            LogHelper.logExceptionError("getRawContactIdsFromContactDb exception: ", TAG, e);
        }

        return rawContactIds;
    }

    /**
     * Same grouped query without a watermark, fetching only raw_contact_id. On SQLiteException it
     * falls back to the two-step lookup with no reset check.
     */
    private HashSet<String> getRawContactIdsFromContactDbForSamsungDevice(long lastModifiedTimeStamp) {
        String selection;
        String[] selectionArgs = null;

        if (lastModifiedTimeStamp > 0) {
            selection = ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP + " > ? ) GROUP BY ("
                    + ContactsContract.Data.RAW_CONTACT_ID;
            selectionArgs = new String[]{String.valueOf(lastModifiedTimeStamp)};
        } else {
            selection = "1) GROUP BY (" + ContactsContract.Data.RAW_CONTACT_ID;
        }

        HashSet<String> rawContactIds = new HashSet<>();
        Uri rawContactEntityUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, ContactsContract.Contacts.Entity.CONTENT_DIRECTORY);

        try (Cursor cursor = context.getContentResolver().query(
                rawContactEntityUri,
                PROJECTION_RAW_CONTACT_ID_FROM_CONTACTS_DB,
                selection,
                selectionArgs,
                ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP + " DESC")) {

            if (cursor == null || cursor.getCount() == 0) {
                return rawContactIds;
            }

            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndexOrThrow("raw_contact_id"));
                rawContactIds.add(id);
            }
        } catch (SQLiteException e) {
            SaContactB2LogUtil.e(TAG, "Due to the sqliteExceptionit will proceed with a non Samsung query(contactLastModifiedTimestamp) : " + e);
            return getRawContactIdsFromContactDbForNonSamsungDevice(lastModifiedTimeStamp);

        } catch (Exception e) {
            LogHelper.logExceptionError("getRawContactIdsFromContactDb exception: ", TAG, e);
        }

        return rawContactIds;
    }

    /**
     * Null-safe inequality: null vs null counts as equal, null vs 5 as different, and 5 vs 5 as
     * equal, compared by value rather than by boxed identity.
     */
    private boolean notEqualsLongValue(Long value1, Long value2) {
        if (value1 == null && value2 == null) {
            return false;
        } else if (value1 == null || value2 == null) {
            return true;
        }

        return value1.longValue() != value2.longValue();
    }

    /**
     * Builds the map from contact id to the raw contact id that owns the contact's photo.
     */
    public void setMapForRepresentPhoto() {
        // Two steps: take the photo_id of every non-deleted cached raw contact, then look those
        // ids up as data_id in cache Data to learn which raw contact and contact own each photo
        // row.
        SaContactB2LogUtil.i(TAG, "setMapForRepresentPhoto() ");

        // The new map replaces the old one before any query, so after this line
        // imageRawContactIdMap is no longer null, even if the queries below fail.
        this.imageRawContactIdMap = new HashMap<>();
        ArrayList<Integer> photoDataIdList = new ArrayList<>();

        try (Cursor cursor = context.getContentResolver().query(
                SaContactDbContract.RawContacts.CONTENT_URI,
                new String[]{"photo_id"},
                "photo_id is NOT NULL  AND deleted = 0",
                null,
                null)) {

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int photoId = cursor.getInt(cursor.getColumnIndexOrThrow("photo_id"));
                    photoDataIdList.add(photoId);
                }
            }
        } catch (IllegalArgumentException e) {
            SaContactB2LogUtil.i(TAG, "access to not supported column! " + e);
        }
        Collections.sort(photoDataIdList);

        StringBuilder sb = new StringBuilder();
        String[] projection = {
                "raw_contact_id",
                "contact_id"
        };

        sb.append("data_id in (");

        for (int i = 0; i < photoDataIdList.size(); i++) {
            sb.append(photoDataIdList.get(i));

            // Closes and runs the IN list at each nonzero multiple of 500 and at the last index.
            // Example with 1201 ids: indices 0 to 500 form the first query (501 ids), 501 to 1000
            // the second, and 1001 to 1200 the third. An empty list runs no query.
            if ((i != 0 && i % 500 == 0) || i == photoDataIdList.size() - 1) {
                sb.append(")");
                // These chunk queries have no catch here, so their exceptions reach the caller. A
                // contact id seen twice keeps the later raw contact id.
                try (Cursor dataCursor = context.getContentResolver().query(
                        SaContactDbContract.Data.CONTENT_URI,
                        projection,
                        sb.toString(),
                        null,
                        null)) {

                    if (dataCursor != null) {
                        while (dataCursor.moveToNext()) {
                            String rawContactId = dataCursor.getString(dataCursor.getColumnIndexOrThrow("raw_contact_id"));
                            String contactId = dataCursor.getString(dataCursor.getColumnIndexOrThrow("contact_id"));
                            imageRawContactIdMap.put(contactId, rawContactId);
                        }
                    }
                }

                sb = new StringBuilder();
                sb.append("data_id in (");
            } else {
                sb.append(", ");
            }
        }
    }

    /**
     * A null display name becomes ""; deleted is true only for the value 1.
     */
    private SaContactB2RawContactEntity createRawContactEntity(Cursor cursor) {
        String rawContactId = cursor.getString(cursor.getColumnIndexOrThrow("raw_contact_id"));
        String contactId = cursor.getString(cursor.getColumnIndexOrThrow("contact_id"));
        String displayName = cursor.getString(cursor.getColumnIndexOrThrow("display_name"));
        if (displayName == null) {
            displayName = "";
        }
        long lastUpdatedTimestamp = cursor.getLong(cursor.getColumnIndexOrThrow("contact_last_updated_timestamp"));
        int isDeleted = cursor.getInt(cursor.getColumnIndexOrThrow("deleted"));
        int revision = cursor.getInt(cursor.getColumnIndexOrThrow("revision"));

        return new SaContactB2RawContactEntity(rawContactId, contactId, displayName, lastUpdatedTimestamp, 1 == isDeleted, revision);
    }

    /**
     * The caller owns and closes the returned cursor. Only rows with a positive sec_starred_order
     * are selected, so cached contacts with 0 or null are missing from the map built from it.
     */
    private Cursor getCursorForStarredOrderFromCacheDb() {
        return context.getContentResolver().query(
                SaContactDbContract.RawContacts.CONTENT_URI,
                new String[]{
                        "raw_contact_id",
                        "sec_starred_order",
                        "revision"},
                "sec_starred_order > 0",
                null,
                "raw_contact_id");
    }

    /**
     * The count was checked to be nonzero, so moveToFirst lands on a row and the do-while reads it
     * before advancing.
     */
    private Map<Long, Long> getStarredOrderMapFromCacheDb(Cursor cursor) {
        Map<Long, Long> starredOrderMap = new HashMap<>();

        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();

            do {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("raw_contact_id"));
                long starredOrderValue = cursor.getLong(cursor.getColumnIndexOrThrow("sec_starred_order"));
                starredOrderMap.put(id, starredOrderValue);
            } while (cursor.moveToNext());
        }

        return starredOrderMap;
    }

    /**
     * Looks up cached revisions for the map's keys, ignoring its values. Example: keys 3 and 9
     * give the selection "raw_contact_id IN (3, 9)". Keys with no cached row are absent from the
     * result, and updateRawContactWithExtraData skips them because of that.
     */
    private Map<Long, Long> getRevisionMapFromCacheDb(Map<Long, Long> starredOrderMap) {
        String inQuery = createInQuery(starredOrderMap);
        if (inQuery.isEmpty()) {
            return new HashMap<>();
        }

        Map<Long, Long> revisionMap = new HashMap<>();

        try (Cursor cursor = context.getContentResolver().query(
                SaContactDbContract.RawContacts.CONTENT_URI,
                new String[]{"raw_contact_id", "revision"},
                "raw_contact_id" + inQuery,
                null,
                "raw_contact_id")) {

            if (cursor == null) {
                return revisionMap;
            }

            while (cursor.moveToNext()) {
                long rawContactId = cursor.getLong(cursor.getColumnIndexOrThrow("raw_contact_id"));
                long revision = cursor.getLong(cursor.getColumnIndexOrThrow("revision"));
                revisionMap.put(rawContactId, revision);
            }
        } catch (Exception e) {
            LogHelper.logExceptionError("getRevisionMapFromCacheDb failed! ", TAG, e);
        }

        return revisionMap;
    }

    /**
     * Reads platform raw contacts with a positive sec_starred_order, grouped by _id through the
     * same parenthesis splice as the grouped entity query. Where that column or syntax is
     * unavailable the query throws, and an empty map is returned, which callers treat as no
     * starred orders.
     */
    private Map<Long, Long> getStarredOrderMap() {
        try (Cursor cursor = context.getContentResolver().query(
                ContactsContract.RawContactsEntity.CONTENT_URI,
                new String[]{"_id", "sec_starred_order"},
                "sec_starred_order > 0) GROUP BY (_id",
                null,
                null)) {

            if (cursor == null) {
                return new HashMap<>();
            }

            Map<Long, Long> starredOrderMap = new HashMap<>();

            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                long starredOrder = cursor.getLong(cursor.getColumnIndexOrThrow("sec_starred_order"));
                starredOrderMap.put(id, starredOrder);
            }

            return starredOrderMap;
        } catch (Exception e) {
            SaContactB2LogUtil.e(TAG, "create starred order map failed! " + e);
        }

        return new HashMap<>();
    }

    /**
     * The leading space and IN are part of the result, so it can be appended straight to a column
     * name. Returns "" for an empty map, and key order follows the map's iteration.
     */
    private String createInQuery(Map<Long, Long> map) {
        StringBuilder sb = null;

        for (long key : map.keySet()) {
            if (sb == null) {
                sb = new StringBuilder(" IN (" + key);
            } else {
                sb.append(", ").append(key);
            }
        }

        if (sb != null) {
            sb.append(")");
            return sb.toString();
        }

        return "";
    }

    /**
     * Syncs sec_starred_order from the platform to all cached raw contacts, not only the current
     * chunk. Example: platform {1:5, 2:7}, cache {2:7, 3:4}. 1 is new, so it is set to 5. 2
     * matches and is removed from the cache map. 3 is left over, so its order is set to null. Each
     * queued update also bumps revision and timestamp.
     */
    private void updateRawContactWithExtraData() {
        try (Cursor starredOrderCursorFromCacheDb = getCursorForStarredOrderFromCacheDb()) {
            Map<Long, Long> starredOrderMap = getStarredOrderMap();
            Map<Long, Long> starredOrderMapFromCacheDb = getStarredOrderMapFromCacheDb(starredOrderCursorFromCacheDb);
            Map<Long, Long> updateOrderMap = new HashMap<>();

            // To create new map which is needed to update
            for (Map.Entry<Long, Long> entry : starredOrderMap.entrySet()) {
                Long cpDbRawContactId = entry.getKey();
                Long cpDbStarredOrderValue = entry.getValue();
                Long cDbStarredOrderValue;

                // Removing matched ids here is what leaves only cache-only ids for the null pass
                // below.
                if (starredOrderMapFromCacheDb.containsKey(cpDbRawContactId)) {
                    cDbStarredOrderValue = starredOrderMapFromCacheDb.get(cpDbRawContactId);

                    if (notEqualsLongValue(cpDbStarredOrderValue, cDbStarredOrderValue)) {
                        updateOrderMap.put(cpDbRawContactId, cpDbStarredOrderValue);
                    }

                    starredOrderMapFromCacheDb.remove(cpDbRawContactId);
                } else {
                    updateOrderMap.put(cpDbRawContactId, cpDbStarredOrderValue);
                }
            }

            // To set null value for the contacts which do not have starred order
            for (Long cDbRawContactId : starredOrderMapFromCacheDb.keySet()) {
                updateOrderMap.put(cDbRawContactId, null);
            }

            // To get revision map from sa cache db
            Map<Long, Long> revisionMap = getRevisionMapFromCacheDb(updateOrderMap);
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();

            // Update process for starred order, revision
            for (Long id : updateOrderMap.keySet()) {
                Long revisionValue = revisionMap.get(id);

                // Raw contacts missing from the cache have no revision and are skipped, so starred
                // order is written only to rows that already exist.
                if (revisionValue == null) {
                    continue;
                }

                ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(SaContactDbContract.RawContacts.CONTENT_URI)
                        .withSelection("raw_contact_id = ?", new String[]{String.valueOf(id)});
                builder.withValue("sec_starred_order", updateOrderMap.get(id));
                builder.withValue("revision", ++revisionValue);
                builder.withValue("contact_last_updated_timestamp", System.currentTimeMillis());
                operations.add(builder.build());

                // Flushes at 400 like the other passes; clear() reuses the list once applyBatch
                // has returned, whether or not it failed.
                if (operations.size() >= 400) {
                    try {
                        context.getContentResolver().applyBatch(SaContactDbContract.AUTHORITY, operations);
                    } catch (RemoteException | OperationApplicationException e) {
                        SaContactB2LogUtil.e(TAG, "applyBatch failed! " + e);
                    }
                    operations.clear();
                }
            }

            if (!operations.isEmpty()) {
                try {
                    context.getContentResolver().applyBatch(SaContactDbContract.AUTHORITY, operations);
                } catch (RemoteException | OperationApplicationException e) {
                    SaContactB2LogUtil.e(TAG, "applyBatch failed! " + e);
                }
            }
        } catch (RuntimeException e) {
            SaContactB2LogUtil.e(TAG, "updateRawContactWithExtraData RuntimeException is occurred!");
        } catch (Exception e) {
            SaContactB2LogUtil.e(TAG, "updateRawContactWithExtraData Exception is occurred!");
        }
    }

    /**
     * Returns cached photo rows with non-null data15 for the given raw contacts. Each id binds its
     * own ? and the photo mime type binds the last one, so the argument order must follow the
     * placeholder order. Only a missing column is caught.
     */
    @NonNull
    public List<PhotoData> getPhotoDataList(List<String> rawContactIds) {
        SaContactB2LogUtil.i(TAG, "getPhotoDataList");

        List<PhotoData> photoDataList = new ArrayList<>();
        String selection = "data15 IS NOT NULL AND " +
                            "raw_contact_id IN (" +
                            createQueryStringToBindText(rawContactIds.size()) + ")" +
                            " AND mimetype = ?";

        ArrayList<String> args = new ArrayList<>(rawContactIds);
        args.add(ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
        String[] selectionArgs = args.toArray(new String[0]);

        try (Cursor cursor = context.getContentResolver().query(
                SaContactDbContract.Data.CONTENT_URI,
                PROJECTION_PHOTO_DATA_FROM_SA_CONTACTS,
                selection,
                selectionArgs,
                null)) {

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    PhotoData photoData = createPhotoData(cursor);
                    photoDataList.add(photoData);
                }
            }
        } catch (IllegalArgumentException e) {
            SaContactB2LogUtil.e(TAG, "getPhotoDataList: access to not supported column! " + e);
        }

        return photoDataList;
    }

    /**
     * Builds n placeholders joined by commas: 3 gives "?,?,?" and 0 gives an empty string.
     */
    private String createQueryStringToBindText(int numberOfText) {
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < numberOfText; i++) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append("?");
        }

        return stringBuilder.toString();
    }

    /**
     * raw_contact_id and data_id are read as longs and stored back as decimal strings, along with
     * the blob and data_version.
     */
    private PhotoData createPhotoData(Cursor cursor) {
        PhotoData photoData = new PhotoData();
        long rawContactId = cursor.getLong(cursor.getColumnIndexOrThrow("raw_contact_id"));
        int dataVersion = cursor.getInt(cursor.getColumnIndexOrThrow("data_version"));
        long dataId = cursor.getLong(cursor.getColumnIndexOrThrow("data_id"));

        SaContactB2LogUtil.i(TAG, "raw contact id:" + rawContactId + "," +
                "data ver:" + dataVersion + "," +
                "data id:" + dataId);

        photoData.setMimetype(cursor.getString(cursor.getColumnIndexOrThrow("mimetype")));
        photoData.setRawContactId(String.valueOf(rawContactId));
        photoData.setDataId(String.valueOf(dataId));
        photoData.setData15(cursor.getBlob(cursor.getColumnIndexOrThrow("data15")));
        photoData.setDataVersion(dataVersion);

        return photoData;
    }

    @NonNull
    public List<ProfileCardData> getProfileCardDataList(List<String> rawContactIds) {
        // Same binding scheme as getPhotoDataList, with the profile card mime type as the last
        // argument. Rows without data15 are left out.
        List<ProfileCardData> profileCardDataList = new ArrayList<>();
        String selection = "data15 IS NOT NULL AND " +
                "raw_contact_id IN (" +
                createQueryStringToBindText(rawContactIds.size()) + ")" +
                " AND mimetype = ?";

        ArrayList<String> args = new ArrayList<>(rawContactIds);
        args.add("vnd.sec.cursor.item/profile_card");
        String[] selectionArgs = args.toArray(new String[0]);

        try (Cursor cursor = context.getContentResolver().query(
                SaContactDbContract.Data.CONTENT_URI,
                PROJECTION_PROFILE_CARD_DATA_FROM_SA_CONTACTS,
                selection,
                selectionArgs,
                null)) {

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ProfileCardData profileCardData = createProfileCardData(cursor);
                    profileCardDataList.add(profileCardData);
                }
            }
        } catch (IllegalArgumentException e) {
            SaContactB2LogUtil.e(TAG, "getProfileCardDataList: access to not supported column! " + e);
        }

        return profileCardDataList;
    }

    /**
     * Primary flags are read as ints and passed on as they are; data15 becomes the card thumbnail.
     */
    private ProfileCardData createProfileCardData(Cursor cursor) {
        ProfileCardData profileCardData = new ProfileCardData();
        long rawContactId = cursor.getLong(cursor.getColumnIndexOrThrow("raw_contact_id"));
        int dataVersion = cursor.getInt(cursor.getColumnIndexOrThrow("data_version"));
        long dataId = cursor.getLong(cursor.getColumnIndexOrThrow("data_id"));
        int isPrimary = cursor.getInt(cursor.getColumnIndexOrThrow("is_primary"));
        int isSuperPrimary = cursor.getInt(cursor.getColumnIndexOrThrow("is_super_primary"));

        SaContactB2LogUtil.i(TAG, "rawContactId:" + rawContactId + ", dataVer:" + dataVersion +
                ", dataId:" + dataId + ", isPrimary:" + isPrimary + ", isSuperPrimary" + isSuperPrimary);

        String mimetype = cursor.getString(cursor.getColumnIndexOrThrow("mimetype"));
        String data1 = cursor.getString(cursor.getColumnIndexOrThrow("data1"));
        byte[] data15 = cursor.getBlob(cursor.getColumnIndexOrThrow("data15"));

        profileCardData.setMimetype(mimetype);
        profileCardData.setRawContactId(String.valueOf(rawContactId));
        profileCardData.setDataId(String.valueOf(dataId));
        profileCardData.setPrimary(isPrimary);
        profileCardData.setSuperPrimary(isSuperPrimary);
        profileCardData.setData1(data1);
        profileCardData.setProfileCardThumbnail(data15);
        profileCardData.setDataVersion(dataVersion);

        return profileCardData;
    }

    /**
     * Counts non-deleted cached raw contacts by cursor size. A null cursor and a failure both give
     * 0, which cannot be told apart from an empty cache.
     */
    private int getSaRawContactDbCount() {
        try (Cursor cursor = context.getContentResolver().query(
                SaContactDbContract.RawContacts.CONTENT_URI,
                new String[]{"raw_contact_id"},
                "deleted = 0",
                null,
                null)) {

            if (cursor != null) {
                int count = cursor.getCount();
                return count;
            }
        } catch (Exception e) {
            LogHelper.logExceptionError("getSaRawContactDbCount() Exception: ", TAG, e);
        }

        return 0;
    }

    /**
     * Finds the family member row whose user_id equals the child user id for deviceId.
     * TextUtils.equals treats two nulls as equal, so a null child id matches the first row with a
     * null user_id. With no match, no cursor or an error, an empty SaProfileDataName is returned.
     */
    public SaProfileDataName getChildNameInfo(String deviceId) {
        SaProfileDataName saProfileDataName = new SaProfileDataName();

        try (Cursor cursor = context.getContentResolver().query(
                SaContactDbContract.ChildNameInfoColumn.FAMILY_GROUP_MEMBER_INFO_URI,
                null,
                null,
                null,
                null)) {

            if (cursor == null) {
                return saProfileDataName;
            }

            // Looked up only after the cursor is known to be non-null, and once for the whole
            // scan.
            String childUserId = SaMainController.INSTANCE.getChildUserId(this.context, deviceId);

            while (cursor.moveToNext()) {

                String userId = cursor.getString(cursor.getColumnIndexOrThrow("user_id"));
                if (TextUtils.equals(childUserId, userId)) {
                    String givenName = cursor.getString(cursor.getColumnIndexOrThrow("given_name"));
                    String familyName = cursor.getString(cursor.getColumnIndexOrThrow("family_name"));
                    String fullName = cursor.getString(cursor.getColumnIndexOrThrow("display_full_name"));

                    // When both name parts are empty but display_full_name is not, the full name
                    // goes into the given name and the family name stays unset.
                    if (TextUtils.isEmpty(givenName) && TextUtils.isEmpty(familyName) && !TextUtils.isEmpty(fullName)) {
                        saProfileDataName.setGivenName(fullName);
                    } else {
                        saProfileDataName.setGivenName(givenName);
                        saProfileDataName.setFamilyName(familyName);
                    }

                    return saProfileDataName;
                }
            }
        } catch (Exception e) {
            LogHelper.logExceptionError("getChildNameInfo() Exception: ", TAG, e);
        }

        return saProfileDataName;
    }
}
