/*
 * Shows one switch for the keyboard's swipe controls. onSwipeControlsChanged sets the switch from
 * the reported value. A tap sends the switch's new state through putSetting, with the
 * isSwipeControlUsing view model value and the IS_SWIPE_CONTROLS_USING item.
 */
package com.samsung.android.waterplugin.settings.module.general

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings as GeneralSettingsItem
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.module.addSwitchRow
import com.samsung.android.waterplugin.settings.module.putSetting

/**
 * The keyboard's swipe controls screen: its switch follows whether the watch uses them
 * ([SwipeControlsObserver] 2) and a tap sends the change.
 */
class KeyboardSwipeControlsFragment : GeneralSettings() {

    private var switchRow: SettingDoubleTextWithSwitchItem? = null

    override fun getClassName(): String = KeyboardSwipeControlsFragment::class.java.name

    override fun getScreenId(): String = PageId.KEYBOARD_SWIPE_CONTROLS.id

    override fun getTitle(): String = getString(R.string.settings_swipe_controls_wp_face)

    override fun initView() {
        switchRow = addSwitchRow(R.string.settings_swipe_controls_wp_face) { on ->
            putSetting(generalSettingsViewModel.isSwipeControlUsing, GeneralSettingsItem.IS_SWIPE_CONTROLS_USING, on)
        }
    }

    override fun initViewModel() {
        // Observes the same view model value that the switch's tap hands to putSetting.
        observe(generalSettingsViewModel.isSwipeControlUsing, SwipeControlsObserver(this, 2))
    }

    override fun onDestroyView() {
        // Dropping the row makes a report that comes after the view is gone a no-op.
        switchRow = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun onSwipeControlsChanged(fragment: KeyboardSwipeControlsFragment, value: Boolean?) {
            // A null value, as before any report, leaves the switch unchecked.
            fragment.switchRow?.isChecked = value == true
        }
    }
}
