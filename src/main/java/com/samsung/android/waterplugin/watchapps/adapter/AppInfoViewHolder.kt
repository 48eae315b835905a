/*
 * Holds the views of one app row from appinfo_item, looked up once so that
 * AppInfoAdapter.onBindViewHolder can set icon, title, subtitle and divider directly. It also
 * keeps the adapter and the context that binding reads.
 */
package com.samsung.android.waterplugin.watchapps.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R

class AppInfoViewHolder(val adapter: AppInfoAdapter,
                        deviceId: String,
                        itemView: View, val context: Context) : RecyclerView.ViewHolder(itemView) {
    val iconView = itemView.findViewById<ImageView>(R.id.apps_appinfo_recyclerview_item_imageview)
    val titleView = itemView.findViewById<TextView>(R.id.apps_appinfo_recyclerview_item_textview)
    val subtitleView = itemView.findViewById<TextView>(R.id.apps_appinfo_recyclerview_item_sub_textview)
    val dividerView = itemView.findViewById<View>(R.id.app_info_item_divider)
}
