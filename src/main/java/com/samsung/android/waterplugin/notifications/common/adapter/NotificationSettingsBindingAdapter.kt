package com.samsung.android.waterplugin.notifications.common.adapter

import androidx.databinding.BindingAdapter
import com.samsung.android.waterplugin.notifications.common.view.NotificationSettingsLayout

/** Picks which parts of a settings row show; see NotificationSettingsLayout for the modes. */
@BindingAdapter(value = ["bind_settings_layout_mode"])
fun bindSettingsLayoutMode(layout: NotificationSettingsLayout, mode: Int) {
    layout.setMode(mode)
}
