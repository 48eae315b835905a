package com.samsung.android.waterplugin.searchable.utils

import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategoryItem
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.searchable.model.SearchCandidateQuery
import com.samsung.android.waterplugin.searchable.model.SearchWatchFaceViewItemData
import java.util.Locale

/**
 * The watch face search's reads of the watch's faces and categories, and their search rows. A row
 * of a face on the watch has applicable 0, a row of a category's face 1, so faces that can be
 * applied at once sort first.
 */
object WatchFaceSearchUtil {
    private const val TAG = "WatchFaceSearchUtil"

    private const val APPLICABLE_ON_WATCH = 0
    private const val APPLICABLE_FROM_CATEGORY = 1

    @JvmStatic
    fun getWatchFaceList(deviceId: String?): List<ExWatchFace> =
        CompanionServiceClient.getAvailableWatchFaceList(deviceId.orEmpty())

    @JvmStatic
    fun getWatchFaceCategoryList(deviceId: String?): List<WatchFaceCategory> =
        CompanionServiceClient.getWatchFaceCategoryLists(deviceId.orEmpty())

    @JvmStatic
    fun convertExWatchFaceToWatchFaceItemData(watchFace: ExWatchFace): SearchWatchFaceViewItemData =
        SearchWatchFaceViewItemData(
            watchFace.displayName,
            watchFace.packageName,
            watchFace.getPreviewImageFileName(),
            watchFace.className,
            watchFace.favoriteId,
            APPLICABLE_ON_WATCH
        )

    /** The category's faces, each named by its localized name when the app has one. */
    @JvmStatic
    fun getWatchFacesFromCategoryList(category: WatchFaceCategory): List<SearchWatchFaceViewItemData> =
        category.categoryContentList.map { item ->
            SearchWatchFaceViewItemData(
                getCategoryItemName(item),
                item.packageName,
                item.packageName + java.io.File.separator + item.className + java.io.File.separator +
                    item.className + ExWatchFace.PREVIEW_IMAGE_TYPE,
                item.className,
                0,
                APPLICABLE_FROM_CATEGORY
            )
        }

    /**
     * A category title is the name of a string resource of this app; a name it has no string for
     * gives "", which matches no query, so that category is skipped by the fuzzy search as by the
     * engine's own lookups.
     */
    @JvmStatic
    fun getStringTitleFromWatchFaceCategoryTitle(title: String?): String {
        val context = AppResourcesHolder.getAppContext()
        val id = context.resources.getIdentifier(title, "string", context.packageName)
        return if (id == 0) "" else context.resources.getText(id).toString()
    }

    /** True when the query is part of the "Downloaded" category's title, case aside. */
    @JvmStatic
    fun isDownloadedCategorySearched(query: SearchCandidateQuery): Boolean {
        val downloaded = AppResourcesHolder.getAppContext().getString(R.string.category_name_downloaded)
        val text = query.queryText.lowercase(Locale.ROOT)
        val searched = text.isNotEmpty() && downloaded.lowercase(Locale.ROOT).contains(text)
        SearchLog.d(TAG, "isDownloadedCategorySearched() $searched")
        return searched
    }

    private fun getCategoryItemName(item: WatchFaceCategoryItem): String {
        if (item.appNameRsrc.isEmpty()) {
            return item.appName
        }
        return getStringTitleFromWatchFaceCategoryTitle(item.appNameRsrc).ifEmpty { item.appName }
    }
}
