package com.samsung.android.waterplugin.settings.module.soundsettings

import androidx.fragment.app.Fragment
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.list.SettingsListView
import com.samsung.android.waterplugin.settings.module.addLinkRows

/** The sound and vibration screen (links to system sounds and vibration); the other sound screens go up to it. */
class SoundSettingsMainFragment : SoundSettingsFragment() {

    override fun getClassName(): String = SoundSettingsMainFragment::class.java.name

    override fun getNavigationFragmentClass(): Class<out Fragment> = SettingsListView::class.java

    override fun getTitle(): String = getString(R.string.settings_sound_and_vibration)

    override fun initView() {
        addLinkRows(
            R.string.settings_system_sounds to SystemSoundsFragment::class.java,
            R.string.settings_system_vibration to SystemVibrationFragment::class.java,
        )
    }
}
