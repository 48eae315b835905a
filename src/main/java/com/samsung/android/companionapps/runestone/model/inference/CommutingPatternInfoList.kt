/*
 * Reads every row of the commuting-pattern provider into CommutingPatternInfo items that
 * loadDataList stores in data_list. Each row's id, week type, four time values, confidence,
 * confidence flag and creation time are copied by column name. Absent columns are skipped, and so
 * are null numeric columns. The cursor is managed by hand with try/finally rather than use.
 */
package com.samsung.android.companionapps.runestone.model.inference

import android.content.Context
import android.database.Cursor
import com.samsung.android.companionapps.runestone.contracts.CommutingStatsContract
import com.samsung.android.companionapps.runestone.model.inference.item.CommutingPatternInfo

class CommutingPatternInfoList : InferenceData(
    "commuting_pattern_info", "1.0"
) {
    /**
     * Null until loadDataList runs.
     */
    var data_list: ArrayList<CommutingPatternInfo>? = null

    override fun loadDataList(context: Context) {
        data_list = readCommutingPattern(context)
    }

    private fun readCommutingPattern(context: Context): ArrayList<CommutingPatternInfo> {
        val commutingPatternList = ArrayList<CommutingPatternInfo>()
        // Declared outside try so that finally can close it however the block exits.
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(CommutingStatsContract.CommutingPatternInfo.CONTENT_URI, null, null, null, null)

            // A null cursor or an empty result skips the loop and returns an empty list.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val pattern = CommutingPatternInfo()

                    var columnIndex = cursor.getColumnIndex("_id")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        pattern._id = cursor.getLong(columnIndex)
                    }

                    // week_type is read without an isNull check, unlike the numeric columns.
                    columnIndex = cursor.getColumnIndex("week_type")
                    if (columnIndex != -1) {
                        pattern.week_type = cursor.getString(columnIndex)
                    }

                    columnIndex = cursor.getColumnIndex("home_out_time")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        pattern.home_out_time = cursor.getLong(columnIndex)
                    }

                    columnIndex = cursor.getColumnIndex("work_in_time")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        pattern.work_in_time = cursor.getLong(columnIndex)
                    }

                    columnIndex = cursor.getColumnIndex("work_out_time")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        pattern.work_out_time = cursor.getLong(columnIndex)
                    }

                    columnIndex = cursor.getColumnIndex("home_in_time")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        pattern.home_in_time = cursor.getLong(columnIndex)
                    }

                    columnIndex = cursor.getColumnIndex("confidence")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        pattern.confidence = cursor.getDouble(columnIndex)
                    }

                    columnIndex = cursor.getColumnIndex("is_confident")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        pattern.is_confident = cursor.getInt(columnIndex)
                    }

                    columnIndex = cursor.getColumnIndex("created_at")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        pattern.created_at = cursor.getLong(columnIndex)
                    }

                    // Every row adds one item, so the list size equals the number of rows read
                    // before any failure.
                    commutingPatternList.add(pattern)
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            // Exceptions are printed and swallowed; rows read before the failure stay in the
            // returned list.
            e.printStackTrace()
        } finally {
            // Closes the cursor on both normal and exceptional exit; nothing is closed when the
            // query returned null.
            cursor?.close()
        }
        return commutingPatternList
    }
}
