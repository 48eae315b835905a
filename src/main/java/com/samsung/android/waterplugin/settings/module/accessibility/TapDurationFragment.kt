package com.samsung.android.waterplugin.settings.module.accessibility

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/**
 * The tap duration screen of the accessibility settings: whether a touch must be held to count as
 * a tap, and how long.
 */
class TapDurationFragment : AccessibilitySettingsFragment() {

    /** Whether tap duration is on, as the watch last reported it. */
    var isTapDurationOn: Boolean = false
        private set

    /** How long a touch must be held, as the watch last reported it. */
    var tapDurationTime: String = ""
        private set

    override fun getClassName(): String = TapDurationFragment::class.java.name

    override fun getScreenId(): String = PageId.TAP_DURATION.id

    override fun getTitle(): String = getString(R.string.settings_tap_duration_wp_face)

    override fun initViewModel() {
        accessibilityViewModel?.let {
            observe(it.tapDuration, TapDurationObserver(this, 0))
            observe(it.tapDurationTime, TapDurationObserver(this, 1))
        }
    }

    companion object {
        @JvmStatic
        fun onBooleanValueChanged(fragment: TapDurationFragment, value: Boolean?) {
            fragment.isTapDurationOn = value == true
        }

        @JvmStatic
        fun onStringValueChanged(fragment: TapDurationFragment, value: String?) {
            fragment.tapDurationTime = value.orEmpty()
        }
    }
}
