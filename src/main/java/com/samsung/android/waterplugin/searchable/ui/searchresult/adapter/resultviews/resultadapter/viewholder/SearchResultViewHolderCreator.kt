package com.samsung.android.waterplugin.searchable.ui.searchresult.adapter.resultviews.resultadapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.searchable.model.SearchResultItem

/**
 * The row for a view type of a result section: 1000 a header, 1002 a switch, 1003 a slider,
 * 1004 a choice, 1005 the "view more" footer; other types show the section's item, an app, a
 * watch face, or a text row (menus, tips, the app store, suggested queries).
 */
object SearchResultViewHolderCreator {

    fun createViewHolder(parent: ViewGroup, resultItem: SearchResultItem, viewType: Int): SearchResultViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1000 -> SettingsHeaderViewHolder(inflater.inflate(R.layout.search_result_header_item, parent, false))
            1002 -> SettingsSwitchViewHolder(inflater.inflate(R.layout.search_result_switch_item, parent, false))
            1003 -> SettingsSliderViewHolder(inflater.inflate(R.layout.search_result_slider_item, parent, false))
            1004 -> SettingsRadioButtonViewHolder(inflater.inflate(R.layout.search_result_radio_item, parent, false))
            1005 -> SettingsAppsFooterViewHolder(inflater.inflate(R.layout.search_result_footer_item, parent, false))
            else -> when (resultItem) {
                SearchResultItem.APPS -> AppsMainViewHolder(inflater.inflate(R.layout.search_result_text_item, parent, false))
                SearchResultItem.WATCH_FACE -> WatchFaceViewHolder(inflater.inflate(R.layout.search_result_text_item, parent, false)
                    .apply { layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT })
                else -> SettingsMainViewHolder(inflater.inflate(R.layout.search_result_text_item, parent, false))
            }
        }
    }
}
