package com.samsung.android.waterplugin.watchapps.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.waterplugin.settings.module.general.ActionClickListener
import com.samsung.android.waterplugin.watchapps.fragment.WatchAppsFragment

/** A row of an app that has settings on the phone; a tap opens them ([ActionClickListener] 14). */
class WatchAppSettingsViewHolder(view: View, val fragment: WatchAppsFragment) : RecyclerView.ViewHolder(view) {
    fun bind(model: WatchAppModel) {
        itemView.setOnClickListener(ActionClickListener(this, model, 14))
    }
}
