package com.samsung.android.companionservice.watchstatus.devicecare.battery

import android.content.res.Resources

import androidx.core.os.ConfigurationCompat

import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryWatchApp

import java.text.Collator
import java.util.Locale

import com.sec.ims.extensions.DimensionUtils

class BatteryUsageComparator {
    companion object : Comparator<BatteryWatchApp> {
        /**
         * Compares its two batteryWatchApp for order. Returns a negative integer,
         * zero, or a positive integer as the first argument is less
         * than, equal to, or greater than the second.
         */
        override fun compare(app1: BatteryWatchApp?, app2: BatteryWatchApp?): Int {
            val batteryPercent1: Int = DimensionUtils.roundToInt((app1!!.batteryPercent * 10).toFloat())
            val batteryPercent2: Int = DimensionUtils.roundToInt((app2!!.batteryPercent * 10).toFloat())
            return if (batteryPercent1 < batteryPercent2) {
                1
            } else if (batteryPercent1 > batteryPercent2) {
                -1
            } else {
//      Compare Application name case insensitive Ascending order.
                compareByName(app1, app2)
                compareByName(app1, app2)
            }
        }

        private fun compareByName(app1: BatteryWatchApp?, app2: BatteryWatchApp?): Int {
            // Use the system default locale
            val locale: Locale? = ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)
            val collator = Collator.getInstance(locale)
            collator.strength = Collator.PRIMARY
            return if (app1?.appName != null && app2?.appName != null) {
                collator.compare(app1.appName, app2.appName)
            } else if (app2?.appName == null && app1?.appName != null) {
                1
            } else if (app2?.appName != null) {
                -1
            } else 0
        }
    }
}
