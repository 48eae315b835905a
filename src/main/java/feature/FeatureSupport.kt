package feature

import android.content.Context
import db.WeatherDataDb

/**
 * Which air-quality values the weather app's provider offers for its active provider: 1 when it
 * does, 0 when not (the setting row's COL_SETTING_SUPPORT_ columns). Throws IllegalStateException
 * before the Weather API is initialized.
 */
object FeatureSupport {
    fun getAqiSupport(context: Context): Int = read("COL_SETTING_SUPPORT_AQI")

    fun getFineDustSupport(context: Context): Int = read("COL_SETTING_SUPPORT_FINE_DUST")

    fun getUltraFineDustSupport(context: Context): Int = read("COL_SETTING_SUPPORT_ULTRA_FINE_DUST")

    private fun read(column: String): Int = WeatherDataDb.settingDao.query()?.getAsInteger(column) ?: 0
}
