/*
 * Shows the weather main layout, and lets this activity appear above the lock screen and turn the
 * screen on when it is shown.
 */
package com.samsung.android.companionapps.weather

import android.os.Bundle

import com.samsung.android.companionapps.R

class WeatherActivity : Hilt_WeatherActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.weather_main_activity)

        setShowWhenLocked(true)
        setTurnScreenOn(true)
    }

    companion object {
        val TAG = "WeatherActivity"
    }
}
