package com.samsung.android.waterplugin.settings.module.soundsettings

import com.samsung.android.heartplugin.R

/** The system sounds screen of the sound settings. */
class SystemSoundsFragment : SoundSettingsFragment() {

    override fun getClassName(): String = SystemSoundsFragment::class.java.name

    override fun getTitle(): String = getString(R.string.settings_system_sounds)
}
