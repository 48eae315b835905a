/*
 * Keeps process-wide watch face state in memory: the active face plus the available, category and
 * favorite lists. Each value is null until set and again after it is cleared. Setters store the
 * given list reference as is. getCategoryWatchFaces builds a new list on each call, sorted by
 * localized title with the system locale's collator, keeping an edition category first when it
 * leads the stored list. Setting the active face notifies activeWatchFaceListener; init clears
 * every field.
 */
package com.samsung.android.waterplugin.watchface.common.model.cache

import android.content.Context
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.waterplugin.watchface.common.util.StringUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import java.text.Collator

object WatchFaceCache {
    /**
     * Only when a category with this name is at index 0 of the stored list does it stay pinned at
     * the head of the sorted result.
     */
    private const val EDITION_CATEGORY = "t00"
    private const val TAG = "WatchFaceCache"

    /**
     * Called after each setActiveWatchFaces stores the new face; clearing does not call it.
     */
    var activeWatchFaceListener: (() -> Unit)? = null

    private var activeWatchFace: ExWatchFace? = null
    private var availableWatchFaces: ArrayList<ExWatchFace>? = null
    private var categoryWatchFaces: ArrayList<WatchFaceCategory>? = null
    private var favoriteWatchFaces: ArrayList<ExWatchFace>? = null

    fun clearActiveWatchFace() {
        activeWatchFace = null
    }

    /**
     * The category list is dropped together with the available list.
     */
    fun clearAvailableWatchFaces() {
        availableWatchFaces = null
        categoryWatchFaces = null
    }

    fun clearFavoriteWatchFaces() {
        favoriteWatchFaces = null
    }

    fun getActiveWatchFace(): ExWatchFace? {
        LogUtils.watchfaceDebugString("cache: getActiveWatchFace  ", activeWatchFace?.displayName, TAG)
        return activeWatchFace
    }

    fun getAvailableWatchFaces(): ArrayList<ExWatchFace>? {
        WFLog.d(TAG, "cache: getAvailableWatchFaces ${availableWatchFaces?.size}")

        return availableWatchFaces
    }

    /**
     * return sorted category List
     */
    fun getCategoryWatchFaces(context: Context): ArrayList<WatchFaceCategory>? {
        WFLog.d(TAG, "cache: getCategoryWatchFaces  ${categoryWatchFaces?.size}")
        categoryWatchFaces?.let {
            // An empty stored list yields null, the same as an unset one.
            if (it.isEmpty()) return null
            val firstCategory = it[0]
            // Only index 0 is checked, so a "t00" category at any other position is sorted like
            // the rest.
            val isStartEditionInList = firstCategory.categoryName == EDITION_CATEGORY
            val firstElementInTheListAsEdition = isStartEditionInList

            // copy array list to local variable
            val originalListWithConditionWithoutFirstElement = ArrayList<WatchFaceCategory>().apply {
                // Example: stored [t00, B, A] copies [B, A] starting at index 1, while [B, t00, A]
                // copies all three.
                for (i in (if (firstElementInTheListAsEdition) 1 else 0) until it.size) {
                    add(it[i])
                }
            }

            // sort with natural order using Collator
            val systemLanguage = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
            // Uses the first system locale from Resources.getSystem(), not the passed context's
            // configuration, so titles compare by that language's rules rather than by raw code
            // points.
            val defaultLanguageCollator = Collator.getInstance(systemLanguage[0])

            // Each title is resolved once into a pair before sorting; sortedWith is stable, so
            // equal titles keep their stored order.
            val newListWithNaturalOrder =
                originalListWithConditionWithoutFirstElement.map {
                    Pair(
                        StringUtil.getString(context, it.categoryTitle), it
                    )
                }.sortedWith { c1, c2 ->
                    defaultLanguageCollator.compare(c1.first, c2.first)
                }.map { it.second }

            // add the first item if the condition return true
            val newListWithNaturalOrderWithAdditionalFirstItem = arrayListOf(*newListWithNaturalOrder.toTypedArray())
            if (firstElementInTheListAsEdition) {
                // Continuing the example, sorted [A, B] becomes [t00, A, B].
                newListWithNaturalOrderWithAdditionalFirstItem.add(0, firstCategory)
            }

            newListWithNaturalOrderWithAdditionalFirstItem.forEach { watchFaceCategory ->
                LogUtils.watchfaceDebugString(
                    "cache: getCategoryWatchFaces >> ",
                    StringUtil.getString(context, watchFaceCategory.categoryTitle),
                    TAG
                )
            }

            // The stored list itself is left in its original order.
            return newListWithNaturalOrderWithAdditionalFirstItem
        }

        return null
    }

    fun getFavoriteWatchFaces(): ArrayList<ExWatchFace>? {
        WFLog.d(TAG, "cache: getFavoriteWatchFaces  ${favoriteWatchFaces?.size}")

        return favoriteWatchFaces
    }

    fun init() {
        WFLog.d(TAG, "init")
        clearAvailableWatchFaces()
        clearFavoriteWatchFaces()
        clearActiveWatchFace()
    }

    // set data
    fun setActiveWatchFaces(active: ExWatchFace) {
        // This logs the name of the face being replaced, not the new one.
        LogUtils.watchfaceDebugString("cache: setActiveWatchFaces  ", activeWatchFace?.displayName, TAG)
        // A set without a prior clear is only logged; the new face still replaces the old.
        if (this.activeWatchFace != null) {
            WFLog.e(TAG, "setActiveWatchFaces:: called before clear active")
        }
        activeWatchFace = active
        activeWatchFaceListener?.invoke()
    }

    fun setAvailableWatchFaces(availableLists: ArrayList<ExWatchFace>) {
        LogUtils.watchfaceDebugInt(availableLists.size, "cache: setAvailableWatchFaces ", TAG)

        availableWatchFaces = availableLists
    }

    // return sorted category watchFaces list
    fun setCategoryWatchFaces(categoryLists: ArrayList<WatchFaceCategory>, context: Context): ArrayList<WatchFaceCategory>? {
        categoryWatchFaces = categoryLists
        // Returns null for an empty list, as getCategoryWatchFaces does.
        return getCategoryWatchFaces(context)
    }

    fun setFavoriteWatchFaces(favoriteLists: ArrayList<ExWatchFace>) {
        LogUtils.watchfaceDebugInt(favoriteLists.size, "cache: setFavoriteWatchFaces  ", TAG)
        favoriteWatchFaces = favoriteLists
    }
}
