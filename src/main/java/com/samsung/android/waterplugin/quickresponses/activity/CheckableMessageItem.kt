/*
 * Wraps a quick message with a selection flag that the edit screen's list toggles.
 */
package com.samsung.android.waterplugin.quickresponses.activity

import com.samsung.android.companionservice.aidl.watchapps.QuickMessageItem

class CheckableMessageItem(
    val messageItem: QuickMessageItem,
) {
    @JvmField
    var selected: Boolean = false
}
