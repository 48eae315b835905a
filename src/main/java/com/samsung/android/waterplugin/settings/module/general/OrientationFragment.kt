package com.samsung.android.waterplugin.settings.module.general

import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings as GeneralSettingsItem
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.module.WatchChoices
import com.samsung.android.waterplugin.settings.module.addWatchChoices
import com.samsung.android.waterplugin.settings.module.putSetting

/**
 * The orientation screen of the general settings: the wrist the watch is worn on and the side its
 * keys are on, each with the watch's choice ([SwipeControlsObserver] kinds 0 and 1); a choice is
 * sent to the watch.
 */
class OrientationFragment : GeneralSettings() {

    private var wrist: WatchChoices? = null
    private var buttonPosition: WatchChoices? = null

    override fun getClassName(): String = OrientationFragment::class.java.name

    override fun getScreenId(): String = PageId.ORIENTATION.id

    override fun getTitle(): String = getString(R.string.settings_orientation)

    override fun initView() {
        val vm = generalSettingsViewModel
        wrist = addWatchChoices(R.string.wrist_preference_title) { index -> putSetting(vm.selectedWrist, GeneralSettingsItem.SELECTED_WRIST, index) }
        wrist?.options = WRISTS.map { getString(it) }
        buttonPosition = addWatchChoices { index ->
            putSetting(vm.selectedButtonPosition, GeneralSettingsItem.SELECTED_BUTTON_POSITION, index)
        }
        buttonPosition?.options = BUTTON_POSITIONS.map { getString(it) }
    }

    override fun initViewModel() {
        observe(generalSettingsViewModel.selectedWrist, SwipeControlsObserver(this, 0))
        observe(generalSettingsViewModel.selectedButtonPosition, SwipeControlsObserver(this, 1))
    }

    override fun onDestroyView() {
        wrist = null
        buttonPosition = null
        super.onDestroyView()
    }

    companion object {
        /** The wrists, by the watch's value (0 left, 1 right). */
        @JvmField
        val WRISTS = listOf(R.string.wrist_preference_left_wrist, R.string.wrist_preference_right_wrist)

        /** The key sides, by the watch's value (0 left, 1 right). */
        private val BUTTON_POSITIONS = listOf(R.string.wrist_preference_key_left, R.string.wrist_preference_key_right)

        @JvmStatic
        fun onWristChanged(fragment: OrientationFragment, value: Int?) {
            fragment.wrist?.selected = value
        }

        @JvmStatic
        fun onButtonPositionChanged(fragment: OrientationFragment, value: Int?) {
            fragment.buttonPosition?.selected = value
        }
    }
}
