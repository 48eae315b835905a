package core

import com.samsung.android.weather.api.WeatherLocationKey
import com.samsung.android.weather.api.entity.settings.Setting
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Changes the weather app announces: a location's weather, its short-term precipitation, and
 * the settings. The sync receivers emit into them.
 */
object SettingChangeFlows {
    val weatherChange = MutableSharedFlow<WeatherLocationKey>(extraBufferCapacity = 16)
    val shortTermPrecip = MutableSharedFlow<WeatherLocationKey>(extraBufferCapacity = 16)
    val settingChange = MutableSharedFlow<Setting>(extraBufferCapacity = 16)
}
