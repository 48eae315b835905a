/*
 * Styles utterance list items from a WatchCapsuleHintDecoration, which decides the flag passed to
 * the base styler, the inset of each row and whether the whole list gets a rounded background.
 * styleItem turns the decoration's inset into margins on each row, while styleList acts on the
 * list as a whole.
 */
package com.samsung.android.bixby.companionui.widget.marketplace

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.samsung.android.bixby.companionui.ColorResources
import com.samsung.android.bixby.companionui.DrawableResources
import com.samsung.android.bixby.companionui.widget.ItemStyler
import com.samsung.android.bixby.companionui.widget.UtteranceListView
import com.samsung.android.bixby.companionui.widget.sesl.RoundedCorner
import com.samsung.android.companionapps.bixby.util.WatchCapsuleHintDecoration
import com.samsung.android.sdk.accessory.j_2

class CapsuleHintItemStyle(val decoration: WatchCapsuleHintDecoration) :
    ItemStyler(!decoration.revokeActionableDecoration()) {

    override fun styleItem(
        view: View,
        position: Int,
        viewId: Int,
        clickable: Boolean,
        parentClickable: Boolean,
    ) {
        super.styleItem(view, position, viewId, clickable, parentClickable)

        val inset = Rect()
        // The decoration fills the Rect in place, and its values depend on both the row's and the
        // parent's clickable state.
        decoration.inset(view.context, inset, clickable, parentClickable)

        // The cast throws ClassCastException if the row's layout params do not carry margins; each
        // side is passed through toMargin before it is set.
        with(view.layoutParams as ViewGroup.MarginLayoutParams) {
            marginStart = toMargin(inset.left, view)
            topMargin = toMargin(inset.top, view)
            marginEnd = toMargin(inset.right, view)
            bottomMargin = toMargin(inset.bottom, view)
        }
    }

    override fun styleList(view: UtteranceListView) {
        // When this is false, the list is left exactly as it is.
        if(decoration.roundCornerHintGroup()) {
            view.setBackgroundResource(DrawableResources.companionui_utterance_view_item_mono_background)
            j_2.O(view, RoundedCorner.Corner.All,
                view.context.getColor(ColorResources.companionui_theme_color))
        }
    }
}
