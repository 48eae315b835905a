/*
 * Caches the connected watch's installed-app list and turns the app names into search
 * dictionaries. Each of the three readers works the same way. It first resolves the device ID from
 * the connected wearable ID, falling back to the plugin device ID when that is empty. It then
 * fetches the list from CompanionServiceClient only while the cache is null. The device ID and the
 * app list are volatile fields shared by every caller of this singleton and are reused until
 * resetSourceData clears both.
 */
package com.samsung.android.waterplugin.searchable.datasource.source

import android.text.TextUtils
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.searchable.datasource.source.sourceinterface.ISearchableDataSource
import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.SearchSourceData
import com.samsung.android.waterplugin.utils.HostManagerUtils
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import java.util.Locale

/**
 * Manages the collection and housing of the Watch apps data for user search queries.
 */
object SearchWatchAppsDataSource : ISearchableDataSource{
    private const val TAG = "SearchWatchAppsDataSource"

    /**
     * Cached app list; null means it is not loaded yet or the last fetch returned null.
     */
    @Volatile private var appsData: List<WatchAppModel>? = null
    /**
     * Resolved once and kept until resetSourceData; if both lookups give null, the service is
     * asked with an empty string.
     */
    @Volatile private var deviceId: String? = null

    override suspend fun getDictionaryWordList(isFromFinder: Boolean): List<String> {
        SearchLog.d(TAG, "getDictionaryWordList() enter.")

        val dictionary = ArrayList<String>()

        if (deviceId == null) {
            deviceId = HostManagerUtils.getConnectedWearableDeviceID(AppResourcesHolder.getAppContext())
            // An empty ID from the wearable lookup counts as missing, so the plugin device ID is
            // tried instead.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = HostManagerUtils.getPluginDeviceId(AppResourcesHolder.getAppContext())
            }
            LogUtils.searchDebugString("getDictionaryWordList() device ID is: ", deviceId, TAG)
        }

        // Words are gathered from appsData, which is loaded first when it is not cached yet.
        if (appsData == null) {
            // A null result leaves appsData null, so the next call to any reader tries the fetch
            // again.
            CompanionServiceClient.instance.getAllAppsList(deviceId ?: "")?.let {
                SearchLog.w(TAG,"getDictionaryWordList() source data is null.")

                appsData = it
            }
        }

        appsData?.forEach { watchAppModel ->
            if (watchAppModel.appName != null) {
                // Lowercasing with Locale.ROOT keeps words independent of the device language;
                // splitting on single spaces turns "Voice Memo" into "voice" and "memo", keeps
                // duplicates across apps and yields an empty string between two consecutive
                // spaces.
                val lowerCase = watchAppModel.appName!!.lowercase(Locale.ROOT)
                dictionary.addAll(lowerCase.split(" "))
            }
        }

        LogUtils.searchWarnInt(dictionary.size,
            "getDictionaryWordList() dictionary list size: ", TAG)
        return dictionary
    }

    override suspend fun getNoSpaceDictionaryWordList(): HashMap<String, String> {
        SearchLog.d(TAG, "getNoSpaceDictionaryWordList() enter.")

        val ret = HashMap<String, String>()

        if (deviceId == null) {
            deviceId = HostManagerUtils.getConnectedWearableDeviceID(AppResourcesHolder.getAppContext())
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = HostManagerUtils.getPluginDeviceId(AppResourcesHolder.getAppContext())
            }
            LogUtils.searchDebugString("getNoSpaceDictionaryWordList() device ID is: ", deviceId, TAG)
        }

        if (appsData == null) {
            CompanionServiceClient.instance.getAllAppsList(deviceId ?: "")?.let {
                SearchLog.w(TAG,"getNoSpaceDictionaryWordList() source data is null.")

                appsData = it
            }
        }

        // Entries are added in list order, so when two names collapse to the same key the later
        // app's name wins.
        appsData?.forEach { watchAppModel -> addNoSpaceEntry(ret, watchAppModel) }

        SearchLog.d(TAG,"getNoSpaceDictionaryWordList() dictionary: ${ret}")

        LogUtils.searchWarnInt(ret.size,
            "getNoSpaceDictionaryWordList() dictionary size: ", TAG)

        return ret
    }

    @JvmStatic
    fun addNoSpaceEntry(hashMap: HashMap<String, String>,
                                watchAppModel: WatchAppModel) {
        // Null or empty names add nothing; otherwise the key is the lowercased name with every
        // whitespace character removed and the value is the name as shown, so "Voice Memo" maps
        // "voicememo" to "Voice Memo".
        if (!TextUtils.isEmpty(watchAppModel.appName)) {
            val valueForMap: String = watchAppModel.appName?.lowercase(Locale.ROOT)
                ?.replace("\\s".toRegex(), "") ?: ""
            hashMap[valueForMap] = watchAppModel.appName ?: ""
        }
    }

    override fun <T> getSourceData(query: SearchCandidateQuery, sourceData: SearchSourceData): List<T>? {
        if (deviceId == null) {
            deviceId = HostManagerUtils.getConnectedWearableDeviceID(AppResourcesHolder.getAppContext())
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = HostManagerUtils.getPluginDeviceId(AppResourcesHolder.getAppContext())
            }
            LogUtils.searchDebugString("getSourceData() device ID is: ", deviceId, TAG)
        }

        if (null == appsData) {
            CompanionServiceClient.instance.getAllAppsList(deviceId ?: "")?.let {
                SearchLog.w(TAG,"getSourceData() source data is null.")

                appsData = it
            }
        }

        // Because T is erased, the cast only checks for a List and hands back the cached list of
        // WatchAppModel; it is null when no list could be loaded.
        return appsData as? List<T>
    }

    /**
     * Clearing both fields together makes the next reader resolve the device ID again before
     * fetching a fresh list.
     */
    override fun resetSourceData() {
        SearchLog.d(TAG, "resetSourceData() enter.")
        appsData = null
        deviceId = null
    }
}
