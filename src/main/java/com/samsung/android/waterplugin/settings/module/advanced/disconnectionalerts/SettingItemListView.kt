/*
 * Turns a SettingItem into a SettingsListViewItem by resolving its resource ids through the given
 * fragment, which must be attached. A null description stays null, and the radio state passes
 * through unchanged.
 */
@file:JvmName("SettingItemKt")

package com.samsung.android.waterplugin.settings.module.advanced.disconnectionalerts

import androidx.fragment.app.Fragment
import com.samsung.android.waterplugin.settings.module.advanced.adapter.SettingsListViewItem

fun SettingItem.toListViewItem(fragment: Fragment, radioChecked: Boolean? = null): SettingsListViewItem {
    return SettingsListViewItem(
        title = fragment.getStringFor(title),
        description = description?.let { fragment.getStringFor(it) },
        radioChecked
    )
}

private fun Fragment.getStringFor(resId: Int): String {
    return getString(resId)
}
