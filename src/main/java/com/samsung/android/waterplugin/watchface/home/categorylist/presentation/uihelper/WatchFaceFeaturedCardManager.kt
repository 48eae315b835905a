/*
 * Holds a process-wide list of featured watch faces and one randomly picked entry, and builds the
 * path to that entry's preview image. init loads the list from MyWatchFaceListRepository and makes
 * the pick; clear empties both. init must run before the image path is requested.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.uihelper

import android.content.Context

import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.waterplugin.watchface.common.repository.MyWatchFaceListRepository
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.home.categorylist.model.FeaturedWatchface

import java.io.File
import java.util.ArrayList

import kotlin.random.Random

private const val TAG: String = "WatchFaceFeaturedCardManager"

object WatchFaceFeaturedCardManager {

    private var featuredWatchFaceList = ArrayList<FeaturedWatchface>()
    private var randomFeaturedWatchFace: FeaturedWatchface? = FeaturedWatchface()

    /**
     * Picks an index uniformly from 0 until size; for example, size 3 gives 0, 1 or 2.
     * Random.nextInt throws IllegalArgumentException on an empty list, so at least one entry is
     * needed.
     */
    private fun getRandomFeaturedWatchFaces(): FeaturedWatchface {
        WFLog.e(TAG, "getRandomFeaturedWatchFaces()")
        val index = Random.nextInt(featuredWatchFaceList.size)
        return featuredWatchFaceList[index]
    }

    /**
     * A new list is assigned rather than the old one cleared, so a list fetched earlier through
     * getFeaturedWatchFaceList keeps its contents.
     */
    fun clear() {
        featuredWatchFaceList = ArrayList()
        randomFeaturedWatchFace = null
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    fun getFeaturedWatchFaceList(): ArrayList<FeaturedWatchface> {
        return featuredWatchFaceList
    }

    /**
     * Builds folder + packageName/className/webp(className); after clear, the fallback pick here
     * needs a non-empty list.
     */
    fun getFeaturedWatchFacesImagePath(context: Context): String {
        WFLog.e(TAG, "prepareFeaturedWatchFaces() ")

        // Without a stored pick, a fresh random face is used for this call only
        val featuredWatchFace = randomFeaturedWatchFace ?: getRandomFeaturedWatchFaces()

        var imgPath = WatchFaceSharedUtil.getWatchFaceFolderPath(context)

        imgPath += featuredWatchFace.packageName +
                File.separator + featuredWatchFace.className +
                File.separator + WatchFaceSharedUtil.webp(featuredWatchFace.className)
        return imgPath
    }

    /**
     * Throws if the repository list is empty, because the random pick needs at least one entry.
     */
    fun init() {
        featuredWatchFaceList = MyWatchFaceListRepository.featuredWatchFaceList
        randomFeaturedWatchFace = getRandomFeaturedWatchFaces()
    }
}
