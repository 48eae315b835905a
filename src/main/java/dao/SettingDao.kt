package dao

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.database.DatabaseUtils
import provider.ProviderSource

/**
 * The weather provider's "setting" table: one row of COL_SETTING_ columns. Its base uri and
 * resolver also serve the "weatherinfo_lifestyle" table.
 */
class SettingDao(private val source: ProviderSource) {
    val uriProvider: Uri get() = source.baseUri
    val contentResolver: ContentResolver get() = source.resolver

    fun queryLifeStyles(key: String): List<LifeStyleEntity> =
        LifeIndexDao.rows(source, "weatherinfo_lifestyle", key).map { LifeStyleEntity.from(it) }

    private val uri get() = source.uri("setting")

    /** The setting row as content values; null when the provider has none or cannot be read. */
    fun query(): ContentValues? = runCatching {
        source.resolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) ContentValues().also { DatabaseUtils.cursorRowToContentValues(cursor, it) } else null
        }
    }.getOrNull()

    /** Writes one column; the number of rows changed, 0 when the write fails. */
    fun update(value: Int, column: String): Int = update(ContentValues().apply { put(column, value) })

    fun update(value: String, column: String): Int = update(ContentValues().apply { put(column, value) })

    private fun update(values: ContentValues): Int = runCatching {
        source.resolver.update(uri, values, null, null)
    }.getOrDefault(0)

    fun queryLastSelectedLocation(): ContentValues? = query()

    fun updateLastSelectedLocation(key: String, column: String): Int = update(key, column)
}
