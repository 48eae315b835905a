/*
 * A Toolbar whose title fades in as an attached scrolling view moves down. applyScrollScale turns
 * the scroll offset into a 0 to 1 fraction, and setColorScale turns that fraction into the title
 * color's alpha. At exactly 0 the title is removed and kept in originalTitle. The setTitle
 * override holds new titles there until the fraction rises again.
 */
package com.samsung.android.bixby.companionui.widget.marketplace.capsule

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ScrollingView

import com.sec.ims.extensions.DimensionUtils
import com.samsung.android.bixby.companionui.ColorResources

class TitleColorScaleToolBar(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs) {

    private var isTitleInvisible = false

    private var originalTitle: CharSequence? = null

    init {
        setColorScale(value = 0f)
    }

    private fun setColorScale(value: Float) {
        val baseColor = context.getColor(ColorResources.companionui_actionbar_title_color)

        // Example: a value of 0 gives -1, clamped to 0; 0.5 gives 127; 1 gives 255.
        val alpha = (value * 256 - 1).toInt().coerceIn(0, 255)
        val red = Color.red(baseColor)
        val green = Color.green(baseColor)
        val blue = Color.blue(baseColor)

        setTitleTextColor(
            Color.argb(
                alpha,
                red,
                green,
                blue
            )
        )

        if (value.compareTo(0f) == 0) {
            if (!isTitleInvisible) {
                isTitleInvisible = true
                originalTitle = title

                originalTitle?.let {
                    title = null
                }
            }
        } else {
            if (isTitleInvisible) {
                // The flag is cleared before restoring, so the setTitle override passes the title
                // to super instead of storing it again.
                isTitleInvisible = false
                originalTitle?.let {
                    title = it
                    originalTitle = null
                }
            }
        }
    }

    /**
     * Recomputes from the view's current vertical offset on every scroll change. The ScrollingView
     * must also be a View, and this replaces any scroll-change listener it already had.
     */
    fun setScrollingView(scrollingView: ScrollingView) {
        (scrollingView as View).setOnScrollChangeListener { _, _, _, _, _ ->
            applyScrollScale(
                scrollingView,
                this
            )
        }
    }

    override fun setTitle(title: CharSequence?) {
        // While the title is hidden, a new non-null title replaces the saved one and appears on
        // the next nonzero fraction; a null title still goes to super.
        if (title != null && isTitleInvisible) {
            originalTitle = title
            return
        }
        super.setTitle(title)
    }

    companion object {
        // The title fades in between 28dp and 50dp of scroll offset
        @JvmStatic
        fun applyScrollScale(scrollingView: ScrollingView, toolbar: TitleColorScaleToolBar) {
            val density = toolbar.context.resources.displayMetrics.density
            val scrollY =
                DimensionUtils.rawScrollOffsetToDpi(
                    scrollingView.computeVerticalScrollOffset() / density
                )
            var fraction = 1f
            // Example: a converted offset of 39 gives (39 - 28) / 22 = 0.5. An offset of 28 or
            // less clamps to 0 and hides the title, 50 to 99 clamps to 1, and 100 or more skips
            // the formula and stays at 1.
            if (scrollY < 100) {
                val fractionF = (scrollY - 28f) / 22f
                fraction =
                    if (fractionF > 1f) {
                        1f
                    } else if (fractionF < 0f) {
                        0f
                    } else {
                        fractionF
                    }
            }
            toolbar.setColorScale(fraction)
        }
    }
}
