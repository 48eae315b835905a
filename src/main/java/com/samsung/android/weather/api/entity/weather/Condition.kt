package com.samsung.android.weather.api.entity.weather

import androidx.annotation.Keep

import com.samsung.android.weather.api.entity.weather.internal.BaseIndex

/**
 * Codes default to -1, not 0. The indexList default is evaluated on each construction, so
 * instances never share one list.
 */
@Keep
data class Condition(
    var externalCode: Int = -1,
    var internalCode: Int = -1,
    var expansionCode: Int = -1,
    var iconNum: Int = -1,
    var temp: Temp = Temp(), // 当前气温
    var feelsLikeTemp: Temp = Temp(), // 当前体感温度
    var maxTemp: Temp = Temp(), // 最高温度
    var minTemp: Temp = Temp(), // 最低温度
    var weatherText: String = "",
    var narrative: String = "",
    var indexList: MutableList<BaseIndex> = mutableListOf<BaseIndex>()
)

/** The index of the given type (for example 27 humidity, 18 wind), or null when the condition has none. */
fun Condition.getIndex(type: Int): BaseIndex? = indexList.firstOrNull { it.type == type }
