package forecastdao

import android.content.ContentResolver
import android.content.ContentValues
import android.database.DatabaseUtils
import android.net.Uri
import com.google.android.material.shape.n_2
import provider.ProviderSource

/*
 * The weather provider's location tables as the Weather API writes them: each DAO gives the
 * provider's base uri (uriProvider) and a resolver; rows are read by location key.
 */

/** Reads the rows of table tied to key, as content values. */
internal fun ProviderSource.rowsOf(table: String, key: String): List<ContentValues> = runCatching {
    resolver.query(uri(table), null, "COL_WEATHER_KEY = ?", arrayOf(key), null)?.use { cursor ->
        val rows = ArrayList<ContentValues>()
        while (cursor.moveToNext()) {
            rows.add(ContentValues().also { DatabaseUtils.cursorRowToContentValues(cursor, it) })
        }
        rows
    } ?: emptyList()
}.getOrDefault(emptyList())

/** The "weatherinfo" table: one row per saved location. */
class WeatherDao(private val source: ProviderSource) : n_2 {
    val uriProvider: Uri get() = source.baseUri
    val contentResolver: ContentResolver get() = source.resolver

    /** The saved location under key; null when there is none. */
    override fun a(key: String): ForecastEntity? = runCatching {
        source.resolver.query(source.uri("weatherinfo"), null, "COL_WEATHER_KEY = ?", arrayOf(key), null)?.use {
            if (it.moveToFirst()) ForecastEntity.from(it) else null
        }
    }.getOrNull()
}

/** The "weatherinfo_daily" table. */
class DailyDao(private val source: ProviderSource) {
    val uriProvider: Uri get() = source.baseUri
    val contentResolver: ContentResolver get() = source.resolver

    fun query(key: String): List<DailyEntity> = source.rowsOf("weatherinfo_daily", key).map { DailyEntity.from(it) }
}

/** The "weatherinfo_hour" table. */
class HourlyDao(private val source: ProviderSource) {
    val uriProvider: Uri get() = source.baseUri
    val contentResolver: ContentResolver get() = source.resolver

    fun query(key: String): List<HourlyEntity> = source.rowsOf("weatherinfo_hour", key).map { HourlyEntity.from(it) }
}

/** The "alert" table. */
class AlertDao(private val source: ProviderSource) {
    /** Builds uris under the provider's base uri. */
    class UriProvider(private val base: Uri) {
        fun newUriBuilder(): Uri.Builder = base.buildUpon()
    }

    val uriProvider = UriProvider(source.baseUri)
    val contentResolver: ContentResolver get() = source.resolver

    fun query(key: String): List<AlertEntity> = source.rowsOf("alert", key).map { AlertEntity.from(it) }

    companion object {
        /** The alert's row, tied to the location key. */
        @JvmStatic
        fun toContentValues(alert: AlertEntity, key: String): ContentValues =
            ContentValues(alert.values).apply { put("COL_WEATHER_KEY", key) }
    }
}
