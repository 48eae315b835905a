package com.samsung.android.waterplugin.settings.module.soundsettings

import com.samsung.android.heartplugin.R

/** The system vibration screen of the sound settings. */
class SystemVibrationFragment : SoundSettingsFragment() {

    override fun getClassName(): String = SystemVibrationFragment::class.java.name

    override fun getTitle(): String = getString(R.string.settings_system_vibration)
}
