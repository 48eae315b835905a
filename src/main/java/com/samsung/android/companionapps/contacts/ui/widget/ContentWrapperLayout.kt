package com.samsung.android.companionapps.contacts.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.samsung.android.companionapps.contacts.ui.util.ScreenUtil

/**
 *  Holds a central view between two PaddingViews.
 *  It sets up the PaddingView(@link #setFlexibleSpacing) as per the screen dimensions.
 */
class ContentWrapperLayout : LinearLayout {

    /**
     * Exactly three children are expected: PaddingView, central view, PaddingView.
     */
    companion object {

        const val NUMBER_OF_VIEWS_IT_CAN_HAVE = 3
    }

    constructor(context: Context?) : super(context)

    /**
     * The orientation check runs after the XML attributes are applied, so a vertical orientation
     * set in layout XML fails at inflation.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        if (orientation != HORIZONTAL) {
            throw IllegalArgumentException("In ContentWrapperLayout, only horizontal orientation is allowed.")
        }
    }

    /**
     * PaddingView : It is of 3 columns (0 : First empty column, 1 : middle contact section, 2: Second empty column).
     * First and last empty columns width may vary as per the screen width.
     */
    class PaddingView : View {

        constructor(context: Context?) : super(context)

        constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    }

    /**
     * Lets ScreenUtil#setFlexibleSpacing size the central view and the two PaddingViews.
     */
    private fun setFlexibleSpacing() {
        // Any other child count throws, because the spacing call needs both edges and the centre.
        if (childCount != NUMBER_OF_VIEWS_IT_CAN_HAVE) {
            throw IllegalArgumentException("ContentWrapperLayout should have only three child views. Current child count : $childCount")
        }
        val centralView = getChildAt(1)
        val emptyViewLeft = getChildAt(0)
        val emptyViewRight = getChildAt(2)
        // Only the edge types are checked; the central view may be any View.
        if (emptyViewLeft !is PaddingView || emptyViewRight !is PaddingView) {
            throw IllegalArgumentException("child view at index 0 and 2 should be PaddingView.\n" +
                    " Child at index 0 is $emptyViewLeft" +
                    " \n Child at index 2 is $emptyViewRight")
        }
        ScreenUtil.getInstance().setFlexibleSpacing(context, centralView, emptyViewLeft, emptyViewRight)
    }

    /**
     * The children exist only once inflation finishes, so the spacing cannot be set up any
     * earlier.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setFlexibleSpacing()
    }
}
