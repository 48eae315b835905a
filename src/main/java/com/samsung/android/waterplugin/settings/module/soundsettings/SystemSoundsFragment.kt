/*
 * Builds seven switch rows and keeps each one in step with one Boolean LiveData of the shared
 * sound view model. A tap goes through putSetting with the row's LiveData and data item. The
 * static callbacks take the fragment as an argument and write into rows by index. A callback that
 * arrives while its slot is null changes nothing. Strings, integers and an eighth Boolean are only
 * stored in public fields. onDestroyView empties rows, so callbacks that come after it skip the
 * detached views.
 */
package com.samsung.android.waterplugin.settings.module.soundsettings

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.lifecycle.MutableLiveData
import com.samsung.android.companionservice.settings.dataitem.SoundSettings
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.module.addSwitchRow
import com.samsung.android.waterplugin.settings.module.putSetting

/**
 * The system sounds screen of the sound settings: whether the watch sounds for touches, ticking,
 * the hourly chime, unlocking, charging, the dialing keypad and the Samsung Keyboard. Each switch
 * follows the watch's value ([SystemSoundsObserver], its Boolean kinds in that order) and a tap
 * sends the new one to the watch; its icon takes the press effect ([SoundTouchListener] 1).
 */
class SystemSoundsFragment : SoundSettingsFragment() {

    /**
     * Slot i is the switch for titles[i], items[i] and values()[i], so all four must keep the same
     * order and the same length of seven.
     */
    private val rows = arrayOfNulls<SettingDoubleTextWithSwitchItem>(7)

    /**
     * These fields hold the last values given to onStringChanged, onEighthBooleanChanged and
     * onIntegerChanged. Those callbacks touch no row.
     */
    var stringValue: String? = null
    var eighthBoolean: Boolean? = null
    var integerValue: Int? = null

    override fun getClassName(): String = SystemSoundsFragment::class.java.name

    override fun getTitle(): String = getString(R.string.settings_system_sounds)

    /** The watch's values in the order of the rows. */
    private fun values(): List<MutableLiveData<Boolean?>> = with(soundSettingsViewModel) {
        // The list is rebuilt from soundSettingsViewModel on each call, so a click handler reads
        // the LiveData at the time of the tap.
        listOf(touchSound, tickingSound, hourlyChime, unlockSound, chargingSound, dialingKeypadTone, samsungKeyboardSound)
    }

    override fun initView() {
        // titles, items and values() are paired by index. For example, entry 4 of each is the
        // charging row's label, its SYSTEM_SOUNDS_CHARGING_SOUND item and chargingSound.
        val titles = intArrayOf(
            R.string.settings_touch_sound, R.string.settings_ticking_sound, R.string.settings_hourly_chime,
            R.string.settings_unlock_sound, R.string.settings_charging_vibration_wp_face,
            R.string.settings_dialing_keypad_vibration_wp_face, R.string.settings_samsung_keyboard_vibration_wp_face,
        )
        val items = arrayOf(
            SoundSettings.SYSTEM_SOUNDS_TOUCH_SOUND, SoundSettings.SYSTEM_SOUNDS_TICKING_SOUND, SoundSettings.SYSTEM_SOUNDS_HOURLY_CHIME,
            SoundSettings.SYSTEM_SOUNDS_UNLOCK_SOUND, SoundSettings.SYSTEM_SOUNDS_CHARGING_SOUND,
            SoundSettings.SYSTEM_SOUNDS_DIALING_KEYPAD_TONE, SoundSettings.SYSTEM_SOUNDS_SAMSUNG_KEYBOARD,
        )
        // Each lambda captures its own index. A tap on row 2 writes hourlyChime and sends
        // SYSTEM_SOUNDS_HOURLY_CHIME with the new state.
        titles.forEachIndexed { index, title ->
            rows[index] = addSwitchRow(title) { on -> putSetting(values()[index], items[index], on) }
        }
    }

    override fun initViewModel() {
        // Row i's observer gets kind BOOLEAN_KINDS[i]. For example, the unlock row at index 3 is
        // observed with kind 5.
        values().forEachIndexed { index, value -> observe(value, SystemSoundsObserver(this, BOOLEAN_KINDS[index])) }
    }

    override fun onDestroyView() {
        // Clearing the slots before the view goes means any later callback finds a null row and
        // changes nothing, instead of touching a detached view.
        rows.fill(null)
        super.onDestroyView()
    }

    companion object {
        /** SystemSoundsObserver's kinds of the first to seventh Boolean. */
        private val BOOLEAN_KINDS = intArrayOf(1, 3, 4, 5, 6, 7, 8)

        @JvmStatic
        fun onStringChanged(fragment: SystemSoundsFragment, value: String?) {
            fragment.stringValue = value
        }

        @JvmStatic
        fun onIntegerChanged(fragment: SystemSoundsFragment, value: Int?) {
            fragment.integerValue = value
        }

        @JvmStatic
        fun onFirstBooleanChanged(fragment: SystemSoundsFragment, value: Boolean?) {
            // Only true checks the switch. A null value, as well as false, leaves it unchecked.
            fragment.rows[0]?.isChecked = value == true
        }

        @JvmStatic
        fun onSecondBooleanChanged(fragment: SystemSoundsFragment, value: Boolean?) {
            fragment.rows[1]?.isChecked = value == true
        }

        @JvmStatic
        fun onThirdBooleanChanged(fragment: SystemSoundsFragment, value: Boolean?) {
            fragment.rows[2]?.isChecked = value == true
        }

        @JvmStatic
        fun onFourthBooleanChanged(fragment: SystemSoundsFragment, value: Boolean?) {
            fragment.rows[3]?.isChecked = value == true
        }

        @JvmStatic
        fun onFifthBooleanChanged(fragment: SystemSoundsFragment, value: Boolean?) {
            fragment.rows[4]?.isChecked = value == true
        }

        @JvmStatic
        fun onSixthBooleanChanged(fragment: SystemSoundsFragment, value: Boolean?) {
            fragment.rows[5]?.isChecked = value == true
        }

        @JvmStatic
        fun onSeventhBooleanChanged(fragment: SystemSoundsFragment, value: Boolean?) {
            fragment.rows[6]?.isChecked = value == true
        }

        @JvmStatic
        fun onEighthBooleanChanged(fragment: SystemSoundsFragment, value: Boolean?) {
            fragment.eighthBoolean = value
        }

        @JvmStatic
        fun onIconTouch(isOpaque: Boolean, view: View?, event: MotionEvent?): Boolean =
            SoundSettingsFragment.pressIcon(isOpaque, view, event, 1)

        @JvmStatic
        fun onIconAnimationUpdate(view: ImageView?, animation: DynamicAnimation<*>?, value: Float, velocity: Float) {
            // Only the current animated value is passed on. The animation and the velocity are
            // ignored.
            SoundSettingsFragment.drawIconFrame(view, value)
        }
    }
}
