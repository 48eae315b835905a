/*
 * Keeps per-device caches of Play Store featured watch apps and watch faces, served from memory,
 * then from JSON files, and refreshed in the background. Both getters return a copy of the cached
 * list at once. When a refresh is forced or the cache is empty or stale, they post a
 * FeaturedPlayStoreRunnable to the main looper, which starts the refresh by observing the watch's
 * Android ID. Each observed ID drives a PAID chart request followed by a FREE one on a small
 * thread pool. The merged results are split into apps and watch faces, written to both files and
 * reported to the listener from the main looper.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.featured

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.libraries.wear.companion.watch.Watch
import com.google.gson.Gson
import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.aidl.watchapps.AppInfoPromotion
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.companionservice.watchapps.utils.WatchAppsFileUtils
import com.samsung.android.companionservice.watchapps.watchappsstore.common.WatchAppsBaseRestHandler
import com.samsung.android.companionservice.watchapps.watchappsstore.common.WatchAppsStoreConstants
import com.samsung.android.companionservice.watchapps.watchappsstore.featured.interfaces.WatchAppsStoreFeatureInterface
import com.samsung.android.companionservice.watchapps.watchappsstore.featured.interfaces.WatchAppsStoreFeatureListenerInterface
import com.samsung.android.companionservice.watchapps.watchappsstore.featured.playstore.WatchAppsPlayStoreFeaturedItemProvider
import com.samsung.android.companionservice.watchapps.watchappsstore.featured.playstore.WatchAppsPlayStoreResponseListener
import com.samsung.android.companionservice.watchapps.watchappsstore.featured.playstore.model.PlayStoreFeaturedApp
import com.samsung.android.companionservice.watchapps.watchappsstore.featured.playstore.model.PlayStoreFeaturedItemErrorResponse
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * context, deviceId and watchAppsStoreUtils used below are not declared here, so they come from
 * WatchAppsBaseRestHandler. watch and lifecycleOwner are vars so setCurrentWatch can swap them
 * before the next refresh.
 */
@ExcludeJacocoCoverageGenerated
class WatchAppsPlayStoreFeaturedItemChecker(context: Context,
                                            deviceId: String,
                                            var watch: Watch?,
                                            var lifecycleOwner: LifecycleOwner?,
        val fileUtil: WatchAppsFileUtils, val gson: Gson,
        val listener: WatchAppsStoreFeatureListenerInterface?): WatchAppsBaseRestHandler(context, deviceId),
    WatchAppsStoreFeatureInterface{

    private val TAG: String = WatchAppsPlayStoreFeaturedItemChecker::class.java.simpleName
    private val APP_RECOMMENDATION_ITEM_LIMIT_SIZE = 50
    private val EXECUTOR_SERVICE_POOL_SIZE = 5
    /**
     * Both file names are saved per deviceId through fileUtil, so each watch keeps its own cache.
     */
    private val WATCH_APPS_PLAYSTORE_FEATURED_APPS_FILENAME: String = "WATCH_APPS_PLAYSTORE_FEATURED_APPS_FILENAME.txt"
    private val WATCH_APPS_PLAYSTORE_FEATURED_WATCHFACE_FILENAME: String = "WATCH_APPS_PLAYSTORE_FEATURED_WATCHFACE_FILENAME.txt"
    /**
     * One timestamp key serves both apps and watch faces, because a single fetch refreshes both
     * lists.
     */
    private val SHARED_PREF_KEY_PLAYSTORE_FEATURED_ITEM_LAST_CHECK_TIME = "SHARED_PREF_KEY_PLAYSTORE_FEATURED_ITEM_LAST_CHECK_TIME"
    /**
     * Holds the LiveData currently observed so the next getAndroidId call can detach its observers
     * first.
     */
    private var androidIdLiveData: LiveData<Long>? = null
    /**
     * Runs the PAID request, the FREE request and the post-processing in
     * finishRecommendationFetchFromServer.
     */
    var mExecutorService: ExecutorService = Executors.newFixedThreadPool(EXECUTOR_SERVICE_POOL_SIZE)
    /**
     * Volatile because a pool thread writes these lists under the object's lock while the getters
     * read them without it. Null means not yet loaded, not known to be empty.
     */
    @Volatile private var appInfoPromotionList: List<AppInfoPromotion>? = null
    @Volatile private var watchfaceInfoPromotionList: List<AppInfoPromotion>? = null
    val featuredItemProvider = WatchAppsPlayStoreFeaturedItemProvider(context, gson)

    /**
     * Never blocks on the network: it returns what is cached now, and any refreshed list arrives
     * later through the listener.
     */
    override fun getFeaturedApps(isForced: Boolean): ArrayList<AppInfoPromotion>? {
        WALog.i(TAG, "[getFeaturedApps] isForced: $isForced")
        if(!isSupportedGMSCoreVersion(context)) {
            return null
        }
        // Loads from the file only on first use or after resetSettings. A failed or missing file
        // leaves the list null, which then forces a refresh below.
        if(appInfoPromotionList == null) {
            appInfoPromotionList = getFeaturedItemListFromFile(WATCH_APPS_PLAYSTORE_FEATURED_APPS_FILENAME)
        }
        val itemList = appInfoPromotionList
        // Refreshes when any condition holds. For example, a cached list of 12 items with isForced
        // false still refreshes once the shared check time is over 24 hours old.
        if ((isForced) || (itemList == null) || itemList.isEmpty() ||
            watchAppsStoreUtils.isLastUpdateBefore24H(deviceId, context, SHARED_PREF_KEY_PLAYSTORE_FEATURED_ITEM_LAST_CHECK_TIME) ||
            watchAppsStoreUtils.hasUpdateCheckIntervalBreaker()) {
            val runnable = FeaturedPlayStoreRunnable(this, 0)
            // Posted to the main looper because the refresh ends in LiveData.observe, which must
            // run on the main thread.
            val mHandler = Handler(Looper.getMainLooper())
            mHandler.post(runnable)
        }
        // Reads the field again rather than itemList, but the posted refresh has not run yet, so
        // this is still the pre-refresh cache.
        return getArrayListFromList(appInfoPromotionList)
    }

    /**
     * Mirrors getFeaturedApps with kind 1. Because the check time is shared, a refresh triggered
     * here also updates the apps list.
     */
    override fun getFeaturedWatchface(isForced: Boolean): ArrayList<AppInfoPromotion>? {
        WALog.i(TAG, "[getFeaturedWatchface] isForced: $isForced")
        if(!isSupportedGMSCoreVersion(context)) {
            return null
        }
        if(watchfaceInfoPromotionList == null) {
            watchfaceInfoPromotionList = getFeaturedItemListFromFile(WATCH_APPS_PLAYSTORE_FEATURED_WATCHFACE_FILENAME)
        }
        val itemList = watchfaceInfoPromotionList
        if ((isForced) || (itemList == null) || itemList.isEmpty() ||
            watchAppsStoreUtils.isLastUpdateBefore24H(deviceId, context, SHARED_PREF_KEY_PLAYSTORE_FEATURED_ITEM_LAST_CHECK_TIME) ||
            watchAppsStoreUtils.hasUpdateCheckIntervalBreaker()) {
            val runnable = FeaturedPlayStoreRunnable(this, 1)
            val mHandler = Handler(Looper.getMainLooper())
            mHandler.post(runnable)
        }
        return getArrayListFromList(watchfaceInfoPromotionList)
    }

    /**
     * If the package lookup fails, version stays 1234, which is below the threshold. A device
     * without this package therefore makes both getters return null and never post a refresh.
     */
    fun isSupportedGMSCoreVersion(context: Context): Boolean {
        var version: Long = 1234
        try {
            val info = context.packageManager.getPackageInfo("com.google.android.gms", 0)
            version = info.longVersionCode
            WALog.w(TAG, "getGMSCoreVersion  version info : $version")
        } catch (e: PackageManager.NameNotFoundException) {
            WALog.e(TAG, e.toString())
        }
        if (version < 220113000) {
            return false
        }
        return true
    }

    /**
     * Detaches observers from the previously observed LiveData first, so repeated refreshes do not
     * pile up observers that would each start another fetch.
     */
    private fun getAndroidId() {
        if (androidIdLiveData != null && lifecycleOwner != null) {
            androidIdLiveData!!.let {
                if (it.hasObservers()) {
                    it.removeObservers(lifecycleOwner!!)
                }
            }
        }

        val localWatch = watch
        if (localWatch == null) {
            WALog.i(TAG, "[getAndroidId] watch is null")
            return
        }

        // Each value this LiveData delivers starts a full fetch. With a null lifecycleOwner
        // nothing is observed, so no fetch happens and the listener is never called.
        androidIdLiveData = localWatch.androidId.e()
        lifecycleOwner?.let {
            androidIdLiveData?.let { liveData ->
                liveData.observe(it, { androidId -> onAndroidIdChanged(this, androidId) })
            }
        }
    }

    /**
     * When no data network is available, it returns without fetching or notifying, and both caches
     * stay as they were.
     */
    private fun getRecommendationFromStore(androidId: String) {
        WALog.i(TAG, "[getRecommendationFromStore]")
        if (!SharedCommonUtils.isDataNetworkAvailable(context)) {
            WALog.i(TAG, "[getRecommendationFromStore] DataNetwork not Available ")
            return
        }
        // Collects PAID results and then FREE results. The FREE task is queued only from the PAID
        // onSuccess, so the two additions never run at the same time.
        val promotionAppsList = ArrayList<PlayStoreFeaturedApp>()
        val fetchPaidAppInfoPromotionTask = Runnable {
            featuredItemProvider.getFeaturedItems(androidId, WatchAppsStoreConstants.PlayStoreTopChartType.PAID, null, object : WatchAppsPlayStoreResponseListener {
                override fun onError(error: PlayStoreFeaturedItemErrorResponse?) {
                    WALog.i(TAG, "[onError] [PAID]")
                    // A PAID failure skips the FREE request entirely and reports an error with no
                    // list.
                    finishRecommendationFetchFromServer(null, true)
                }

                override fun onSuccess(featuredList: List<PlayStoreFeaturedApp>?) {
                    WALog.i(TAG, "[onSuccess] [PAID] featuredList size [${featuredList?.size}]")
                    featuredList?.let { promotionAppsList.addAll(it) }
                    val fetchFreeAppInfoPromotionTask = Runnable {
                        featuredItemProvider.getFeaturedItems(androidId, WatchAppsStoreConstants.PlayStoreTopChartType.FREE, null, object : WatchAppsPlayStoreResponseListener {
                            override fun onError(error: PlayStoreFeaturedItemErrorResponse?) {
                                WALog.i(TAG, "[onError] [FREE]")
                                // A FREE failure drops the PAID entries already collected; only
                                // the error is reported.
                                finishRecommendationFetchFromServer(null, true)
                            }

                            override fun onSuccess(featuredList: List<PlayStoreFeaturedApp>?) {
                                WALog.i(TAG, "[onSuccess] [FREE] featuredList size [${featuredList?.size}]")
                                featuredList?.let { promotionAppsList.addAll(it) }
                                finishRecommendationFetchFromServer(promotionAppsList, false)
                            }
                        })
                    }
                    mExecutorService.execute(fetchFreeAppInfoPromotionTask)
                }
            })
        }
        mExecutorService.execute(fetchPaidAppInfoPromotionTask)
    }

    /**
     * On error, promotionAppsList is null, so the caches and files stay untouched, but the
     * listener is still notified with the old lists.
     */
    private fun finishRecommendationFetchFromServer(promotionAppsList: List<PlayStoreFeaturedApp>?, isErrorOccurred: Boolean) {
        if(!isErrorOccurred) {
            // Stored on the calling thread before the lists are parsed. After an error the
            // timestamp is not updated, so the next getter call still finds the data stale.
            watchAppsStoreUtils.storeCurrentTimestamp(deviceId, context, SHARED_PREF_KEY_PLAYSTORE_FEATURED_ITEM_LAST_CHECK_TIME)
        }
        mExecutorService.execute(Runnable {
            WALog.i(TAG, "[finishRecommendationFetchFromServer] promotionAppsList count: ${promotionAppsList?.size} isErrorOccurred [$isErrorOccurred]")

            // Uses the same monitor as the @Synchronized resetSettings, so a reset cannot
            // interleave with replacing and saving the two lists.
            if (promotionAppsList != null) synchronized(this@WatchAppsPlayStoreFeaturedItemChecker) {
                appInfoPromotionList = getRecommendationItemFromPlayStoreResponse(WatchAppsConstants.WatchAppsCategory.APPS, promotionAppsList)
                watchfaceInfoPromotionList = getRecommendationItemFromPlayStoreResponse(WatchAppsConstants.WatchAppsCategory.WATCHFACE, promotionAppsList)
                WALog.lli(TAG, "[finishRecommendationFetchFromServer] appsCount: ${appInfoPromotionList?.size} watchfaceCount: ${watchfaceInfoPromotionList?.size}")
                saveResponseToFile(WATCH_APPS_PLAYSTORE_FEATURED_APPS_FILENAME, gson.toJson(appInfoPromotionList))
                saveResponseToFile(WATCH_APPS_PLAYSTORE_FEATURED_WATCHFACE_FILENAME, gson.toJson(watchfaceInfoPromotionList))
            }

            // Kind 2 is posted on both the success and error paths, so every fetch that reaches
            // here ends with one listener notification on the main looper.
            val runnable = FeaturedPlayStoreRunnable(this@WatchAppsPlayStoreFeaturedItemChecker, 2)
            val mHandler = Handler(Looper.getMainLooper())
            mHandler.post(runnable)

        })
    }

    /**
     * Returns a new ArrayList so callers cannot change the cached list. Null stays null, which
     * callers see as nothing cached.
     */
    private fun getArrayListFromList(list: List<AppInfoPromotion>?): ArrayList<AppInfoPromotion>? {
        return if( list != null) ArrayList(list) else null
    }
    /**
     * Returns null when the file has no content or its JSON cannot be parsed into AppInfoPromotion
     * entries. asList gives a fixed-size view, and callers only receive copies of it.
     */
    private fun getFeaturedItemListFromFile(fileName: String): List<AppInfoPromotion>? {
        val response = fileUtil.getJsonFromFile(context, deviceId, fileName)
        if(response != null) {
            try {
                var appInfoPromotionList = gson.fromJson(response, Array<AppInfoPromotion>::class.java)
                return  appInfoPromotionList.asList()
            } catch (e: Exception) {
                LogHelper.logWithValue("[getFeaturedItemListFromFile] exception: ", e.message, WALog, TAG)
            }
        }
        WALog.i(TAG, "[getFeaturedItemListFromFile] No response found in file")
        return null
    }

    /**
     * Called once per category over the same merged list, so the output keeps the PAID-then-FREE
     * order.
     */
    private fun getRecommendationItemFromPlayStoreResponse(type: WatchAppsConstants.WatchAppsCategory, apps: List<PlayStoreFeaturedApp>): List<AppInfoPromotion> {
        WALog.i(TAG, "[getRecommendationItemFromPlayStoreResponse] for type: $type")
        for((index, item) in apps.withIndex()) {
            WALog.lli(TAG, "From PlayStore AppRecommendations response \nindex: $index \nappName: ${item.title}\nwearDetails: ${item.wearOsSpecificData} \ndeepLink: ${item.deeplink}\niconUri: ${item.icon?.imageUri} \nformattedPrice: ${item.formattedPrice}")
        }
        val itemsFoundInStore = ArrayList<AppInfoPromotion>()
        for (promotionItem in apps) {
            // Each item lands in exactly one category. For example, an item with isWatchface true
            // goes only to WATCHFACE, and an item with no wear data goes only to APPS.
            if((isWatchFace(promotionItem) && type == WatchAppsConstants.WatchAppsCategory.WATCHFACE) ||
                (!isWatchFace(promotionItem) && type == WatchAppsConstants.WatchAppsCategory.APPS)) {
                // Takes the package name from the deeplink's id query parameter: a query of
                // id=pkg.name yields pkg.name. A missing parameter or a parse exception yields an
                // empty string.
                val packageName = try {
                    Uri.parse(promotionItem.deeplink)
                        .getQueryParameter("id")
                        ?: ""
                } catch (e: Exception) {
                    LogHelper.logWithValue("[getRecommendationItemFromPlayStoreResponse] exception while retrieving packageName, exception: ", e.message, WALog, TAG)
                    ""
                }
                val title = promotionItem.title ?: ""
                val iconUri = promotionItem.icon?.imageUri ?: ""
                // A starRating of 4.5 becomes "4.5"; a missing rating becomes an empty string
                // rather than null.
                val ratingValue = promotionItem.starRating?.toString() ?: ""
                val priceDisplayValue = promotionItem.formattedPrice ?: ""
                val link = promotionItem.deeplink.toString()
                itemsFoundInStore.add(
                    AppInfoPromotion(
                        "",
                        title,
                        packageName,
                        packageName,
                        iconUri,
                        ratingValue,
                        priceDisplayValue,
                        link
                    )
                )
            }
        }
        return itemsFoundInStore
    }

    /**
     * Items without wear-specific data count as apps, not watch faces.
     */
    private fun isWatchFace(item: PlayStoreFeaturedApp): Boolean {
        return item.wearOsSpecificData?.isWatchface ?: false
    }

    /**
     * The file is scoped by deviceId, matching the reads in getFeaturedItemListFromFile.
     */
    private fun saveResponseToFile(fileName: String, response:String) {
        LogHelper.logWithValue("[saveResponseToFile] fileName: ", fileName, WALog, TAG)
        fileUtil.saveJsonToFile(context,deviceId, fileName, response)
    }

    /**
     * Clears the files, the check time and the memory caches for this device under the same lock
     * used when results are written.
     */
    @Synchronized
    fun resetSettings() {
        WALog.i(TAG, "[resetSettings]")
        // delete the saved featured item files
        fileUtil.deleteFile(context,deviceId, WATCH_APPS_PLAYSTORE_FEATURED_APPS_FILENAME)
        fileUtil.deleteFile(context,deviceId, WATCH_APPS_PLAYSTORE_FEATURED_WATCHFACE_FILENAME)
        watchAppsStoreUtils.getSharedPrefByDeviceId(deviceId, context)
            .edit()
            .apply {
                remove(SHARED_PREF_KEY_PLAYSTORE_FEATURED_ITEM_LAST_CHECK_TIME)
                apply()
            }
        // With the files deleted, the next getter call loads null from disk, sees a null list and
        // posts a refresh.
        appInfoPromotionList = null
        watchfaceInfoPromotionList = null
    }

    /**
     * Only takes effect at the next getAndroidId call; nothing is observed or fetched here.
     */
    fun setCurrentWatch(currentWatch: Watch?, mLifecycleOwner: LifecycleOwner?) {
        watch = currentWatch
        lifecycleOwner = mLifecycleOwner
    }

    companion object {
        /** FeaturedPlayStoreRunnable kind 0: featured apps are stale, so the fetch starts from the Android ID. */
        @JvmStatic
        fun refreshFeaturedApps(checker: WatchAppsPlayStoreFeaturedItemChecker) = checker.getAndroidId()

        /** FeaturedPlayStoreRunnable kind 1: featured watch faces are stale; the same fetch covers both. */
        @JvmStatic
        fun refreshWatchfaces(checker: WatchAppsPlayStoreFeaturedItemChecker) = checker.getAndroidId()

        /** FeaturedPlayStoreRunnable's other kinds: the listener gets the cached lists, on the main looper. */
        @JvmStatic
        fun notifyFeaturedListeners(checker: WatchAppsPlayStoreFeaturedItemChecker) {
            // Both callbacks fire every time, each with its own copy, even when only one getter
            // asked for a refresh.
            with(checker) {
                listener?.onFinishFeaturedAppCheck(deviceId, getArrayListFromList(appInfoPromotionList), false)
                listener?.onFinishFeaturedWatchfaceCheck(deviceId, getArrayListFromList(watchfaceInfoPromotionList), false)
            }
        }

        /** Every value the watch's Android ID LiveData emits starts a full PAID-then-FREE fetch. */
        @JvmStatic
        fun onAndroidIdChanged(checker: WatchAppsPlayStoreFeaturedItemChecker, androidId: Long?) {
            WALog.d(checker.TAG, "[getAndroidId] $androidId")
            // The Long ID is passed to both chart requests as its decimal string form.
            checker.getRecommendationFromStore(androidId.toString())
        }
    }
}
