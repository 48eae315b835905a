/*
 * Linear layout whose rounded corners and corner color are chosen by callers through
 * RoundedCornerInterface. It sets no corners of its own. The getter and both setters forward
 * directly to the SeslRoundedCorner helper, and the helper's state is applied on each
 * dispatchDraw.
 */
package com.samsung.android.companionapps.contacts.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.appcompat.util.SeslRoundedCorner

class RoundedCornerLinearLayout : LinearLayout, RoundedCornerInterface {

    /**
     * Every constructor assigns this through initialize, so dispatchDraw and the forwarding
     * members can read it without an uninitialized-property error.
     */
    private lateinit var mRoundedCorner: SeslRoundedCorner

    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize(context)
    }

    private fun initialize(context: Context) {
        mRoundedCorner = SeslRoundedCorner(context)
    }


    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // The corners are drawn after the children so they overlay them, using whatever corners
        // and color callers last set.
        mRoundedCorner.drawRoundedCorner(canvas)
    }

    override val roundedCorners: Int
        get() {
            return mRoundedCorner.roundedCorners
        }

    override fun setRoundedCornerColor(corners: Int, @ColorInt color: Int) {
        mRoundedCorner.setRoundedCornerColor(corners, color)
    }

    override fun setRoundedCorners(corners: Int) {
        mRoundedCorner.setRoundedCorners(corners)
    }

}
