/*
 * Source-retained annotation whose companion holds three Android package-name strings, for the
 * daemon, weather and watch apps.
 */
package com.samsung.android.companionapps.weather.domain

import androidx.annotation.Keep

@Keep
@Retention(AnnotationRetention.SOURCE)
annotation class PackageName {
    companion object {
        const val Daemon = "com.sec.android.daemonapp"
        const val Weather = "com.samsung.android.weather"
        const val Watch = "com.samsung.android.watch.weather"
    }
}
