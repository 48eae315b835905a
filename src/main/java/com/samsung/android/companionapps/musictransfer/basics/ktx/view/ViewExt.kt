/*
 * Small View helpers that toggle alpha between a dimmed and a full value, find a descendant by an
 * id name resolved through resources, and read the layout-direction-aware start edge. They also
 * change size, margins or padding in pixels, leaving any value that is not passed as it is.
 */
package com.samsung.android.companionapps.musictransfer.basics.ktx.view

import android.content.Context
import android.view.View
import android.view.ViewGroup

private const val DIM = 0.37F
private const val NORMAL = 1.0F

fun View.dim() {
    alpha = DIM
}

/**
 * Strips surrounding whitespace from idName, resolves it to an "id" resource in the app package,
 * then searches this view's hierarchy for that id.
 */
fun View.findViewByName(idName: String): View? {
    return this.findViewById(idName.getId(context))
}

/**
 * Trims leading and trailing characters up to ' ' and resolves the result as an "id" resource.
 */
private fun String.getId(context: Context): Int =
    this.run {
        var start = 0
        var last = this.length - 1
        var startFound = false
        var endFound = false

        // The first phase moves start past chars at or below ' '. Once a non-space is seen, the
        // second phase moves last backward, so "  title " becomes "title". An all-space string
        // ends with start past last, which gives "".
        while (start <= last && !endFound) {
            val startChar = this.get(if (startFound) last else start)
            val isSpace = startChar <= ' '

            if (!startFound) {
                if (!isSpace) {
                    startFound = true
                } else {
                    start++
                }
            } else {
                if (!isSpace) {
                    endFound = true
                } else {
                    last--
                }
            }
        }

        this.substring(start, last + 1)
    }.let {
        context.resources.getIdentifier(it, "id", context.packageName)
    }

val View.start: Int
    get() {
        // The start edge is left in left-to-right layouts and right otherwise.
        return if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
            left
        } else {
            right
        }
    }

fun View.idName() = "id/" + with(resources) { if (id != View.NO_ID) getResourceEntryName(id) else "no_id" }

fun View.setHeight(height: Int) {
    val layoutParams = layoutParams
    // setLayoutParams requests a new layout, so it is called only when the height actually
    // changes.
    if (height != layoutParams.height) {
        layoutParams.height = height
        setLayoutParams(layoutParams)
    }
}

/**
 * function call to set margin
 * PS: must pass the value of margin including the unit of pixels
 * */
fun View.setMargins(start: Int? = null, top: Int? = null, end: Int? = null,
                    bottom: Int? = null) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        // A null argument leaves that margin unchanged, and the cast throws if the params are not
        // MarginLayoutParams. Reassigning the params below makes the view lay out again.
        start?.also { marginStart = it }
        top?.also { topMargin = it }
        end?.also { marginEnd = it }
        bottom?.also { bottomMargin = it }
        layoutParams = this
    }
}

/**
 * function call to set padding
 * PS: must pass the value of padding including the unit of pixels
 * */
fun View.setPaddings(start: Int? = null, top: Int? = null, end: Int? = null,
                     bottom: Int? = null) {
    // A null argument keeps the current relative padding for that side.
    setPaddingRelative(start ?: paddingStart, top ?:
    paddingTop, end ?:
    paddingEnd, bottom ?:
    paddingBottom)
}

fun View.setWidth(width: Int) {
    val layoutParams = layoutParams
    if (layoutParams.width != width) {
        layoutParams.width = width
        setLayoutParams(layoutParams)
    }
}

fun View.unDim() {
    alpha = NORMAL
}
