/*
 * ProgressBar whose indeterminate spinner is tinted with the app's progress bar color when it is
 * built with attributes, as happens in XML inflation.
 */
package com.samsung.android.companionservice.oobe.setupwizardrestore

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.samsung.android.companionservice.R

class CommonCircleProgress : ProgressBar {
    /**
     * This constructor skips init, so a bar created in code with only a context keeps the default
     * spinner color.
     */
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs)
    }

    fun init(context: Context?, attrs: AttributeSet?) {
        // SRC_IN keeps the drawable's shape and alpha and replaces its colors with
        // progressbar_color.
        indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(context!!, R.color.progressbar_color),
            PorterDuff.Mode.SRC_IN
        )
    }
}
