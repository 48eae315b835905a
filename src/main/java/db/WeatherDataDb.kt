package db

import android.content.Context
import android.net.Uri
import dao.LifeIndexDao
import dao.LifeIndexEntity
import dao.LifeStyleEntity
import dao.SettingDao
import forecastdao.AlertDao
import forecastdao.AlertEntity
import forecastdao.DailyDao
import forecastdao.DailyEntity
import forecastdao.ForecastEntity
import forecastdao.HourlyDao
import forecastdao.HourlyEntity
import forecastdao.WeatherDao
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

    /**
     * The DAOs of the provider's tables: a setting (and life style), b life index, c_3 weather,
     * d hourly, e daily, f alert, g the location look-up.
     */
    class Daos(source: ProviderSource) {
        @JvmField val a: Any = SettingDao(source)
        @JvmField val b: Any = LifeIndexDao(source)
        @JvmField val c_3: Any = WeatherDao(source)
        @JvmField val d: Any = HourlyDao(source)
        @JvmField val e: Any = DailyDao(source)
        @JvmField val f: Any = AlertDao(source)
        @JvmField val g: Any = c_3
    }

    val daos: Daos
        get() = Daos(source)

    /** A saved location with all its rows. */
    class LocationEntities(
        var forecast: ForecastEntity?,
        val dailyForecasts: List<DailyEntity?>,
        val hourlyForecasts: List<HourlyEntity?>,
        val lifeIndices: List<LifeIndexEntity?>,
        val alerts: List<AlertEntity?>,
        val lifeStyles: List<LifeStyleEntity>
    )

    /** Every saved location with its daily, hourly, life index, alert and life style rows. */
    fun all(): List<LocationEntities> {
        val daos = daos
        return getLocations().map { forecast ->
            LocationEntities(
                forecast = forecast,
                dailyForecasts = (daos.e as DailyDao).query(forecast.key),
                hourlyForecasts = (daos.d as HourlyDao).query(forecast.key),
                lifeIndices = (daos.b as LifeIndexDao).query(forecast.key),
                alerts = (daos.f as AlertDao).query(forecast.key),
                lifeStyles = (daos.a as SettingDao).queryLifeStyles(forecast.key)
            )
        }
    }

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
