/*
 * Static binding helpers, callable from Java through JvmStatic, for view visibility, accessibility
 * role text and themed corners. The two visibility helpers treat null as "leave unchanged" and
 * switch between VISIBLE and GONE, never INVISIBLE.
 */
package com.samsung.android.bixby.companionui.widget.base

import android.view.View
import androidx.core.view.ViewCompat
import com.samsung.android.bixby.companionui.ColorResources
import com.samsung.android.bixby.companionui.widget.sesl.RoundedCorner

object ViewBindings2 {
    @JvmStatic
    fun setGone(
        view: View,
        gone: Boolean?,
    ) {
        // Null leaves the current visibility as it is.
        if (gone == null) return
        view.visibility = if (gone) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun setRoleDescription(
        view: View,
        description: String?,
    ) {
        // Sets a new delegate with kind 0, so the text becomes the role description and replaces
        // any delegate already on the view.
        ViewCompat.setAccessibilityDelegate(view, DescriptionAccessibilityDelegate(description, 0))
    }

    @JvmStatic
    fun applyCornerWithThemeColor(
        view: View,
        corner: RoundedCorner.Corner?,
    ) {
        // The theme color is resolved from the view's own context before it is passed along with
        // the corner.
        com.samsung.android.sdk.accessory.j_2.O(
            view,
            corner,
            view.context.getColor(ColorResources.companionui_theme_color),
        )
    }

    @JvmStatic
    fun setVisible(
        view: View,
        visible: Boolean?,
    ) {
        // The inverse of setGone: true shows the view, and false removes it from layout.
        if (visible == null) return
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
