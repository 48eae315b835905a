/*
 * initView stacks the rows from top to bottom and ties each editable row to putSetting with its
 * view-model stream and sound data item. The four list rows only open SoundSettingsListFragment
 * with their menu. initViewModel attaches a SoundSettingsMainObserver per stream, plus a plain
 * lambda for the ringtone list. The companion functions turn each reported index into a name by
 * looking it up in the view model's list, and show that name as the row's summary. Row fields are
 * cleared in onDestroyView, so values reported afterwards change nothing.
 */
package com.samsung.android.waterplugin.settings.module.soundsettings

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.samsung.android.companionservice.constant.SettingsConstant
import com.samsung.android.companionservice.settings.dataitem.SoundSettings
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.SettingsNavigator
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.list.SettingsListView
import com.samsung.android.waterplugin.settings.module.WatchChoices
import com.samsung.android.waterplugin.settings.module.addLinkRows
import com.samsung.android.waterplugin.settings.module.addSummaryRow
import com.samsung.android.waterplugin.settings.module.addSwitchRow
import com.samsung.android.waterplugin.settings.module.addWatchChoices
import com.samsung.android.waterplugin.settings.module.putSetting
import com.samsung.android.waterplugin.settings.module.showSummary
import com.samsung.android.waterplugin.settings.viewmodel.data.ValueFrom

/**
 * The sound and vibration screen: the watch's sound mode, volume, vibration with sound and
 * vibration, its ringtone, ringtone vibration, notification sound and notification vibration
 * (each row shows the watch's choice and opens the list where it is changed), then system sounds
 * and system vibration. [SoundSettingsMainObserver] reports the watch's values into the rows; the
 * other sound screens go up to it.
 */
class SoundSettingsMainFragment : SoundSettingsFragment() {

    /** The values its observers last reported; null until reported. */
    var secondBoolean: Boolean? = null
    /**
     * Stored only; no row reads them.
     */
    var thirdBoolean: Boolean? = null
    var fourthBoolean: Boolean? = null
    var fourthInteger: Int? = null
    var fifthInteger: Int? = null

    /**
     * The sound mode chooser; its options follow SOUND_MODE_TITLES and its selection is an index
     * into SOUNDMODE.
     */
    private var soundMode: WatchChoices? = null
    private var vibrationWithSound: SettingDoubleTextWithSwitchItem? = null

    /** The rows of the four lists, in SettingsConstant.ListTypeMenu's order. */
    private val listRows = arrayOfNulls<SettingDoubleTextItem>(4)

    override fun getClassName(): String = SoundSettingsMainFragment::class.java.name

    override fun getNavigationFragmentClass(): Class<out Fragment> = SettingsListView::class.java

    override fun getTitle(): String = getString(R.string.settings_sound_and_vibration)

    override fun initView() {
        val vm = soundSettingsViewModel
        // A chosen index is sent as the SOUNDMODE entry at that index, so SOUND_MODE_TITLES must
        // keep the same order: index 1, titled vibrate, sends SOUNDMODE[1].
        soundMode = addWatchChoices(R.string.settings_sound_mode) { index ->
            putSetting(vm.soundMode, SoundSettings.SOUND_MODE, SettingsConstant.SOUNDMODE[index])
        }
        // Options are set after the row is made, from the string resources in order.
        soundMode?.options = SOUND_MODE_TITLES.map { getString(it) }
        addLinkRows(R.string.settings_volume_wp_face to VolumeFragment::class.java)
        vibrationWithSound = addSwitchRow(R.string.vibrate_while_ringtone) { on -> putSetting(vm.vibrationWithSound, SoundSettings.VIBRATION_WITH_SOUND, on) }
        addLinkRows(R.string.settings_vibration_watch to VibrationFragment::class.java)
        val titles = intArrayOf(R.string.settings_ringtone, R.string.notification_sound, R.string.settings_ringtone_vibration, R.string.notification_vibration)
        val menus = arrayOf(
            SettingsConstant.ListTypeMenu.RINGTONE, SettingsConstant.ListTypeMenu.NOTIFICATION_SOUND,
            SettingsConstant.ListTypeMenu.RINGTONE_VIBRATION, SettingsConstant.ListTypeMenu.NOTIFICATION_VIBRATION,
        )
        // One index ties together the title, the menu and the listRows slot: index 2 is ringtone
        // vibration, stored in listRows[2], and it opens the list with RINGTONE_VIBRATION. If
        // addSummaryRow gives null, the slot stays null and that row's updates are skipped.
        titles.forEachIndexed { index, title ->
            listRows[index] = addSummaryRow(title)?.apply {
                setOnClickListener { view ->
                    if (isViewClickable) {
                        // The menu travels under the key "menu", which SoundSettingsListFragment
                        // reads back as a ListTypeMenu.
                        val bundle = Bundle().apply { putSerializable("menu", menus[index]) }
                        SettingsNavigator.startActivity(view.context, SoundSettingsListFragment::class.java, null, bundle)
                    }
                }
            }
        }
        addLinkRows(
            R.string.settings_system_sounds to SystemSoundsFragment::class.java,
            R.string.settings_system_vibration to SystemVibrationFragment::class.java,
        )
    }

    override fun initViewModel() {
        val vm = soundSettingsViewModel
        observe(vm.soundMode, SoundSettingsMainObserver(this, 0))
        observe(vm.vibrationWithSound, SoundSettingsMainObserver(this, 1))
        observe(vm.ringtoneListIndex, SoundSettingsMainObserver(this, 4))
        // The ringtone names can arrive after the index, so each new list looks up the current
        // index again and the summary fills in.
        observe(vm.ringtoneList) { onFirstIntegerChanged(this, vm.ringtoneListIndex.value) }
        observe(vm.notificationSoundIndex, SoundSettingsMainObserver(this, 5))
        observe(vm.ringtoneVibrationIndex, SoundSettingsMainObserver(this, 6))
        observe(vm.notificationVibrationIndex, SoundSettingsMainObserver(this, 7))
    }

    override fun onDestroyView() {
        soundMode = null
        vibrationWithSound = null
        // All four slots are emptied, so late summaries find no row.
        listRows.fill(null)
        super.onDestroyView()
    }

    /**
     * The companion functions are the observers' targets; each one tolerates a null row and a null
     * or out-of-range value.
     */
    companion object {
        /** The sound modes' titles, in SettingsConstant.SOUNDMODE's order. */
        private val SOUND_MODE_TITLES = listOf(R.string.settings_sound_mode_sound, R.string.settings_sound_mode_vibrate, R.string.settings_sound_mode_mute)

        /** The watch's sound mode. */
        @JvmStatic
        fun onStringChanged(fragment: SoundSettingsMainFragment, value: String?) {
            // A null or unknown mode makes indexOf give -1, which is handed to the chooser as it
            // is.
            fragment.soundMode?.selected = SettingsConstant.SOUNDMODE.indexOf(value)
        }

        /** Vibration with sound. */
        @JvmStatic
        fun onFirstBooleanChanged(fragment: SoundSettingsMainFragment, value: Boolean?) {
            // A null value unchecks the switch.
            fragment.vibrationWithSound?.isChecked = value == true
        }

        @JvmStatic
        fun onSecondBooleanChanged(fragment: SoundSettingsMainFragment, value: Boolean?) {
            fragment.secondBoolean = value
        }

        @JvmStatic
        fun onThirdBooleanChanged(fragment: SoundSettingsMainFragment, value: Boolean?) {
            fragment.thirdBoolean = value
        }

        /** The watch's ringtone (its index in the ringtone list). */
        @JvmStatic
        fun onFirstIntegerChanged(fragment: SoundSettingsMainFragment, value: Int?) {
            // A null index becomes -1, so getOrNull gives null; so does index 5 in a list of 3,
            // and the row then gets a null summary.
            val ringtone = fragment.soundSettingsViewModel.ringtoneList.value?.getOrNull(value ?: -1)
            fragment.listRows[0]?.showSummary(ringtone?.name)
        }

        /** The watch's notification sound. */
        @JvmStatic
        fun onSecondIntegerChanged(fragment: SoundSettingsMainFragment, value: Int?) {
            // Looked up in notificationSoundList the same way; a missing list or index passes null
            // on.
            fragment.listRows[1]?.showSummary(fragment.soundSettingsViewModel.notificationSoundList?.getOrNull(value ?: -1))
        }

        /** The watch's ringtone vibration. */
        @JvmStatic
        fun onValueFromChanged(fragment: SoundSettingsMainFragment, value: ValueFrom<*>?) {
            // The wrapped value must be an Int; a null wrapper or any other type gives -1, and so
            // a null summary.
            val index = value?.value as? Int ?: -1
            fragment.listRows[2]?.showSummary(fragment.soundSettingsViewModel.ringtoneVibrationList?.getOrNull(index))
        }

        /** The watch's notification vibration. */
        @JvmStatic
        fun onThirdIntegerChanged(fragment: SoundSettingsMainFragment, value: Int?) {
            // The same lookup in notificationVibrationList, for the fourth row.
            fragment.listRows[3]?.showSummary(fragment.soundSettingsViewModel.notificationVibrationList?.getOrNull(value ?: -1))
        }

        /**
         * Stored only, with no row to update.
         */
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
