/*
 * Builds a shuffled list of promoted apps that are not yet installed on a device, mixing paid and
 * free entries. filterRecommendedAppList fills two cached lists, one paid and one free, from the
 * data provider or from lists passed to the onUpdate methods. generateRecommendationApps fills the
 * caches only while either is null, then shuffles them in place and takes entries pairwise by
 * index. It stops once ten items are taken or once the paid and free counts drift too far apart.
 */
package com.samsung.android.companionservice.watchapps.watchappsstore.featured

import com.samsung.android.companionservice.ExcludeJacocoCoverageGenerated
import com.samsung.android.companionservice.aidl.watchapps.AppInfoPromotion
import com.samsung.android.companionservice.aidl.watchapps.WatchInstallableItemInterface
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchapps.common.WALog
import kotlin.math.abs
import kotlin.random.Random

/**
 * This class generates a "featured item list".
 * First, it takes a list of recommended items and a list of installed items
 * from the data provider and filters them, so that only recommended items
 * that are not installed remain, split into paid apps and free apps.
 * Second, it builds the final list that will be returned to the caller
 * from a mix of paid apps and free apps.
 */
class WatchAppsFeaturedItemGenerator(
    private val dataProvider: WatchAppsFeatureItemGeneratorDataProvider
) {
    private val TAG = "WatchAppsFeaturedItemGenerator"
    private val MAXIMUM_ITEM_TO_SHOW = 10
    private val MINIMUM_ITEM_TO_SHOW = 5
    private val MAXIMUM_DIFFERENCE_OF_ITEMS = 3
    /**
     * Results of the last successful filtering. They are null until then and are left unchanged
     * when the provider gives no recommended list.
     */
    private var freeAppsList: MutableList<AppInfoPromotion>? = null
    private var paidAppsList: MutableList<AppInfoPromotion>? = null

    private fun filterRecommendedAppList(
        recommendedItemList: ArrayList<AppInfoPromotion>?,
        installedItemList: List<WatchInstallableItemInterface>?
    ) {
        WALog.i(TAG, "[filterRecommendedAppList] recommendedItemList size: [${recommendedItemList?.size}] " +
                "installedItemList size: [${installedItemList?.size}]")

        if (recommendedItemList == null) {
            WALog.i(TAG, "[filterRecommendedAppList] recommendedItemList is null")
            return
        }
        val filteredRecommendedItem = mutableListOf<AppInfoPromotion>()
        if (installedItemList != null) {
            // Keeps a recommended item only if no installed item's package equals its mwAppId.
            // return@outside moves on to the next recommended item at the first match. Duplicates
            // in the recommended list are kept.
            recommendedItemList.forEach outside@{ itemToInstall ->
                for (installedItem in installedItemList) {
                    if (installedItem.getPackage() == itemToInstall.mwAppId) {
                        LogHelper.logWrapped("[filterRecommendedAppList] Found already installed Item packageName: [",
                            installedItem.getPackage(), "]", WALog, TAG)
                        return@outside
                    }
                }
                filteredRecommendedItem += itemToInstall
            }

        } else {
            // With no installed list, every recommended item counts as not installed.
            filteredRecommendedItem += recommendedItemList
        }

        paidAppsList = filteredRecommendedItem.filter { it.isPaidApp }.toMutableList()
        freeAppsList = filteredRecommendedItem.filter { !it.isPaidApp }.toMutableList()
        WALog.i(TAG, "[filterRecommendedAppList] paidApps count: [${paidAppsList?.size}] " +
                "freeApps count: [${freeAppsList?.size}]")
    }

    @ExcludeJacocoCoverageGenerated
    fun generateRecommendationApps(deviceId: String): ArrayList<AppInfoPromotion> {
        WALog.i(TAG, "[generateRecommendationApps] paidApps count: [${paidAppsList?.size}] " +
                "freeApps count: [${freeAppsList?.size}]")

        // Filtering is retried on every call while the provider keeps returning a null recommended
        // list. If both caches stay null, the result is empty.
        if (freeAppsList == null || paidAppsList == null) {
            filterRecommendedAppList(dataProvider.provideRecommendedItemList(deviceId = deviceId),
                dataProvider.provideInstalledItemList(deviceId = deviceId))
        }

        // Shuffling in place also changes the cached order that later calls see.
        freeAppsList?.shuffle()
        paidAppsList?.shuffle()

        val recommendedItem = ArrayList<AppInfoPromotion>()

        // Decides which kind goes first in each pair: true puts paid before free.
        val randomInt = Random.nextBoolean()

        var maximumDifference = MAXIMUM_DIFFERENCE_OF_ITEMS

        // When one kind is empty, each item comes from the other kind, so the gap grows by one per
        // item. Raising the limit to MINIMUM_ITEM_TO_SHOW lets five items through instead of
        // three. For example, with no free apps and seven paid apps, the loop stops after five
        // paid items with a gap of 5.
        if (freeAppsList?.isEmpty() == true) {
            maximumDifference = MINIMUM_ITEM_TO_SHOW.also {
                LogHelper.logWithCount("[generateRecommendationApps] freeApps count = 0, set maximumDifference = ",
                    it, WALog, TAG)
            }
        }

        if (paidAppsList?.isEmpty() == true) {
            maximumDifference = MINIMUM_ITEM_TO_SHOW.also {
                LogHelper.logWithCount("[generateRecommendationApps] paidApps count = 0, set maximumDifference = ", it, WALog, TAG)
            }
        }

        var freeCount = 0
        var paidCount = 0

        // Example with 4 free and 6 paid apps. Indices 0 to 3 add a pair each (8 items, gap 0).
        // Index 4 adds only a paid app (9 items, gap 1), and index 5 adds another paid app (10
        // items, gap 2), so the size check returns. With 1 free and 9 paid apps, the gap reaches 3
        // at index 3, returning 5 items.
        for (i in 0..MAXIMUM_ITEM_TO_SHOW) {
            if (randomInt) {
                paidAppsList?.let { list ->
                    if (list.size > i) {
                        recommendedItem.add(list[i])
                        paidCount++
                    }
                }
                freeAppsList?.let { list ->
                    if (list.size > i) {
                        recommendedItem.add(list[i])
                        freeCount++
                    }
                }
            } else {
                freeAppsList?.let { list ->
                    if (list.size > i) {
                        recommendedItem.add(list[i])
                        freeCount++
                    }
                }
                paidAppsList?.let { list ->
                    if (list.size > i) {
                        recommendedItem.add(list[i])
                        paidCount++
                    }
                }
            }

            if (abs(freeCount - paidCount) >= maximumDifference) {
                return recommendedItem
            }

            // The size grows by two per pass while both lists last and by one per pass after that,
            // so it reaches 10 exactly rather than jumping past it.
            if (recommendedItem.size == MAXIMUM_ITEM_TO_SHOW) {
                return recommendedItem
            }
        }

        LogHelper.logWithCount("[generateRecommendationApps] recommendedItem size: ", recommendedItem.size, WALog, TAG)

        return recommendedItem
    }


    /**
     * Filters the provider's recommended list against the given installed list and replaces both
     * caches, unless the provider returns null.
     */
    fun onUpdateInstalledItemList(deviceId: String, appsList: List<WatchInstallableItemInterface>) {
        WALog.i(TAG, "[onUpdateInstalledItemList]")
        filterRecommendedAppList(dataProvider.provideRecommendedItemList(deviceId = deviceId), appsList)
    }

    /**
     * Filters the given recommended list against the provider's installed list and replaces both
     * caches.
     */
    fun onUpdateRecommendedAppList(deviceId: String, recommendedItemList: ArrayList<AppInfoPromotion>) {
        WALog.i(TAG, "[onUpdateRecommendedAppList]")
        filterRecommendedAppList(recommendedItemList, dataProvider.provideInstalledItemList(deviceId))
    }

}
