/*
 * Caches the connected watch's watch faces and watch face categories and turns their titles into
 * search dictionaries. Each reader first resolves the device ID from the connected wearable ID,
 * falling back to the plugin device ID. It then loads whichever list is still null through
 * WatchFaceSearchUtil and stores it in a volatile field shared by this singleton. A category holds
 * a resource name that is looked up as a string resource of this app's package to get its
 * displayed title. resetSourceData clears all three fields later on a background coroutine, so
 * readers that run first still see the old lists.
 */
package com.samsung.android.waterplugin.searchable.datasource.source

import android.text.TextUtils
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.searchable.datasource.source.sourceinterface.ISearchableDataSource
import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery
import com.samsung.android.waterplugin.searchable.utils.SearchCoroutineJobIds
import com.samsung.android.waterplugin.searchable.utils.SearchCoroutines
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.SearchSourceData
import com.samsung.android.waterplugin.searchable.utils.WatchFaceSearchUtil
import com.samsung.android.waterplugin.utils.HostManagerUtils
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import java.util.Locale
import kotlinx.coroutines.delay

/**
 * Manages the collection and housing of the Watch face and category data for user search queries.
 */
object SearchWatchFaceDataSource : ISearchableDataSource {
    private const val TAG = "SearchWatchFaceDataSource"

    /**
     * Cached watch faces; null until a reader loads them or after a reset.
     */
    @Volatile private var watchFaceData: List<ExWatchFace>? = null
    /**
     * Cached categories, each naming a string resource for its title; null until loaded or after a
     * reset.
     */
    @Volatile private var watchFaceCategoryData: List<WatchFaceCategory>? = null
    /**
     * Resolved once by whichever reader runs first and shared by the rest until reset.
     */
    @Volatile private var deviceId: String? = null

    /**
     * The "Downloaded" title is added on every call, unsplit and in its original case, so this
     * list is never empty.
     */
    override suspend fun getDictionaryWordList(isFromFinder: Boolean): List<String> {
        SearchLog.d(TAG, "getWatchFaceDictionaryWordList() enter.")

        val dictionary = ArrayList<String>()

        // If both lookups give null, deviceId stays null and the next call repeats the lookup.
        if (deviceId == null) {
            deviceId = HostManagerUtils.getConnectedWearableDeviceID(AppResourcesHolder.getAppContext())
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = HostManagerUtils.getPluginDeviceId(AppResourcesHolder.getAppContext())
            }
            LogUtils.searchDebugString("getDictionaryWordList() device ID is: ", deviceId, TAG)
        }

        // Collect watch face titles.
        run {
            // Titles are added on every call, from watchFaceData, which is loaded here when
            // it is null.
            (watchFaceData ?: WatchFaceSearchUtil.getWatchFaceList(deviceId)).let{
                // The null check runs before the assignment below, so the warning is logged only
                // when the list had to be fetched.
                if (watchFaceData == null) SearchLog.w(TAG, "getDictionaryWordList() source data is null.")

                // Storing the list here lets getNoSpaceDictionaryWordList and getSourceData reuse
                // it; assigning a list that was already cached changes nothing.
                watchFaceData = it

                it.forEach { watchFace ->
                    val lowerCase = watchFace.displayName.lowercase(Locale.ROOT)
                    // Each display name is lowercased with Locale.ROOT and split on single spaces,
                    // so "Classic Analog" adds "classic" and "analog"; duplicates are kept.
                    dictionary.addAll(lowerCase.split(" "))
                }
            }
        }

        // Collect watch face category titles.
        run {
            (watchFaceCategoryData ?: WatchFaceSearchUtil.getWatchFaceCategoryList(deviceId)).let {
                if (watchFaceCategoryData == null) SearchLog.w(TAG,
                    "getDictionaryWordList() source category data is null.")

                watchFaceCategoryData = it

                it.forEach { watchFaceCategory ->
                    try {
                        // getIdentifier turns the category's resource name into a string ID in
                        // this app's package and returns 0 when no such resource exists. getText
                        // then throws, and the catch below skips only that category.
                        val categoryTitle: String = AppResourcesHolder.getAppContext().resources
                            .getText(
                                AppResourcesHolder.getAppContext().resources.getIdentifier(
                                    watchFaceCategory.categoryTitle,
                                    "string",
                                    AppResourcesHolder.getAppContext().packageName
                                )
                            ).toString()

                        SearchLog.d(TAG,
                            "getDictionaryWordList() categoryTitle: " + categoryTitle)

                        // The localized title is split like face names, so each word of a category
                        // title can be matched on its own.
                        dictionary.addAll(categoryTitle.lowercase(Locale.ROOT).split(" "))

                    } catch (e: Exception) {
                        // The failure is logged under categoryName rather than the resource name
                        // that failed to resolve.
                        SearchLog.ew(TAG,
                            "getDictionaryWordList() resource not found for ${watchFaceCategory.categoryName} " +
                                    "error: ${e.message}")

                        e.printStackTrace()
                    }
                }
            }
        }

        // Collect the local "Downloaded" category title.
        dictionary.add(AppResourcesHolder.getAppContext().getString(R.string.category_name_downloaded))

        LogUtils.searchWarnInt(dictionary.size,
            "getDictionaryWordList() dictionary item size: ", TAG)
        return dictionary
    }

    /**
     * The watch face and category lists are shared with getDictionaryWordList, but the
     * "Downloaded" title is not added here, so this map can be empty.
     */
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

        // Collect watch face titles.
        run {
            (watchFaceData ?: WatchFaceSearchUtil.getWatchFaceList(deviceId)).let{
                // As in getDictionaryWordList, the warning appears only when the list was null and
                // had to be fetched.
                if (watchFaceData == null) SearchLog.w(TAG,"getNoSpaceDictionaryWordList() source data is null.")

                watchFaceData = it

                it.forEach { watchFace -> addWatchFaceNoSpaceEntry(ret, watchFace) }
            }
        }

        // Collect watch face category titles.
        run {
            (watchFaceCategoryData ?: WatchFaceSearchUtil.getWatchFaceCategoryList(deviceId)).let{
                if (watchFaceCategoryData == null) SearchLog.w(TAG,
                    "getNoSpaceDictionaryWordList() source category data is null.")

                watchFaceCategoryData = it

                // Categories are added after faces, so a category whose collapsed title equals a
                // face's collapsed name replaces that face's value.
                it.forEach { watchFaceCategory ->
                    addCategoryNoSpaceEntry(ret, watchFaceCategory)
                }
            }
        }

        SearchLog.d(TAG,"getNoSpaceDictionaryWordList() dictionary: ${ret}")

        LogUtils.searchWarnInt(ret.size,
            "getNoSpaceDictionaryWordList() dictionary size: ", TAG)

        return ret
    }

    @JvmStatic
    fun addWatchFaceNoSpaceEntry(hashMap: HashMap<String, String>, watchFace: ExWatchFace) {
        // Empty names are skipped. The key is the lowercased name with all whitespace removed, and
        // the value is the name unchanged: "Classic Analog" gives "classicanalog" mapped to
        // "Classic Analog".
        if (!TextUtils.isEmpty(watchFace.displayName)) {
            val lowerCase: String = watchFace.displayName?.lowercase(Locale.ROOT)!!
            val valueForMap: String =  lowerCase.replace("\\s".toRegex(), "")
            hashMap[valueForMap] = watchFace.displayName
        }
    }

    @JvmStatic
    fun addCategoryNoSpaceEntry(hashMap: HashMap<String, String>,
                                        watchFaceCategory: WatchFaceCategory) {
        // Uses the same resource lookup as getDictionaryWordList; a missing resource throws into
        // the catch, and that category adds no entry.
        try {
            val categoryTitle: String = AppResourcesHolder.getAppContext().resources
                .getText(
                    AppResourcesHolder.getAppContext().resources.getIdentifier(
                        watchFaceCategory.categoryTitle,
                        "string",
                        AppResourcesHolder.getAppContext().packageName
                    )
                ).toString()

            // A resource that resolves to an empty string adds no entry, so the empty key is never
            // stored from a category.
            if (!TextUtils.isEmpty(categoryTitle)) {
                val lowerCase: String = categoryTitle.lowercase(Locale.ROOT)
                hashMap[lowerCase.replace("\\s".toRegex(), "")] = categoryTitle
            }

        } catch (e: Exception) {
            SearchLog.ew(TAG,
                "getNoSpaceDictionaryWordList() resource not found for ${watchFaceCategory.categoryName} " +
                        "error: ${e.message}")

            e.printStackTrace()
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

        // Only WATCH_FACE and WATCH_FACE_CATEGORY are served; any other SearchSourceData returns
        // null and leaves both caches untouched.
        return when(sourceData){

            SearchSourceData.WATCH_FACE -> {
                if (watchFaceData == null) {
                    // Only the requested list is loaded on this path; the other list stays null
                    // until it is asked for.
                    WatchFaceSearchUtil.getWatchFaceList(deviceId).let {
                        SearchLog.w(TAG,"getSourceData() source data is null.")

                        watchFaceData = it
                    }
                }

                SearchLog.d(TAG, "getSourceData() watch face data size: ${watchFaceData?.size}")
                // Because T is erased, the cast only checks for a List, so the cached ExWatchFace
                // list comes back as List<T>.
                watchFaceData as? List<T>
            }

            SearchSourceData.WATCH_FACE_CATEGORY -> {
                if (watchFaceCategoryData == null) {
                    WatchFaceSearchUtil.getWatchFaceCategoryList(deviceId).let {
                        SearchLog.w(TAG,"getSourceData() source category data is null.")

                        watchFaceCategoryData = it
                    }
                }

                SearchLog.d(TAG, "getSourceData() watch face category data size: " +
                        "${watchFaceCategoryData?.size}")
                // As above, the category list is returned uncast at runtime, so the caller must
                // ask for WatchFaceCategory.
                watchFaceCategoryData as? List<T>
            }

            else -> null
        }
    }

    override fun resetSourceData() {
        SearchLog.d(TAG, "resetSourceData() enter.")

        // The clear runs on a background coroutine under the CREATE_DICTIONARY job ID, so this
        // method returns at once and readers that run before the coroutine still use the old
        // caches.
        SearchCoroutines.runOnBackgroundDefault(SearchCoroutineJobIds.CREATE_DICTIONARY) {
            delay(2) // Wait briefly before clearing the cached data.
            // The device ID is cleared together with both lists, so the next reader resolves it
            // again before fetching either list.
            deviceId = null
            watchFaceData = null
            watchFaceCategoryData = null
        }
    }
}
