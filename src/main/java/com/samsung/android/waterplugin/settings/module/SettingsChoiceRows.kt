package com.samsung.android.waterplugin.settings.module

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.StringRes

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

/**
 * A group of choice rows that shows the watch's [options] with its [selected] one checked, each
 * redrawn as the watch reports it; a tap on a row checks it and hands its index to the screen.
 */
class WatchChoices(private val group: RadioGroup?, private val onChosen: (Int) -> Unit) {
    var options: List<*>? = null
        set(value) {
            field = value
            show()
        }

    var selected: Int? = null
        set(value) {
            field = value
            show()
        }

    private fun show() {
        group?.showChoices(options.orEmpty().map { it.toString() }, selected ?: -1) { index ->
            selected = index
            onChosen(index)
        }
    }
}

/**
 * Adds a [WatchChoices] group to the screen's container, under its [title] where it has one (it
 * shows nothing before the screen's views exist).
 */
fun SettingsFragment.addWatchChoices(@StringRes title: Int? = null, onChosen: (Int) -> Unit): WatchChoices {
    if (title != null) getRootBinding()?.settingsContainer?.addView(TextView(requireContext()).apply { setText(title) })
    return WatchChoices(addChoiceGroup(), onChosen)
}
