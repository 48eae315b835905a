package provider

import android.content.Context
import android.content.pm.PackageManager
import com.samsung.android.weather.api.WeatherIconNames
import com.samsung.android.weather.api.entity.profile.Profile
import com.samsung.android.weather.api.entity.settings.Setting
import com.samsung.android.weather.api.entity.weather.ActivityForecast
import com.samsung.android.weather.api.entity.weather.Weather
import com.samsung.android.weather.api.entity.weather.internal.CorpApp
import db.WeatherDataDb
import java.util.Locale

/**
 * The weather app's list of partner ("corp") apps and what each may read and command, and the
 * weather app's package on this device.
 */
object CorpAppUtils {
    const val PHONE_WEATHER_PACKAGE = "com.sec.android.daemonapp"
    const val WATCH_WEATHER_PACKAGE = "com.samsung.android.watch.weather"

    /** Countries whose default temperature scale is Fahrenheit. */
    private val FAHRENHEIT_COUNTRIES = setOf("US", "BS", "BZ", "KY", "PW", "LR", "FM", "MH")

    fun getWeatherPackageName(context: Context): String =
        if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) WATCH_WEATHER_PACKAGE
        else PHONE_WEATHER_PACKAGE

    /** The package the weather app's screens are opened in. */
    fun getSamsungWeatherCorpAppPackage(context: Context): String = getWeatherPackageName(context)

    /**
     * The url with the partner code and this device's model and country added as query
     * parameters, as the weather provider's web pages read them.
     */
    fun addDeviceQueryParameter(context: Context, partnerCode: String, url: String): String {
        val profile = DeviceInfoProvider.getDeviceInfo(context)
        return android.net.Uri.parse(url).buildUpon()
            .appendQueryParameter("partner", partnerCode)
            .appendQueryParameter("mdl", android.os.Build.MODEL)
            .appendQueryParameter("cc", profile.countryCode)
            .build().toString()
    }

    /** The interval of the activity forecasts asked for by default: the current one. */
    const val DEFAULT_ACTIVITY_OPTION = 0

    /**
     * The location's activity forecasts (running, cycling...) for the interval option, from the
     * weather provider's life style rows of that location.
     */
    fun getActivityForecasts(weather: Weather, option: Int): List<ActivityForecast> =
        (WeatherDataDb.daos.a as dao.SettingDao).queryLifeStyles(weather.location.key)
            .filter { it.intervalType == option }
            .map { ActivityForecast(it.type, it.titleText, it.descriptionText, it.stateText, it.url) }

    /** The package whose resources hold the weather icons: the weather app's. */
    fun getResourcePackage(context: Context): String = getWeatherPackageName(context)

    /**
     * The weather app's icon names for the One UI version (e.g. 60000 for 6.0), indexed by icon
     * number; the white-background set in light mode where the version has one.
     */
    fun getIconNames(context: Context, oneUiVersion: Int, nightMode: Boolean): Array<String> {
        val id = when {
            oneUiVersion >= 80000 -> WeatherIconNames.weather_icon_names_one_ui_8
            oneUiVersion >= 70000 -> if (nightMode) WeatherIconNames.weather_icon_names_one_ui_7 else WeatherIconNames.weather_whitebg_icon_names_one_ui_7
            oneUiVersion >= 60000 -> if (nightMode) WeatherIconNames.weather_icon_names_one_ui_6 else WeatherIconNames.weather_whitebg_icon_names_one_ui_6
            oneUiVersion >= 50000 -> if (nightMode) WeatherIconNames.weather_icon_names_one_ui_5 else WeatherIconNames.weather_whitebg_icon_names_one_ui_5
            oneUiVersion >= 40000 -> if (nightMode) WeatherIconNames.weather_icon_names_one_ui_4 else WeatherIconNames.weather_whitebg_icon_names_one_ui_4
            oneUiVersion >= 30000 -> WeatherIconNames.weather_icon_names_one_ui_3
            else -> WeatherIconNames.weather_icon_names_one_ui_2
        }
        return context.resources.getStringArray(id)
    }

    fun isWeatherAppInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(getWeatherPackageName(context), 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * The partner entry of packageName from the provider's "corpapp" table; null when the package
     * is not listed or the provider cannot be read.
     */
    fun getCorpApp(context: Context, packageName: String): CorpApp? = runCatching {
        val source = WeatherDataDb.source
        source.resolver.query(
            source.uri("corpapp"), null, "COL_CORP_APP_PACKAGE_NAME = ?", arrayOf(packageName), null
        )?.use { c ->
            if (!c.moveToFirst()) return@use null
            fun str(col: String) = c.getColumnIndex(col).let { if (it < 0) "" else c.getString(it) ?: "" }
            fun int(col: String) = c.getColumnIndex(col).let { if (it < 0) 0 else c.getInt(it) }
            CorpApp(
                name = str("COL_CORP_APP_NAME"),
                packageName = str("COL_CORP_APP_PACKAGE_NAME"),
                certiType = int("COL_CORP_APP_CERTI_TYPE"),
                certificate = str("COL_CORP_APP_CERTIFICATE"),
                key = int("COL_CORP_APP_KEY"),
                dataPermission = int("COL_CORP_APP_DATA_PERMISSION"),
                commandPermission = int("COL_CORP_APP_COMMAND_PERMISSION")
            )
        }
    }.getOrNull()

    /**
     * The stored setting; where the weather app has stored no temperature scale, the device's
     * country decides it.
     */
    fun toSetting(profile: Profile): Setting {
        val defaultScale = if (profile.countryCode.uppercase(Locale.ROOT) in FAHRENHEIT_COUNTRIES) 0 else 1
        return SettingsStore.toSetting(WeatherDataDb.settingDao.query(), defaultScale)
    }
}
