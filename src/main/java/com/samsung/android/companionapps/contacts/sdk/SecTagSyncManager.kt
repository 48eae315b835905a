package com.samsung.android.companionapps.contacts.sdk

import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.samsung.android.companionapps.contacts.sdk.datamodel.SecTagData
import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil

class SecTagSyncManager(private val context: Context) {

    companion object {
        private const val TAG = "SecTagSyncManager"
        private val SEC_TAG_URI = Uri.parse("content://logs/sec_memo")
    }

    object SecTagColumns {
        const val _ID = "_id"
        const val NUMBER = "number"
        const val NORMALIZED_NUMBER = "normalized_number"
        const val E164_NUMBER = "e164_number"
        const val MEMO = "sec_memo"
        const val POST_DIAL_DIGITS = "post_dial_digits"
        const val COUNTRY_ISO = "countryiso"
        const val LAST_UPDATED_TIMESTAMP = "last_updated_timestamp"
    }

    /**
     * Also returns an empty list when the query gives back a null cursor, because the use block is
     * then skipped.
     */
    fun getAllSecTags(): List<SecTagData> {
        var arrDatas = ArrayList<SecTagData>()
        try {
            val cursor: Cursor? = context.contentResolver.query(
                SEC_TAG_URI,
                null,
                null,
                null,
                "${SecTagColumns.LAST_UPDATED_TIMESTAMP} DESC"
            )
            cursor?.use {
                val columns = cursor.columnNames.toList()
                // Checked once per cursor so that tables without post_dial_digits still load;
                // looking the column up with getColumnIndexOrThrow would throw and empty the whole
                // result.
                val isPostDialDigitsSupport = columns.contains(SecTagColumns.POST_DIAL_DIGITS)
                while (it.moveToNext()) {
                    // Each of these columns is required: if one is missing, the lookup throws and
                    // the catch below returns an empty list.
                    val id = it.getString(it.getColumnIndexOrThrow(SecTagColumns._ID))
                    val number = it.getString(it.getColumnIndexOrThrow(SecTagColumns.NUMBER))
                    val normalizedNumber =
                        it.getString(it.getColumnIndexOrThrow(SecTagColumns.NORMALIZED_NUMBER))
                    val e164Number = it.getString(it.getColumnIndexOrThrow(SecTagColumns.E164_NUMBER))
                    val memo = it.getString(it.getColumnIndexOrThrow(SecTagColumns.MEMO))
                    val countryIso = it.getString(it.getColumnIndexOrThrow(SecTagColumns.COUNTRY_ISO))
                    val postDialDigits: String? = if(isPostDialDigitsSupport) it.getString(it.getColumnIndexOrThrow(SecTagColumns.POST_DIAL_DIGITS)) else null
                    val lastUpdated = it.getLong(it.getColumnIndexOrThrow(SecTagColumns.LAST_UPDATED_TIMESTAMP))

                    arrDatas.add(
                        SecTagData(
                            id,
                            number,
                            normalizedNumber,
                            e164Number,
                            memo,
                            countryIso,
                            postDialDigits,
                            lastUpdated
                        )
                    )
                }
            }
        } catch (e: Exception) {
            SaContactB2LogUtil.secE(TAG, "SecTag is not supported")
            // Replaced rather than returned as is, so callers get no partial result when an error
            // happens partway through the rows.
            arrDatas = ArrayList<SecTagData>()
        }

        return arrDatas
    }
}
