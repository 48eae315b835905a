/*
 * Reads every condition preset row from the reminder content provider and returns them as
 * app-level ConditionPreset objects. getAllPreset first copies each cursor row into a
 * ConditionPresetV116. After the cursor is closed, it passes each one through a DaoItemCollector
 * of kind 0, which calls addPreset to append the converted value to the result list. A null cursor
 * yields an empty list instead of an exception. A missing column throws from
 * getColumnIndexOrThrow.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao

import android.content.ContentResolver
import android.net.Uri
import com.samsung.android.companionapps.reminder.data.model.ConditionPreset
import com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model.ConditionPresetV116
import com.samsung.android.companionapps.reminder.utils.Logger

object ConditionPresetDao {
    /**
     * [DaoItemCollector.kind] 0
     *
     * [ArrayList.add] of [ConditionPresetV116] into [ConditionPreset].
     */
    @JvmStatic
    fun addPreset(list: ArrayList<ConditionPreset>, v: ConditionPresetV116) {
        // Fields are copied one to one with no conversion, so null strings or zero values read
        // from the cursor reach the ConditionPreset unchanged.
        list.add(
            ConditionPreset(
                id = v.id,
                presetType = v.presetType,
                index = v.index,
                time = v.time,
                transitionType = v.transitionType,
                latitude = v.latitude,
                longitude = v.longitude,
                address = v.address,
                locality = v.locality,
                placeOfInterest = v.placeOfInterest,
                duringOptionStartTime = v.duringOptionStartTime,
                duringOptionEndTime = v.duringOptionEndTime,
                radius = v.radius,
                placeKey = v.placeKey,
                placeCategory = v.placeCategory,
                isChecked = v.isChecked,
            )
        )
    }

    /**
     * Get all preset from remote source (V116)
     */
    @JvmStatic
    fun getAllPreset(contentResolver: ContentResolver): List<ConditionPreset> {
        val items = ArrayList<ConditionPresetV116>()
        // A null projection asks the provider for all columns. Every name read below must exist,
        // or getColumnIndexOrThrow throws IllegalArgumentException, which is not caught here.
        val presetCursor = contentResolver.query(
            Uri.parse("content://com.samsung.android.app.reminder/open/condition_preset"),
            null, null, null, null
        )
        if (presetCursor != null) {
            // use closes the cursor when the loop ends and also when a read throws.
            presetCursor.use {
                while (it.moveToNext()) {
                    val id = it.getLong(it.getColumnIndexOrThrow("_id"))
                    val preset = it.getInt(it.getColumnIndexOrThrow("preset_type"))
                    // The row's order_index column becomes the preset's index.
                    val index = it.getLong(it.getColumnIndexOrThrow("order_index"))
                    val time = it.getString(it.getColumnIndexOrThrow("time"))
                    val transitionType = it.getInt(it.getColumnIndexOrThrow("transition_type"))
                    val lat = it.getDouble(it.getColumnIndexOrThrow("latitude"))
                    val lng = it.getDouble(it.getColumnIndexOrThrow("longitude"))
                    val addr = it.getString(it.getColumnIndexOrThrow("address"))
                    val locality = it.getString(it.getColumnIndexOrThrow("locality"))
                    val placeOfInterest = it.getString(it.getColumnIndexOrThrow("place_of_interest"))
                    val doStartTime = it.getLong(it.getColumnIndexOrThrow("during_option_start_time"))
                    val doEndTime = it.getLong(it.getColumnIndexOrThrow("during_option_end_time"))
                    val radius = it.getDouble(it.getColumnIndexOrThrow("radius"))
                    val placeKey = it.getString(it.getColumnIndexOrThrow("place_key"))
                    val placeCategory = it.getInt(it.getColumnIndexOrThrow("place_category"))
                    // Only an exact 1 counts as checked; 0, 2 or any other value gives false.
                    val isChecked = it.getInt(it.getColumnIndexOrThrow("checked")) == 1
                    items.add(
                        ConditionPresetV116(
                            id = id,
                            presetType = preset,
                            index = index,
                            time = time,
                            transitionType = transitionType,
                            latitude = lat,
                            longitude = lng,
                            address = addr,
                            locality = locality,
                            placeOfInterest = placeOfInterest,
                            duringOptionStartTime = doStartTime,
                            duringOptionEndTime = doEndTime,
                            radius = radius,
                            placeKey = placeKey,
                            placeCategory = placeCategory,
                            isChecked = isChecked,
                        )
                    )
                }
            }
        } else {
            Logger.w(TAG, "[getAllPreset] cursor is null")
            // A null cursor ends the call with an empty list, so callers cannot tell an
            // unavailable provider from a table with no rows.
            return emptyList()
        }

        val presets = ArrayList<ConditionPreset>()
        // Kind 0 makes the collector cast presets to ArrayList<ConditionPreset> and each item to
        // ConditionPresetV116 before calling addPreset, so the kind and the list's element type
        // must stay in step.
        val collector = DaoItemCollector(
            kind = 0,
            items = presets,
        )
        // Conversion runs in cursor order, so presets keeps the row order the provider returned.
        items.stream()
            .forEach { collector(it) }
        return presets
    }

    const val TAG = "ConditionPresetDao"
}
