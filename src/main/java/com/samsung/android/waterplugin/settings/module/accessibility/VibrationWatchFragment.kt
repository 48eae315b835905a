/*
 * Shows the watch's vibration settings as one switch and two choice rows (vibration type and
 * vibration speed), each built by initView, where every change is written through putSetting with
 * its view model stream and Accessibility key. initViewModel then ties five view model streams to
 * VibrationWatchObserver instances, each told its position in the list as its kind. The
 * companion's update methods write the reported values into the rows. The rows live only between
 * initView and onDestroyView, so any update that arrives outside that span does nothing.
 */
package com.samsung.android.waterplugin.settings.module.accessibility

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.module.WatchChoices
import com.samsung.android.waterplugin.settings.module.addSwitchRow
import com.samsung.android.waterplugin.settings.module.addWatchChoices
import com.samsung.android.waterplugin.settings.module.putSetting

/**
 * The watch vibration screen of the accessibility settings: its switch, the watch's vibration
 * types and its vibration speeds, each with the watch's choice ([VibrationWatchObserver]); a
 * change is sent to the watch.
 */
class VibrationWatchFragment : AccessibilitySettingsFragment() {

    private var switchRow: SettingDoubleTextWithSwitchItem? = null
    private var types: WatchChoices? = null
    private var speeds: WatchChoices? = null

    override fun getClassName(): String = VibrationWatchFragment::class.java.name

    override fun getScreenId(): String = PageId.VIBRATION_WATCH.id

    override fun getTitle(): String = getString(R.string.settings_vibration_watch)

    override fun initView() {
        val vm = accessibilityViewModel
        // The view model is read once here, and each row's listener keeps that reference; a new
        // view model later is not picked up until initView runs again.
        switchRow = addSwitchRow(R.string.settings_vibration_watch) { on -> putSetting(vm?.vibrationWatchEnabled, Accessibility.VIBRATION_WATCH_ENABLED, on) }
        types = addWatchChoices(R.string.settings_vibration_type_wp_face) { index ->
            putSetting(vm?.selectedVibrationWatchType, Accessibility.SELECTED_VIBRATION_WATCH_TYPE, index)
        }
        speeds = addWatchChoices(R.string.vibration_speed) { index ->
            putSetting(vm?.selectedVibrationSpeed, Accessibility.SELECTED_VIBRATION_SPEED, index)
        }
    }

    override fun initViewModel() {
        // With no view model, nothing is observed and the rows keep whatever state they were built
        // with.
        val vm = accessibilityViewModel ?: return
        // The position in this list is the kind each observer gets: 0 enabled, 1 chosen type, 2
        // type list, 3 chosen speed, 4 speed list. Reordering the list changes which value each
        // observer is told it holds.
        listOf(vm.vibrationWatchEnabled, vm.selectedVibrationWatchType, vm.vibrationWatchList, vm.selectedVibrationSpeed, vm.vibrationSpeedList)
            .forEachIndexed { kind, value -> observe(value, VibrationWatchObserver(this, kind)) }
    }

    override fun onDestroyView() {
        // Clearing the rows makes every companion update a no-op through its safe call, instead of
        // writing into views that are gone.
        switchRow = null
        types = null
        speeds = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun updateVibrationWatchEnabled(fragment: VibrationWatchFragment, value: Boolean?) {
            // A null value and a false value both leave the switch off.
            fragment.switchRow?.isChecked = value == true
        }

        @JvmStatic
        fun updateVibrationStrength(fragment: VibrationWatchFragment, value: Int?) {
            // Sets the chosen index of the type choices, not the speed choices; a null value is
            // passed through as it is.
            fragment.types?.selected = value
        }

        @JvmStatic
        fun updateVibrationPatterns(fragment: VibrationWatchFragment, value: ArrayList<*>?) {
            // Replaces the type choices' options; the chosen index is left as it was.
            fragment.types?.options = value
        }

        @JvmStatic
        fun updateVibrationLevel(fragment: VibrationWatchFragment, value: Int?) {
            fragment.speeds?.selected = value
        }

        @JvmStatic
        fun updateVibrationItems(fragment: VibrationWatchFragment, value: ArrayList<*>?) {
            fragment.speeds?.options = value
        }
    }
}
