package com.samsung.android.waterplugin.settings.module.accessibility

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/** The watch vibration screen of the accessibility settings. */
class VibrationWatchFragment : AccessibilitySettingsFragment() {

    /** The values its observers last reported; null until reported. */
    var vibrationWatchEnabled: Boolean? = null
    var vibrationStrength: Int? = null
    var vibrationPatterns: ArrayList<*>? = null
    var vibrationLevel: Int? = null
    var vibrationItems: ArrayList<*>? = null

    override fun getClassName(): String = VibrationWatchFragment::class.java.name

    override fun getScreenId(): String = PageId.VIBRATION_WATCH.id

    override fun getTitle(): String = getString(R.string.settings_vibration_watch)

    companion object {
        @JvmStatic
        fun updateVibrationWatchEnabled(fragment: VibrationWatchFragment, value: Boolean?) {
            fragment.vibrationWatchEnabled = value
        }

        @JvmStatic
        fun updateVibrationStrength(fragment: VibrationWatchFragment, value: Int?) {
            fragment.vibrationStrength = value
        }

        @JvmStatic
        fun updateVibrationPatterns(fragment: VibrationWatchFragment, value: ArrayList<*>?) {
            fragment.vibrationPatterns = value
        }

        @JvmStatic
        fun updateVibrationLevel(fragment: VibrationWatchFragment, value: Int?) {
            fragment.vibrationLevel = value
        }

        @JvmStatic
        fun updateVibrationItems(fragment: VibrationWatchFragment, value: ArrayList<*>?) {
            fragment.vibrationItems = value
        }
    }
}
