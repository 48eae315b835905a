/*
 * Sets item offsets in pixels for items in a sequence: 20dp on both sides for every item, a
 * smaller top gap for the first item than for the others, and bottom space only after the last
 * item.
 */
package com.samsung.android.companionapps.bixby.util

import android.content.Context
import android.graphics.Rect
import com.samsung.android.bixby.companionui.extension.ExtensionBase
import com.samsung.android.companionapps.bixby.ext.dpToPx
import kotlin.reflect.KClass

class WatchDiscoveryHintDecoration : ExtensionBase {
    override fun getExtensionType(): KClass<out ExtensionBase> {
        return WatchDiscoveryHintDecoration::class
    }

    fun inset(
        context: Context,
        outRect: Rect,
        isFirst: Boolean,
        isLast: Boolean
    ) {
        val sidePadding = 20.dpToPx().toInt()
        // A single item is both first and last, so it gets a 14dp top and a 32dp bottom.
        val topPadding = (if (isFirst) 14 else 19).dpToPx().toInt()
        val bottomPadding = (if (isLast) 32 else 0).dpToPx().toInt()
        outRect.left = sidePadding
        outRect.right = sidePadding
        outRect.top = topPadding
        outRect.bottom = bottomPadding
    }

    fun revokeActionableDecoration() : Boolean {
        return true
    }
}
