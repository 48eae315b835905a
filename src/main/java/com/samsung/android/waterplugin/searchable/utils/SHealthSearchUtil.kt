/*
 * Prepares search data from settings-and-tips items and matches queries against it.
 * getSHealthSettingsSearchResult filters items by substring match on title and subtitle.
 * makeUniqueWordListFromSHealthSearchItems splits the same texts into lowercase words.
 * makeNoSpaceWordListFromSHealthSearchItems maps whitespace-free lowercase text back to titles
 * through addNoSpaceWordEntry. The methods share no state, and each call returns a new collection.
 */
package com.samsung.android.waterplugin.searchable.utils

import android.text.TextUtils
import com.samsung.android.companionservice.searchable.entity.settingsandtips.SearchSettingsAndTipsItems
import java.util.function.Consumer

object SHealthSearchUtil {
    private const val TAG = "SHealthSearchUtil"
    const val SAMSUNG_HEALTH_PKG_NAME = "com.sec.android.app.shealth"
    const val GO_TO_SAMSUNG_STORE_HEALTH = "samsungapps://ProductDetail/$SAMSUNG_HEALTH_PKG_NAME"

    @JvmStatic
    fun addNoSpaceWordEntry(noSpaceWordList: HashMap<String, String>, item: SearchSettingsAndTipsItems) {
        if (!TextUtils.isEmpty(item.title)) {
            noSpaceWordList[item.title.lowercase().replace(
                "\\s".toRegex(),
                ""
            )] = item.title
        }
        if (!TextUtils.isEmpty(item.subtitle)) {
            noSpaceWordList[item.subtitle.lowercase().replace("\\s".toRegex(), "")] =
                item.title
        }
    }

    @JvmStatic
    fun getSHealthSettingsSearchResult(
        query: String,
        itemList: List<SearchSettingsAndTipsItems>
    ): ArrayList<SearchSettingsAndTipsItems> {
        val matchedList: ArrayList<SearchSettingsAndTipsItems> = ArrayList<SearchSettingsAndTipsItems>()
        if (TextUtils.isEmpty(query)) {
            SearchLog.ew(TAG, "getSHealthSettingsSearchResult() invalid query")
            return matchedList
        }
        SearchLog.d(TAG, "getSHealthSettingsSearchResult() item list size: " + itemList.size)
        for (item in itemList) {
            // Only the item text is lowercased, not the query, so "Water" matches nothing while
            // "water" matches. Callers must lowercase the query first.
            if (item.title.lowercase().contains(query) ||
                item.subtitle.lowercase().contains(query)
            ) {
                matchedList.add(item)
            }
        }
        SearchLog.d(
            TAG, "getSHealthSettingsSearchResult() matchedList size: " +
                    SearchLog.dumpInt(matchedList.size)
        )
        return matchedList
    }

    @JvmStatic
    fun makeUniqueWordListFromSHealthSearchItems(list: List<SearchSettingsAndTipsItems>): List<String> {
        val fixedUniqueWordList: MutableList<String> = ArrayList()
        // Matches runs of punctuation other than the hyphen. "Goal, daily" becomes "goal  daily"
        // and splits into "goal", "" and "daily", so empty entries can appear. Duplicates are
        // kept.
        val wordSplitRegex = "[^\\P{P}\\-]+".toRegex()
        for (item in list) {
            fixedUniqueWordList.addAll(
                wordSplitRegex
                    .replace(item.title, " ").lowercase().split(" ")
            )
            fixedUniqueWordList.addAll(
                wordSplitRegex
                    .replace(item.subtitle, " ").lowercase().split(" ")
            )
        }
        SearchLog.d(
            TAG, "makeUniqueWordListFromSHealthSearchItems() unique word list size: " +
                    SearchLog.dumpInt(fixedUniqueWordList.size)
        )
        return fixedUniqueWordList
    }

    fun makeNoSpaceWordListFromSHealthSearchItems(list: List<SearchSettingsAndTipsItems>): HashMap<String, String> {
        val noSpaceWordList: HashMap<String, String> = HashMap<String, String>()
        // Items are processed in list order, so a later item with the same key replaces an earlier
        // one.
        list.forEach(
            Consumer { item: SearchSettingsAndTipsItems -> addNoSpaceWordEntry(noSpaceWordList, item) }
        )
        SearchLog.d(
            TAG, "makeNoSpaceWordListFromSHealthSearchItems() noSpaceWordList size: " +
                    SearchLog.dumpInt(noSpaceWordList.size)
        )
        return noSpaceWordList
    }
}
