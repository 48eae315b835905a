package com.samsung.android.waterplugin.settings.module.accessibility

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/** The watch vibration screen of the accessibility settings. */
class VibrationWatchFragment : AccessibilitySettingsFragment() {

    override fun getClassName(): String = VibrationWatchFragment::class.java.name

    override fun getScreenId(): String = PageId.VIBRATION_WATCH.id

    override fun getTitle(): String = getString(R.string.settings_vibration_watch)
}
