/*
 * Scroll view that paints rounded bottom corners, filled with the action bar background color,
 * over its content. The two shorter constructors delegate to the three-argument one, which creates
 * and configures the corner helper.
 */
package com.samsung.android.companionapps.contacts.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ScrollView
import androidx.appcompat.util.SeslRoundedCorner
import androidx.core.content.ContextCompat
import com.samsung.android.companionapps.R

class EditorRoundScrollView : ScrollView {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs) {
        mRoundedCorner = SeslRoundedCorner(context, false)
        mRoundedCorner.apply {
            setRoundedCorners(RoundedCornerInterface.ROUNDED_CORNER_BOTTOM)
            setRoundedCornerColor(RoundedCornerInterface.ROUNDED_CORNER_BOTTOM,
                    ContextCompat.getColor(context, R.color.action_bar_background_color))
        }
    }

    private val mRoundedCorner: SeslRoundedCorner

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // The corners are drawn after the children so they stay on top of scrolled content;
        // drawing them first would let children cover them.
        mRoundedCorner.drawRoundedCorner(canvas)
    }
}
