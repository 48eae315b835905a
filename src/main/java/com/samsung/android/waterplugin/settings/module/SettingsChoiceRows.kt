package com.samsung.android.waterplugin.settings.module

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

/** Adds an empty group of choice rows to the screen's container (null before its views exist). */
fun SettingsFragment.addChoiceGroup(): RadioGroup? {
    val container = getRootBinding()?.settingsContainer ?: return null
    val group = RadioGroup(requireContext())
    container.addView(group)
    return group
}

/**
 * Shows [options] as the group's rows, the one at [selected] checked (none for an index outside
 * them); a tap on a row hands its index to [onChosen].
 */
fun RadioGroup.showChoices(options: List<String>, selected: Int, onChosen: (Int) -> Unit) {
    removeAllViews()
    options.forEachIndexed { index, text ->
        val row = RadioButton(context)
        row.id = View.generateViewId()
        row.text = text
        row.isChecked = index == selected
        row.setOnClickListener { onChosen(index) }
        addView(row)
    }
}
