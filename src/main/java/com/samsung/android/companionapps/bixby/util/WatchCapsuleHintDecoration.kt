package com.samsung.android.companionapps.bixby.util

import android.content.Context
import android.graphics.Rect
import com.samsung.android.bixby.companionui.extension.ExtensionBase
import kotlin.reflect.KClass

/**
 * OneUI Watch exclusive
 * Bixby capsule/scenario hint/action decoration
 */
class WatchCapsuleHintDecoration : ExtensionBase {

    override fun getExtensionType(): KClass<out ExtensionBase> {
        // Keyed by its own class, so it never replaces another extension's entry.
        return WatchCapsuleHintDecoration::class
    }

    /**
     * Specify the decoration inset
     *
     * @param context Context
     * @param outRect Rect used for the margin
     * @param isFirst Position is the first in the recyclerview
     * @param isLast Position is the last in the recyclerview
     */
    fun inset(
        context: Context,
        outRect: Rect,
        isFirst: Boolean,
        isLast: Boolean,
    ) {
        // These values are in dp and are converted to pixels with the display density.
        val density = context.resources.displayMetrics.density
        outRect.left = (24 * density + 0.5f).toInt()
        outRect.right = (24 * density + 0.5f).toInt()
        // A single item, both first and last, gets top 8 and bottom 10.
        outRect.top = ((if (isFirst) 8 else 16) * density + 0.5f).toInt()
        outRect.bottom = ((if (isLast) 10 else 0) * density + 0.5f).toInt()
    }

    /**
     * Specify if the edge decorations should be rounded
     * @return true if rounded
     */
    fun roundCornerHintGroup() = true

    /**
     * On watch the capsule actions and hints could be edited
     * @return true if the user could manually revoke the capsules and hints
     */
    fun revokeActionableDecoration() = true
}
