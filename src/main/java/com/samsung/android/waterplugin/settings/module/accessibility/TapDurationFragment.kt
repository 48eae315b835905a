/*
 * Shows the watch's tap duration setting in one switch row, which initView creates and
 * onDestroyView drops. Two observers feed that row through the companion's callbacks: a Boolean
 * sets whether it is checked, and a String becomes its summary. When the switch is tapped, its new
 * state goes to putSetting together with the view model's tapDuration and the TAP_DURATION data
 * item.
 */
package com.samsung.android.waterplugin.settings.module.accessibility

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.module.addSwitchRow
import com.samsung.android.waterplugin.settings.module.putSetting
import com.samsung.android.waterplugin.settings.module.showSummary

/**
 * The tap duration screen of the accessibility settings: its switch (whether a touch must be held
 * to count as a tap) shows the watch's value with how long below it; a tap sends the change.
 */
class TapDurationFragment : AccessibilitySettingsFragment() {

    /**
     * Non-null only between initView and onDestroyView. The companion callbacks reach it through a
     * safe call.
     */
    private var switchRow: SettingDoubleTextWithSwitchItem? = null

    override fun getClassName(): String = TapDurationFragment::class.java.name

    override fun getScreenId(): String = PageId.TAP_DURATION.id

    override fun getTitle(): String = getString(R.string.settings_tap_duration_wp_face)

    override fun initView() {
        switchRow = addSwitchRow(R.string.settings_tap_duration_wp_face) { on ->
            putSetting(accessibilityViewModel?.tapDuration, Accessibility.TAP_DURATION, on)
        }
    }

    override fun onDestroyView() {
        switchRow = null
        super.onDestroyView()
    }

    override fun initViewModel() {
        // With no view model nothing is observed, so the row keeps the state it was created with.
        accessibilityViewModel?.let {
            // The two observers differ only in their second argument.
            observe(it.tapDuration, TapDurationObserver(this, 0))
            observe(it.tapDurationTime, TapDurationObserver(this, 1))
        }
    }

    companion object {
        @JvmStatic
        fun onBooleanValueChanged(fragment: TapDurationFragment, value: Boolean?) {
            // A null value leaves the switch off.
            fragment.switchRow?.isChecked = value == true
        }

        @JvmStatic
        fun onStringValueChanged(fragment: TapDurationFragment, value: String?) {
            // A null string is passed on to showSummary unchanged.
            fragment.switchRow?.showSummary(value)
        }
    }
}
