/*
 * Dispatches a two-argument callback by the type fixed at construction. Types 0 to 2 send a tapped
 * value to a BixbySearchViewModel action, and any other type appends (index, value) pairs to a
 * list. The casts fix what each type needs: for 0 to 2, target must be a BixbySearchViewModel and
 * the second argument a String. For other types, target must be the pair list, context an Int and
 * address an ActionableString, or a ClassCastException is thrown.
 */
package com.samsung.android.companionapps.bixby.ui.search.viewmodel

import android.content.Context
import android.util.Pair
import com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.data.ActionableString

/** Two-argument callback; [type] selects which action runs on [target]. */
class SearchActionConsumer(
    @JvmField val target: Any,
    @JvmField val type: Int
) : BiConsumerCallback<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(context: Any?, address: Any?) {
        when (type) {
            0 -> BixbySearchViewModel.onPopularKeywordClick(
                target as BixbySearchViewModel,
                context as Context?,
                address as String
            )
            1 -> BixbySearchViewModel.onRecentItemClick(
                target as BixbySearchViewModel,
                context as Context?,
                address as String
            )
            2 -> BixbySearchViewModel.removeRecentAndReload(
                target as BixbySearchViewModel,
                context as Context?,
                address as String
            )
            // Any other type collects non-empty values together with their index
            else -> {
                val index = context as Int
                val value = address as ActionableString
                // Entries whose string is empty are skipped, so the list may hold fewer pairs than
                // calls and its indices can have gaps.
                if (value.string.isNotEmpty()) {
                    (target as ArrayList<Pair<Int, ActionableString>>).add(Pair(index, value))
                }
            }
        }
    }
}
