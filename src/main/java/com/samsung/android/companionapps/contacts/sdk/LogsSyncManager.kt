/*
 * Reads, inserts, updates and deletes call log rows through the platform content resolver, and
 * maps the rows into SimpleCallLog summaries or full CallLog models. Each query starts from
 * createDefaultQueryData, which on Samsung devices adds filters for message logs and group logs.
 * One of the prepend helpers then puts a date, id or caller-supplied condition in front of that
 * filter. On Samsung devices the row mapper builds its projection from the SDK level and a probe
 * of the provider. It also fills vendor fields, looks up a correlation tag in a second provider
 * for each row, and normalizes presentation and call type values.
 */
package com.samsung.android.companionapps.contacts.sdk

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.CallLog
import android.provider.ContactsContract
import android.provider.Settings
import androidx.core.net.toUri
import com.samsung.android.companionapps.contacts.sdk.datamodel.SimpleCallLog
import com.samsung.android.companionapps.contacts.utils.QueryData
import com.samsung.android.companionapps.contacts.utils.SaContactB2FeatureManager
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil

/**
 * isSamsungDevice is fixed for the instance and picks the provider URI, the projection set and the
 * filters, so one instance never mixes the two providers.
 */
class LogsSyncManager(private val context: Context, private val isSamsungDevice: Boolean) {
    companion object {
        private const val TAG = "LogsSyncManager"
        /**
         * Name of the System setting that isShowMsgLogsOption reads to decide whether message log
         * rows stay in query results.
         */
        private const val SYSTEM_SETTING_KEY_SHOW_MESSAGE_LOGS = "show_message_logs"
        private const val COLUMN_LOG_TYPE = "logtype"
        private const val COLUMN_CONTACT_ID = "contactid"
        private const val COLUMN_RAW_CONTACT_ID = "raw_contact_id"
        private const val COLUMN_LOOKUP_URI = "lookup_uri"
        private const val COLUMN_CNAP_NAME = "cnap_name"
        private const val COLUMN_FNAME = "fname"
        private const val COLUMN_LNAME = "lname"
        private const val COLUMN_BNAME = "bname"
        private const val COLUMN_SIM_ID = "sim_id"
        private const val COLUMN_SIM_NUM = "simnum"
        private const val COLUMN_DATA2 = "data2"
        private const val COLUMN_PRESENTATION = "presentation"
        private const val COLUMN_SEC_CMC_DEVICE = "sec_cmc_device"
        private const val COLUMN_SEC_STIR_SHAKEN = "sec_stir_shaken"
        private const val COLUMN_SEC_ICC_ID = "sec_icc_id"
        private const val COLUMN_LINE_STATUS = "sec_line_status"
        private const val COLUMN_CORRELATION_TAG = "correlation_tag"
        private const val COLUMN_SEC_SMART_CALL = "sec_smartcall"
        private const val COLUMN_SEC_CUSTOM2 = "sec_custom2"
        private const val COLUMN_SEC_RECORD = "sec_record"
        private const val COLUMN_SERVICE_TYPE = "service_type"
        /**
         * Excludes the two logtype values 200 and 300; it is applied only when
         * isNotSupportMessageLogs returns true.
         */
        private const val CONDITION_WITHOUT_MESSAGE_LOG = "logtype != 200 AND logtype != 300"
        /**
         * Keeps only rows with no data2 value; it is added on Samsung devices from Android R
         * onward.
         */
        private const val CONDITION_WITHOUT_GROUP_LOG = "data2 IS NULL"
        /**
         * Compared as a string against service_type in getCallLogList; a match replaces the cached
         * name.
         */
        private const val SERVICE_TYPE_EMERGENCY_ALERT = 25
        private const val MDEC_COLUMN_ID = "_id"
        /**
         * Samsung-specific call type codes; getGeneralCallType and getCallTypeForGed map them to
         * other type values.
         */
        private const val OUTGOING_ROAMING_GLOBAL_TYPE = 11
        private const val OUTGOING_ROAMING_LOCAL_TYPE = 12
        private const val INCOMING_ROAMING_GLOBAL_TYPE = 13
        private const val INCOMING_ROAMING_MISSED_TYPE = 14
        private const val INCOMING_ROAMING_REJECT_TYPE = 15
        private const val OUTGOING_THREE_WAY_CALL_TYPE = 50
        private const val INCOMING_TYPE = 1
        private const val OUTGOING_TYPE = 2
        /**
         * Sentinel values that a number column may hold instead of digits; getPresentationByNumber
         * matches them after parsing the number as an Int.
         */
        private const val PRIVATE_NUMBER = -2
        private const val PAYPHONE_NUMBER = -3
        private const val UNKNOWN_NUMBER = -1
    }

    private val gedCallLogUri: Uri = CallLog.Calls.CONTENT_URI
    /**
     * Samsung call log provider; isSupportSecIccId also probes it directly, whatever the device
     * flag says.
     */
    private val samsungCallLogUri: Uri = "content://logs/call".toUri()
    /**
     * Second provider, queried only by getCorrelationTag to fetch the correlation tag for a call
     * log id.
     */
    private val mdecCallLogUri: Uri = "content://com.samsung.android.mdecservice.nms.NmsProvider/calllog".toUri()
    /**
     * Chosen once on first use; every query, insert target and delete in this class that does not
     * name its own URI goes through it.
     */
    private val callLogUri: Uri by lazy {
        if (isSamsungDevice) samsungCallLogUri else gedCallLogUri
    }

    /**
     * Read once per instance and compared against VERSION_CODES to decide which filters and
     * projection columns apply.
     */
    private val sdkVersion = Build.VERSION.SDK_INT
    /**
     * Starting projection on Samsung devices; getCallLogList appends the columnsForSec* groups to
     * it based on SDK level and the icc id probe.
     */
    private val columnsForSecBase = arrayOf(
        CallLog.Calls._ID,
        CallLog.Calls.DATE,
        CallLog.Calls.TYPE,
        CallLog.Calls.NUMBER,
        CallLog.Calls.DURATION,
        CallLog.Calls.CACHED_NAME,
        COLUMN_LOG_TYPE,
        CallLog.Calls.CACHED_LOOKUP_URI,
        COLUMN_RAW_CONTACT_ID,
        COLUMN_CONTACT_ID,
        COLUMN_CNAP_NAME,
        COLUMN_FNAME,
        COLUMN_LNAME,
        COLUMN_BNAME,
        COLUMN_SIM_ID,
        COLUMN_SIM_NUM,
        COLUMN_SERVICE_TYPE,
        CallLog.Calls.NEW,
        COLUMN_PRESENTATION,
        COLUMN_LINE_STATUS,
        COLUMN_SEC_SMART_CALL,
        CallLog.Calls.FEATURES,
        COLUMN_SEC_CUSTOM2,
        CallLog.Calls.PHONE_ACCOUNT_ID,
        CallLog.Calls.PHONE_ACCOUNT_COMPONENT_NAME,
        COLUMN_SEC_RECORD
    )

    /**
     * Complete projection on non-Samsung devices; none of the columnsForSec* groups are added to
     * it.
     */
    private val columnsForGedBase = arrayOf(
        CallLog.Calls._ID,
        CallLog.Calls.DATE,
        CallLog.Calls.TYPE,
        CallLog.Calls.NUMBER,
        CallLog.Calls.DURATION,
        CallLog.Calls.CACHED_NAME,
        CallLog.Calls.NEW,
        COLUMN_PRESENTATION,
        CallLog.Calls.PHONE_ACCOUNT_ID,
        CallLog.Calls.PHONE_ACCOUNT_COMPONENT_NAME,
        CallLog.Calls.POST_DIAL_DIGITS
    )

    private val columnsForSec9 = arrayOf(
        CallLog.Calls.POST_DIAL_DIGITS
    )

    private val columnsForSec10 = arrayOf(
        COLUMN_SEC_CMC_DEVICE,
        COLUMN_SEC_STIR_SHAKEN
    )

    private val columnsForSec11 = arrayOf(
        COLUMN_DATA2
    )

    private val columnsForSec13 = arrayOf(
        COLUMN_SEC_ICC_ID
    )

    /**
     * If the selection is null, a condition becomes the whole selection; otherwise it is appended
     * as " AND (condition)". Starting from null with both rules active, the result is "logtype !=
     * 200 AND logtype != 300 AND (data2 IS NULL)". On non-Samsung devices nothing is added.
     */
    private fun createDefaultQueryData(): QueryData =
        QueryData().also { queryData ->
            if (isSamsungDevice) {
                // Reads the System setting on every call, so a change to the option applies to the
                // next query without recreating the manager.
                if (isNotSupportMessageLogs()) {
                    queryData.selection =
                        queryData.selection?.plus(" AND ($CONDITION_WITHOUT_MESSAGE_LOG)")
                            ?: CONDITION_WITHOUT_MESSAGE_LOG
                }
                if (sdkVersion >= Build.VERSION_CODES.R) {
                    queryData.selection =
                        queryData.selection?.plus(" AND ($CONDITION_WITHOUT_GROUP_LOG)")
                            ?: CONDITION_WITHOUT_GROUP_LOG
                }
            }
        }

    /**
     * Same filters as the no-argument overload, with the given columns set as the projection.
     */
    private fun createDefaultQueryData(projection: Array<String>) = createDefaultQueryData().also {
        it.projection = projection
    }

    /**
     * On a first load the query data is returned unchanged, so every row matches. Otherwise "date
     * > ?" goes in front, e.g. lastUpdatedTime 5000 gives "date > ? AND (<filters>)" with args
     * ["5000"]. Any earlier selectionArgs are replaced, not extended.
     */
    private fun prependDateSelection(queryData: QueryData, isFirstTimeLoaded: Boolean, lastUpdatedTime: Long) = queryData.also {
        if (!isFirstTimeLoaded) {
            it.selection = it.selection?.let { selection ->
                "${CallLog.Calls.DATE} > ? AND ($selection)"
            } ?: "${CallLog.Calls.DATE} > ?"
            it.selectionArgs = arrayOf(lastUpdatedTime.toString())
        }
    }

    /**
     * callLogIds is pasted into the SQL as-is, so it must already be a comma-separated list such
     * as "3,7". That gives "_id IN (3,7) AND (<filters>)". No selection arguments are added.
     */
    private fun prependIdSelection(queryData: QueryData, callLogIds: String) = queryData.also {
        it.selection = it.selection?.let { selection ->
            "${CallLog.Calls._ID} IN ($callLogIds) AND ($selection)"
        } ?: "${CallLog.Calls._ID} IN ($callLogIds)"
    }

    /**
     * A null selection leaves the default filters untouched; otherwise the caller's condition
     * comes first and the filters are wrapped in parentheses after it.
     */
    private fun prependSelection(queryData: QueryData, selection: String?) =
        queryData.also {
            if (selection == null) return@also
            it.selection = it.selection?.let { itemSelection ->
                "$selection AND ($itemSelection)"
            } ?: selection
        }

    private fun getCallLogInfoList(
        count: Int,
        selection: String?,
        selectionArgs: Array<String>?
    ): ArrayList<SimpleCallLog> {
        // The row limit goes to the provider as the contacts LIMIT query parameter, not as SQL, so
        // it has effect only if the provider honors it.
        val uri = callLogUri.buildUpon()
            .appendQueryParameter(ContactsContract.LIMIT_PARAM_KEY, count.toString())
            .build()

        val projection = arrayOf(
            CallLog.Calls._ID,
            CallLog.Calls.CACHED_NAME,
            CallLog.Calls.DATE
        ).let {
            // logtype is requested on Samsung devices, but the loop below reads only id, cached
            // name and date.
            if (isSamsungDevice) {
                it.plus(COLUMN_LOG_TYPE)
            } else {
                it
            }
        }

        val callLogInfoList = ArrayList<SimpleCallLog>()

        // Newest first, so with the limit the list holds the count most recent matching rows; a
        // null cursor yields an empty list.
        context.contentResolver.query(uri, projection, selection, selectionArgs, CallLog.Calls.DATE + " DESC")?.use { cursor ->
            while (cursor.moveToNext()) {
                val time = cursor.getLong(cursor.getColumnIndexOrThrow(CallLog.Calls.DATE))
                val id = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls._ID))
                val name = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.CACHED_NAME))

                callLogInfoList.add(SimpleCallLog(id, name, time))
            }
        }

        return callLogInfoList
    }

    fun insertCallLog(uri: Uri, contentValues: ContentValues) {
        context.contentResolver.insert(uri, contentValues)
    }

    /**
     * Returns the raw setting value, not a boolean. When the Samsung contact app is in use it
     * reads the System setting with default 0; otherwise it returns 1, which keeps message logs in
     * results.
     */
    fun isShowMsgLogsOption(): Int =
        if (SaContactB2FeatureManager.isSamsungContact()) {
            Settings.System.getInt(context.contentResolver, SYSTEM_SETTING_KEY_SHOW_MESSAGE_LOGS, 0)
        } else {
            1
        }.also {
            SaContactB2LogUtil.i(TAG, "isShowMsgLogsOption: $it")
        }

    /**
     * Reads the Global blocked-calls setting with default 1 when the Samsung contact app is in
     * use, and returns 0 otherwise. Nothing in this class uses the value.
     */
    fun isShowBlockedLogsOption(): Int =
        if (SaContactB2FeatureManager.isSamsungContact()) {
            Settings.Global.getInt(context.contentResolver, "dialer_show_blocked_calls_in_recents", 1)
        } else {
            0
        }.also {
            SaContactB2LogUtil.i(TAG, "isShowBlockedLogsOption: $it")
        }

    /**
     * True for any option value other than 1, including the default 0. In that case
     * createDefaultQueryData filters message log types out.
     */
    private fun isNotSupportMessageLogs(): Boolean =
        (isShowMsgLogsOption() == 1).not().also {
            SaContactB2LogUtil.secI(TAG, "isNotSupportMessageLogs $it")
        }

    /**
     * Probes for the icc id column by requesting it alone. A provider that rejects the column with
     * IllegalArgumentException, or returns a null cursor, counts as unsupported. getCallLogList
     * runs this probe on every call.
     */
    private fun isSupportSecIccId(): Boolean =
        try {
            context.contentResolver.query(
                samsungCallLogUri,
                arrayOf(COLUMN_SEC_ICC_ID),
                null,
                null,
                null
            )?.use {
                true
            } ?: false
        } catch (e: IllegalArgumentException) {
            false
        }

    /**
     * Applies the default filters with no date or id limit, newest first, up to count rows.
     */
    fun getAllCallLogs(count: Int): ArrayList<SimpleCallLog> =
        createDefaultQueryData().let {
            getCallLogInfoList(count, it.selection, it.selectionArgs)
        }

    /**
     * Same filters, limit and ordering as getAllCallLogs, but only the _id column is projected and
     * returned as strings.
     */
    fun getAllCallLogIds(count: Int): ArrayList<String> {
        SaContactB2LogUtil.i(TAG, "getAllCallLogIds count: $count")
        val uri = callLogUri.buildUpon()
            .appendQueryParameter(ContactsContract.LIMIT_PARAM_KEY, count.toString())
            .build()
        val queryData = createDefaultQueryData(arrayOf(CallLog.Calls._ID))

        val callLogIdList = ArrayList<String>()
        context.contentResolver.query(
            uri,
            queryData.projection,
            queryData.selection,
            queryData.selectionArgs,
            CallLog.Calls.DATE + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                callLogIdList.add(cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls._ID)))
            }
        }

        return callLogIdList
    }

    /**
     * Combines the default filters with the date condition from prependDateSelection, then loads
     * up to count rows newest first. On a first load lastUpdatedTime is ignored.
     */
    fun getUpdatedCallLogs(
        isFirstTimeLoaded: Boolean,
        lastUpdatedTime: Long,
        count: Int
    ): ArrayList<SimpleCallLog> {
        SaContactB2LogUtil.i(
            TAG,
            "isFirstTime: $isFirstTimeLoaded lastUpdatedTime: $lastUpdatedTime count: $count"
        )
        return createDefaultQueryData().let {
            prependDateSelection(it, isFirstTimeLoaded, lastUpdatedTime)
        }.let {
            getCallLogInfoList(count, it.selection, it.selectionArgs)
        }
    }

    /**
     * Thin pass-through: the caller supplies the URI, so updates may target a provider other than
     * callLogUri.
     */
    fun updateCallLogs(uri: Uri, contentValues: ContentValues, selection: String?, selectionArgs: Array<String>?) {
        context.contentResolver.update(uri, contentValues, selection, selectionArgs)
    }

    /**
     * Deletes through callLogUri with the ids pasted into an IN clause, and returns the number of
     * rows the provider reports as deleted. The default message and group filters are not applied
     * here.
     */
    fun deleteCallLogs(callLogIds: String): Int =
        context.contentResolver.delete(
            callLogUri,
            "${CallLog.Calls._ID} IN ($callLogIds)",
            null
        ).also {
            SaContactB2LogUtil.secI(TAG, "delete result = $it")
        }

    /**
     * Maps each row into a full CallLog model. Required columns are read with
     * getColumnIndexOrThrow, while columns that may be absent go through getString, which yields
     * null.
     */
    private fun getCallLogList(
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): ArrayList<com.samsung.android.companionapps.contacts.sdk.datamodel.CallLog> {
        val logsList = ArrayList<com.samsung.android.companionapps.contacts.sdk.datamodel.CallLog>()

        // Sequential: base + POST_DIAL_DIGITS, then CMC and STIR/SHAKEN from Q, then data2 from R,
        // then icc id if the probe passes. A Q device without icc id support gets base + 1 + 2
        // columns.
        val projection = if (isSamsungDevice) {
            columnsForSecBase.let {
                it + columnsForSec9
            }.let {
                if (sdkVersion >= Build.VERSION_CODES.Q) it + columnsForSec10 else it
            }.let {
                if (sdkVersion >= Build.VERSION_CODES.R) it + columnsForSec11 else it
            }.let {
                if (isSupportSecIccId()) it + columnsForSec13 else it
            }
        } else {
            columnsForGedBase
        }

        context.contentResolver.query(callLogUri, projection, selection, selectionArgs, sortOrder)?.use { case ->
            while (case.moveToNext()) {
                val callLog =
                    com.samsung.android.companionapps.contacts.sdk.datamodel.CallLog()
                        .apply {
                            id = case.getString(case.getColumnIndexOrThrow(CallLog.Calls._ID))
                            date = case.getString(case.getColumnIndexOrThrow(CallLog.Calls.DATE))
                            type = case.getString(case.getColumnIndexOrThrow(CallLog.Calls.TYPE))
                            number = case.getString(case.getColumnIndexOrThrow(CallLog.Calls.NUMBER))
                            cachedName =
                                case.getString(case.getColumnIndexOrThrow(CallLog.Calls.CACHED_NAME))
                            duration =
                                case.getString(case.getColumnIndexOrThrow(CallLog.Calls.DURATION))
                            // The presentation column may be missing from the provider's result;
                            // the fallback "0" keeps the row instead of failing the whole query.
                            presentation = try {
                                case.getString(
                                    case.getColumnIndexOrThrow(
                                        COLUMN_PRESENTATION
                                    )
                                )
                            } catch (e: IllegalArgumentException) {
                                "0"
                            }
                            `new` = case.getString(case.getColumnIndexOrThrow(CallLog.Calls.NEW))
                            subscriptionId =
                                case.getString(case.getColumnIndexOrThrow(CallLog.Calls.PHONE_ACCOUNT_ID))
                            subscriptionComponentName = case.getString(
                                case.getColumnIndexOrThrow(
                                    CallLog.Calls.PHONE_ACCOUNT_COMPONENT_NAME
                                )
                            )
                            // POST_DIAL_DIGITS is in both projections, but it is still read
                            // leniently because a provider may not support it.
                            postDialDigits = getString(case, CallLog.Calls.POST_DIAL_DIGITS)
                            if (isSamsungDevice) {
                                logType =
                                    case.getString(case.getColumnIndexOrThrow(COLUMN_LOG_TYPE))
                                contactId =
                                    case.getString(case.getColumnIndexOrThrow(COLUMN_CONTACT_ID))
                                rawContactId = case.getString(
                                    case.getColumnIndexOrThrow(
                                        COLUMN_RAW_CONTACT_ID
                                    )
                                )
                                lookupUri =
                                    case.getString(case.getColumnIndexOrThrow(COLUMN_LOOKUP_URI))
                                cnapName =
                                    case.getString(case.getColumnIndexOrThrow(COLUMN_CNAP_NAME))
                                fName = case.getString(case.getColumnIndexOrThrow(COLUMN_FNAME))
                                lName = case.getString(case.getColumnIndexOrThrow(COLUMN_LNAME))
                                bName = case.getString(case.getColumnIndexOrThrow(COLUMN_BNAME))
                                simId = case.getString(case.getColumnIndexOrThrow(COLUMN_SIM_ID))
                                simNum = case.getString(case.getColumnIndexOrThrow(COLUMN_SIM_NUM))
                                lineStatus =
                                    getString(case, COLUMN_LINE_STATUS)
                                // Runs one extra query against the second provider for each row,
                                // so large result sets cost one round trip per row.
                                correlationTag = getCorrelationTag(id)
                                secSmartCall = getString(case, COLUMN_SEC_SMART_CALL)
                                features = getString(case, CallLog.Calls.FEATURES)
                                secCustom2 = getString(case, COLUMN_SEC_CUSTOM2)
                                secCmcDevice = getString(case, COLUMN_SEC_CMC_DEVICE)
                                data2 = getString(case, COLUMN_DATA2)
                                secStirShaken = getString(case, COLUMN_SEC_STIR_SHAKEN)
                                secRecord = getString(case, COLUMN_SEC_RECORD)
                                secIccId = getString(case, COLUMN_SEC_ICC_ID)

                                // A service type of "25" replaces the cached name with the
                                // service_type value itself, overriding the name read above.
                                when {
                                    case.getString(case.getColumnIndexOrThrow(COLUMN_SERVICE_TYPE)) ==
                                            SERVICE_TYPE_EMERGENCY_ALERT.toString() -> cachedName =
                                        case.getString(case.getColumnIndexOrThrow(COLUMN_SERVICE_TYPE))
                                }

                                // Overrides the provider's presentation only when the number
                                // column holds one of the sentinel values; real numbers keep the
                                // value read above.
                                getPresentationByNumber(number)?.let {
                                    presentation = it
                                }
                                // Replaces Samsung-only type codes; standard types make the mapper
                                // return null and are left unchanged.
                                getGeneralCallType(type)?.let { type = it }
                            } else {
                                // On non-Samsung devices the same Samsung type codes are mapped to
                                // "0"; other types are left unchanged.
                                getCallTypeForGed(type)?.let { type = it }
                            }
                        }

                logsList.add(callLog)
            }
        }

        return logsList
    }

    /**
     * Ids are inserted into the SQL unescaped, as described for prependIdSelection; rows are
     * returned newest first.
     */
    fun getCallLogListById(callLogIds: String): ArrayList<com.samsung.android.companionapps.contacts.sdk.datamodel.CallLog> {
        SaContactB2LogUtil.i(TAG, "getCallLogListById")

        val queryData = createDefaultQueryData().let {
            prependIdSelection(it, callLogIds)
        }

        return getCallLogList(
            queryData.selection, queryData.selectionArgs, "${CallLog.Calls.DATE} DESC"
        )
    }

    /**
     * Only the selection is combined with the default filters; the caller's selectionArgs are
     * passed through as-is and must match the caller's own placeholders. No sort order is
     * requested.
     */
    fun getCallLogListBySelection(
        selection: String?,
        selectionArgs: Array<String>?
    ): ArrayList<com.samsung.android.companionapps.contacts.sdk.datamodel.CallLog> {
        SaContactB2LogUtil.i(TAG, "getLogsListModelForTypeCursor")

        val queryData = createDefaultQueryData().let {
            prependSelection(it, selection)
        }

        return getCallLogList(
            queryData.selection, selectionArgs, null
        )
    }

    /**
     * Counts missed calls still marked new. It always queries the standard platform call log URI,
     * even on Samsung devices. On Samsung devices it also drops rows whose service_type is 10250
     * while keeping rows with no service type.
     */
    fun getMissedCallCount(): Int {
        val selection = "${CallLog.Calls.TYPE} = ${CallLog.Calls.MISSED_TYPE} AND ${CallLog.Calls.NEW} = 1"
            .plus("${if (isSamsungDevice) " AND ($COLUMN_SERVICE_TYPE != 10250 OR $COLUMN_SERVICE_TYPE IS NULL)" else ""}")

        // Returns the cursor's row count from inside use, so the cursor is closed before
        // returning; a null cursor falls through to 0.
        context.contentResolver.query(
            CallLog.Calls.CONTENT_URI,
            arrayOf(CallLog.Calls._ID),
            selection,
            null,
            null
        )?.use { cursor ->
            return cursor.count
        }

        return 0
    }

    /**
     * Catches any exception, not only a missing column, so a failed read of an existing column
     * also yields null.
     */
    private fun getString(cursor: Cursor, columnName: String): String? {
        try {
            return cursor.getString(cursor.getColumnIndexOrThrow(columnName))
        } catch (e: Exception) {
            SaContactB2LogUtil.secE(TAG, "$columnName is not supported")
        }
        return null
    }

    /**
     * Looks up the tag by matching the call log id against the second provider's _id. It returns
     * the first row's tag, null when no row matches, and null if the provider is absent or the
     * query throws.
     */
    private fun getCorrelationTag(callLogId: String?): String? {
        var correlationTag: String? = null
        try {
            context.contentResolver.query(
                mdecCallLogUri,
                arrayOf(COLUMN_CORRELATION_TAG),
                "$MDEC_COLUMN_ID = ?",
                arrayOf(callLogId),
                null
            )?.use { cursor ->
                SaContactB2LogUtil.secI(TAG, "correlation id : $callLogId")
                correlationTag = if (cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CORRELATION_TAG))
                        .also { tag ->
                            SaContactB2LogUtil.secI(TAG, "correlationTag = $tag")
                        }
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            SaContactB2LogUtil.secE(TAG, "correlation_tag is not supported.")
        }
        return correlationTag
    }

    /**
     * Number "-2" gives "2", "-3" gives "4" and "-1" gives "3", matching the platform's
     * restricted, payphone and unknown presentation codes. A null number becomes 0 and has no
     * match. A non-numeric number such as "+12345" throws NumberFormatException and also yields
     * null.
     */
    private fun getPresentationByNumber(number: String?): String? {
        var presentation: String? = null
        try {
            when (number?.toInt() ?: 0) {
                PRIVATE_NUMBER -> presentation = "2"
                PAYPHONE_NUMBER -> presentation = "4"
                UNKNOWN_NUMBER -> presentation = "3"
            }
        } catch (e: NumberFormatException) {
            SaContactB2LogUtil.secE(TAG, "number can't change the integer.")
        }
        return presentation
    }

    // Maps Samsung roaming and three-way call types to the standard incoming/outgoing types
    private fun getGeneralCallType(type: String?): String? {
        var callType: String? = null
        try {
            // A null type becomes 0 and falls to else. Roaming missed (14) and rejected (15) both
            // become "1", the incoming type, so they are no longer told apart from answered
            // incoming calls.
            when (type?.toInt() ?: 0) {
                OUTGOING_THREE_WAY_CALL_TYPE, OUTGOING_ROAMING_LOCAL_TYPE -> callType = "2"
                INCOMING_ROAMING_GLOBAL_TYPE, INCOMING_ROAMING_MISSED_TYPE, INCOMING_ROAMING_REJECT_TYPE -> callType =
                    "1"

                OUTGOING_ROAMING_GLOBAL_TYPE -> callType = "2"
                else -> callType = null
            }
        } catch (e: NumberFormatException) {
            SaContactB2LogUtil.e(TAG, "type can't change the integer: $type")
        }
        return callType
    }

    /**
     * The same six Samsung codes that getGeneralCallType maps to "1" or "2" become "0" here. A
     * null, standard or non-numeric type yields null, which leaves the row's type unchanged.
     */
    private fun getCallTypeForGed(type: String?): String? {
        var callType: String? = null
        try {
            when (type?.toInt() ?: 0) {
                OUTGOING_THREE_WAY_CALL_TYPE, OUTGOING_ROAMING_LOCAL_TYPE, OUTGOING_ROAMING_GLOBAL_TYPE, INCOMING_ROAMING_GLOBAL_TYPE, INCOMING_ROAMING_MISSED_TYPE, INCOMING_ROAMING_REJECT_TYPE -> callType =
                    "0"

                else -> callType = null
            }
        } catch (e: NumberFormatException) {
            SaContactB2LogUtil.e(TAG, "type can't change the integer: $type")
        }
        return callType
    }
}
