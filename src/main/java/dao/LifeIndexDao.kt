/*
 * Turns rows of the weather provider's "weatherinfo_life" table into LifeIndexEntity objects, and
 * holds the LifeStyleEntity shape that SettingDao.queryLifeStyles fills from
 * "weatherinfo_lifestyle". Both tables go through the shared rows helper. It selects by
 * COL_WEATHER_KEY and copies each cursor row into ContentValues, and each entity's from maps those
 * columns to fields. A failed query or a missing cursor gives an empty list, so callers such as
 * WeatherDataDb.all get no exception from here.
 */
package dao

import android.content.ContentResolver
import android.content.ContentValues
import android.database.DatabaseUtils
import android.net.Uri
import provider.ProviderSource

/** A row of "weatherinfo_life": one life index (UV, humidity...) of a saved location. */
class LifeIndexEntity(
    var category: Int = 0,
    var type: Int = 0,
    var text: String = "",
    var value: String = "",
    var priority: Int = 0,
    var level: Int = 0,
    var url: String = "",
    var extra: String = "",
    var description: String = ""
) {
    companion object {
        /**
         * Builds an entity from a row that rows copied. A column that is missing from the row, is
         * null, or cannot be read as the field's type leaves that field at its default of 0 or
         * empty text.
         */
        @JvmStatic
        fun from(v: ContentValues) = LifeIndexEntity(
            category = v.getAsInteger("COL_LIFE_INDEX_CATEGORY") ?: 0,
            type = v.getAsInteger("COL_LIFE_INDEX_TYPE") ?: 0,
            text = v.getAsString("COL_LIFE_INDEX_TEXT") ?: "",
            value = v.getAsString("COL_LIFE_INDEX_VALUE") ?: "",
            priority = v.getAsInteger("COL_LIFE_INDEX_PRIORITY") ?: 0,
            level = v.getAsInteger("COL_LIFE_INDEX_LEVEL") ?: 0,
            url = v.getAsString("COL_LIFE_INDEX_URL") ?: "",
            extra = v.getAsString("COL_LIFE_INDEX_EXTRA") ?: "",
            description = v.getAsString("COL_LIFE_INDEX_DESCRIPTION") ?: ""
        )
    }
}

/** A row of "weatherinfo_lifestyle": one life style card of a saved location. */
class LifeStyleEntity(
    var type: Int = 0,
    var intervalType: Int = 0,
    var stateType: Int = 0,
    var titleText: String = "",
    var descriptionText: String = "",
    var stateText: String = "",
    var url: String = "",
    var statesByTime: String = ""
) {
    companion object {
        /**
         * Maps the life style row the same way, over the COL_LIFESTYLE_ columns, with the same
         * defaults.
         */
        @JvmStatic
        fun from(v: ContentValues) = LifeStyleEntity(
            type = v.getAsInteger("COL_LIFESTYLE_TYPE") ?: 0,
            intervalType = v.getAsInteger("COL_LIFESTYLE_INTERVAL_TYPE") ?: 0,
            stateType = v.getAsInteger("COL_LIFESTYLE_STATE_TYPE") ?: 0,
            titleText = v.getAsString("COL_LIFESTYLE_TITLE_TEXT") ?: "",
            descriptionText = v.getAsString("COL_LIFESTYLE_DESCRIPTION_TEXT") ?: "",
            stateText = v.getAsString("COL_LIFESTYLE_STATE_TEXT") ?: "",
            url = v.getAsString("COL_LIFESTYLE_URL") ?: "",
            statesByTime = v.getAsString("COL_LIFESTYLE_STATES_BY_TIME") ?: ""
        )
    }
}

/** The "weatherinfo_life" table. */
class LifeIndexDao(private val source: ProviderSource) {
    /**
     * This is the provider's base uri, not this table's, and both getters read source again on
     * each access.
     */
    val uriProvider: Uri get() = source.baseUri
    val contentResolver: ContentResolver get() = source.resolver

    fun query(key: String): List<LifeIndexEntity> = rows(source, "weatherinfo_life", key).map { LifeIndexEntity.from(it) }

    companion object {
        /**
         * LifeIndexDao.query and SettingDao.queryLifeStyles both use this. table names the
         * provider path, and key is passed as the selection argument for the ? placeholder.
         */
        internal fun rows(source: ProviderSource, table: String, key: String): List<ContentValues> = runCatching {
            source.resolver.query(source.uri(table), null, "COL_WEATHER_KEY = ?", arrayOf(key), null)?.use { cursor ->
                val rows = ArrayList<ContentValues>()
                // The cursor starts before the first row, so moveToNext visits every matching row,
                // or none when nothing matches.
                while (cursor.moveToNext()) {
                    rows.add(ContentValues().also { DatabaseUtils.cursorRowToContentValues(cursor, it) })
                }
                rows
            } ?: emptyList()
        }.getOrDefault(emptyList())
    }
}
