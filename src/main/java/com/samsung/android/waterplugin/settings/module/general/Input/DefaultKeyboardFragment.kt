/*
 * Shows the watch's keyboards as a radio group with one of them checked. The two observers store
 * the list and the chosen index in options and selected, and each update redraws through
 * showOptions. A tap stores the index in the view model and sends it to the watch. The group
 * exists only between initView and onDestroyView, so updates that arrive outside that span stay in
 * the fields and are drawn when initView runs.
 */
package com.samsung.android.waterplugin.settings.module.general.Input

import android.widget.RadioGroup
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings as GeneralSettingsItem
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.settings.module.addChoiceGroup
import com.samsung.android.waterplugin.settings.module.general.GeneralSettings
import com.samsung.android.waterplugin.settings.module.showChoices

/**
 * The watch's default keyboard: one of the keyboards the watch has. The watch sends the list and
 * the chosen one; a choice made here is sent to the watch.
 */
class DefaultKeyboardFragment : GeneralSettings() {

    private var options: List<String> = emptyList()
    /**
     * -1 means no entry is chosen; it stays so until the watch reports an index or the user taps
     * one.
     */
    private var selected = -1
    private var choices: RadioGroup? = null

    override fun getClassName(): String = DefaultKeyboardFragment::class.java.name

    override fun getScreenId(): String = PageId.KEYBOARD_LIST_AND_DEFAULT.id

    override fun getTitle(): String = getString(R.string.settings_default_keyboard_wp_face)

    override fun initView() {
        choices = addChoiceGroup()
        showOptions()
    }

    override fun initViewModel() {
        observe(generalSettingsViewModel.defaultKeyboardList, DefaultKeyboardObserver(this, 0))
        observe(generalSettingsViewModel.defaultKeyboardSelectedPosition, DefaultKeyboardObserver(this, 1))
    }

    override fun onDestroyView() {
        choices = null
        super.onDestroyView()
    }

    private fun showOptions() {
        choices?.showChoices(options, selected) { index -> onChosen(index) }
    }

    /**
     * Writes the view model before sending, so the general screen's keyboard row, which observes
     * defaultKeyboardSelectedPosition, shows the new choice without waiting for the watch.
     */
    private fun onChosen(index: Int) {
        selected = index
        generalSettingsViewModel.defaultKeyboardSelectedPosition.value = index
        SettingsDataManager.putDataItem(deviceId, GeneralSettingsItem.INPUT_SELECTED_DEFAULT_KEYBOARD, index)
    }

    companion object {
        /** The watch's list, in order. */
        @JvmStatic
        fun onListChanged(fragment: DefaultKeyboardFragment, list: List<*>?) {
            // Each entry becomes its toString text; a null list gives an empty group.
            fragment.options = list?.map { it.toString() }.orEmpty()
            fragment.showOptions()
        }

        /** The watch's chosen entry (its index). */
        @JvmStatic
        fun onIntegerChanged(fragment: DefaultKeyboardFragment, value: Int?) {
            // A null index becomes -1, so no button is checked.
            fragment.selected = value ?: -1
            fragment.showOptions()
        }
    }
}
