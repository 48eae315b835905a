package db

import android.content.Context
import android.net.Uri
import dao.SettingDao
import forecastdao.ForecastEntity
import provider.ProviderSource
import store.holder.DataSourceHolder

/**
 * The weather app's data as the Weather API reads it through the provider: the setting row and
 * the locations with their current weather ("weatherinfo", in their saved order).
 */
object WeatherDataDb {
    private var current: ProviderSource? = null

    /** The provider the API was initialized with (DataSourceHolder). */
    val source: ProviderSource
        get() = (DataSourceHolder.source as? ProviderSource ?: current)
            ?: throw IllegalStateException("Weather API is not initialized")

    val settingDao: SettingDao
        get() = SettingDao(source)

    val settings: SettingDao
        get() = settingDao

    /** Points the API at the weather provider under authority. */
    fun open(context: Context, authority: String): ProviderSource {
        val source = ProviderSource(context, Uri.parse("content://$authority"))
        current = source
        DataSourceHolder.source = source
        return source
    }

    /** Every saved location with its current weather, in saved order; empty when unreadable. */
    fun getLocations(): List<ForecastEntity> = runCatching {
        source.resolver.query(source.uri("weatherinfo"), null, null, null, "COL_WEATHER_ORDER ASC")?.use { cursor ->
            val rows = ArrayList<ForecastEntity>()
            while (cursor.moveToNext()) {
                rows.add(ForecastEntity.from(cursor))
            }
            rows
        } ?: emptyList()
    }.getOrDefault(emptyList())
}
