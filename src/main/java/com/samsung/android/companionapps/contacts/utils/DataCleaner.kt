/*
 * Removes stale data in two ways: rows flagged deleted = 1 in the cached contact, speed dial and
 * kids mode emergency contact tables, and leftover send files more than HALF_A_MONTH days old.
 * Each database cleanup reads node_info timestamps, keeps the oldest one, and passes it as the
 * cutoff to a ContentResolver delete. The methods share only the app context and need no call
 * order.
 */
package com.samsung.android.companionapps.contacts.utils

import android.content.Context
import android.net.Uri
import androidx.annotation.VisibleForTesting
import com.samsung.android.companionapps.contacts.db.SaContactDbContract
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.min

class DataCleaner {

    /**
     * Read once when the cleaner is constructed, so ApplicationUtil must already hold the app
     * context by then.
     */
    private val context: Context = ApplicationUtil.getAppContext()

    /**
     * Takes the minimum of each column over every node_info row with this node_id. If the query
     * returns null or no rows, both cutoffs stay at the current time, so every soft-deleted row
     * stamped up to now is removed.
     */
    fun clearDeletedDataFromCacheDb(nodeId: String) {
        // 같은 노드 아이디 중에서 가장 옛날 데이터의 타임스탬프 정보를 모은다
        var oldestContactLastUpdatedTimestamp = System.currentTimeMillis()
        var oldestSpeedDialLastUpdatedTimestamp = oldestContactLastUpdatedTimestamp
        context.contentResolver.query(
            SaContactDbContract.NodeInfo.CONTENT_URI,
            arrayOf(
                "contact_last_updated_timestamp",
                "speed_dial_last_updated_timestamp",
            ),
            "node_id = ?",
            arrayOf(nodeId),
            null,
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val contactLastUpdated =
                    cursor.getLong(
                        cursor.getColumnIndexOrThrow("contact_last_updated_timestamp"),
                    )
                // Example: rows of 500 and 300 give a cutoff of 300, so a deleted contact stamped
                // 400 is kept until the 300 row moves forward.
                oldestContactLastUpdatedTimestamp = min(oldestContactLastUpdatedTimestamp, contactLastUpdated)
                val speedDialLastUpdated =
                    cursor.getLong(
                        cursor.getColumnIndexOrThrow("speed_dial_last_updated_timestamp"),
                    )
                oldestSpeedDialLastUpdatedTimestamp =
                    min(oldestSpeedDialLastUpdatedTimestamp, speedDialLastUpdated)
            }
        }
        SaContactB2LogUtil.i(TAG, "oldest contact last updated timestamp: $oldestContactLastUpdatedTimestamp")
        SaContactB2LogUtil.i(TAG, "oldest speed dial last updated timestamp: $oldestSpeedDialLastUpdatedTimestamp")

        // 연락처 데이터 정리
        context.contentResolver.delete(
            SaContactDbContract.RawContacts.CONTENT_URI,
            "contact_last_updated_timestamp <= $oldestContactLastUpdatedTimestamp AND deleted = 1",
            null,
        )

        // 스피드 다이얼 데이터 정리
        val speedDialUri = getSpeedDialUri()
        // Neither this delete nor the contact delete is limited to the node_id; the cutoff alone
        // decides which soft-deleted rows go.
        context.contentResolver.delete(
            speedDialUri,
            "last_updated_timestamp <= $oldestSpeedDialLastUpdatedTimestamp AND deleted = 1",
            null,
        )
    }

    /**
     * Uses the same oldest-timestamp scheme, keyed by device_id. Unlike the cache cleanup, the
     * delete is also limited to this device_id, and its values are passed as bound arguments.
     */
    fun clearDeletedDataFromKidsModeEmergencyContact(deviceId: String) {
        var oldestEmergencyContactLastUpdatedTimestamp = System.currentTimeMillis()
        context.contentResolver.query(
            SaContactDbContract.NodeInfo.CONTENT_URI,
            arrayOf(
                "kids_mode_emergency_contact_last_updated_timestamp",
            ),
            "device_id = ?",
            arrayOf(deviceId),
            null,
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val lastUpdated =
                    cursor.getLong(
                        cursor.getColumnIndexOrThrow("kids_mode_emergency_contact_last_updated_timestamp"),
                    )
                oldestEmergencyContactLastUpdatedTimestamp = min(oldestEmergencyContactLastUpdatedTimestamp, lastUpdated)
            }
        }
        SaContactB2LogUtil.i(TAG, "oldest kids mode emergency contact last updated timestamp: $oldestEmergencyContactLastUpdatedTimestamp")

        // 키즈모드 - 비상 연락처 데이터 정리
        val emergencyContactUri = getEmergencyContactsUri()
        context.contentResolver.delete(
            emergencyContactUri,
            "last_updated_timestamp <= ? AND deleted = 1 AND device_id = ?",
            arrayOf(oldestEmergencyContactLastUpdatedTimestamp.toString(), deviceId),
        )
    }

    /**
     * A null listing, from a missing path or a path that is not a directory, means nothing is
     * deleted.
     */
    fun deleteRemainingFiles(sendFilePath: String) {
        val now = System.currentTimeMillis()
        getSendFileList(sendFilePath)?.filter { file ->
            file.exists()
        }?.forEach { file ->
            // 파일 이름의 숫자 부분을 생성 시각(ms)으로 사용한다
            val timestamp = file.name.replace("[^0-9]".toRegex(), "").toLong()
            // Each time is cut to whole epoch days before subtracting. With now on day 100, a file
            // from day 84 (difference 16) is deleted, but one from day 85 (difference 15) is kept.
            if (HALF_A_MONTH < TimeUnit.MILLISECONDS.toDays(now) - TimeUnit.MILLISECONDS.toDays(timestamp)) {
                val result = file.delete()
                SaContactB2LogUtil.i(TAG, "delete too old remaining file ${file.name}, result:$result")
            }
        }
    }

    /**
     * Adds the caller=data_cleaner query parameter to the speed dial URI; the emergency contact
     * URI below gets the same tag.
     */
    @VisibleForTesting
    fun getSpeedDialUri(): Uri =
        SaContactDbContract.SpeedDial.CONTENT_URI.buildUpon()
            .appendQueryParameter("caller", "data_cleaner")
            .build()

    @VisibleForTesting
    fun getEmergencyContactsUri(): Uri =
        SaContactDbContract.KidsModeEmergencyContacts.CONTENT_URI.buildUpon()
            .appendQueryParameter("caller", "data_cleaner")
            .build()

    /**
     * Returns null whenever File.listFiles does, which happens for a path that is not a directory
     * or an I/O error.
     */
    @VisibleForTesting
    fun getSendFileList(sendFilePath: String): List<File>? = File(sendFilePath).listFiles()?.toList()

    companion object {
        private const val TAG = "DataCleaner"
        // Age limit in days, checked with strict greater-than.
        private const val HALF_A_MONTH = 15
    }
}
