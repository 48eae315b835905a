/*
 * Adds two switch rows, vibration first and then sound. Each row sends its new state through
 * putSetting with its view-model stream and data item key. initViewModel attaches a
 * TouchFeedbackObserver to each stream, numbered 0 and 1, and the companion functions set the
 * matching switch. The row fields are dropped with the view, so late updates do nothing.
 */
package com.samsung.android.waterplugin.settings.module.general

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings as GeneralSettingsItem
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.module.putSetting
import com.samsung.android.waterplugin.settings.module.addSwitchRow

/**
 * The keyboard's touch feedback: whether a key tap vibrates and whether it sounds. Each switch
 * follows the watch's value and a tap sends the new one to the watch.
 */
class TouchFeedbackFragment : GeneralSettings() {

    /**
     * Set by initView and cleared in onDestroyView; the companion functions reach the switches
     * only through these fields.
     */
    private var hapticRow: SettingDoubleTextWithSwitchItem? = null
    private var soundRow: SettingDoubleTextWithSwitchItem? = null

    override fun getClassName(): String = TouchFeedbackFragment::class.java.name

    override fun getScreenId(): String = PageId.TOUCH_FEEDBACK.id

    override fun getTitle(): String = getString(R.string.settings_touch_feedback_wp_face)

    override fun initView() {
        hapticRow = addSwitchRow(R.string.settings_touch_feedback_vibration_wp_face) { on ->
            putSetting(generalSettingsViewModel.vibration, GeneralSettingsItem.VIBRATION, on)
        }
        soundRow = addSwitchRow(R.string.settings_touch_feedback_sound_wp_face) { on ->
            putSetting(generalSettingsViewModel.sound, GeneralSettingsItem.SOUND, on)
        }
    }

    override fun initViewModel() {
        observe(generalSettingsViewModel.vibration, TouchFeedbackObserver(this, 0))
        observe(generalSettingsViewModel.sound, TouchFeedbackObserver(this, 1))
    }

    override fun onDestroyView() {
        // Cleared before the base class tears down, so a value arriving after this finds null and
        // changes nothing.
        hapticRow = null
        soundRow = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun onHapticFeedbackChanged(fragment: TouchFeedbackFragment, on: Boolean?) {
            // A null value unchecks the switch, the same as false.
            fragment.hapticRow?.isChecked = on == true
        }

        @JvmStatic
        fun onSoundFeedbackChanged(fragment: TouchFeedbackFragment, on: Boolean?) {
            fragment.soundRow?.isChecked = on == true
        }
    }
}
