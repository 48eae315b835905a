/*
 * Turns the weather app's stored setting row into the API's Setting and picks the unit set for a
 * temperature scale. getSetting reads the row through WeatherDataDb.settingDao and hands it to
 * toSetting with no default scale. toSetting reads each column and passes the resolved scale to
 * units, so a Setting's units always come from one of the two fixed sets. Callers that know the
 * device's country can pass their own default scale to toSetting instead.
 */
package provider

import android.content.ContentValues
import android.content.Context
import com.samsung.android.weather.api.entity.settings.Setting
import com.samsung.android.weather.api.unit.CelsiusUnit
import com.samsung.android.weather.api.unit.FahrenheitUnit
import com.samsung.android.weather.api.unit.HPaUnit
import com.samsung.android.weather.api.unit.ImperialUnitSystem
import com.samsung.android.weather.api.unit.InchUnit
import com.samsung.android.weather.api.unit.KmUnit
import com.samsung.android.weather.api.unit.KmhUnit
import com.samsung.android.weather.api.unit.MetricUnitSystem
import com.samsung.android.weather.api.unit.MileUnit
import com.samsung.android.weather.api.unit.MmUnit
import com.samsung.android.weather.api.unit.WeatherUnits
import db.WeatherDataDb

/**
 * The weather app's settings, read from the provider's setting row. A column that is missing
 * keeps Setting's default of -1; a missing temperature scale means Celsius.
 */
object SettingsStore {
    /**
     * Each constant is the column string toSetting reads; some Kotlin names differ from their
     * column strings, e.g. COL_LOCATION_AUTHORITY reads the WLAN popup column, so match columns by
     * the string.
     */
    const val COL_UCL = "COL_SETTING_SHOW_USE_LOCATION_POPUP"
    const val COL_FAVORITE = "COL_SETTING_LAST_SEL_LOCATION"
    const val COL_ACTIVE_CP = "COL_SETTING_ACTIVE_CP"
    const val COL_SUPPORT_AUTO_REFRESH = "COL_SETTING_SUPPORT_AUTO_REFRESH"
    const val COL_AUTO_REFRESH_INTERVAL = "COL_SETTING_AUTO_REFRESH_TIME"
    const val COL_SUCCESS_ON_LOCATION = "COL_SETTING_SUCCESS_ON_LOCATION"
    const val COL_LOCATION_AUTHORITY = "COL_SETTING_SHOW_WLAN_POPUP"
    const val COL_PERMISSION_NOTICE = "COL_SETTING_PERMISSION_NOTICE"
    const val COL_NETWORK_CHARGES = "COL_SETTING_SHOW_CHARGER_POPUP"
    /**
     * Read apart from the other integer columns, so a missing scale falls to the caller's default
     * rather than to -1.
     */
    const val COL_TEMP_SCALE = "COL_SETTING_TEMP_SCALE"

    /**
     * With no default given, a row without a scale resolves to 1 and so to Celsius and metric
     * units.
     */
    fun getSetting(context: Context): Setting = toSetting(WeatherDataDb.settingDao.query(), null)

    /** Units of temperature scale 0 (Fahrenheit, imperial) or any other (Celsius, metric). */
    fun units(tempScale: Int): WeatherUnits = if (tempScale == 0) {
        // Only the unit system, temperature, visibility and precipitation switch; wind speed stays
        // km/h and pressure hPa.
        WeatherUnits(
            unitType = ImperialUnitSystem.instance,
            tempUnit = FahrenheitUnit.instance,
            windSpeedUnit = KmhUnit.instance,
            visibilityUnit = MileUnit.instance,
            pressureUnit = HPaUnit.instance,
            precipitationAmountUnit = InchUnit.instance
        )
    } else {
        // Reached for every scale but 0, including -1 or any unknown value.
        WeatherUnits(
            unitType = MetricUnitSystem.instance,
            tempUnit = CelsiusUnit.instance,
            windSpeedUnit = KmhUnit.instance,
            visibilityUnit = KmUnit.instance,
            pressureUnit = HPaUnit.instance,
            precipitationAmountUnit = MmUnit.instance
        )
    }

    /** The setting of a row; defaultScale stands in for a missing temperature scale when given. */
    fun toSetting(values: ContentValues?, defaultScale: Int?): Setting {
        // Gives -1 both for a null row and for an absent column.
        fun int(col: String) = values?.getAsInteger(col) ?: -1
        // A row without a scale and defaultScale 0 gives 0, Fahrenheit; with no default as well it
        // gives 1, Celsius.
        val scale = values?.getAsInteger(COL_TEMP_SCALE) ?: defaultScale ?: 1
        // favoriteKey stays null when absent, while a missing activeCp becomes an empty string.
        return Setting(
            ucl = int(COL_UCL),
            favoriteKey = values?.getAsString(COL_FAVORITE),
            activeCp = values?.getAsString(COL_ACTIVE_CP) ?: "",
            supportAutoRefresh = int(COL_SUPPORT_AUTO_REFRESH),
            autoRefreshInterval = int(COL_AUTO_REFRESH_INTERVAL),
            successOnLocation = int(COL_SUCCESS_ON_LOCATION),
            locationAuthority = int(COL_LOCATION_AUTHORITY),
            permissionNotice = int(COL_PERMISSION_NOTICE),
            networkCharges = int(COL_NETWORK_CHARGES),
            units = units(scale)
        )
    }
}
