/*
 * Builds the press-and-hold screen as a column of rows. There is one row per entry of the view
 * model's pressAndHoldList, each with a radio button, and only the digital assistant's row also
 * gets a settings button. Both observers in initViewModel end in showEntries, which throws away
 * every row and rebuilds them all from the current list and selection. Taps go through
 * LongPressFunction objects into the companion's static handlers. A choice handler writes the
 * index to the view model and sends it to the watch, and that view model write is what triggers
 * the rebuild that moves the check.
 */
package com.samsung.android.waterplugin.settings.module.buttonsandgestures.longpress

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.Advanced
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.SettingsNavigator
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.settings.module.advanced.ButtonAndGesturesFragment
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.longpress.data.LongPressMenuItem
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.longpress.data.PressAndHoldListChinaDelta
import com.samsung.android.waterplugin.settings.module.buttonsandgestures.longpress.digitalassistantapp.DigitalAssistantAppFragment

/**
 * What pressing and holding the watch's key does: one choice per entry of the watch's
 * press-and-hold list, the watch's own choice checked; a tap on a choice, its button or its row
 * ([LongPressFunction] 0 to 2) makes it the watch's; the digital assistant's settings button
 * ([LongPressFunction] 3) opens the choice of assistant app.
 */
class LongPressFragment : ButtonAndGesturesFragment() {

    /**
     * Column that showEntries fills. It is made in initView and set back to null in onDestroyView,
     * so a list or selection that arrives with no view does nothing.
     */
    private var rows: LinearLayout? = null

    override fun getClassName(): String = LongPressFragment::class.java.name

    override fun getScreenId(): String = PageId.LONG_PRESS.id

    override fun getTitle(): String = getString(R.string.settings_long_press_wp_face)

    override fun initView() {
        val container = rootBinding?.settingsContainer ?: return
        rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }.also { container.addView(it) }
    }

    override fun initViewModel() {
        observe(advancedViewModel.pressAndHoldList) { entries -> showEntries(entries) }
        // The new selection value is ignored here: the rows are rebuilt from the current list, and
        // showEntries reads the selection again.
        observe(advancedViewModel.selectedPressAndHold) { showEntries(advancedViewModel.pressAndHoldList.value) }
    }

    override fun onDestroyView() {
        rows = null
        super.onDestroyView()
    }

    private fun showEntries(entries: List<String>?) {
        val rows = rows ?: return
        rows.removeAllViews()
        // Null until the watch's choice is known, and then no radio button is checked.
        val selected = advancedViewModel.selectedPressAndHold.value
        // Position of the digital assistant in this list. If it matches no row's index, no row
        // gets the settings button.
        val assistantIndex = PressAndHoldListChinaDelta.indexOf(LongPressMenuItem.DIGITAL_ASSISTANT, entries)
        entries?.forEachIndexed { index, entry ->
            val row = LinearLayout(rows.context)
            // The row and its radio button both carry the entry's index as their tag, which
            // onItemClicked reads; the settings button gets no tag.
            row.tag = index
            row.setOnClickListener { LongPressFunction(this, 2).invoke(it) }
            row.addView(RadioButton(rows.context).apply {
                tag = index
                text = entry
                isChecked = index == selected
                setOnClickListener { LongPressFunction(this@LongPressFragment, 0).invoke(it) }
            })
            if (index == assistantIndex) {
                row.addView(Button(rows.context).apply {
                    setText(R.string.google_settings_digital_assistant)
                    setOnClickListener { LongPressFunction(this@LongPressFragment, 3).invoke(it) }
                })
            }
            rows.addView(row)
        }
    }

    companion object {
        /** A choice was tapped (its index is the view's tag): it becomes the watch's. */
        @JvmStatic
        fun onItemClicked(fragment: LongPressFragment, view: View): Any {
            // A view without an Int tag changes nothing. For index 2, the view model's selection
            // becomes 2, its observer rebuilds the rows with the third radio checked, and 2 goes
            // to the watch as the press-and-hold data item.
            val index = view.tag as? Int ?: return Unit
            fragment.advancedViewModel.selectedPressAndHold.value = index
            SettingsDataManager.putDataItem(fragment.deviceId, Advanced.SELECTED_PRESS_AND_HOLD, index)
            return Unit
        }

        @JvmStatic
        fun onSwitchClicked(fragment: LongPressFragment, view: View): Any = onItemClicked(fragment, view)

        @JvmStatic
        fun onRowClicked(fragment: LongPressFragment, view: View): Any = onItemClicked(fragment, view)

        /** The digital assistant's settings button: the choice of assistant app. */
        @JvmStatic
        fun onButtonClicked(fragment: LongPressFragment, view: View): Any {
            // The tap is ignored while the fragment reports its views as not clickable.
            if (fragment.isViewClickable) {
                SettingsNavigator.startActivity(view.context, DigitalAssistantAppFragment::class.java)
            }
            return Unit
        }
    }
}
