/*
 * Defines one compile-time constant tag string for log output in this domain.
 */
package com.samsung.android.companionapps.weather.domain

const val DOMAIN_LOG_TAG = "[WEATHER_DOMAIN]"
