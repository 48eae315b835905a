/*
 * Holds one watch device's identity, region and sales codes, version levels, and setup and
 * connection flags as a value that maps to and from JSON. Every property has a default, so an
 * object can be built from partial JSON.
 */
package com.samsung.android.companionapps.weather.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(
        generateAdapter = true
)
@Keep
data class WeatherWatchDeviceEntity(
        val device_id: String = "",
        var cp_type: String = "",
        var country_code: String = "",
        var sales_code: String = "",
        var one_ui_version: Int = 0,
        var first_api_level: Int = 0,
        var oobe_complete: Boolean = false,
        var connection_state: Boolean = false
) {
    override fun toString(): String =
            "device_id: $device_id cp_type: $cp_type country_code: $country_code sales_code: $sales_code" +
                    " one_ui_version: $one_ui_version first_api_level: $first_api_level" +
                    " oobe_complete: $oobe_complete connection_state: $connection_state"
}
