/*
 * Styles utterance list items in the plain marketplace look. The constructor's clickable flag
 * fixes the text color and the background once, and styleItem applies them to each row after the
 * base styler has run.
 */
package com.samsung.android.bixby.companionui.widget.marketplace

import android.view.View
import android.widget.TextView
import com.samsung.android.bixby.companionui.ColorResources
import com.samsung.android.bixby.companionui.DrawableResources
import com.samsung.android.bixby.companionui.widget.ItemStyler
import com.samsung.android.bixby.companionui.widget.sesl.RoundedCorner
import com.samsung.android.sdk.accessory.j_2

class BasicItemStyle(clickable: Boolean) : ItemStyler(true) {
    /**
     * Full-strength text color when clickable, the 40 variant otherwise.
     */
    val textColorRes: Int

    init {
        textColorRes =
            if (clickable) ColorResources.companionui_basic_text_color
            else ColorResources.companionui_basic_text_color_40
        // Zero means no drawable, and styleItem then paints a flat color instead.
        backgroundResId =
            if (clickable) DrawableResources.companionui_utterance_view_item_mono_background else 0
        spacingDp = 12
    }

    override fun styleItem(
        view: View,
        position: Int,
        viewId: Int,
        clickable: Boolean,
        parentClickable: Boolean,
    ) {
        super.styleItem(view, position, viewId, clickable, parentClickable)
        if (backgroundResId == 0) {
            view.setBackgroundColor(view.context.getColor(ColorResources.companionui_item_bg_color))
        }
        // The color comes from the constructor flag, not from styleItem's clickable argument; the
        // !! throws if viewId is not found in the row.
        view.findViewById<TextView>(viewId)!!.setTextColor(view.context.getColor(textColorRes))
        j_2.O(view, RoundedCorner.Corner.All,
            view.context.getColor(ColorResources.companionui_theme_color))
    }
}
