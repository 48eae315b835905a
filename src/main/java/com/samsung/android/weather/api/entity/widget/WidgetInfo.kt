package com.samsung.android.weather.api.entity.widget

import androidx.annotation.Keep

/**
 * 화면에 그려지는 widget에 대한 상태 데이터이다.
 */
@Keep
data class WidgetInfo(
    val widgetId: Int = 0,
    val weatherKey: String = "",
    val widgetBGColor: Int = 0,
    val widgetBGTransparency: Float = 0f,
    val widgetNightMode: Int = 1,
    val widgetRestoreMode: Int = 0,
    // default value are -1
    val widgetAddedInDCMLauncher: Int = -1,
    var showNews: Int = 0,
    val showHourly: Int = 0,
    val components: List<WidgetComponent> = emptyList()
)
