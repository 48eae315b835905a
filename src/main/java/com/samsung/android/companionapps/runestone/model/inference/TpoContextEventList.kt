/*
 * Takes a snapshot of TPO context events from a content provider, turning each row into a
 * TpoContextEvent, and loadDataList stores the list in data_list. The query uses the contract's
 * snapshot URI with no selection or sort order, so every returned row is read in provider order.
 * Each column is optional: a missing one, or a NULL in a numeric column, leaves the field at its
 * default. Any exception yields the rows read so far.
 */
package com.samsung.android.companionapps.runestone.model.inference

import android.content.Context
import android.database.Cursor
import com.samsung.android.companionapps.runestone.contracts.TpoContextContract
import com.samsung.android.companionapps.runestone.model.inference.item.TpoContextEvent

class TpoContextEventList : InferenceData(
    "tpo_context_event", "1.0"
) {
    /**
     * Null before the first loadDataList call, a non-null list afterwards.
     */
    var data_list: ArrayList<TpoContextEvent>? = null

    private fun readCurrentTpoContext(context: Context): ArrayList<TpoContextEvent> {
        val infoList = ArrayList<TpoContextEvent>()
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                TpoContextContract.TpoContextEvent.CONTENT_SNAPSHOT_URI,
                null, null, null, null
            )
            // moveToFirst guards both the empty result and the first read; a null cursor falls
            // through to an empty list.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val event = TpoContextEvent()
                    var columnIndex =
                        cursor.getColumnIndex("_id")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        event._id = cursor.getLong(columnIndex)
                    }
                    columnIndex =
                        cursor.getColumnIndex("category")
                    // The text columns category, subcategory, tpo_context, timezone_id and
                    // extra_information are read without an isNull check, so a NULL is handed to
                    // getString instead of being skipped as in the numeric columns.
                    if (columnIndex != -1) {
                        event.category = cursor.getString(columnIndex)
                    }
                    columnIndex =
                        cursor.getColumnIndex("subcategory")
                    if (columnIndex != -1) {
                        event.subcategory = cursor.getString(columnIndex)
                    }
                    columnIndex =
                        cursor.getColumnIndex("tpo_context")
                    if (columnIndex != -1) {
                        event.tpo_context = cursor.getString(columnIndex)
                    }
                    columnIndex =
                        cursor.getColumnIndex("is_trigger_context")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        // is_trigger_context is kept as the raw integer in is_trigger_context, not
                        // converted to a boolean.
                        event.is_trigger_context = cursor.getInt(columnIndex)
                    }
                    columnIndex = cursor.getColumnIndex("time")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        // time, expired_time, base_time and event_time are each copied as raw
                        // longs with no conversion or cross-check, so their units and relations
                        // are whatever the provider stores.
                        event.time = cursor.getLong(columnIndex)
                    }
                    columnIndex =
                        cursor.getColumnIndex("expired_time")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        event.expired_time = cursor.getLong(columnIndex)
                    }
                    columnIndex =
                        cursor.getColumnIndex("timezone_id")
                    if (columnIndex != -1) {
                        event.timezone_id = cursor.getString(columnIndex)
                    }
                    columnIndex =
                        cursor.getColumnIndex("confidence")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        event.confidence = cursor.getDouble(columnIndex)
                    }
                    columnIndex =
                        cursor.getColumnIndex("base_time")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        event.base_time = cursor.getLong(columnIndex)
                    }
                    columnIndex =
                        cursor.getColumnIndex("event_time")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        event.event_time = cursor.getLong(columnIndex)
                    }
                    columnIndex =
                        cursor.getColumnIndex("extra_information")
                    if (columnIndex != -1) {
                        event.extra_information = cursor.getString(columnIndex)
                    }
                    columnIndex = cursor.getColumnIndex("created_at")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        event.created_at = cursor.getLong(columnIndex)
                    }
                    infoList.add(event)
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
     * Every call issues a fresh query and replaces data_list, so earlier snapshots are not kept.
     */
    override fun loadDataList(context: Context) {
        data_list = readCurrentTpoContext(context)
    }
}
