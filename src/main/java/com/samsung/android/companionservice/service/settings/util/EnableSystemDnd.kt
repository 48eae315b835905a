/*
 * Turns Do Not Disturb on or off by one of two routes, chosen by API level. From API level 36 it
 * writes the stored zen end time and sets the zen mode through the reflective Samsung call. Below
 * 36 it sets the public interruption filter instead.
 */
package com.samsung.android.companionservice.service.settings.util

import android.app.NotificationManager
import android.os.Build
import com.samsung.android.plugin.sharedlib.settings.framework.systemsettings.secure.ZenDurationEndTime
import com.samsung.android.plugin.sharedlib.settings.log.SettingsTagLogger
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

private val LOG = SettingsTagLogger.of("enableSystemDnd")

/**
 * @param[endTime] end time stored when enabling; left unchanged when null
 */
fun enableSystemDnd(notificationManager: NotificationManager, enable: Boolean, endTime: Long? = null) {
    LOG.i("enableSystemDnd() : $enable, $endTime")

    // From API level 36 only Samsung devices are handled.
    if (Build.VERSION.SDK_INT >= 36 /* BAKLAVA */) {
        if (SharedCommonUtils.isSamsungDevice()) {
            if (enable) {
                // A null end time keeps whatever end time is already stored.
                endTime?.let { endTimeNonNull ->
                    ZenDurationEndTime.value = endTimeNonNull
                }
            } else {
                // Turning the mode off resets the end time to 0, and this happens before the mode
                // change.
                ZenDurationEndTime.value = 0L
            }

            val zenMode =
                if (enable) SEM_ZEN_MODE_IMPORTANT_INTERRUPTIONS else SEM_ZEN_MODE_OFF
            notificationManager.reflSemSetZenMode(zenMode)
        } else {
            // On these devices nothing is changed, and the call only logs.
            LOG.w("enableSystemDnd() : Non Samsung devices aren't supported!")
        }
    } else {
        // Below level 36, endTime is ignored and Do Not Disturb switches between priority-only and
        // all interruptions.
        val filter = if (enable) {
            NotificationManager.INTERRUPTION_FILTER_PRIORITY
        } else {
            NotificationManager.INTERRUPTION_FILTER_ALL
        }
        notificationManager.setInterruptionFilter(filter)
    }
}
