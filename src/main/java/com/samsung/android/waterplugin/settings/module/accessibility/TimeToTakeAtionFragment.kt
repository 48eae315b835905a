package com.samsung.android.waterplugin.settings.module.accessibility

import android.widget.RadioGroup
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.settings.module.addChoiceGroup
import com.samsung.android.waterplugin.settings.module.showChoices

/**
 * How long the watch's messages that ask for an action stay on screen: one of the watch's own
 * choices. The watch sends the options and the chosen one; a choice made here is sent to the
 * watch.
 */
class TimeToTakeAtionFragment : AccessibilitySettingsFragment() {

    private var options: List<String> = emptyList()
    private var selected = -1
    private var choices: RadioGroup? = null

    override fun getClassName(): String = TimeToTakeAtionFragment::class.java.name

    override fun getScreenId(): String = PageId.TIME_TO_TAKE_ACTION.id

    override fun getTitle(): String = getString(R.string.settings_time_to_take_action_wp_face)

    override fun initView() {
        choices = addChoiceGroup()
        showOptions()
    }

    override fun initViewModel() {
        accessibilityViewModel?.let {
            observe(it.selectedTimeToTakeAction, TimeToTakeActionObserver(this, 0))
            observe(it.timeToTakeActionList, TimeToTakeActionObserver(this, 1))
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
        accessibilityViewModel?.selectedTimeToTakeAction?.value = index
        SettingsDataManager.putDataItem(deviceId, Accessibility.SELECTED_TIME_TO_TAKE_ACTION, index)
    }

    companion object {
        /** The watch's chosen option (its index). */
        @JvmStatic
        fun setTimeToTakeAction(fragment: TimeToTakeAtionFragment, value: Int?) {
            fragment.selected = value ?: -1
            fragment.showOptions()
        }

        /** The watch's options, in order. */
        @JvmStatic
        fun setTimeOptions(fragment: TimeToTakeAtionFragment, list: ArrayList<*>?) {
            fragment.options = list?.map { it.toString() }.orEmpty()
            fragment.showOptions()
        }
    }
}
