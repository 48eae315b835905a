/*
 * Supplies grid span sizes for a list that may begin with up to two optional cards. Positions
 * after those cards map to per-category spans, and every other position gets a span of 2. Each
 * answer is memoised per position.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.uihelper

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory

class CachedSpanSizeLookUp(
    private val context: Context?,
    private val categoryList: ArrayList<WatchFaceCategory>?,
    private val categorySpanSizes: ArrayList<Int>,
    private val watchFaceRecommendationCardShow: Boolean,
    private val watchFaceManagerCardShow: Boolean
) : GridLayoutManager.SpanSizeLookup() {

    private val spanSizeCache = mutableMapOf<Int, Int>()

    private fun calculateSpanSize(position: Int): Int {
        var newPosition = position
        if (watchFaceRecommendationCardShow) {
            newPosition--
        }
        if (watchFaceManagerCardShow) {
            newPosition--
        }
        // With both cards shown, position 2 maps to category index 0, while positions 0 and 1
        // become -1 and -2 and take the default. categorySpanSizes is indexed in step with
        // categoryList.
        if ((categoryList != null) && (newPosition >= 0) && (newPosition < categoryList.size)) {
            return categorySpanSizes[newPosition]
        }
        return 2
    }

    override fun getSpanSize(position: Int): Int = spanSizeCache.getOrPut(position) {
        calculateSpanSize(position)
    }
}
