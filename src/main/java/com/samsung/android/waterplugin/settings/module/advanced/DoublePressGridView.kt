/*
 * GridView that is measured with an effectively unbounded height, so it takes the full height of
 * its rows instead of limiting itself.
 */
package com.samsung.android.waterplugin.settings.module.advanced

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridView

class DoublePressGridView(context: Context, attrs: AttributeSet?) : GridView(context, attrs) {
    constructor(context: Context) : this(context, null)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // MeasureSpec keeps its mode in the top two bits, so Int.MAX_VALUE shr 2 is the largest
        // size it can carry.
        val expandSpec = View.MeasureSpec.makeMeasureSpec(
            Int.MAX_VALUE shr 2,
            View.MeasureSpec.AT_MOST
        )
        super.onMeasure(widthMeasureSpec, expandSpec)
    }

}
