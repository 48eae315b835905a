/*
 * A checkbox that hands its XML attribute set to a FlexibleHelper built with the view; both
 * constructors call init with the same attrs, and neither accepts a null set.
 */
package com.samsung.android.companionapps.musictransfer.basics.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

class OneUiCheckBox : AppCompatCheckBox {
    private val flexibleHelper = FlexibleHelper(this)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        flexibleHelper.init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        flexibleHelper.init(attrs)
    }
}
