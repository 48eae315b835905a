/*
 * Image view that sends its XML attributes to OneUiHelper, flagged so that outlined rect corners
 * shrink by half the outline width, and then to FlexibleHelper.
 */
package com.samsung.android.companionapps.musictransfer.basics.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class OneUiImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val oneUiHelper: OneUiHelper = OneUiHelper(this, true)
    private val flexibleHelper: FlexibleHelper = FlexibleHelper(this)

    init {
        oneUiHelper.init(attrs)
        flexibleHelper.init(attrs)
    }
}
