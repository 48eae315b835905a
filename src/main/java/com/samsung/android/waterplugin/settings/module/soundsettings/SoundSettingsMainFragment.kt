package com.samsung.android.waterplugin.settings.module.soundsettings

import com.samsung.android.waterplugin.settings.viewmodel.data.ValueFrom
import androidx.fragment.app.Fragment
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.list.SettingsListView
import com.samsung.android.waterplugin.settings.module.addLinkRows

/** The sound and vibration screen (links to system sounds and vibration); the other sound screens go up to it. */
class SoundSettingsMainFragment : SoundSettingsFragment() {

    /** The values its observers last reported; null until reported. */
    var string: String? = null
    var firstBoolean: Boolean? = null
    var secondBoolean: Boolean? = null
    var thirdBoolean: Boolean? = null
    var firstInteger: Int? = null
    var secondInteger: Int? = null
    var valueFrom: ValueFrom<*>? = null
    var thirdInteger: Int? = null
    var fourthBoolean: Boolean? = null
    var fourthInteger: Int? = null
    var fifthInteger: Int? = null

    override fun getClassName(): String = SoundSettingsMainFragment::class.java.name

    override fun getNavigationFragmentClass(): Class<out Fragment> = SettingsListView::class.java

    override fun getTitle(): String = getString(R.string.settings_sound_and_vibration)

    override fun initView() {
        addLinkRows(
            R.string.settings_system_sounds to SystemSoundsFragment::class.java,
            R.string.settings_system_vibration to SystemVibrationFragment::class.java,
        )
    }

    companion object {
        @JvmStatic
        fun onStringChanged(fragment: SoundSettingsMainFragment, value: String?) {
            fragment.string = value
        }

        @JvmStatic
        fun onFirstBooleanChanged(fragment: SoundSettingsMainFragment, value: Boolean?) {
            fragment.firstBoolean = value
        }

        @JvmStatic
        fun onSecondBooleanChanged(fragment: SoundSettingsMainFragment, value: Boolean?) {
            fragment.secondBoolean = value
        }

        @JvmStatic
        fun onThirdBooleanChanged(fragment: SoundSettingsMainFragment, value: Boolean?) {
            fragment.thirdBoolean = value
        }

        @JvmStatic
        fun onFirstIntegerChanged(fragment: SoundSettingsMainFragment, value: Int?) {
            fragment.firstInteger = value
        }

        @JvmStatic
        fun onSecondIntegerChanged(fragment: SoundSettingsMainFragment, value: Int?) {
            fragment.secondInteger = value
        }

        @JvmStatic
        fun onValueFromChanged(fragment: SoundSettingsMainFragment, value: ValueFrom<*>?) {
            fragment.valueFrom = value
        }

        @JvmStatic
        fun onThirdIntegerChanged(fragment: SoundSettingsMainFragment, value: Int?) {
            fragment.thirdInteger = value
        }

        @JvmStatic
        fun onFourthBooleanChanged(fragment: SoundSettingsMainFragment, value: Boolean?) {
            fragment.fourthBoolean = value
        }

        @JvmStatic
        fun onFourthIntegerChanged(fragment: SoundSettingsMainFragment, value: Int?) {
            fragment.fourthInteger = value
        }

        @JvmStatic
        fun onFifthIntegerChanged(fragment: SoundSettingsMainFragment, value: Int?) {
            fragment.fifthInteger = value
        }
    }
}
