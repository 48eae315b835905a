package com.samsung.android.waterplugin.settings.module.general

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/**
 * The keyboard list and default keyboard screen; [KeyboardListObserver] reports the watch's
 * keyboards into it.
 */
class KeyboardListAndDefaultFragment : GeneralSettings() {

    var defaultKeyboardIndex: Int? = null
    var keyboardList: List<*>? = null
    var installedKeyboards: ArrayList<*>? = null
    var enabledKeyboards: List<*>? = null

    override fun getClassName(): String = KeyboardListAndDefaultFragment::class.java.name

    override fun getScreenId(): String = PageId.KEYBOARD_LIST_AND_DEFAULT.id

    override fun getTitle(): String = getString(R.string.settings_keyboard_list_wp_face)

    companion object {
        @JvmStatic
        fun onDefaultKeyboardIndexChanged(fragment: KeyboardListAndDefaultFragment, value: Int?) {
            fragment.defaultKeyboardIndex = value
        }

        @JvmStatic
        fun onKeyboardListChanged(fragment: KeyboardListAndDefaultFragment, value: List<*>?) {
            fragment.keyboardList = value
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
