/*
 * Undoes startDnd. When b shows the filter was changed and policy access is still granted, it sets
 * an interruption filter chosen from the policy saved in c_3, then clears b.
 */
package com.samsung.android.waterplugin.fmp

import android.app.NotificationManager
import android.content.Context
import com.bumptech.glide.load.engine.I
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder

private const val TAG = "FMPDndManager"

internal fun I.stopDnd() {
    val context = AppResourcesHolder.getContext()
    FmpLogger.logInfo(
        TAG, "stopDnd: invoked & isDndStateChanged ? $b, priorityCategories? " +
                "${(c_3 as NotificationManager.Policy?)?.priorityCategories}"
    )
    if (b) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.isNotificationPolicyAccessGranted) {
            val policy = c_3 as NotificationManager.Policy?
            val isPriorMode = policy != null && policy.priorityCategories == 0
            val newFilter: Int = if (isPriorMode) NotificationManager.INTERRUPTION_FILTER_NONE else
                NotificationManager.INTERRUPTION_FILTER_PRIORITY
            manager.setInterruptionFilter(newFilter)
            b = false
        }
    }
}
