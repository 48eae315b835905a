/*
 * Contract for views that report and set which corners are rounded and their fill color. Corner
 * sets are bit flags: ALL (15) is TOP (3) OR BOTTOM (12).
 */
package com.samsung.android.companionapps.contacts.ui.widget

import androidx.annotation.ColorInt

interface RoundedCornerInterface {

    companion object {

        const val ROUNDED_CORNER_NONE = 0

        const val ROUNDED_CORNER_TOP = 3

        const val ROUNDED_CORNER_BOTTOM = 12

        const val ROUNDED_CORNER_ALL = 15
    }

    val roundedCorners: Int

    fun setRoundedCornerColor(corners: Int, @ColorInt color: Int)

    fun setRoundedCorners(corners: Int)
}
