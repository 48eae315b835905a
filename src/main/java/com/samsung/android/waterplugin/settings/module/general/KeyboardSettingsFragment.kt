package com.samsung.android.waterplugin.settings.module.general

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.heartplugin.R

/** The watch keyboard's settings screen of the general settings. */
class KeyboardSettingsFragment : GeneralSettings() {

    override fun getClassName(): String = KeyboardSettingsFragment::class.java.name

    override fun getScreenId(): String = PageId.SAMSUNG_KEYBOARD.id

    override fun getTitle(): String = getString(R.string.settings_keyboard)
}
