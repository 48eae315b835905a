package com.samsung.android.waterplugin.settings.module.general.Input

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings as GeneralSettingsItem
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.notifications.view.manage.blocked.ObserverDispatcher
import com.samsung.android.waterplugin.settings.module.addSwitchRow
import com.samsung.android.waterplugin.settings.module.putSetting
import com.samsung.android.waterplugin.settings.module.general.GeneralSettings

/** The keyboard's text shortcuts screen: its switch turns them on or off on the watch. */
class TextShortcutsFragment : GeneralSettings() {

    private var switchRow: SettingDoubleTextWithSwitchItem? = null

    override fun getClassName(): String = TextShortcutsFragment::class.java.name

    override fun getScreenId(): String = PageId.TEXT_SHORTCUTS.id

    override fun getTitle(): String = getString(R.string.settings_text_shortcuts)

    override fun initView() {
        switchRow = addSwitchRow(R.string.settings_text_shortcuts) { on ->
            putSetting(generalSettingsViewModel.enableTextShortcuts, GeneralSettingsItem.IS_ENABLE_TEXT_SHORTCUTS, on)
        }
    }

    /** The switch follows the watch (ObserverDispatcher 21, which takes no null: an unknown value leaves it off). */
    override fun initViewModel() {
        observe(generalSettingsViewModel.enableTextShortcuts) { on -> on?.let { ObserverDispatcher(this, 21).onChanged(it) } }
    }

    override fun onDestroyView() {
        switchRow = null
        super.onDestroyView()
    }

    companion object {
        /** The watch's text shortcuts setting changed: the switch follows it. */
        @JvmStatic
        fun onTextShortcutsChanged(fragment: TextShortcutsFragment, isOn: Boolean) {
            fragment.switchRow?.isChecked = isOn
        }
    }
}
