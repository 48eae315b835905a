package provider

import android.content.Context
import android.content.pm.PackageManager
import com.samsung.android.weather.api.entity.profile.Profile
import com.samsung.android.weather.api.entity.settings.Setting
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
