package com.samsung.android.weather.api

import android.content.Context
import android.content.pm.PackageManager
import android.text.format.DateFormat
import android.util.Log
import androidx.annotation.Keep
import com.samsung.android.weather.api.entity.settings.toDisplayUnit
import com.samsung.android.weather.api.entity.weather.AQI
import com.samsung.android.weather.api.entity.weather.ActivityForecast
import com.samsung.android.weather.api.entity.weather.DewPoint
import com.samsung.android.weather.api.entity.weather.HourlyObservation
import com.samsung.android.weather.api.entity.weather.Humidity
import com.samsung.android.weather.api.entity.weather.MoonPhase
import com.samsung.android.weather.api.entity.weather.Moonrise
import com.samsung.android.weather.api.entity.weather.Moonset
import com.samsung.android.weather.api.entity.weather.PM10
import com.samsung.android.weather.api.entity.weather.PM25
import com.samsung.android.weather.api.entity.weather.Precipitation
import com.samsung.android.weather.api.entity.weather.Pressure
import com.samsung.android.weather.api.entity.weather.Sunrise
import com.samsung.android.weather.api.entity.weather.Sunset
import com.samsung.android.weather.api.entity.weather.UV
import com.samsung.android.weather.api.entity.weather.Visibility
import com.samsung.android.weather.api.entity.weather.Wind
import com.samsung.android.weather.api.entity.weather.getIndex
import feature.FeatureSupport
import impl.ChangeNotifier
import provider.CorpAppUtils
import provider.SettingsStore
import impl.WeatherLoader
import java.util.TimeZone

@Keep
object WeatherCompatApi {

    /**
     * Add device information as a query parameter to the given URL.
     * @param context The context of the calling application.
     * @param url The URL to which the device information are added.
     * @return The URL with device information as query parameters.
     */
    fun addDeviceQueryParameter(context: Context, url: String): String =
        CorpAppUtils.addDeviceQueryParameter(context, "samsung_widget", url)

    /**
     * Add device information as a query parameter to the given URL.
     * @param context The context of the calling application.
     * @param partnerCode The partner code to identify the requesting partner.
     * @param url The URL to which the device information are added.
     * @return The URL with device information as query parameters.
     */
    fun addDeviceQueryParameter(context: Context, partnerCode: String, url: String): String =
        CorpAppUtils.addDeviceQueryParameter(context, partnerCode, url)

    suspend fun notifyChanged(context: Context) {
        ChangeNotifier.notifyChanged(context)
    }

    /**
     * Only an exact support value of 1 counts. Any exception, such as calling before the Weather
     * API is initialized, is logged and reported as unsupported instead of thrown.
     */
    fun supportAQI(context: Context): Boolean = kotlin.runCatching {
        1 == FeatureSupport.getAqiSupport(context)
    }.onFailure {
        Log.e("WPI", "Please initialize the Weather API first.")
    }.getOrDefault(false)

    fun supportFineDust(context: Context): Boolean = kotlin.runCatching {
        1 == FeatureSupport.getFineDustSupport(context)
    }.onFailure {
        Log.e("WPI", "Please initialize the Weather API first.")
    }.getOrDefault(false)

    fun supportUltraFineDust(context: Context): Boolean = kotlin.runCatching {
        1 == FeatureSupport.getUltraFineDustSupport(context)
    }.onFailure {
        Log.e("WPI", "Please initialize the Weather API first.")
    }.getOrDefault(false)

    /**
     * Watch devices get the watch provider's permission and all other devices get the phone one,
     * so the name depends on the device the code runs on.
     */
    fun getDangerousPermission(context: Context): String =
        if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
            "com.samsung.android.watch.weather.provider.permission.READ_DANGEROUS_PROVIDER"
        } else {
            "com.samsung.android.weather.permission.READ_DANGEROUS_PROVIDER"
        }

    /**
     * True only when the weather package is installed and its application is enabled. A missing
     * package throws NameNotFoundException, which is logged and reported as false.
     */
    fun hasWeatherApp(context: Context): Boolean {
        val pkgName = CorpAppUtils.getWeatherPackageName(context)
        return try {
            val pkgInfo = context.packageManager.getPackageInfo(pkgName, PackageManager.GET_META_DATA)
            pkgInfo?.let {
                context.packageManager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA).enabled
            } ?: false
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("WPI", e.localizedMessage)
            false
        }
    }

    /**
     * Null when no weather is loaded for the key. Otherwise the default activity option is used.
     */
    fun getActivityForecast(context: Context, key: String): List<ActivityForecast>? {
        val weatherResult = WeatherLoader.getWeather(context, key)
        return weatherResult?.let { weather ->
            CorpAppUtils.getActivityForecasts(weather, CorpAppUtils.DEFAULT_ACTIVITY_OPTION)
        }
    }

    /**
     * True only when an expire time is set and already past. For example, expire time 1000 with
     * now at 2000 gives true, and expire time 0 always gives false. With no weather loaded it is
     * false.
     */
    fun reachToRefreshTime(context: Context, key: String): Boolean {
        val weatherResult = WeatherLoader.getWeather(context, key)
        return weatherResult?.let { weather ->
            val expireTime = weather.currentObservation.time.expireTime
            // An expire time of 0 means no refresh time is set
            expireTime != 0L && expireTime < System.currentTimeMillis()
        } ?: false
    }

    /**
     * Like the other single-value getters, this is null when no weather is loaded for the key or
     * the field is absent.
     */
    fun getMoonPhase(context: Context, key: String): MoonPhase? {
        val weatherResult = WeatherLoader.getWeather(context, key)
        return weatherResult?.currentObservation?.moonPhase
    }

    fun getMoonRise(context: Context, key: String): Moonrise? {
        val weatherResult = WeatherLoader.getWeather(context, key)
        return weatherResult?.currentObservation?.moonrise
    }

    fun getMoonSet(context: Context, key: String): Moonset? {
        val weatherResult = WeatherLoader.getWeather(context, key)
        return weatherResult?.currentObservation?.moonset
    }

    /**
     * @return
     * [Pair.first] contains [Sunrise] information
     * and [Pair.second] contains [Sunset] information
     */
    fun getDailySunInfo(context: Context, key: String): List<Pair<Sunrise, Sunset>> {
        // Empty when no weather is loaded. Otherwise there is one pair per daily observation, in
        // the same order.
        val weatherResult = WeatherLoader.getWeather(context, key) ?: return emptyList()
        return weatherResult.dailyObservations.map { dailyObservation ->
            dailyObservation.time.run {
                val sunRise = Sunrise(
                    value = sunRiseTime,
                    label = context.getString(R.string.life_index_sunrise),
                    sub = DateFormat.getTimeFormat(context).run {
                        // Times use the location's time zone from the current observation, not the
                        // device zone, so they read as local clock time there. A new formatter is
                        // made each time because its zone is changed, and it follows the device
                        // 12/24-hour setting.
                        timeZone = TimeZone.getTimeZone(weatherResult.currentObservation.time.timeZone)
                        format(sunRiseTime)
                    }
                )
                val sunSet = Sunset(
                    value = sunSetTime,
                    label = context.getString(R.string.life_index_sunset),
                    sub = DateFormat.getTimeFormat(context).run {
                        timeZone = TimeZone.getTimeZone(weatherResult.currentObservation.time.timeZone)
                        format(sunSetTime)
                    }
                )
                sunRise to sunSet
            }
        }
    }

    fun getAqi(context: Context, key: String): AQI? {
        val weatherResult = WeatherLoader.getWeather(context, key)
        return weatherResult?.currentObservation?.aqi
    }

    fun getPM25(context: Context, key: String): PM25? {
        val weatherResult = WeatherLoader.getWeather(context, key)
        return weatherResult?.currentObservation?.pm25
    }

    fun getPM10(context: Context, key: String): PM10? {
        val weatherResult = WeatherLoader.getWeather(context, key)
        return weatherResult?.currentObservation?.pm10
    }

    fun getUV(context: Context, key: String): UV? {
        val weatherResult = WeatherLoader.getWeather(context, key)
        return weatherResult?.currentObservation?.uv
    }

    fun getVisibility(context: Context, key: String): Visibility? {
        val weatherResult = WeatherLoader.getWeather(context, key)
        return weatherResult?.currentObservation?.visibility
    }

    fun getDewPoint(context: Context, key: String): DewPoint? {
        val weatherResult = WeatherLoader.getWeather(context, key)
        return weatherResult?.currentObservation?.dewpoint
    }

    fun getPressure(context: Context, key: String): Pressure? {
        val weatherResult = WeatherLoader.getWeather(context, key)
        return weatherResult?.currentObservation?.pressure
    }

    fun getPrecipitation(context: Context, key: String): Precipitation? {
        val weatherResult = WeatherLoader.getWeather(context, key)
        return weatherResult?.currentObservation?.precipitation
    }

    fun getHumidity(context: Context, key: String): Humidity? {
        val weatherResult = WeatherLoader.getWeather(context, key)
        return weatherResult?.currentObservation?.humidity
    }

    fun getSunRise(context: Context, key: String): Sunrise? {
        val weatherResult = WeatherLoader.getWeather(context, key)
        return weatherResult?.currentObservation?.sunrise
    }

    fun getSunSet(context: Context, key: String): Sunset? {
        val weatherResult = WeatherLoader.getWeather(context, key)
        return weatherResult?.currentObservation?.sunset
    }

    fun getWind(context: Context, key: String): Wind? {
        val weatherResult = WeatherLoader.getWeather(context, key)
        return weatherResult?.currentObservation?.wind
    }

    /**
     * Empty when no weather is loaded. Source units come from the stored unit type and active CP,
     * and target units from the display settings. Entries are never dropped, so index i matches
     * daily observation i.
     */
    fun getDailyPrecipitation(context: Context, key: String): List<Precipitation> {
        val weatherResult = WeatherLoader.getWeather(context, key) ?: return emptyList()
        val setting = SettingsStore.getSetting(context)
        val unitSet = com.google.android.gms.dynamite.d.o0(setting.units.unitType.code, setting.activeCp)
        val displayUnitSet = setting.toDisplayUnit()
        return weatherResult.dailyObservations.mapIndexed { index, dailyObservation ->
            // The first day is built from the whole weather data, the others from their daily observation
            if (0 == index) {
                com.samsung.android.sdk.smp.display.b.c(
                    context,
                    weatherResult, displayUnitSet.probabilityUnit,
                    unitSet.precipitationAmountUnit, displayUnitSet.precipitationAmountUnit
                )
            } else {
                // Both condition entries are passed as looked up, even when absent, so a day still
                // gets an entry.
                com.samsung.android.sdk.accessory.j_2.a(
                    context,
                    dailyObservation.time,
                    dailyObservation.dayCondition.getIndex(0),
                    dailyObservation.dayCondition.getIndex(47),
                    displayUnitSet.probabilityUnit,
                    unitSet.precipitationAmountUnit,
                    displayUnitSet.precipitationAmountUnit
                )
            }
        }
    }

    /**
     * Unlike hourly humidity and wind, this keeps one entry per hourly observation, so the result
     * lines up with the hours.
     */
    fun getHourlyPrecipitation(context: Context, key: String): List<Precipitation> {
        val weatherResult = WeatherLoader.getWeather(context, key) ?: return emptyList()
        val setting = SettingsStore.getSetting(context)
        val unitSet = com.google.android.gms.dynamite.d.o0(setting.units.unitType.code, setting.activeCp)
        val displayUnitSet = setting.toDisplayUnit()
        return weatherResult.hourlyObservations.map { hourlyObservation: HourlyObservation ->
            com.samsung.android.sdk.accessory.j_2.a(
                context,
                hourlyObservation.time,
                hourlyObservation.condition.getIndex(0),
                hourlyObservation.condition.getIndex(47),
                displayUnitSet.probabilityUnit,
                unitSet.precipitationAmountUnit,
                displayUnitSet.precipitationAmountUnit
            )
        }
    }

    /**
     * Hours without the humidity entry are skipped, so the list can be shorter than the hourly
     * observations and its indices may not match hours.
     */
    fun getHourlyHumidity(context: Context, key: String): List<Humidity> {
        val weatherResult = WeatherLoader.getWeather(context, key) ?: return emptyList()
        return weatherResult.hourlyObservations.mapNotNull { hourlyObservation: HourlyObservation ->
            hourlyObservation.condition.getIndex(27)?.let { index ->
                val label = context.getString(R.string.life_index_humidity)
                Humidity(
                    value = index.value,
                    percentage = com.sec.ims.extensions.c.y(index.value),
                    label = label,
                    description = com.google.android.gms.dynamite.d.Z(index.value, context),
                    webUrl = index.webUrl,
                )
            }
        }
    }

    /**
     * Hours without the wind entry are dropped. Speed is converted from the stored setting's
     * source unit to the display unit.
     */
    fun getHourlyWind(context: Context, key: String, activeCp: String): List<Wind> {
        val weatherResult = WeatherLoader.getWeather(context, key) ?: return emptyList()
        val setting = SettingsStore.getSetting(context)
        val unitSet = com.google.android.gms.dynamite.d.o0(setting.units.unitType.code, setting.activeCp)
        val displayUnitSet = setting.toDisplayUnit()
        return weatherResult.hourlyObservations.mapNotNull { hourlyObservation: HourlyObservation ->
            hourlyObservation.condition.getIndex(18)?.let { index ->
                com.samsung.android.sdk.smp.interfaceimpl.a_2.a(
                    context, unitSet.windSpeedUnit,
                    displayUnitSet.windSpeedUnit, index
                )
            }
        }
    }
}
