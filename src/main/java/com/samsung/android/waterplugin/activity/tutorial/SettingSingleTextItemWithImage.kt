/*
 * Builds a settings row as a TextView that shows text beside an optional image, taking its
 * padding, colors and ripple background from styled attributes or from dimension resources. initUI
 * runs from the constructors that receive an AttributeSet. It reads the attributes, recycles the
 * array, then applies the text setup, the image, the padding and finally the background through
 * setBackgroundWithRoundedCorner. Callers can change the background shape later through that same
 * method, and setEnabled keeps focus, click, selection and text color in step with the enabled
 * flag.
 */
package com.samsung.android.waterplugin.activity.tutorial

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.StyleableAttrs

import java.util.Locale

class SettingSingleTextItemWithImage : TextView {
    private fun initUI(attrs: AttributeSet?) {
        // A TypedArray must be recycled after reading, so every read happens inside the try and
        // recycle sits in finally. Values are copied into locals first because the array cannot be
        // read once it is recycled.
        val ta = context.theme.obtainStyledAttributes(
            attrs, StyleableAttrs.PluginCustomsAttributes, 0, 0
        )
        var drawableLeft: Drawable?
        var curveType: Int
        var isRightSide = false
        val isRTLMode =
            TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        var imageWidth: Int
        var imageHeight: Int
        var layoutGapImage: Int
        var gapLeft: Int
        var gapRight: Int
        var gapTop: Int
        var gapBottom: Int
        try {
            // Indices into PluginCustomsAttributes
            curveType = ta.getInt(22, -1)
            drawableLeft = ta.getDrawable(7)
            isRightSide = ta.getBoolean(11, false)
            imageWidth = ta.getDimensionPixelSize(14, -1)
            imageHeight = ta.getDimensionPixelSize(8, -1)
            layoutGapImage = ta.getDimensionPixelSize(12, -1)
            gapLeft = ta.getDimensionPixelSize(
                17,
                resources.getDimensionPixelSize(R.dimen.gap_left)
            )
            gapRight = ta.getDimensionPixelSize(
                18,
                resources.getDimensionPixelSize(R.dimen.gap_right)
            )
            gapTop = ta.getDimensionPixelSize(
                19,
                resources.getDimensionPixelSize(R.dimen.tips_user_manual_row_padding_top)
            )
            gapBottom = ta.getDimensionPixelSize(
                16,
                resources.getDimensionPixelSize(R.dimen.tips_user_manual_row_padding_bottom)
            )
        } finally {
            ta.recycle()
        }
        gravity = Gravity.CENTER_VERTICAL
        // TextView scrolls MARQUEE text only while the view is selected or focused, so the row is
        // made focusable here.
        ellipsize = TextUtils.TruncateAt.MARQUEE
        isFocusable = true
        isActivated = true
        setTextColor(ContextCompat.getColor(context, R.color.aboutwatch_general_text_color))
        if (drawableLeft != null) {
            // Default placement uses the regular image size and the left gap resources. For
            // example, an imageWidth left at -1 becomes tips_user_manual_row_image_width, while an
            // attribute value such as 48px is kept.
            if (!isRightSide) {

                imageWidth = if (imageWidth == -1) {
                    context.resources.getDimensionPixelSize(R.dimen.tips_user_manual_row_image_width)
                } else {
                    imageWidth
                }
                imageHeight = if (imageHeight == -1) {
                    context.resources.getDimensionPixelSize(R.dimen.tips_user_manual_row_image_height)
                } else {
                    imageHeight
                }
                layoutGapImage = if (layoutGapImage == -1) {
                    context.resources.getDimensionPixelSize(R.dimen.tips_user_manual_row_text_image_gap_left)
                } else {
                    layoutGapImage
                }
                compoundDrawablePadding = layoutGapImage
                // setCompoundDrawables draws the drawable at its own bounds, so the resolved size
                // must be set first or the image would not get that size.
                drawableLeft.setBounds(
                    0, 0,
                    imageWidth,
                    imageHeight
                )
                // setCompoundDrawables uses absolute left and right slots, so in a right-to-left
                // locale the image is moved to the right by hand to stay at the start of the text.
                if (isRTLMode) {
                    setCompoundDrawables(null, null, drawableLeft, null)
                } else {
                    setCompoundDrawables(drawableLeft, null, null, null)
                }
            } else {

                // Right-side placement uses the larger _big size resources and the right gap. Its
                // RTL swap is mirrored so the image stays at the end of the text.
                imageWidth = if (imageWidth == -1) {
                    context.resources.getDimensionPixelSize(R.dimen.tips_user_manual_row_image_width_big)
                } else {
                    imageWidth
                }
                imageHeight = if (imageHeight == -1) {
                    context.resources.getDimensionPixelSize(R.dimen.tips_user_manual_row_image_height_big)
                } else {
                    imageHeight
                }
                layoutGapImage = if (layoutGapImage == -1) {
                    context.resources.getDimensionPixelSize(R.dimen.tips_user_manual_row_text_image_gap_right)
                } else {
                    layoutGapImage
                }
                compoundDrawablePadding = layoutGapImage
                drawableLeft.setBounds(
                    0, 0,
                    imageWidth,
                    imageHeight
                )
                if (isRTLMode) {
                    setCompoundDrawables(drawableLeft, null, null, null)
                } else {
                    setCompoundDrawables(null, null, drawableLeft, null)
                }
            }
        }
        // Relative padding treats gapLeft as start and gapRight as end, so the padding mirrors in
        // RTL along with the image.
        setPaddingRelative(gapLeft, gapTop, gapRight, gapBottom)
        // The background is applied last with the curve type read above. The -1 from a missing
        // attribute falls through to the plain list ripple.
        setBackgroundWithRoundedCorner(curveType)
    }

    // 1: top corners, 2: bottom corners, 3: all corners, otherwise plain list ripple
    fun setBackgroundWithRoundedCorner(roundType: Int) {
        when (roundType) {
            1 -> {
                //top
                background = ContextCompat.getDrawable(
                    context, R.drawable.top_round_corner_ripple_effect
                )
            }

            2 -> {
                //bottom
                background = ContextCompat.getDrawable(
                    context, R.drawable.bottom_rounded_corner_ripple_effect
                )
            }

            3 -> {
                background = ContextCompat.getDrawable(
                    context, R.drawable.rounded_corner_ripple_effect
                )
            }

            else -> {
                background = ContextCompat.getDrawable(
                    context, R.drawable.list_ripple_effect
                )
            }
        }
    }

    // Text color follows the enabled state
    override fun setEnabled(enable: Boolean) {
        // Focus, click and selection all follow the flag along with the color, so a disabled row
        // ignores taps and drops the selected state its marquee depends on.
        super.setEnabled(enable)
        setFocusable(enable)
        setClickable(enable)
        setSelected(enable)
        setTextColor(
            if (enable) {
                ContextCompat.getColor(
                    context, R.color.aboutwatch_general_text_color
                )
            } else {
                ContextCompat.getColor(
                    context, R.color.aboutwatch_general_text_disabled_color
                )
            }
        )
    }

    /**
     * This constructor does not call initUI, so a row created from code alone keeps plain TextView
     * defaults with no image, padding or ripple.
     */
    constructor(context: Context) : super(context)

    /**
     * Passes simpleDividerStyle as the default style attribute before initUI applies the row
     * styling.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs, R.attr.simpleDividerStyle
    ) {
        initUI(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initUI(attrs)
    }
}
