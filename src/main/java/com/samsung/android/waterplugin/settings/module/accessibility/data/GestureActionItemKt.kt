/*
 * Turns prefixed strings into gesture action rows, carrying the latest category forward and
 * logging each result at debug level. A null list gives an empty array. For example,
 * ["category::Nav", "next_item_check::Next", "Back", "Other"] gives types category,
 * next_item_check, previous_item_check and null, all with category "Nav".
 */
@file:JvmName("GestureActionItemKt")

package com.samsung.android.waterplugin.settings.module.accessibility.data

import com.samsung.android.plugin.sharedlib.settings.log.log
import com.samsung.android.waterplugin.settings.module.accessibility.data.GestureActionItem.Type

fun GestureActionArray(actionList: List<String>?): Array<GestureActionItem> {
    val actions = mutableListOf<GestureActionItem>()
    var prevType: String? = null
    var currentCategory: String? = null
    actionList?.forEach { action ->
        val prefixText = PrefixString.from(action)

        // Type calculation
        val type: String? = when {
            prefixText.prefix != null -> {
                prevType = prefixText.prefix
                if (prefixText.prefix == Type.CATEGORY) {
                    currentCategory = prefixText.text
                }
                prevType
            }
            // An unprefixed entry is tagged previous_item_check only when it directly follows a
            // next_item_check entry. The entry after that one gets null again.
            prevType == Type.NEXT_ITEM -> {
                prevType = Type.PREVIOUS_ITEM
                prevType
            }
            else -> {
                prevType = null
                null
            }
        }

        actions.add(GestureActionItem(prefixText.text, currentCategory, type))
    }
    return actions.toTypedArray().also {
        it.forEachIndexed { index, optionItem ->
            log.d("GestureActionArray() : $index: $optionItem")
        }
    }
}
