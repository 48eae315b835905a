package com.samsung.android.waterplugin.settings.module.general

import android.widget.LinearLayout
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem
import com.samsung.android.waterplugin.activity.setting.items.SettingSingleTextItem
import com.samsung.android.waterplugin.settings.module.addSummaryRow
import com.samsung.android.waterplugin.settings.module.general.Input.DefaultKeyboardFragment
import com.samsung.android.waterplugin.settings.module.showSummary

/**
 * The keyboard list and default keyboard screen: the default keyboard row shows the watch's
 * default and opens the screen where it is chosen; below it, the watch's keyboards.
 * [KeyboardListObserver] (kinds 0 and 1) reports the watch's keyboards into it.
 */
class KeyboardListAndDefaultFragment : GeneralSettings() {

    var installedKeyboards: ArrayList<*>? = null
    var enabledKeyboards: List<*>? = null

    private var defaultRow: SettingDoubleTextItem? = null
    private var keyboards: LinearLayout? = null

    override fun getClassName(): String = KeyboardListAndDefaultFragment::class.java.name

    override fun getScreenId(): String = PageId.KEYBOARD_LIST_AND_DEFAULT.id

    override fun getTitle(): String = getString(R.string.settings_keyboard_list_wp_face)

    override fun initView() {
        defaultRow = addSummaryRow(R.string.settings_default_keyboard_wp_face, DefaultKeyboardFragment::class.java)
        keyboards = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        rootBinding?.settingsContainer?.addView(keyboards)
    }

    override fun initViewModel() {
        observe(generalSettingsViewModel.defaultKeyboardSelectedPosition, KeyboardListObserver(this, 0))
        observe(generalSettingsViewModel.defaultKeyboardList, KeyboardListObserver(this, 1))
    }

    override fun onDestroyView() {
        defaultRow = null
        keyboards = null
        super.onDestroyView()
    }

    private fun showDefault() {
        val vm = generalSettingsViewModel
        defaultRow?.showSummary(vm.defaultKeyboardList.value?.getOrNull(vm.defaultKeyboardSelectedPosition.value ?: -1))
    }

    companion object {
        /** The watch's default keyboard (its index): the default row names it. */
        @JvmStatic
        fun onDefaultKeyboardIndexChanged(fragment: KeyboardListAndDefaultFragment, value: Int?) {
            fragment.showDefault()
        }

        /** The watch's keyboards: one row each, and the default row names the default. */
        @JvmStatic
        fun onKeyboardListChanged(fragment: KeyboardListAndDefaultFragment, value: List<*>?) {
            val list = fragment.keyboards ?: return
            list.removeAllViews()
            value.orEmpty().forEach { name -> list.addView(SettingSingleTextItem(list.context).apply { text = name.toString() }) }
            fragment.showDefault()
        }

        @JvmStatic
        fun onInstalledKeyboardsChanged(fragment: KeyboardListAndDefaultFragment, value: ArrayList<*>?) {
            fragment.installedKeyboards = value
        }

        @JvmStatic
        fun onEnabledKeyboardsChanged(fragment: KeyboardListAndDefaultFragment, value: List<*>?) {
            fragment.enabledKeyboards = value
        }
    }
}
