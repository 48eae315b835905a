/*
 * Loads exercise place patterns from a content provider and attaches to each the exercise type
 * rows that share its id. loadDataList calls readExercisePlacePattern, which runs two independent
 * queries. One query builds the pattern objects row by row. The other groups type rows into a
 * LongSparseArray keyed by their _id column, and the join looks up each pattern's _id in that
 * array. Both readers swallow exceptions and return the rows collected before the failure, so a
 * partial or empty list can come back instead of an error.
 */
package com.samsung.android.companionapps.runestone.model.inference

import android.content.Context
import android.database.Cursor
import android.util.LongSparseArray
import com.samsung.android.companionapps.runestone.contracts.ExercisePatternContract
import com.samsung.android.companionapps.runestone.model.inference.item.ExercisePlacePatternInfo
import com.samsung.android.companionapps.runestone.model.inference.item.ExercisePlacePatternInfo.ExerciseTypeInfo

class ExercisePlacePatternInfoList : InferenceData(
    "exercise_place_pattern_info", "1.0"
) {
    /**
     * Stays null until loadDataList runs; afterwards it holds a list, possibly empty, because the
     * reader never returns null.
     */
    var data_list: ArrayList<ExercisePlacePatternInfo>? = null

    /**
     * Joins the two query results in memory. For example, type rows with _id 5, 5 and 7 give {5:
     * [a, b], 7: [c]}. A pattern with _id 5 then gets [a, b], while a pattern with _id 9 finds no
     * entry and keeps the exercise_type_list it had when constructed. Type rows whose _id matches
     * no pattern are ignored.
     */
    private fun readExercisePlacePattern(context: Context): ArrayList<ExercisePlacePatternInfo> {
        val exercisePatternInfoList: ArrayList<ExercisePlacePatternInfo> =
            readExercisePlacePatternById(context)
        val exerciseTypeInfosById: LongSparseArray<ArrayList<ExerciseTypeInfo>> =
            readExerciseTypeInfosById(context)
        for (exercisePatternInfo in exercisePatternInfoList) {
            val typeInfos = exerciseTypeInfosById[exercisePatternInfo._id]
            // Only a found entry replaces the list, so unmatched patterns are left untouched.
            if (typeInfos != null) {
                exercisePatternInfo.exercise_type_list = typeInfos
            }
        }
        return exercisePatternInfoList
    }

    /**
     * Reads every row of the pattern table into a new object. Each column is looked up by name. A
     * missing column (index -1), or a SQL NULL in a numeric field, leaves that field at the
     * default set by ExercisePlacePatternInfo. A null cursor or an empty result gives an empty
     * list.
     */
    private fun readExercisePlacePatternById(context: Context): ArrayList<ExercisePlacePatternInfo> {
        val infoList = ArrayList<ExercisePlacePatternInfo>()
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                ExercisePatternContract.ExercisePlacePatternInfo.CONTENT_URI,
                null, null, null, null
            )
            // moveToFirst returns false on an empty cursor, which skips the do-while; without it
            // the first read would hit an invalid position.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val info = ExercisePlacePatternInfo()
                    var columnIndex =
                        cursor.getColumnIndex("_id")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        info._id = cursor.getLong(columnIndex)
                    }
                    columnIndex = cursor.getColumnIndex("week_type")
                    // Unlike the numeric columns, string columns such as week_type are read
                    // without an isNull check, so what a NULL yields is up to the cursor's
                    // getString.
                    if (columnIndex != -1) {
                        info.week_type = cursor.getString(columnIndex)
                    }
                    columnIndex = cursor.getColumnIndex("place_id")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        info.place_id = cursor.getLong(columnIndex)
                    }
                    columnIndex = cursor.getColumnIndex("latitude")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        info.latitude = cursor.getDouble(columnIndex)
                    }
                    columnIndex = cursor.getColumnIndex("longitude")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        info.longitude = cursor.getDouble(columnIndex)
                    }
                    columnIndex = cursor.getColumnIndex("visit_count")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        info.visit_count = cursor.getInt(columnIndex)
                    }
                    columnIndex =
                        cursor.getColumnIndex("start_time")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        info.start_time = cursor.getLong(columnIndex)
                    }
                    columnIndex = cursor.getColumnIndex("end_time")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        info.end_time = cursor.getLong(columnIndex)
                    }
                    columnIndex =
                        cursor.getColumnIndex("exercise_types")
                    if (columnIndex != -1) {
                        info.exercise_types = cursor.getString(columnIndex)
                    }
                    columnIndex =
                        cursor.getColumnIndex("exercise_type_info")
                    if (columnIndex != -1) {
                        // Only read here; the list is filled in readExercisePlacePattern
                        val exerciseTypeInfoList: List<ExerciseTypeInfo>? =
                            info.exercise_type_list
                    }
                    columnIndex =
                        cursor.getColumnIndex("confidence")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        info.confidence = cursor.getDouble(columnIndex)
                    }
                    columnIndex =
                        cursor.getColumnIndex("start_time_confidence")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        info.start_time_confidence = cursor.getDouble(columnIndex)
                    }
                    columnIndex =
                        cursor.getColumnIndex("end_time_confidence")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        info.end_time_confidence = cursor.getDouble(columnIndex)
                    }
                    columnIndex =
                        cursor.getColumnIndex("is_confident")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        info.is_confident = cursor.getInt(columnIndex)
                    }
                    columnIndex =
                        cursor.getColumnIndex("created_at")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        info.created_at = cursor.getLong(columnIndex)
                    }
                    infoList.add(info)
                } while (cursor.moveToNext())
            }
            return infoList
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on both the normal return and the exception path, so the cursor is closed
            // either way.
            cursor?.close()
        }
        return infoList
    }

    /**
     * Groups type rows by their _id column, which is the key readExercisePlacePattern matches
     * against each pattern's _id, keeping cursor order within each group. Rows with no _id column
     * or a NULL _id are built and then dropped.
     */
    private fun readExerciseTypeInfosById(context: Context): LongSparseArray<ArrayList<ExerciseTypeInfo>> {
        var typeInfos: ArrayList<ExerciseTypeInfo>?
        val infoList: LongSparseArray<ArrayList<ExerciseTypeInfo>> = LongSparseArray()
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                ExercisePatternContract.ExerciseTypeInfo.CONTENT_URI_BY_PLACE,
                null, null, null, null
            )
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val info = ExerciseTypeInfo()
                    var columnIndex = cursor.getColumnIndex("type")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        info.type = cursor.getInt(columnIndex)
                    }
                    columnIndex = cursor.getColumnIndex("hit_count")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        info.hit_count = cursor.getInt(columnIndex)
                    }
                    columnIndex =
                        cursor.getColumnIndex("total_duration")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        info.total_duration = cursor.getLong(columnIndex)
                    }
                    columnIndex =
                        cursor.getColumnIndex("_id")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        val exerciseId = cursor.getLong(columnIndex)
                        // The first row for an id creates and stores a list; later rows with the
                        // same id append to that stored list, since the array holds a reference to
                        // it.
                        typeInfos = infoList[exerciseId]
                        if (typeInfos == null) {
                            typeInfos = ArrayList()
                            infoList.put(exerciseId, typeInfos)
                        }
                        typeInfos.add(info)
                    }
                } while (cursor.moveToNext())
            }
            return infoList
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return infoList
    }

    /**
     * Replaces data_list on every call, re-running both queries.
     */
    override fun loadDataList(context: Context) {
        data_list = readExercisePlacePattern(context)
    }
}
