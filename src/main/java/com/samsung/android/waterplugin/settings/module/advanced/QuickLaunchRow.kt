package com.samsung.android.waterplugin.settings.module.advanced

import android.view.View
import com.samsung.android.companionservice.aidl.quicklaunch.models.QuickLaunchData
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem
import com.samsung.android.waterplugin.quicklaunch.fragments.QuickLaunchScreenListener
import com.samsung.android.waterplugin.quicklaunch.utils.QuickLaunchUtils
import com.samsung.android.waterplugin.settings.module.SettingsFragment

/**
 * Adds the quick launch row, hidden until the watch's quick launch data says it is supported; the
 * data comes to the screen through WebStoreActionRunnable with the screen's update index.
 */
internal fun addQuickLaunchRow(fragment: SettingsFragment, updateIndex: Int): SettingDoubleTextItem? {
    val container = fragment.getRootBinding()?.settingsContainer ?: return null
    CompanionServiceClient.registerQuickLaunchChangeListener(
        fragment.getClassName(),
        QuickLaunchScreenListener({ fragment.activity }, fragment, updateIndex)
    )
    CompanionServiceClient.getQuickLaunchData(fragment.deviceId)
    val row = SettingDoubleTextItem(fragment.requireContext())
    row.setText(fragment.getString(R.string.quick_launch))
    row.visibility = View.GONE
    row.setOnClickListener { QuickLaunchUtils.showQuickLaunch(it.context, fragment.deviceId) }
    container.addView(row)
    return row
}

/** The screen's view is gone: it stops hearing the quick launch data. */
internal fun removeQuickLaunchRow(fragment: SettingsFragment) {
    CompanionServiceClient.unregisterQuickLaunchChangeListener(fragment.getClassName())
}

/** Shows the row while quick launch is supported, with the app, feature or exercise it opens. */
internal fun showQuickLaunchData(row: SettingDoubleTextItem?, data: QuickLaunchData?) {
    row ?: return
    row.visibility = if (data?.quickLaunchSupport == true) View.VISIBLE else View.GONE
    row.subText = listOfNotNull(
        data?.quickLaunchAppPackageName,
        data?.quickLaunchFeaturePackageName,
        data?.quickLaunchSHealthExercisePackageName
    ).getOrNull((data?.quickLaunchSelected ?: 0) - 1).orEmpty()
}
