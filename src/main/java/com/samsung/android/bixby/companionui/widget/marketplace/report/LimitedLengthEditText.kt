/*
 * An EditText whose setItem replaces any existing input filters with a single 1000-character
 * LengthLimitInputFilter targeting this view.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.report

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import com.samsung.android.bixby.companionui.widget.marketplace.report.data.ReportItem

class LimitedLengthEditText : EditText {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    /**
     * Read by the filter to decide whether to toast when input is cut.
     */
    var showMaxLengthExceededToast = false

    fun setItem(item: ReportItem?) {
        val filter = LengthLimitInputFilter(LengthLimitInputFilter.MAX_LENGTH).also {
            it.target = this
        }
        this.filters = arrayOf(filter)
    }
}
