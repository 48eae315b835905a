/*
 * Builds the list of tag suggestions shown for search: localized strings wrapped as
 * SearchSuggestionTAGItem, each with an empty second field and type 1001. The list is rebuilt on
 * every read of allSuggestionList. A backup suggestion is added, and the list is then sorted by
 * text, only when the companion service reports that new backup is not supported.
 * compareSuggestionStrings supplies that sort order, and compareSuggestions turns the result of an
 * outside comparing function into an Int.
 */
package com.samsung.android.waterplugin.searchable.datasource

import com.samsung.android.bixby.companion.quickcommand.IndexedFunction2
import com.samsung.android.companionservice.searchable.entity.SearchSuggestionTAGItem
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.searchable.utils.SearchLog
import com.samsung.android.waterplugin.utils.UIUtils

object SearchAllSuggestionsCreator {

    private const val TAG = "SearchAllSuggestionsCreator"

    // Type value passed with every suggestion item
    private const val SUGGESTION_TAG_TYPE = 1001

    /**
     * No result is cached: each read makes a new mutable list, fetches every string again and asks
     * the service again.
     */
    val allSuggestionList: List<SearchSuggestionTAGItem>
        get() {
            SearchLog.d(TAG, "createAllSuggestionList() enter.")
            // These 15 items stay in the order written here unless the branch below sorts them.
            val allSuggestionList = mutableListOf(
                SearchSuggestionTAGItem(UIUtils.getString(R.string.search_advanced),
                        "",
                        SUGGESTION_TAG_TYPE),
                SearchSuggestionTAGItem(UIUtils.getString(R.string.search_battery_trouble),
                        "",
                        SUGGESTION_TAG_TYPE),
                SearchSuggestionTAGItem(UIUtils.getString(R.string.search_buttons),
                        "",
                        SUGGESTION_TAG_TYPE),
                SearchSuggestionTAGItem(UIUtils.getString(R.string.search_connected_devices),
                        "",
                        SUGGESTION_TAG_TYPE),
                SearchSuggestionTAGItem(UIUtils.getString(R.string.search_emergency),
                        "",
                        SUGGESTION_TAG_TYPE),
                SearchSuggestionTAGItem(UIUtils.getString(R.string.search_eyecomfort),
                        "",
                        SUGGESTION_TAG_TYPE),
                SearchSuggestionTAGItem(UIUtils.getString(R.string.search_new_phone_setup),
                        "",
                        SUGGESTION_TAG_TYPE),
                SearchSuggestionTAGItem(UIUtils.getString(R.string.search_connection),
                        "",
                        SUGGESTION_TAG_TYPE),
                SearchSuggestionTAGItem(UIUtils.getString(R.string.search_night),
                        "",
                        SUGGESTION_TAG_TYPE),
                SearchSuggestionTAGItem(UIUtils.getString(R.string.search_notification),
                        "",
                        SUGGESTION_TAG_TYPE),
                SearchSuggestionTAGItem(UIUtils.getString(R.string.search_personalization),
                        "",
                        SUGGESTION_TAG_TYPE),
                SearchSuggestionTAGItem(UIUtils.getString(R.string.search_screen_protection),
                        "",
                        SUGGESTION_TAG_TYPE),
                SearchSuggestionTAGItem(UIUtils.getString(R.string.search_security),
                        "",
                        SUGGESTION_TAG_TYPE),
                SearchSuggestionTAGItem(UIUtils.getString(R.string.search_something_wrong),
                        "",
                        SUGGESTION_TAG_TYPE),
                SearchSuggestionTAGItem(UIUtils.getString(R.string.search_work_and_life),
                        "",
                        SUGGESTION_TAG_TYPE))

            // With support reported, the result is the 15 items unsorted. Without it, the result
            // is 16 items, with the backup entry moved from the end to its sorted place.
            if (!CompanionServiceClient.getInstance().isNewSsBnrSupported) {
                allSuggestionList.add(SearchSuggestionTAGItem(UIUtils.getString(R.string.search_back_up), "", SUGGESTION_TAG_TYPE))
                // The comparison is String.compareTo, so order is by character code and
                // case-sensitive, not by locale rules. sortWith is stable, so equal texts keep
                // their written order.
                allSuggestionList.sortWith { first, second ->
                    compareSuggestionStrings(first, second)
                }
            }

            SearchLog.d(TAG, "getAllSuggestionList() item size: ${allSuggestionList.size}")
            return allSuggestionList
        }

    /** Two suggestions in the order the comparing function gives (its result as a number). */
    @JvmStatic
    fun compareSuggestions(compare: IndexedFunction2, first: Any?, second: Any?): Int =
        (compare.invoke(first, second) as Number).toInt()

    /**
     * A null first item or null first text counts as equal to anything (0), while a null second is
     * compared as an empty string. For example, first "Night" against null gives
     * "Night".compareTo("") = 5, a positive result.
     */
    internal fun compareSuggestionStrings(first: SearchSuggestionTAGItem?, second: SearchSuggestionTAGItem?): Int {
        val firstString = first?.suggestionString ?: return 0

        // Starts non-null and is only replaced by a non-null text, so the toString() below never
        // sees null.
        var secondString: String? = ""
        second?.suggestionString?.let {
            secondString = it
        }

        return firstString.compareTo(secondString.toString())
    }
}
