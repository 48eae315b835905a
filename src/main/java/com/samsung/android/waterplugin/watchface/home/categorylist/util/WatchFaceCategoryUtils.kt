package com.samsung.android.waterplugin.watchface.home.categorylist.util

import android.content.Context
import android.content.res.Configuration
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog

object WatchFaceCategoryUtils {

    /**
     * Returns true for any model other than Watch4 to Watch7, including models not listed.
     */
    fun isOverWatch8() : Boolean {
        if (!(WatchFaceSharedUtil.isWatch4() || WatchFaceSharedUtil.isWatch5() || WatchFaceSharedUtil.isWatch6() || WatchFaceSharedUtil.isWatch7())) {
            WFLog.i(TAG, "isOverWatch8() true")
            return true
        }
        return false
    }

    fun largeDeviceOrLandScapeMode(context: Context) : Boolean {
        val displayMetrics = context.resources.displayMetrics
        // For example, 840 px at density 2 gives 420 dp, which counts as large.
        val screenWidthDp = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        return (screenWidthDp >= DEVICE_LAYOUT_SW420 || (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE))
    }
    /**
     * Assigns each category a width on a two-column grid. The list must not be empty, because the
     * log reads the first item. For example, sizes [3, 3, 9, 3] with max 4 give [1, 1, 2, 2].
     */
    fun preCalculateSpanSizes(
        categoryLists: ArrayList<WatchFaceCategory>,
        maxWatchFaceCount: Int
    ): ArrayList<Int>? {
        WFLog.d(TAG, "preCalculateSpanSizes: "+categoryLists[0].categoryTitle + " maxWatchFaceCount: " + maxWatchFaceCount)

        val spanSizes = MutableList(categoryLists.size) { 2 } // default span size is 2
        var i = 0
        while (i < categoryLists.size) {
            if (categoryLists[i].categoryContentList.size > maxWatchFaceCount) {
                spanSizes[i] = 2
                i++
            } else {
                var consecutiveCount = 0
                var j = i
                while (j < categoryLists.size) {
                    if (categoryLists[j].categoryContentList.size <= maxWatchFaceCount) {
                        consecutiveCount++
                        j++
                    } else {
                        break
                    }
                }

                for (k in 0 until consecutiveCount) {
                    // In an odd run, the last item takes full width so no row is left half empty.
                    if ((consecutiveCount % 2 == 1) && (k == consecutiveCount - 1)) {
                        spanSizes[i + k] = 2
                    } else spanSizes[i + k] = 1
                }
                i += consecutiveCount
            }
        }
        WFLog.d(TAG, "spanSizes: " + spanSizes)
        return ArrayList(spanSizes)
    }


    /**
     * Maps items to row positions: a pair of span-1 items shares one row. For example, [1, 1, 2,
     * 2] with offset 3 gives [3, 3, 4, 5].
     */
    fun searchIndexForFoldDevice(spanSizes: ArrayList<Int>, topOffset: Int): ArrayList<Int> {
        // Initialize the result list with the same size as spanSizes, filled with -1
        val searchIndexes = MutableList(spanSizes.size) { -1 }
        var isPairedOne = false

        for (i in spanSizes.indices) {
            val spanSize = spanSizes[i]
            when (spanSize) {
                // Handle span size 2
                2 -> {
                    // Set the searchIndex
                    // when index is greater than 0, set the previous searchIndex + 1
                    searchIndexes[i] = if (i > 0) searchIndexes[i - 1] + 1 else topOffset
                }

                // Handle span size 1
                1 -> {
                    if (!isPairedOne) {
                        // Set index for the unpaired item of span size 1,
                        // when index is greater than 0, set the previous searchIndex + 1
                        searchIndexes[i] = if (i > 0) searchIndexes[i - 1] + 1 else topOffset
                        // Set the flag to true after setting the unpaired item
                        isPairedOne = true
                    } else {
                        // set the same index as the previous item
                        searchIndexes[i] = searchIndexes[i - 1]
                        // Reset the flag after setting the paired item
                        isPairedOne = false
                    }
                }
            }
        }

        return ArrayList(searchIndexes)
    }

}
