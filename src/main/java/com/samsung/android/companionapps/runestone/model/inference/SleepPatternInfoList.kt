/*
 * Reads the sleep pattern table from a content provider into SleepPatternInfo objects, one per
 * row, and loadDataList stores them in data_list. Columns are fetched by name and are optional: a
 * missing column, or a NULL in a numeric column, leaves that field at its constructed default.
 */
package com.samsung.android.companionapps.runestone.model.inference

import android.content.Context
import android.database.Cursor
import com.samsung.android.companionapps.runestone.contracts.SleepPatternContract
import com.samsung.android.companionapps.runestone.model.inference.item.SleepPatternInfo

class SleepPatternInfoList : InferenceData("sleep_pattern_info", "1.0") {
    /**
     * Null until loadDataList first runs; afterwards always a non-null list.
     */
    var data_list: ArrayList<SleepPatternInfo>? = null

    private fun readSleepPatten(context: Context): ArrayList<SleepPatternInfo> {
        val sleepPattenLists = ArrayList<SleepPatternInfo>()
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                SleepPatternContract.SleepPatternInfo.CONTENT_URI,
                null, null, null, null
            )
            // A null cursor or an empty result skips the loop and returns an empty list.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val sleepPattenList = SleepPatternInfo()
                    var columnIndex = cursor.getColumnIndex("_id")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        sleepPattenList._id = cursor.getLong(columnIndex)
                    }
                    columnIndex = cursor.getColumnIndex("week_type")
                    // week_type has no isNull check, unlike the numeric columns around it, so a
                    // NULL is handed to getString rather than skipped.
                    if (columnIndex != -1) {
                        sleepPattenList.week_type = cursor.getString(columnIndex)
                    }
                    columnIndex = cursor.getColumnIndex("wakeup_time")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        sleepPattenList.wakeup_time = cursor.getLong(columnIndex)
                    }
                    columnIndex = cursor.getColumnIndex("bedtime")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        sleepPattenList.bedtime = cursor.getLong(columnIndex)
                    }
                    columnIndex = cursor.getColumnIndex("confidence")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        sleepPattenList.confidence = cursor.getDouble(columnIndex)
                    }
                    columnIndex = cursor.getColumnIndex("is_confident")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        sleepPattenList.is_confident = cursor.getInt(columnIndex)
                    }
                    columnIndex = cursor.getColumnIndex("created_at")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        sleepPattenList.created_at = cursor.getLong(columnIndex)
                    }
                    // Rows are appended in the order the provider returns them, since the query
                    // passes no sort order.
                    sleepPattenLists.add(sleepPattenList)
                } while (cursor.moveToNext())
            }
            return sleepPattenLists
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return sleepPattenLists
    }

    /**
     * Each call re-queries and replaces the previous list.
     */
    override fun loadDataList(context: Context) {
        data_list = readSleepPatten(context)
    }
}
