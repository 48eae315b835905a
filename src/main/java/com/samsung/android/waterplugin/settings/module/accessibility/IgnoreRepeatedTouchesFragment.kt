package com.samsung.android.waterplugin.settings.module.accessibility

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.module.addSwitchRow
import com.samsung.android.waterplugin.settings.module.putSetting
import com.samsung.android.waterplugin.settings.module.showSummary
import com.samsung.android.waterplugin.settings.module.SettingsFragment

/**
 * The ignore repeated touches screen of the accessibility settings: its switch shows whether the
 * watch ignores them, with for how long below it; a tap sends the change.
 */
class IgnoreRepeatedTouchesFragment : AccessibilitySettingsFragment() {

    private var switchRow: SettingDoubleTextWithSwitchItem? = null

    override fun getClassName(): String = IgnoreRepeatedTouchesFragment::class.java.name

    override fun getScreenId(): String = PageId.IGNORE_REPEATED_TOUCHES.id

    override fun getTitle(): String = getString(R.string.settings_ignore_repeated_touches_wp_face)

    override fun initView() {
        switchRow = addSwitchRow(R.string.settings_ignore_repeated_touches_wp_face) { on ->
            putSetting(accessibilityViewModel?.ignoreRepeatedTouches, Accessibility.IGNORE_REPEATED_TOUCHES, on)
        }
    }

    override fun initViewModel() {
        val vm = accessibilityViewModel ?: return
        observe(vm.ignoreRepeatedTouches) { on -> switchRow?.isChecked = on == true }
        observe(vm.ignoreRepeatedTouchesTime) { time -> switchRow?.showSummary(time) }
    }

    override fun onDestroyView() {
        switchRow = null
        super.onDestroyView()
    }

    companion object {
        /** Runs once the screen's view is laid out: the settings are read from the watch again. */
        @JvmStatic
        fun runPostedAction(fragment: IgnoreRepeatedTouchesFragment) {
            SettingsFragment.refreshSettings(fragment)
        }
    }
}
