package com.samsung.android.waterplugin.settings.module.accessibility

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.SettingsFragment

/** The ignore repeated touches screen of the accessibility settings: on or off, and for how long. */
class IgnoreRepeatedTouchesFragment : AccessibilitySettingsFragment() {

    override fun getClassName(): String = IgnoreRepeatedTouchesFragment::class.java.name

    override fun getScreenId(): String = PageId.IGNORE_REPEATED_TOUCHES.id

    override fun getTitle(): String = getString(R.string.settings_ignore_repeated_touches_wp_face)

    companion object {
        /** Runs once the screen's view is laid out: the settings are read from the watch again. */
        @JvmStatic
        fun runPostedAction(fragment: IgnoreRepeatedTouchesFragment) {
            SettingsFragment.refreshSettings(fragment)
        }
    }
}
