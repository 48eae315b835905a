/*
 * Builds four switch rows directly into the settings container and keeps each checked state in
 * step with one Boolean LiveData of the shared sound view model. A click toggles the row itself,
 * writes the new state into the matching LiveData and sends it through SettingsDataManager for
 * this deviceId. The observers carry the row index. The static callbacks set rows[index] from a
 * reported value. onDestroyView clears rows so that later callbacks change nothing.
 */
package com.samsung.android.waterplugin.settings.module.soundsettings

import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.data.DataItemInfo
import com.samsung.android.companionservice.settings.dataitem.SoundSettings
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager

/**
 * The system vibration screen of the sound settings: whether the watch vibrates for system
 * events, the dialing keypad, the Samsung Keyboard and charging. Each switch follows the watch's
 * value and a tap sends the new one to the watch.
 */
class SystemVibrationFragment : SoundSettingsFragment() {

    private val rows = arrayOfNulls<SettingDoubleTextWithSwitchItem>(4)

    override fun getClassName(): String = SystemVibrationFragment::class.java.name

    override fun getScreenId(): String = PageId.SYSTEM_VIBRATION.id

    override fun getTitle(): String = getString(R.string.settings_system_vibration)

    /** The watch's values in the order of the rows (and of SystemVibrationObserver's types). */
    private fun values(): List<MutableLiveData<Boolean?>> = with(soundSettingsViewModel) {
        listOf(systemVibration, dialingKeypadVibration, samsungKeyboardVibration, chargingVibration)
    }

    override fun initView() {
        // With no root binding, nothing is built and every slot of rows stays null, so every
        // callback does nothing.
        val container = rootBinding?.settingsContainer ?: return
        val titles = intArrayOf(
            R.string.settings_system_vibration,
            R.string.settings_dialing_keypad_vibration_wp_face,
            R.string.settings_samsung_keyboard_vibration_wp_face,
            R.string.settings_charging_vibration_wp_face
        )
        val items: Array<DataItemInfo> = arrayOf(
            SoundSettings.SYSTEM_VIBRATION,
            SoundSettings.SYSTEM_DIALING_KEYPAD_VIBRATION,
            SoundSettings.SYSTEM_SAMSUNG_KEYBOARD_VIBRATION,
            SoundSettings.SYSTEM_CHARGING_VIBRATION
        )
        for (index in titles.indices) {
            val row = SettingDoubleTextWithSwitchItem(requireContext())
            row.setText(getString(titles[index]))
            // The switch itself takes no clicks, so every tap lands on the row's listener and
            // follows the toggle, write and send path below.
            row.setSwitchClickable(false)
            row.setOnClickListener {
                // The toggle comes first so that isChecked already holds the new state when it is
                // stored and sent. For example, an unchecked row sends true.
                row.toggle()
                // The local LiveData is updated at once, so the view model holds the new state
                // without waiting on the send.
                values()[index].value = row.isChecked
                SettingsDataManager.putDataItem(deviceId, items[index], row.isChecked)
            }
            container.addView(row)
            rows[index] = row
        }
    }

    override fun initViewModel() {
        // Here the observer's type is the row index itself, 0 to 3, with no lookup table.
        values().forEachIndexed { index, value -> observe(value, SystemVibrationObserver(this, index)) }
    }

    override fun onDestroyView() {
        rows.fill(null)
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun onFirstBooleanChanged(fragment: SystemVibrationFragment, on: Boolean?) {
            // A null value counts as off.
            fragment.rows[0]?.isChecked = on == true
        }

        @JvmStatic
        fun onSecondBooleanChanged(fragment: SystemVibrationFragment, on: Boolean?) {
            fragment.rows[1]?.isChecked = on == true
        }

        @JvmStatic
        fun onThirdBooleanChanged(fragment: SystemVibrationFragment, on: Boolean?) {
            fragment.rows[2]?.isChecked = on == true
        }

        @JvmStatic
        fun onFourthBooleanChanged(fragment: SystemVibrationFragment, on: Boolean?) {
            fragment.rows[3]?.isChecked = on == true
        }
    }
}
