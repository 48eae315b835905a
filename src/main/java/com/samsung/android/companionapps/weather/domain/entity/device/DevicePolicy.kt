/*
 * Marker type grouping device policies under WeatherPolicy; adds no members itself.
 */
package com.samsung.android.companionapps.weather.domain.entity.device

import com.samsung.android.companionapps.weather.domain.policy.WeatherPolicy

interface DevicePolicy: WeatherPolicy {
}
