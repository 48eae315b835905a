/*
 * Helpers for the search database: they turn cursor rows into recent-query items and
 * settings-and-tips items, escape LIKE wildcards in a query, decide whether a settings or tips
 * item is shown or its control enabled, and store a new recent query while capping the history.
 * The cursor methods read columns by name from a cursor the caller supplies and positions. The
 * visibility checks defer to the visibility validator for menu items whose type asks for it.
 * Saving goes through the content provider helper singleton: insert first, then fetch, then delete
 * the sixth fetched record if there are more than five.
 */
package com.samsung.android.waterplugin.searchable.datasource.db

import android.content.Context
import android.database.Cursor
import android.os.RemoteException
import com.samsung.android.companionservice.searchable.entity.RecentSearchQueryItem
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsAndTipsItems
import com.samsung.android.waterplugin.searchable.datasource.validator.SearchSettingsAndTipsItemVisibilityValidator
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.searchable.utils.SearchSourceData
import com.samsung.android.waterplugin.searchable.utils.bitAtGivenPosSetOrUnset

object SearchDBUtil {

    private const val TAG = "SearchDBUtil"
    public const val S_HEALTH_APP = "SHealthApplication"
    public const val SCS_QUERY_TEMPLATE_NAME = "search"
    public const val SCS_KEY_QUERY_TEMPLATE_NAME = "query-template-name"
    public const val SCS_KEY_QUERY_JSON_ARGS = "query-json-args"
    public const val SCS_KEY_IS_TRANSLATED_QUERY_ENABLED = "isTranslatedQueryEnabled"

    /**
     * Method to convert cursor to data model item
     */
    @JvmStatic
    fun convertWMRecentHistoryCursorToResult(cursor: Cursor?): List<RecentSearchQueryItem> {
        // Stays empty when the cursor is null or has no rows left, so callers always get a
        // non-null list.
        val recentSearchQueryItems: ArrayList<RecentSearchQueryItem> = ArrayList()
        cursor?.apply {
            SearchLog.iw(
                TAG,
                "convertWMRecentHistoryCursorToResult() cursor not null, count ${this.count}",
            )
            // Reading starts at the cursor's current position, so a fresh cursor yields every row.
            // The cursor is left open here, and closing it is up to the caller.
            while (this.moveToNext()) {
                val recent = RecentSearchQueryItem()
                val query = cursor.getString(cursor.getColumnIndex("query"))
                // The timestamp is read as a string, matching how saveQueryToWMRecentHistoryIndex
                // stores currentTimeMillis as text.
                val timeStamp = cursor.getString(cursor.getColumnIndex("timestamp"))
                recent.queryString = query
                recent.timestamp = timeStamp
                recentSearchQueryItems.add(recent)
                SearchLog
                    .d(
                        TAG,
                        "convertWMRecentHistoryCursorToResult() query: $query timeStamp: $timeStamp",
                    )
            }
        }
        return recentSearchQueryItems
    }

    /**
     * Method to filter sqlite metacharacter, filter the characters % and _.
     * @return filtered Query string; input query string, if no special characters found
     */
    @JvmStatic
    fun filterSqliteMetaChar(query: String): String {
        // Each % and _ gets a backslash in front of it, for example "50%_off" becomes "50\%\_off".
        // The contains check on the original query is enough because the replacements add neither
        // character. Backslashes already in the query are not doubled.
        var filteredQuery = query
        val specialCharacters = arrayOf("%", "_")
        for (index in specialCharacters.indices) {
            if (query.contains(specialCharacters[index])) {
                filteredQuery = filteredQuery.replace(
                    specialCharacters[index], "\\" +
                        specialCharacters[index],
                )
            }
        }
        SearchLog.d(TAG, "filterSqliteMetaChar() filtered Query: $filteredQuery")
        return filteredQuery
    }


    @JvmStatic
    fun isControlShouldBeEnable(
        context: Context,
        item: SearchSettingsAndTipsItems,
    ): Boolean {
        // Only a menu type equal to 5 is checked by the validator. Every other type, including
        // types that merely share bits with 5, counts as enabled.
        return when (item.menuType) {
            // control menu item
            5 -> {
                SearchSettingsAndTipsItemVisibilityValidator.isMenuItemControlShouldEnabled(
                    context,
                    item.asset,
                    item.menuId,
                )
            }

            else -> {
                true
            }
        }
    }

    @JvmStatic
    @Throws(RemoteException::class)
    fun isValidSettingAndTipsItem(
        context: Context,
        item: SearchSettingsAndTipsItems,
    ): Boolean {
        // False when the watch lacks support, or when the hide bit is set and the validator says
        // the menu need not be displayed. Otherwise true.
        val result = when {
            // Checked first, so unsupported items are rejected without calling the validator.
            item.watchSupport.not() -> {
                SearchLog
                    .ew(
                        TAG,
                        "isValidSettingAndTipsItem() this menu item is not supported in this watch: ${item.title}",
                    )
                false
            }

            else -> {
                // bit 1 of the menu type marks a menu that may be hidden
                if (
                    bitAtGivenPosSetOrUnset(
                        item.menuType,
                        1,
                    ) == 1 &&
                    !SearchSettingsAndTipsItemVisibilityValidator.isMenuNeededToDisplay(
                        context,
                        item.asset,
                        item.menuId,
                    )
                ) {
                    SearchLog
                        .d(
                            TAG,
                            "isValidSettingAndTipsItem() menu is hidden asset: ${item.asset} menuId: ${item.menuId}",
                        )
                    false
                } else {
                    true
                }
            }
        }
        SearchLog.d(TAG, "isValidSettingAndTipsItem() result: $result for ${item.title}")
        return result
    }

    @JvmStatic
    fun parseWMSearchSettingsAndTipsItems(
        cursor: Cursor,
        category: String,
        dataSource: SearchSourceData,
    ): SearchSettingsAndTipsItems {
        // May be null here. Non-tips sources go straight to the empty-string fallback below.
        var path = cursor.getString(cursor.getColumnIndex("path"))
        if (SearchSourceData.TIPS.equals(dataSource)) {
            // tips without a stored path take it from the selection
            if (path == null) {
                // Builds ">" plus the category, then trims only the ends of the whole string. For
                // example, category " Wear " gives "> Wear", and an empty category gives ">".
                var strPath = category.ifEmpty { "" }
                strPath = ">" + strPath
                strPath = strPath.trim()
                path = strPath
            }
        }
        // Also covers a tips path that is stored but empty, which stays "" rather than taking the
        // category.
        if (path.isNullOrEmpty()) {
            path = ""
        }
        // Every string column follows the same rule, null or empty becomes "", so the built item
        // never carries null in these fields.
        var asset = cursor.getString(cursor.getColumnIndex("asset"))
        if (asset.isNullOrEmpty()) {
            asset = ""
        }
        var header = cursor.getString(cursor.getColumnIndex("header"))
        if (header.isNullOrEmpty()) {
            header = ""
        }
        var title = cursor.getString(cursor.getColumnIndex("title"))
        if (title.isNullOrEmpty()) {
            title = ""
        }
        var subText = cursor.getString(cursor.getColumnIndex("subtext"))
        if (subText.isNullOrEmpty()) {
            subText = ""
        }
        var fragment = cursor.getString(cursor.getColumnIndex("fragment"))
        if (fragment.isNullOrEmpty()) {
            fragment = ""
        }
        var depth = cursor.getString(cursor.getColumnIndex("depth"))
        if (depth.isNullOrEmpty()) {
            depth = ""
        }
        val menuType =
            cursor.getInt(cursor.getColumnIndex("menutype"))
        val state = cursor.getInt(cursor.getColumnIndex(("state")))
        val menuId = cursor.getInt(cursor.getColumnIndex("menuid"))

        var clickId = cursor.getString(cursor.getColumnIndex("clickid"))
        if (clickId.isNullOrEmpty()) {
            clickId = ""
        }

        val controlState =
            cursor.getInt(cursor.getColumnIndex("controlstate"))

        var ctrlAttr = cursor.getString(cursor.getColumnIndex("ctrlattr"))
        ctrlAttr = if (ctrlAttr.isNullOrEmpty()) {
            ""
        } else {
            ctrlAttr
        }

        var icon = cursor.getString(cursor.getColumnIndex("icon"))
        if (icon.isNullOrEmpty()) {
            icon = ""
        }

        // Only a stored 1 means valid. Values such as 0, 2 or -1 all give false.
        val valid =
            when (cursor.getInt(cursor.getColumnIndex("valid"))) {
                1 -> {
                    true
                }

                else -> {
                    false
                }
            }
        // Arguments are positional and must follow the constructor's order, which differs from the
        // order the columns were read in. For instance, header is passed before path.
        val searchSettingsAndTipsItems = SearchSettingsAndTipsItems(
            0,
            asset,
            title,
            subText,
            header,
            path,
            depth,
            fragment,
            valid,
            icon,
            menuType,
            menuId,
            state,
            clickId,
            controlState,
            ctrlAttr,
        )
        SearchLog
            .d(TAG, "parseWMSearchSettingsAndTipsItems() item: $searchSettingsAndTipsItems")
        return searchSettingsAndTipsItems
    }

    fun saveQueryToWMRecentHistoryIndex(query: String): Boolean {
        // Stored as a string of epoch milliseconds.
        val timeStamp = System.currentTimeMillis().toString()
        val recent = RecentSearchQueryItem()
        recent.queryString = query
        recent.timestamp = timeStamp
        try {
            SearchContentProviderOperationHelper.getInstance()
                .insertIntoTableWMRecentHistoryIndex(recent)
            val recordSet =
                SearchContentProviderOperationHelper.getInstance().fetchWMRecentHistoryIndexItems()
            // Not more than 5 recent query set for search in WM app
            if (recordSet.size > 5) {
                SearchLog
                    .iw(
                        TAG,
                        "saveQueryToWMRecentHistoryIndex() last query item is deleting: ${recordSet[5]}",
                    )
                SearchContentProviderOperationHelper.getInstance()
                    .deleteFromWMRecentHistoryIndex((recordSet[5] as RecentSearchQueryItem).queryString)
            }
        } catch (e: Exception) {
            SearchLog
                .ew(
                    TAG,
                    "saveQueryToWMRecentHistoryIndex() Cannot update saved Search queries " + e.localizedMessage,
                )
            e.printStackTrace()
            return false
        }
        return true
    }
}
