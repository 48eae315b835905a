/*
 * Builds the search screen's list rows, both for auto-complete and for capsule and hint results.
 * Each row is a LayoutItem that pairs a data object with a layout id, and its tap lambdas capture
 * that row's own capsule, hint or keyword. Those lambdas call the @JvmStatic click methods, which
 * open capsule detail for the given device address, record a recent search or replace the query,
 * and send a log event. Every builder adds its rows in the same order: a subheader, then the rows,
 * then an optional button or placeholder.
 */
package com.samsung.android.companionapps.bixby.ui.search.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.samsung.android.bixby.companion.marketplace.search.AutoComplete
import com.samsung.android.bixby.companion.marketplace.search.AutoCompleteCapsule
import com.samsung.android.bixby.companion.marketplace.search.AutoCompleteHint
import com.samsung.android.bixby.companion.marketplace.search.AutoCompleteKeyword
import com.samsung.android.bixby.companion.marketplace.search.Capsule
import com.samsung.android.bixby.companion.marketplace.search.Hint
import com.samsung.android.bixby.companion.marketplace.search.SearchModel
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds
import com.samsung.android.bixby.companionui.widget.base.AppendableTextItem
import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.bixby.companionui.widget.marketplace.search.data.SubheadData
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.navigateTo
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.util.BixbySaLogger

/**
 * Builds the list items shown on the search screen for auto-complete,
 * capsule and hint results.
 */
object SearchViewModelHelper {

    // region Auto-Complete

    /** A capsule row of the search result was tapped: its detail opens (also CallbackDispatcher kind 9). */
    @JvmStatic
    fun onCapsuleClick(capsule: Capsule, deviceAddress: String, context: Context?) {
        // The `!!` makes a null context throw a NullPointerException before any navigation or
        // logging happens.
        context!!.navigateTo(BixbyNavigation.CapsuleDetail(capsule.id), deviceAddress)
        // Logged only after navigation has been requested, with the capsule id as the extra
        // argument.
        BixbySaLogger.sendLog("520", "5210", capsule.id)
    }

    /**
     * An auto-complete keyword was tapped: it becomes the query (also CallbackDispatcher kind 10).
     * postValue is used, so the new query reaches observers on the main thread even if the tap is
     * handled elsewhere.
     */
    @JvmStatic
    fun onKeywordClick(queryLiveData: MutableLiveData<*>, keyword: AutoCompleteKeyword, context: Context?) {
        // The cast is unchecked, so callers must pass the query LiveData that holds a String.
        @Suppress("UNCHECKED_CAST")
        (queryLiveData as MutableLiveData<String>).postValue(keyword.keyword)
        // The event code depends only on whether the keyword came from recent searches.
        BixbySaLogger.sendLog("520", if (keyword.isRecent) "5208" else "5209")
    }

    /** A hint row of the search result was tapped: its capsule's detail opens (also CallbackDispatcher kind 11). */
    @JvmStatic
    fun onHintClick(hint: Hint, deviceAddress: String, context: Context?) {
        // Unlike the capsule tap, this neither records a recent search nor sends a log event.
        context!!.navigateTo(BixbyNavigation.CapsuleDetail(hint.capsuleId), deviceAddress)
    }

    /** An auto-complete capsule was tapped (SearchActionConsumer 3). */
    @JvmStatic
    fun onAutoCompleteCapsuleClick(capsule: AutoCompleteCapsule, deviceAddress: String, searchModel: SearchModel, context: Context) {
        context.navigateTo(BixbyNavigation.CapsuleDetail(capsule.capsuleId), deviceAddress)
        // The keyword is stored after navigation is requested, so the tapped suggestion appears
        // among the recent searches later.
        searchModel.addRecentSearch(context, capsule.keyword)
        BixbySaLogger.sendLog("520", "5207")
    }

    /** An auto-complete hint was tapped (SearchActionConsumer 4). */
    @JvmStatic
    fun onAutoCompleteHintClick(hint: AutoCompleteHint, deviceAddress: String, searchModel: SearchModel, context: Context) {
        context.navigateTo(BixbyNavigation.CapsuleDetail(hint.capsuleId), deviceAddress)
        searchModel.addRecentSearch(context, hint.keyword)
        BixbySaLogger.sendLog("520", "5207")
    }

    /**
     * Rows come in this order: the capsule subheader and capsule rows, then the hint subheader and
     * hint rows, then keyword rows with no subheader. For example, 2 capsules, 0 hints and 3
     * keywords give 1 + 2 + 3 = 6 rows.
     */
    fun createAutoCompleteItems(
        result: AutoComplete,
        queryLiveData: MutableLiveData<String>,
        searchModel: SearchModel,
        deviceAddress: String
    ): List<AppendableTextItem> {
        val items = mutableListOf<AppendableTextItem>()

        if (result.capsules.isNotEmpty()) {
            // Nothing is truncated here, so the subheader count equals the number of capsule rows
            // that follow.
            items.add(
                LayoutItem(
                    SubheadData(R.string.companionui_capsules, result.capsules.size),
                    CompanionUiLayoutIds.companionui_search_subheader_item
                )
            )
            result.capsules.forEach { capsule ->
                items.add(
                    LayoutItem(capsule, CompanionUiLayoutIds.companionui_search_suggested_auto_complete_capsule_item)
                        .apply {
                            // The context comes from the tap and is passed on as non-null, which
                            // onAutoCompleteCapsuleClick requires.
                            H0("CONTENT") { context -> onAutoCompleteCapsuleClick(capsule, deviceAddress, searchModel, context) }
                        }
                )
            }
        }

        if (result.hints.isNotEmpty()) {
            items.add(
                LayoutItem(
                    SubheadData(R.string.companionui_capsule_hint, result.hints.size),
                    CompanionUiLayoutIds.companionui_search_subheader_item
                )
            )
            result.hints.forEach { hint ->
                items.add(
                    LayoutItem(hint, CompanionUiLayoutIds.companionui_search_suggested_auto_complete_hint_item)
                        .apply {
                            H0("CONTENT") { context -> onAutoCompleteHintClick(hint, deviceAddress, searchModel, context) }
                        }
                )
            }
        }

        // Keywords are never grouped or capped, so every keyword yields exactly one row.
        result.keywords.forEach { keyword ->
            items.add(
                LayoutItem(keyword, CompanionUiLayoutIds.companionui_search_auto_complete_item)
                    .apply {
                        // A keyword tap replaces the query instead of navigating, which leads to a
                        // new search through the query's observers.
                        H0("SEARCH") { onKeywordClick(queryLiveData, keyword, it) }
                    }
            )
        }

        if (items.isEmpty()) {
            // This is added only when capsules, hints and keywords are all empty, so the screen
            // always gets at least one row. The -1 is the row's data.
            items.add(LayoutItem(-1, CompanionUiLayoutIds.companionui_search_no_result_item))
        }

        return items
    }

    // endregion

    // region Search Result Building

    fun createCapsuleItems(
        capsules: List<Capsule>,
        totalCount: Int,
        offset: Int,
        moreAction: ConsumerCallback<Context?>,
        lessAction: ConsumerCallback<Context?>,
        deviceAddress: String
    ): List<AppendableTextItem> {
        val items = mutableListOf<AppendableTextItem>()
        // An empty list returns no rows at all, not even a subheader or button, whatever
        // totalCount says. A negative offset would make take() throw an IllegalArgumentException.
        if (capsules.isEmpty()) return items

        // The count shows totalCount, not the number of rows shown, so it can exceed the visible
        // capsule rows.
        items.add(
            LayoutItem(
                SubheadData(R.string.companionui_capsules, totalCount),
                CompanionUiLayoutIds.companionui_search_subheader_item
            )
        )
        // Only the first [offset] capsules are shown; a button expands or collapses the list.
        capsules.take(offset).forEach { capsule ->
            items.add(
                LayoutItem(capsule, CompanionUiLayoutIds.companionui_search_capsule_info_item)
                    .apply {
                        appendText(capsule.id)
                        H0("CONTENT") { context -> onCapsuleClick(capsule, deviceAddress, context) }
                    }
            )
        }

        // "View more" appears while capsules remain beyond offset. Otherwise "View less" appears
        // once offset exceeds 2. For example, total 5 with offset 3 gives View more, total 5 with
        // offset 5 gives View less, and total 2 with offset 2 gives no button. Both buttons share
        // the VIEW_MORE key and differ only in their action.
        val viewMoreItem = when {
            totalCount > offset -> LayoutItem(R.string.bixby_common_view_more, CompanionUiLayoutIds.companionui_search_button_item)
                .apply { H0("VIEW_MORE", moreAction) }
            offset > 2 -> LayoutItem(R.string.bixby_common_view_less, CompanionUiLayoutIds.companionui_search_button_item)
                .apply { H0("VIEW_MORE", lessAction) }
            else -> null
        }
        viewMoreItem?.let { items.add(it) }

        return items
    }

    /**
     * This mirrors createCapsuleItems for hints, except that each row's text is the hint's
     * utterance and "View less" needs offset above 4.
     */
    fun createHintItems(
        hints: List<Hint>,
        totalCount: Int,
        offset: Int,
        moreAction: ConsumerCallback<Context?>,
        lessAction: ConsumerCallback<Context?>,
        deviceAddress: String
    ): List<AppendableTextItem> {
        val items = mutableListOf<AppendableTextItem>()
        if (hints.isEmpty()) return items

        items.add(
            LayoutItem(
                SubheadData(R.string.companionui_capsule_hint, totalCount),
                CompanionUiLayoutIds.companionui_search_subheader_item
            )
        )
        // Only the first [offset] hints are shown; a button expands or collapses the list.
        hints.take(offset).forEach { hint ->
            items.add(
                LayoutItem(hint, CompanionUiLayoutIds.companionui_search_hint_item)
                    .apply {
                        appendText(hint.utterance)
                        H0("CONTENT") { context -> onHintClick(hint, deviceAddress, context) }
                    }
            )
        }

        val viewMoreItem = when {
            // For example, total 6 with offset 4 gives 4 rows and View more, and total 6 with
            // offset 6 gives View less. Total 3 with offset 4 shows all 3 rows and no button,
            // because neither condition holds.
            totalCount > offset -> LayoutItem(R.string.bixby_common_view_more, CompanionUiLayoutIds.companionui_search_button_item)
                .apply { H0("VIEW_MORE", moreAction) }
            offset > 4 -> LayoutItem(R.string.bixby_common_view_less, CompanionUiLayoutIds.companionui_search_button_item)
                .apply { H0("VIEW_MORE", lessAction) }
            else -> null
        }
        // With no button, the list ends right after the last hint row.
        viewMoreItem?.let { items.add(it) }

        return items
    }

    // endregion
}
