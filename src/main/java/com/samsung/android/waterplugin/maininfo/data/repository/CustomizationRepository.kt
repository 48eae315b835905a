/*
 * Builds the home screen's customization entries: one CustomizationItemInfo per
 * CustomItemCategory, keyed by category id, with titles, spoken text and the tiles update flag
 * filled in from string resources and the host manager when an instance is created.
 */
package com.samsung.android.waterplugin.maininfo.data.repository

import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.maininfo.data.model.CustomizationItemInfo
import com.samsung.android.waterplugin.utils.UIUtils

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class CustomizationRepository {
    companion object {
        private const val TAG = "CustomizationRepository"
    }

    /**
     * Every category id gets an entry before init runs, so each lookup below finds one; if two
     * categories shared an id, only the last entry would remain.
     */
    var items: HashMap<Int, CustomizationItemInfo> = HashMap(CustomizationItemInfo.CustomItemCategory.entries.associate { it.id to CustomizationItemInfo() })
    /**
     * Built with no replay, so collectors only see values emitted after they start.
     */
    private val _repoFlow = MutableSharedFlow<Any?>()

    fun getRepoFlow(): SharedFlow<Any?> = _repoFlow

    init {
        // Appended to a title with a space between to form the spoken text of the apps screen and
        // quick panel entries.
        val ttsString = UIUtils.getString(R.string.button_tts)

        items[CustomizationItemInfo.CustomItemCategory.WATCH_FACE.id]?.apply {
            titleText = UIUtils.getString(R.string.watch_face)
        }

        items[CustomizationItemInfo.CustomItemCategory.TILES.id]?.apply {
            // Copied once when the repository is created; later changes on the host manager do not
            // reach this instance.
            isUpdatable = CompanionServiceClient.hostManager.tilesNotificationStatus
            titleText = UIUtils.getString(R.string.app_name_tiles)
        }

        items[CustomizationItemInfo.CustomItemCategory.APPS_SCREEN.id]?.apply {
            titleText = UIUtils.getString(R.string.apps_screen_title)
            // Reads the titleText set on the line above, so the two assignments must keep this
            // order.
            ttsText = titleText + " " + ttsString
        }

        items[CustomizationItemInfo.CustomItemCategory.QUICK_PANEL.id]?.apply {
            titleText = UIUtils.getString(R.string.app_name_quick_panel)
            ttsText = titleText + " " + ttsString
        }
    }
}
