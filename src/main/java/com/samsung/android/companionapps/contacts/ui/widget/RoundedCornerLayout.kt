/*
 * Linear layout that rounds all four corners in the action bar background color, painted over its
 * children on every draw.
 */
package com.samsung.android.companionapps.contacts.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.util.SeslRoundedCorner
import androidx.core.content.ContextCompat
import com.samsung.android.companionapps.R

class RoundedCornerLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * The non-null assertion throws NullPointerException if the layout is built with a null
     * context, even though the constructor type accepts one.
     */
    private val mRoundedCorner: SeslRoundedCorner = SeslRoundedCorner(context!!).apply {
        setRoundedCorners(RoundedCornerInterface.ROUNDED_CORNER_ALL)
        setRoundedCornerColor(RoundedCornerInterface.ROUNDED_CORNER_ALL,
                ContextCompat.getColor(context, R.color.action_bar_background_color))
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // The corners are painted last so child views never draw over them.
        mRoundedCorner.drawRoundedCorner(canvas)
    }
}
