/*
 * Logs diagnostics about the local cache database. It logs row counts for the raw-contacts and
 * data tables, and it logs one line for each node-table row, including that node's call-log
 * timestamp from SnapshotManager. A query that returns null is skipped, and use closes each
 * cursor.
 */
package com.samsung.android.companionapps.contacts.utils

import com.samsung.android.companionapps.contacts.backend.SnapshotManager
import com.samsung.android.companionapps.contacts.db.SaContactDbContract

class CompanionInformationPrinter {

    companion object {

        private const val TAG = "CompanionInformationPrinter"
    }

    fun printCacheDbInfo() {
        // Only _id is projected because only the cursor's row count is logged.
        ApplicationUtil.getAppContext().contentResolver.query(
            SaContactDbContract.RawContacts.CONTENT_URI,
            arrayOf("_id"),
            null,
            null,
            null
        )?.use {
            SaContactB2LogUtil.i(TAG, "number of raw contacts in cache db: ${it.count}")
        }

        ApplicationUtil.getAppContext().contentResolver.query(
            SaContactDbContract.Data.CONTENT_URI,
            arrayOf("_id"),
            null,
            null,
            null
        )?.use {
            SaContactB2LogUtil.i(TAG, "number of data in cache db: ${it.count}")
        }
    }

    fun printNodeInfo() {
        ApplicationUtil.getAppContext().contentResolver.query(
            SaContactDbContract.NodeInfo.CONTENT_URI,
            arrayOf(
                "device_id",
                "node_id",
                "contact_last_updated_timestamp"
            ),
            null,
            null,
            null
        )?.use {
            // One SnapshotManager serves every row of the node table.
            val manager = SnapshotManager()

            while (it.moveToNext()) {
                val nodeId =
                    it.getString(it.getColumnIndexOrThrow("node_id"))
                // The first 11 characters are dropped and replaced in the log by the 11-character
                // mask "##:##:##:##", so "AA:BB:CC:DD:EE:FF" is logged as "##:##:##:##:EE:FF". An
                // id shorter than 11 characters makes substring throw.
                val deviceId =
                    it.getString(it.getColumnIndexOrThrow("device_id"))
                        .substring(11)
                val contactLastUpdatedTime =
                    it.getString(it.getColumnIndexOrThrow("contact_last_updated_timestamp"))
                val callLogLastUpdatedTime = manager.getCallLogLastUpdatedTime(nodeId)
                SaContactB2LogUtil.i(
                    TAG,
                    "[node table] $nodeId, ##:##:##:##$deviceId, $contactLastUpdatedTime, $callLogLastUpdatedTime"
                )
            }
        }
    }
}
