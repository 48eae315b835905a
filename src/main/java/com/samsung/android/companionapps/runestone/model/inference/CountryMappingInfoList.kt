/*
 * Loads all rows of the country-mapping table from the place provider into CountryMappingInfo
 * items held in data_list. Each row yields one item. Its id, place category, registered type,
 * place id, coordinates, radius, country code and creation time are copied when the column exists,
 * and numeric columns are also skipped when null. Errors are printed and the partial list is
 * returned, and the cursor is closed in finally.
 */
package com.samsung.android.companionapps.runestone.model.inference

import android.content.Context
import android.database.Cursor
import com.samsung.android.companionapps.runestone.contracts.PlacePatternContract
import com.samsung.android.companionapps.runestone.model.inference.item.CountryMappingInfo

class CountryMappingInfoList : InferenceData("place_country_mapping_table", "1.0") {
    /**
     * Null until loadDataList runs.
     */
    var data_list: ArrayList<CountryMappingInfo>? = null

    override fun loadDataList(context: Context) {
        data_list = readCountryMapping(context)
    }

    private fun readCountryMapping(context: Context): ArrayList<CountryMappingInfo> {
        val countryMappings = ArrayList<CountryMappingInfo>()
        // Kept outside try so that finally can close it after success or failure.
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(PlacePatternContract.CountryMapping.CONTENT_URI, null, null, null, null)
            // A null cursor or an empty result leaves the list empty.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val countryMapping = CountryMappingInfo()

                    var columnIndex = cursor.getColumnIndex("_id")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        countryMapping._id = cursor.getLong(columnIndex)
                    }

                    // Text columns such as this one, registered_type and country_code are read
                    // without an isNull check.
                    columnIndex = cursor.getColumnIndex("place_category")
                    if (columnIndex != -1) {
                        countryMapping.place_category = cursor.getString(columnIndex)
                    }

                    columnIndex = cursor.getColumnIndex("registered_type")
                    if (columnIndex != -1) {
                        countryMapping.registered_type = cursor.getString(columnIndex)
                    }

                    columnIndex = cursor.getColumnIndex("place_id")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        countryMapping.place_id = cursor.getLong(columnIndex)
                    }

                    columnIndex = cursor.getColumnIndex("latitude")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        countryMapping.latitude = cursor.getDouble(columnIndex)
                    }

                    columnIndex = cursor.getColumnIndex("longitude")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        countryMapping.longitude = cursor.getDouble(columnIndex)
                    }

                    // radius is read as an Int, whereas the coordinates are Doubles and the ids
                    // and timestamps Longs.
                    columnIndex = cursor.getColumnIndex("radius")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        countryMapping.radius = cursor.getInt(columnIndex)
                    }

                    columnIndex = cursor.getColumnIndex("country_code")
                    if (columnIndex != -1) {
                        countryMapping.country_code = cursor.getString(columnIndex)
                    }

                    columnIndex = cursor.getColumnIndex("created_at")
                    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
                        countryMapping.created_at = cursor.getLong(columnIndex)
                    }

                    // One item per row, added even if no column was found.
                    countryMappings.add(countryMapping)
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            // Exceptions are printed and swallowed, so rows read before the failure are still
            // returned.
            e.printStackTrace()
        } finally {
            // Runs on every exit path; a null cursor is skipped.
            cursor?.close()
        }
        return countryMappings
    }
}
