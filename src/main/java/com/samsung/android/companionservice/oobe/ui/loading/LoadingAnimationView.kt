/*
 * Hosts a fixed-size circular blur effect, centred in a frame, and runs its lifecycle.
 * startLoadingAnimation must run first, because it creates the effect view that setProgress,
 * startProgressEndAnimation and getAnimationView all use. playDisappearAnimation then lays a
 * fading cover over the effect, and clearLoadingAnimation empties the frame. On attach, from API
 * 31 up, child clipping is turned off up the ancestor chain so the effect can draw past its own
 * bounds.
 */
package com.samsung.android.companionservice.oobe.ui.loading

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.annotation.RawRes

import com.samsung.android.companionservice.R

class LoadingAnimationView: FrameLayout {
    companion object {
        val TAG = "OOB:${LoadingAnimationView::class.simpleName}"
    }

    /**
     * Set only by startLoadingAnimation; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var circularBlurEffectView: CircularBlurEffectView
    /**
     * Side of both the square effect view and the cover view, in dp; dpToPx converts it to pixels.
     */
    private val viewSize = 520f
    private val showProgress: Boolean

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Reads show_progress with a default of false, and recycles the TypedArray even if the
        // read throws.
        showProgress = context.obtainStyledAttributes(attrs, R.styleable.LoadingAnimationView).run {
            try {
                getBoolean(R.styleable.LoadingAnimationView_show_progress, false)
            } finally {
                recycle()
            }
        }
    }

    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    private fun isSupportClipChildrenAndGLSurface(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    private fun isSupportedHighQuality(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    /**
     * Walks from this view up through its ViewGroup parents, setting clipChildren on each one. The
     * walk stops at the view tagged with tag_content_expand_root_view, which is still changed, or
     * at the first parent that is not a ViewGroup.
     */
    private fun setContentDrawingExpandable(view: ViewGroup, expandable: Boolean) {
        view.clipChildren = !expandable
        if (view.tag == context.getString(R.string.tag_content_expand_root_view)) {
            return
        }
        if (view.parent is ViewGroup) {
            setContentDrawingExpandable(view.parent as ViewGroup, expandable)
        }
    }

    fun clearLoadingAnimation() {
        removeAllViews()
    }

    fun getAnimationView(): View {
        return circularBlurEffectView
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (isSupportClipChildrenAndGLSurface())
            setContentDrawingExpandable(this, true)
    }

    /**
     * Adds an opaque square in the background colour, the same size as the effect. As the last
     * child of the frame it draws on top, fading from alpha 0 to 1 over 1000 ms, and fillAfter
     * keeps it opaque afterwards.
     */
    fun playDisappearAnimation() {
        val endingView = View(context).apply {
            val params = LayoutParams(dpToPx(viewSize).toInt(), dpToPx(viewSize).toInt()).apply {
                gravity = Gravity.CENTER
            }
            layoutParams = params
            setBackgroundColor(context.getColor(R.color.setupwizard_app_background))
        }

        val fadeInOut = AlphaAnimation(0.0f, 1.0f).apply {
            fillAfter = true
            duration = 1000
            interpolator = LinearInterpolator()
        }
        endingView.startAnimation(fadeInOut)
        addView(endingView)
    }

    fun setProgress(progress: Int) {
        // Scales a 0–100 percentage to 0–1, so 50 becomes 0.5f.
        circularBlurEffectView.setProgress(progress/100f, 0.01f)
    }

    fun startLoadingAnimation(@RawRes fragResId: Int) {
        // Clearing first keeps repeated calls from stacking effect or cover views.
        removeAllViews()

        // Full quality from API 33 up, half quality below that.
        val quality = if (isSupportedHighQuality()) 1.0f else 0.5f

        circularBlurEffectView =
            CircularBlurEffectView(context, fragResId, quality).apply {
                LayoutParams(dpToPx(viewSize).toInt(), dpToPx(viewSize).toInt()).apply {
                    gravity = Gravity.CENTER
                }.also {
                    layoutParams = it
                }
                startAnimation()
            }
        addView(circularBlurEffectView)
    }

    fun startProgressEndAnimation() {
        circularBlurEffectView.startFinishAnimation()
    }
}
