/*
 * Reads the global zen_mode setting and, when Do Not Disturb is active, saves the current
 * notification policy into c_3. If the app has policy access, it switches the interruption filter
 * to let everything through and sets b to true, which stopDnd checks before restoring a filter.
 */
package com.samsung.android.waterplugin.fmp

import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import com.bumptech.glide.load.engine.I
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder

private const val TAG = "FMPDndManager"
private const val ZEN_MODE = "zen_mode"

internal fun I.startDnd() {
    val context = AppResourcesHolder.getContext()
    val isDndEnabled = Settings.Global.getInt(context.contentResolver, ZEN_MODE)
    FmpLogger.logInfo(TAG, "startDnd: invoked isDndEnabled ? $isDndEnabled")
    // Any nonzero zen_mode value counts as Do Not Disturb being on. Zero skips everything below
    // and leaves c_3 and b untouched.
    if (Settings.Global.getInt(context.contentResolver, ZEN_MODE) != 0) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The policy is stored even when it is null, so stopDnd later works from whatever state
        // was captured at this call.
        val notificationState: NotificationManager.Policy? = manager.notificationPolicy
        c_3 = notificationState
        if (notificationState != null) {
            val priorityCats: Int = notificationState.priorityCategories
            FmpLogger.logInfo(
                TAG, "notificationState? $notificationState, priorityCategories? $priorityCats"
            )
        } else {
            FmpLogger.logInfo(TAG, "notificationState? null")
        }
        // Without policy access, the filter is not changed and b keeps its previous value, so
        // stopDnd only acts if an earlier call set it.
        if (manager.isNotificationPolicyAccessGranted) {
            FmpLogger.logInfo(TAG, "startDnd: invoked & setting INTERRUPTION_FILTER_ALL")
            // Do Not Disturb is on: let all interruptions through and remember to restore it later
            manager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
            b = true
        }
    }
}
