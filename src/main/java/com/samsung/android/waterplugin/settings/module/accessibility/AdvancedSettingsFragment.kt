package com.samsung.android.waterplugin.settings.module.accessibility

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.addLinkRows

/**
 * The advanced settings screen of the accessibility settings: links to the accessibility
 * shortcuts (triple press, two finger triple tap), the action menu's favourite actions and the
 * vibration watch.
 */
class AdvancedSettingsFragment : AccessibilitySettingsFragment() {

    override fun getClassName(): String = AdvancedSettingsFragment::class.java.name

    override fun getScreenId(): String = PageId.ADVANCED_SETTINGS.id

    override fun getTitle(): String = getString(R.string.settings_accessibility_advanced)

    override fun initView() {
        addLinkRows(
            R.string.settings_triple_press to TriplePressFragment::class.java,
            R.string.settings_two_finger_triple_tap_wp_face to TwoFingerTripleTapFragment::class.java,
            R.string.settings_favorite_actions to FavoriteActionsFragment::class.java,
            R.string.settings_vibration_watch to VibrationWatchFragment::class.java,
        )
    }
}
