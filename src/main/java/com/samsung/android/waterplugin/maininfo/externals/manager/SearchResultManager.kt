package com.samsung.android.waterplugin.maininfo.externals.manager

import android.content.Intent
import com.samsung.android.companionservice.searchable.SearchableMenuItems
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.externals.ExternalIntent
import com.samsung.android.waterplugin.searchable.datasource.db.SearchDBUtil
import com.samsung.android.waterplugin.searchable.navigationhelper.SearchSettingsAndTipsLaunchHelper
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.utils.HostManagerUtils
import org.json.JSONObject

class SearchResultManager : ExternalIntent() {
    private val TAG = "SearchResultManager"
    override fun startAction(activity: MainInfoActivity, intent: Intent, deviceId: String?) {
        SearchLog.iw(TAG, "handleSearchActivityIntent action: ${intent.action}")
        // Actions other than these two are ignored.
        when (intent.action) {
            "com.samsung.android.intent.action.SEARCH" -> {
                processSearchInAppIntent(intent, deviceId, activity)
            }
            "com.samsung.android.intent.action.QUICKSEARCH" -> {
                handleFinderSearchActionIntent(intent, activity)
            }
        }
    }

    /**
     * Search results are only handled through startAction.
     */
    override fun handleIntentAction(activity: MainInfoActivity, deviceId: String?): Boolean {
        return false
    }


    /**
     * This function is to process S-Finder intent.
     * @param intent Intent that is passed while launching search result
     * @param activity Activity instance of current activity
     */
    private fun handleFinderSearchActionIntent(intent: Intent, activity: MainInfoActivity) {
        try {
            val bundle = intent.extras
            // A missing extra parses as empty text, which JSONObject rejects. The catch below logs
            // it and the activity stays open.
            var extraData = bundle?.getString("intent_extra_data_key")
            if (extraData == null) {
                extraData = ""
            }
            val data = JSONObject(extraData)
            SearchLog.iw(TAG, "search intent data: $data")
            val searchItem = SearchSettingsAndTipsLaunchHelper.getSettingsItemDataFromBundle(data)

            // Uses the currently connected device, not the deviceId passed to startAction.
            val deviceId = HostManagerUtils.getConnectedWearableDeviceID(activity)
            SearchSettingsAndTipsLaunchHelper.launchSearchItem(activity, deviceId.orEmpty(), searchItem.menuItem)
            SearchDBUtil.saveQueryToWMRecentHistoryIndex(searchItem.menuItem.title)
            // Find My Watch keeps the activity alive and flags it. Any other result finishes the
            // whole task affinity.
            if (searchItem.menuItem.menuId == SearchableMenuItems.FIND_MY_WATCH.menuId && searchItem.asset == SearchableMenuItems.FIND_MY_WATCH.asset) {
                activity.setFlagIsFindMyWatch(true)
            } else {
                activity.finishAffinity()
            }
        } catch (ex: Exception) {
            SearchLog.ew(TAG, "exception: ${ex.localizedMessage}")
            ex.printStackTrace()
        }
    }



    /**
     * This function is to process the intent passed with in Application search
     *
     * @param intent     Intent that is passed while launching search result
     * @param deviceId   Device id of the watch
     * @param activity   Activity instance of MainInfoActivity
     */
    private fun processSearchInAppIntent(intent: Intent, deviceId: String?, activity: MainInfoActivity) {
        val bundle = intent.extras
        // Defaults to false when extras are absent. The value is only logged.
        val isSearchFromSFinder = bundle?.getBoolean("sFinderSearch") ?: false // Boolean that decide the search is while S-Finder
        SearchLog.i(TAG, "Search result is from S Finder: $isSearchFromSFinder")

        val deviceIDWaterPluginBroadcastReceiver = deviceId
        // Makes the caller's device current before the activity closes.
        HostManagerUtils.setCurrentDeviceID(deviceIDWaterPluginBroadcastReceiver)
        activity.finish()
    }
}
