/*
 * Holds the icon entries for the home settings menu and watches one watch setting, the
 * orientation-menu visibility flag, through the companion service. Building an instance registers
 * the observer, and onDestroy removes it by TAG, so each instance needs onDestroy once it is no
 * longer used. A change to that setting refreshes the tips badge through the tips companion.
 */
package com.samsung.android.waterplugin.maininfo.data.repository

import android.content.Context
import com.samsung.android.companionservice.aidl.fmw.log.FMWPluginLogger
import com.samsung.android.companionservice.aidl.settings.IWatchSettingsContentObserver
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.maininfo.companion.CompanionFactory
import com.samsung.android.waterplugin.maininfo.companion.IMainInfoCompanion
import com.samsung.android.waterplugin.maininfo.companion.MainInfoTips
import com.samsung.android.waterplugin.maininfo.data.model.HomeSettingItemInfo
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class SettingItemRepository(
    private val context: Context,
    private val btAddress: String
) {
    companion object {
        private const val TAG = "SettingItemRepository"
        private val fmwLog = FMWPluginLogger("SettingItemRepository")
    }

    private val _repoFlow: MutableSharedFlow<Pair<Int, String>> =
        MutableSharedFlow()
    val repoFlow: SharedFlow<Pair<Int, String>> = _repoFlow

    /**
     * Keyed by category id, and each value carries only the drawable for that entry; putting an
     * existing id again replaces its entry.
     */
    var items = HashMap<Int, HomeSettingItemInfo>().apply {
        put(
            HomeSettingItemInfo.SettingsItemCategory.WATCH_SETTINGS.id,
            HomeSettingItemInfo(R.drawable.home_settings_ic_watch_settings))
        put(
            HomeSettingItemInfo.SettingsItemCategory.FIND_MY_WATCH.id,
            HomeSettingItemInfo(R.drawable.home_settings_ic_find_my_watch))
        put(
            HomeSettingItemInfo.SettingsItemCategory.TIPS.id,
            HomeSettingItemInfo(R.drawable.home_settings_ic_tips))
    }

    private fun registerReceiver() {
        // Only the orientation-menu visibility path is subscribed, under TAG, which is also the
        // key onDestroy uses to remove it.
        CompanionServiceClient.instance.registerWatchSettingsContentObserver2(
            TAG,
            arrayListOf(GeneralSettings.IS_ORIENTATION_MENU_VISIBLE_IN_WATCH.uriPath),
            watchSettingsContentObserver
        )
    }
    fun onDestroy(){
        // Removes by TAG, so it affects whatever observer was registered under that name.
        CompanionServiceClient.instance.unregisterWatchSettingsContentObserver(TAG)
    }

    fun updateBadgeIconToModules(category: String) {
        // Other categories do nothing; for tips, the cast throws if the factory returns something
        // that is not a MainInfoTips.
        if (category == IMainInfoCompanion.TIPS) {
            (CompanionFactory.getCompanion(IMainInfoCompanion.CompanionId.TIPS) as MainInfoTips).updateTipsBadge()
        }
    }

    private val watchSettingsContentObserver = object : IWatchSettingsContentObserver.Stub() {
        override fun onChanged(settingsDataItem: SettingsDataItem?) {
            val uri = settingsDataItem?.uri?.path
            // Other paths, including a null item, fall through with no action.
            when (uri) {
                GeneralSettings.IS_ORIENTATION_MENU_VISIBLE_IN_WATCH.uriPath -> {
                    HomeLog.i("TipsBadgeManager", "Orientation data received")
                    updateBadgeIconToModules(IMainInfoCompanion.TIPS)
                }
            } // end of when
        }
    }

    /**
     * Placed after the property declarations because Kotlin runs initializers in declaration
     * order; placed higher, watchSettingsContentObserver would still be null when passed to the
     * service.
     */
    init {
        registerReceiver()
    }

}
