// Stand-in for a member of the vendor's fork of appcompat (not served by any registry): its
// Toolbar has seslGetTitleTextColor, the colour its title is drawn in. Stock Toolbar keeps that
// colour on its title view, so this reads it there, or the theme's primary text colour while no
// title is shown.
@file:JvmName("SeslToolbar")

package androidx.appcompat.widget

import android.util.TypedValue
import android.widget.TextView

fun Toolbar.seslGetTitleTextColor(): Int {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is TextView && title != null && child.text == title) {
            return child.currentTextColor
        }
    }
    val value = TypedValue()
    context.theme.resolveAttribute(android.R.attr.textColorPrimary, value, true)
    return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
}
