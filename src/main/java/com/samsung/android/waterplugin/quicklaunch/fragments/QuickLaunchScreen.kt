package com.samsung.android.waterplugin.quicklaunch.fragments

import android.app.Activity
import com.samsung.android.companionservice.aidl.quicklaunch.IQuickLaunchChangeListener
import com.samsung.android.companionservice.aidl.quicklaunch.models.QuickLaunchData
import com.samsung.android.waterplugin.pm.webstore.WebStoreActionRunnable

/**
 * Hears the watch's quick launch data for a screen and hands it to the screen on the main thread
 * (WebStoreActionRunnable with the screen's update index).
 */
internal class QuickLaunchScreenListener(
    private val activity: () -> Activity?,
    private val screen: Any,
    private val updateIndex: Int
) : IQuickLaunchChangeListener.Stub() {
    override fun onQuickLaunchDataChange(data: QuickLaunchData?) {
        if (data == null) return
        activity()?.runOnUiThread(WebStoreActionRunnable(screen, data, updateIndex))
    }
}
