/*
 * Builds a typeface from the "sec" font family with weight 600 for bold and 400 otherwise, using
 * the weight-taking Typeface.create overload with italic off.
 */
package com.samsung.android.waterplugin.settings.util

import android.graphics.Typeface

object SecTypeface {
    private const val SEC_FONT_FAMILY_NAME = "sec"
    private fun getWeight(bold: Boolean) = if (bold) 600 else 400
    private fun getStyle(bold: Boolean) = if (bold) Typeface.BOLD else Typeface.NORMAL

    fun create(bold: Boolean = false): Typeface {
        return Typeface.create(Typeface.create(SEC_FONT_FAMILY_NAME, Typeface.NORMAL), getWeight(bold), false)
    }
}
