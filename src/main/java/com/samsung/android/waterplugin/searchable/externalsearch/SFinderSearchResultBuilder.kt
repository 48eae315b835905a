/*
 * Collects search hits into either a MatrixCursor or a b object, with the type argument T deciding
 * which. Each addItem call supplies one section's ISearchViewData list. Each hit is counted, then
 * added as a cursor row or as an a_2 entry with a view intent that carries a JSON description of
 * the hit. build writes the running count into a b result and returns the result.
 */
package com.samsung.android.waterplugin.searchable.externalsearch

import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import com.google.firebase.platforminfo.c
import com.samsung.android.companionservice.searchable.entity.ISearchViewData
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsAndTipsItems
import com.samsung.android.heartplugin.R
import com.samsung.android.lib.galaxyfinder.search.api.search.b
import com.samsung.android.lib.galaxyfinder.search.api.search.item.a_2
import com.samsung.android.waterplugin.searchable.model.SearchResultItem
import com.samsung.android.waterplugin.searchable.ui.WMSearchActivity
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Rows or entries are added only when result is a MatrixCursor or a b; for any other T, addItem
 * still counts the hits but adds nothing.
 */
class SFinderSearchResultBuilder<T> (private val context: Context?, private val result : T) {

    companion object
    {
        private const val TAG = "SFinderSearchResultBuilder"
    }

    /**
     * Runs across all addItem calls on one builder and also serves as each a_2 entry's id string.
     */
    private var totalItemCount = 0

    fun addItem(item: SearchResultItem, searchResults:List<ISearchViewData>?) : SFinderSearchResultBuilder<T>{
        getSearchResultForItem(item,searchResults)
        return this
    }

    /**
     * For a MatrixCursor result, nothing changes here, since its rows were added during addItem.
     */
    fun build() : T {
        LogUtils.searchWarnInt(totalItemCount, "build() itemCount: ", TAG)
        (result as? b)?.a = totalItemCount
        return result
    }

    private fun getSearchResultForItem(resultItem: SearchResultItem, searchResults:List<ISearchViewData>?){
        var itemTitle : String? = null
        // The section's group title comes from a string resource; any other item gets an empty
        // title. With a null context the title stays null.
        when(resultItem) {
            SearchResultItem.GALAXY_WEARABLE_SETTINGS -> {
                itemTitle = context?.getString(R.string.samsung_gear)
            }

            SearchResultItem.WATCH_SETTINGS -> {
                itemTitle = context?.getString(R.string.watch_settings)
            }

            SearchResultItem.TIPS -> {
                itemTitle = context?.getString(R.string.tips_button)
            }
            else -> {
                itemTitle = ""
            }
        }
        LogUtils.searchDebugString("getSearchResultForItem() itemTitle: ",itemTitle,TAG)

        // A null list adds nothing and leaves the count as it was.
        searchResults?.forEach {
            // The count rises before it is used, so ids start at "1" and carry on across sections.
            // For example, two settings hits then one tip give ids "1", "2" and "3", and build
            // sets a to 3.
            totalItemCount++
            val searchItem = it as SearchSettingsAndTipsItems
            (result as? MatrixCursor)?.let {matrixCursor ->
                val intentData = convertSearchResultItemToJsonString(searchItem)

                // Order matches the headers built in
                // SFinderSearchContentProvider.getCursorHeaders; the extra-data column holds the
                // JSON description of the hit.
                val arrayObj = arrayOf<Any?>(
                    null, //SUGGEST_COLUMN_ICON_1,
                    searchItem.title, //SUGGEST_COLUMN_TEXT_1,
                    searchItem.subtitle, //SUGGEST_COLUMN_TEXT_2,
                    itemTitle, //suggest_group
                    ExternalSearchInterface.S_FINDER_INTENT_DATA, //SUGGEST_COLUMN_INTENT_DATA,
                    intentData, //SUGGEST_COLUMN_INTENT_EXTRA_DATA
                )
                matrixCursor.addRow(arrayObj)
                SearchLog.d(TAG, "getSearchResultForItem() matrix row added")
            }

            // Built for every hit, whatever T is; the extra holds the same JSON string that the
            // cursor row stores.
            val intent = Intent(context, WMSearchActivity::class.java).apply {
                action = ExternalSearchInterface.SEARCH_ACTION_VIEW_INTENT
                data = Uri.parse(ExternalSearchInterface.S_FINDER_INTENT_DATA)
                putExtra("intent_extra_data_key", convertSearchResultItemToJsonString(searchItem))
            }

            (result as? b)?.let { searchResultList ->
                val entry = a_2(totalItemCount.toString(),
                    searchItem.getTitle(),
                    searchItem.getSubtitle(),
                    itemTitle,
                    c(intent, 20))
                // the result list only accepts entries of its own item class
                val itemClass = searchResultList.c
                // The check runs after the count has risen, so a throw leaves earlier entries in
                // place and the count raised.
                if (!itemClass.isAssignableFrom(a_2::class.java)) {
                    throw ClassCastException("Class '" + a_2::class.java.simpleName +
                        "' cannot be converted to '" + itemClass.simpleName + "'.")
                }
                searchResultList.d.add(entry)
                SearchLog.d(TAG, "getSearchResultForItem() simple search item added")
            }
        }
    }

    /**
     * Writes eight fields under fixed lowercase keys. A JSONException stops at the failing field
     * and keeps the keys already added, so the string can be partial.
     */
    private fun convertSearchResultItemToJsonString(item: SearchSettingsAndTipsItems): String {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("asset", item.asset)
            jsonObject.put("title", item.title)
            jsonObject.put("fragment", item.fragment)
            jsonObject.put("depth", item.depth)
            jsonObject.put("menutype", item.menuType)
            jsonObject.put("menuid", item.menuId)
            jsonObject.put("state", item.state)
            jsonObject.put("clickid", item.clickId)
        } catch (e: JSONException) {
            e.printStackTrace()
            SearchLog.ew(TAG, "convertSearchResultItemToJsonString() exception: ${e.localizedMessage}")
        }

        return jsonObject.toString()
    }
}
