package com.samsung.android.waterplugin.settings.module

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.samsung.android.waterplugin.activity.SettingsNavigator
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem
import com.samsung.android.waterplugin.activity.setting.items.SettingSingleTextItem

/**
 * Adds one row per entry to the screen's container; a tap opens that settings screen (a
 * double tap opens one). The rows are returned in order.
 */
fun SettingsFragment.addLinkRows(vararg rows: Pair<Int, Class<*>>): List<View> {
    val container: ViewGroup = getRootBinding()?.settingsContainer ?: return emptyList()
    return rows.map { (title, target) -> addLinkRow(container, title, target) }
}

private fun SettingsFragment.addLinkRow(container: ViewGroup, @StringRes title: Int, target: Class<*>): View {
    val row = SettingSingleTextItem(requireContext())
    row.text = getString(title)
    row.setOnClickListener { view ->
        if (isViewClickable) {
            SettingsNavigator.startActivity(view.context, target)
        }
    }
    container.addView(row)
    return row
}

/**
 * Adds a two-line row that opens [target] (none: the screen sets its own click); the screen
 * shows the watch's value as its summary ([showSummary]). Null before the screen's views exist.
 */
fun SettingsFragment.addSummaryRow(@StringRes title: Int, target: Class<*>? = null): SettingDoubleTextItem? {
    val container: ViewGroup = getRootBinding()?.settingsContainer ?: return null
    val row = SettingDoubleTextItem(requireContext())
    row.setText(getString(title))
    row.subTextVisibility = View.GONE
    if (target != null) {
        row.setOnClickListener { view -> if (isViewClickable) SettingsNavigator.startActivity(view.context, target) }
    }
    container.addView(row)
    return row
}

/** Shows [text] as the row's second line; none hides it. */
fun SettingDoubleTextItem.showSummary(text: String?) {
    subText = text.orEmpty()
    subTextVisibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
