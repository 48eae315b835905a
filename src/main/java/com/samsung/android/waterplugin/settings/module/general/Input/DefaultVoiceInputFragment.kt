/*
 * Shows the watch's voice input services as a radio group with one of them checked. Its observers
 * fill options and selected, and every update redraws through showOptions. A tap records the index
 * locally and in the view model, then sends it to the watch. While no view exists, choices is
 * null, so updates only change the fields and initView draws them later.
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
 * The watch's default voice input: one of the voice input services the watch has. The watch sends
 * the list and the chosen one; a choice made here is sent to the watch.
 */
class DefaultVoiceInputFragment : GeneralSettings() {

    private var options: List<String> = emptyList()
    /**
     * -1 stands for no choice, for example before the watch has reported one.
     */
    private var selected = -1
    private var choices: RadioGroup? = null

    override fun getClassName(): String = DefaultVoiceInputFragment::class.java.name

    override fun getScreenId(): String = PageId.VOICE_INPUT.id

    override fun getTitle(): String = getString(R.string.settings_default_voice_input_wp_face)

    override fun initView() {
        choices = addChoiceGroup()
        showOptions()
    }

    override fun initViewModel() {
        observe(generalSettingsViewModel.defaultVoiceInputList, DefaultVoiceInputObserver(this, 0))
        observe(generalSettingsViewModel.defaultVoiceInputSelectedPosition, DefaultVoiceInputObserver(this, 1))
    }

    /**
     * Clearing the group stops later observer updates from touching a destroyed view; they only
     * change the fields until initView builds a new group.
     */
    override fun onDestroyView() {
        choices = null
        super.onDestroyView()
    }

    private fun showOptions() {
        choices?.showChoices(options, selected) { index -> onChosen(index) }
    }

    /**
     * selected is set here as well, so a redraw that comes before the watch answers keeps the
     * tapped entry checked; the index is sent to the watch unchanged.
     */
    private fun onChosen(index: Int) {
        selected = index
        generalSettingsViewModel.defaultVoiceInputSelectedPosition.value = index
        SettingsDataManager.putDataItem(deviceId, GeneralSettingsItem.DEFAULT_VOICE_INPUT_SELECTED_POSITION, index)
    }

    companion object {
        /** The watch's list, in order. */
        @JvmStatic
        fun onListChanged(fragment: DefaultVoiceInputFragment, list: List<*>?) {
            // Entries are turned into text by toString, and a null list leaves the group empty.
            fragment.options = list?.map { it.toString() }.orEmpty()
            fragment.showOptions()
        }

        /** The watch's chosen entry (its index). */
        @JvmStatic
        fun onIntegerChanged(fragment: DefaultVoiceInputFragment, value: Int?) {
            // A null index maps to -1, leaving every button unchecked.
            fragment.selected = value ?: -1
            fragment.showOptions()
        }
    }
}
