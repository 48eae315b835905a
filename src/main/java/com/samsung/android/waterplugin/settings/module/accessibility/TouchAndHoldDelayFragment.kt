package com.samsung.android.waterplugin.settings.module.accessibility

import android.widget.RadioGroup
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.settings.module.addChoiceGroup
import com.samsung.android.waterplugin.settings.module.showChoices

/**
 * How long a touch must be held to count as touch and hold: one of the watch's own choices. The
 * watch sends the options and the chosen one; a choice made here is sent to the watch.
 */
class TouchAndHoldDelayFragment : AccessibilitySettingsFragment() {

    private var options: List<String> = emptyList()
    private var selected = -1
    private var choices: RadioGroup? = null

    override fun getClassName(): String = TouchAndHoldDelayFragment::class.java.name

    override fun getScreenId(): String = PageId.TOUCH_AND_HOLD_DELAY.id

    override fun getTitle(): String = getString(R.string.settings_touch_and_hold_delay_wp_face)

    override fun initView() {
        choices = addChoiceGroup()
        showOptions()
    }

    override fun initViewModel() {
        accessibilityViewModel?.let {
            observe(it.selectedTouchAndHoldDelay, TouchAndHoldDelayObserver(this, 0))
            observe(it.touchAndHoldDelayList, TouchAndHoldDelayObserver(this, 1))
        }
    }

    override fun onDestroyView() {
        choices = null
        super.onDestroyView()
    }

    private fun showOptions() {
        choices?.showChoices(options, selected) { index -> onChosen(index) }
    }

    private fun onChosen(index: Int) {
        selected = index
        accessibilityViewModel?.selectedTouchAndHoldDelay?.value = index
        SettingsDataManager.putDataItem(deviceId, Accessibility.SELECTED_TOUCH_AND_HOLD_DELAY, index)
    }

    companion object {
        /** The watch's chosen option (its index). */
        @JvmStatic
        fun setTouchAndHoldDelay(fragment: TouchAndHoldDelayFragment, value: Int?) {
            fragment.selected = value ?: -1
            fragment.showOptions()
        }

        /** The watch's options, in order. */
        @JvmStatic
        fun setTouchAndHoldDelayOptions(fragment: TouchAndHoldDelayFragment, list: ArrayList<*>?) {
            fragment.options = list?.map { it.toString() }.orEmpty()
            fragment.showOptions()
        }
    }
}
