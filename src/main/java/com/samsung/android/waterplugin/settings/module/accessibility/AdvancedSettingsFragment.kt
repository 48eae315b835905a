package com.samsung.android.waterplugin.settings.module.accessibility

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/** The advanced settings screen of the accessibility settings. */
class AdvancedSettingsFragment : AccessibilitySettingsFragment() {

    override fun getClassName(): String = AdvancedSettingsFragment::class.java.name

    override fun getScreenId(): String = PageId.ADVANCED_SETTINGS.id

    override fun getTitle(): String = getString(R.string.settings_accessibility_advanced)
}
