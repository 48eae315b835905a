/*
 * Shows two radio groups, one for vibration intensity and one for vibration type. Each group is
 * drawn from an option list and a selected index that this fragment keeps. The static callbacks
 * store what the observers report and redraw that group with showChoices. The list and the index
 * can arrive in either order, so each redraw uses whatever is stored at that moment; an empty list
 * and -1 stand for not yet known. A pick updates the local index and the view model, then sends
 * the index to the watch.
 */
package com.samsung.android.waterplugin.settings.module.soundsettings

import android.widget.RadioGroup
import android.widget.TextView
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.SoundSettings
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.settings.module.addChoiceGroup
import com.samsung.android.waterplugin.settings.module.showChoices

/**
 * The vibration screen of the sound settings: the watch's vibration intensity and vibration type,
 * each one of the watch's own options. A choice made here is sent to the watch.
 */
class VibrationFragment : SoundSettingsFragment() {

    private var intensities: List<String> = emptyList()
    private var types: List<String> = emptyList()
    /**
     * -1 means no selection yet. A null index from an observer also becomes -1.
     */
    private var intensity = -1
    private var type = -1
    private var intensityChoices: RadioGroup? = null
    private var typeChoices: RadioGroup? = null

    override fun getClassName(): String = VibrationFragment::class.java.name

    override fun getScreenId(): String = PageId.VIBRATION.id

    override fun getTitle(): String = getString(R.string.settings_vibration_watch)

    override fun initView() {
        addHeader(R.string.settings_vibration_intensity_wp_face)
        intensityChoices = addChoiceGroup()
        addHeader(R.string.settings_vibration_type_wp_face)
        typeChoices = addChoiceGroup()
        // Draws both groups once with the values held now. These are an empty list and -1 unless
        // callbacks have already stored values.
        showIntensities()
        showTypes()
    }

    override fun initViewModel() {
        // The second argument tells the observer which stream it watches: 0 and 1 for the two
        // selected indexes, 2 and 3 for the two option lists.
        observe(soundSettingsViewModel.vibrationIntensity, VibrationObserver(this, 0))
        observe(soundSettingsViewModel.vibrationType, VibrationObserver(this, 1))
        observe(soundSettingsViewModel.vibrationIntensityList, VibrationObserver(this, 2))
        observe(soundSettingsViewModel.vibrationTypeList, VibrationObserver(this, 3))
    }

    override fun onDestroyView() {
        // With the groups nulled, later callbacks still store their values but skip the redraw,
        // because of the null check in showIntensities and showTypes.
        intensityChoices = null
        typeChoices = null
        super.onDestroyView()
    }

    private fun addHeader(title: Int) {
        val container = rootBinding?.settingsContainer ?: return
        // Each header is appended to the container, so it lands after whatever was added before
        // it.
        container.addView(TextView(requireContext()).apply { setText(title) })
    }

    private fun showIntensities() {
        intensityChoices?.showChoices(intensities, intensity) { index ->
            intensity = index
            soundSettingsViewModel.vibrationIntensity.value = index
            // The index is sent, not the option text: picking the third option sends 2.
            SettingsDataManager.putDataItem(deviceId, SoundSettings.VIBRATION_INTENSITY, index)
        }
    }

    private fun showTypes() {
        typeChoices?.showChoices(types, type) { index ->
            type = index
            soundSettingsViewModel.vibrationType.value = index
            SettingsDataManager.putDataItem(deviceId, SoundSettings.VIBRATION_TYPE, index)
        }
    }

    companion object {
        /** The watch's vibration intensity (its index). */
        @JvmStatic
        fun onFirstIntegerChanged(fragment: VibrationFragment, value: Int?) {
            fragment.intensity = value ?: -1
            fragment.showIntensities()
        }

        /** The watch's vibration type (its index). */
        @JvmStatic
        fun onSecondIntegerChanged(fragment: VibrationFragment, value: Int?) {
            fragment.type = value ?: -1
            fragment.showTypes()
        }

        /** The watch's intensities, in order. */
        @JvmStatic
        fun onFirstListChanged(fragment: VibrationFragment, list: ArrayList<*>?) {
            // Each option is shown as its toString. A null list becomes an empty list.
            fragment.intensities = list?.map { it.toString() }.orEmpty()
            fragment.showIntensities()
        }

        /** The watch's vibration types, in order. */
        @JvmStatic
        fun onSecondListChanged(fragment: VibrationFragment, list: ArrayList<*>?) {
            fragment.types = list?.map { it.toString() }.orEmpty()
            fragment.showTypes()
        }
    }
}
