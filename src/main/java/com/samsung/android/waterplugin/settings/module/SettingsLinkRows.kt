package com.samsung.android.waterplugin.settings.module

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.samsung.android.waterplugin.activity.SettingsNavigator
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
