/*
 * Fills a RadioGroup with one button per entry of the view model's pressAndHoldList and keeps the
 * group's check on selectedPressAndHold. Rebuilding for a new list drops the check, so the list
 * observer checks the current selection again. After that, the selection observer alone moves the
 * check. A tap stores the button's tag index in the view model and sends it to the watch.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.longpress.digitalassistantapp

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.Advanced
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.settings.module.advanced.ButtonAndGesturesFragment

/**
 * The digital assistant that pressing and holding the watch's key opens: one choice per entry of
 * the watch's press-and-hold list, the watch's own choice checked; a tap makes a choice the
 * watch's.
 */
class DigitalAssistantAppFragment : ButtonAndGesturesFragment() {

    /**
     * Null before initView and after onDestroyView, and while it is null both observers do
     * nothing.
     */
    private var group: RadioGroup? = null

    override fun getClassName(): String = DigitalAssistantAppFragment::class.java.name

    override fun getScreenId(): String = PageId.DEFAULT_DIGITAL_ASSISTANT_APP.id

    override fun getTitle(): String = getString(R.string.google_settings_digital_assistant)

    override fun initView() {
        val container = rootBinding?.settingsContainer ?: return
        group = RadioGroup(requireContext()).also { container.addView(it) }
    }

    override fun initViewModel() {
        observe(advancedViewModel.pressAndHoldList) { entries ->
            val group = group ?: return@observe
            group.removeAllViews()
            entries?.forEachIndexed { index, entry ->
                group.addView(RadioButton(group.context).apply {
                    // Ids are index + 1, and both check calls add the same 1: for example, index 2
                    // is found under id 3.
                    id = index + 1
                    tag = index
                    text = entry
                    setOnClickListener { onViewClick(this@DigitalAssistantAppFragment, it) }
                })
            }
            // A null selection leaves every button unchecked after the rebuild.
            advancedViewModel.selectedPressAndHold.value?.let { group.check(it + 1) }
        }
        observe(advancedViewModel.selectedPressAndHold) { index -> if (index != null) group?.check(index + 1) }
    }

    override fun onDestroyView() {
        group = null
        super.onDestroyView()
    }

    companion object {
        /** A choice was tapped (its index is the view's tag): it becomes the watch's. */
        @JvmStatic
        fun onViewClick(fragment: DigitalAssistantAppFragment, view: View) {
            // A view with no Int tag changes nothing; otherwise the selection observer moves the
            // check to the tapped button.
            val index = view.tag as? Int ?: return
            fragment.advancedViewModel.selectedPressAndHold.value = index
            SettingsDataManager.putDataItem(fragment.deviceId, Advanced.SELECTED_PRESS_AND_HOLD, index)
        }
    }
}
