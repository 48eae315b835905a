package com.samsung.android.waterplugin.searchable.datamanager.advanced

import android.os.Handler
import android.os.HandlerThread
import com.samsung.android.companionservice.aidl.quicklaunch.IQuickLaunchChangeListener
import com.samsung.android.companionservice.aidl.quicklaunch.models.QuickLaunchData

/**
 * The quick launch listener that [AdvancedFeatureQuickLaunchManager] registers with the companion
 * service. Each update is posted to one private handler thread, so the binder callback returns at
 * once and updates apply in arrival order.
 */
class QuickLaunchChangeListener : IQuickLaunchChangeListener.Stub() {
    // Started once, when the listener object is created. It is never quit here.
    private val handlerThread = HandlerThread("AdvancedFeatureQuickLaunchManagerHandler").apply { start() }

    override fun onQuickLaunchDataChange(data: QuickLaunchData) {
        val handler = Handler(handlerThread.looper)
        handler.post { updateQuickLaunchData(data) }
    }

    companion object {
        /** Hands the reported state to the manager's cache. */
        @JvmStatic
        fun updateQuickLaunchData(data: QuickLaunchData) {
            AdvancedFeatureQuickLaunchManager.updateQuickLaunchData(data)
        }
    }
}
