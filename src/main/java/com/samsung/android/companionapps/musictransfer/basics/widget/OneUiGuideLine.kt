/*
 * A Guideline that passes its XML attributes to a FlexibleHelper in init and forwards every
 * setMinimumGuideLineEnd value to that same helper instance, created once per view.
 */
package com.samsung.android.companionapps.musictransfer.basics.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.Guideline

class OneUiGuideLine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Guideline(
    context,
    attrs,
    defStyleAttr
) {
    private val flexibleHelper = FlexibleHelper(this)

    init {
        flexibleHelper.init(attrs)
    }

    fun setMinimumGuideLineEnd(value: Int) {
        flexibleHelper.setMinimumGuideLineEnd(value)
    }

}
