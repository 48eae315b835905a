// Stand-in for the vendor platform's TextView.semSetButtonShapeEnabled (the "show button shapes"
// accessibility look; a framework member no registry serves), in the package of its caller. On
// stock views an enabled shape is drawn as a rounded background behind the text, in the given
// colour or a light grey.
@file:JvmName("SemButtonShape")

package com.samsung.android.plugin.sharedlib.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

fun TextView.semSetButtonShapeEnabled(enabled: Boolean) {
    semSetButtonShapeEnabled(enabled, Color.LTGRAY)
}

fun TextView.semSetButtonShapeEnabled(enabled: Boolean, color: Int) {
    if (!enabled) return
    background = GradientDrawable().apply {
        cornerRadius = 16f * resources.displayMetrics.density
        setColor(color)
    }
}
