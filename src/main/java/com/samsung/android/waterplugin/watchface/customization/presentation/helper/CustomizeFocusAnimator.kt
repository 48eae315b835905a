/*
 * Shows a dim image under a focus image in the given layout and blinks the focus image by fading
 * its alpha, then removes both views once the blink ends. startFocusAnimation records the two
 * paths and builds the views, and createAnimators attaches one AlphaAnimation whose listener
 * clears everything when it ends. cancelCurrentAnimation queues a new pair of paths: if an
 * animation exists it is cancelled and onAnimationEnd starts the queued pair, otherwise the pair
 * starts at once.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.helper

import android.content.Context
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.samsung.android.waterplugin.watchface.common.util.BitmapUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog

/**
 * With REVERSE mode, 5 repeats give 6 passes of 1000 ms (in, out, in, out, in, out), so the image
 * blinks three times and ends transparent.
 */
private const val ANIMATION_REPEAT_COUNT = 5
private const val ANIMATION_OFFSET = 100L
private const val ANIMATION_DURATION = 1000L

class CustomizeFocusAnimator(
    layout: FrameLayout?,
    private var context: Context?,
    private var packageName: String,
    private var className: String,
    private var isThirdParty: Boolean
) {
    private val TAG = "CustomiseFocusAnimator"

    private var rootLayout: FrameLayout? = layout
    private var focusResPath: String? = null
    private var dimResPath: String? = null
    /**
     * Paths waiting for a restart; set by cancelCurrentAnimation and consumed in onAnimationEnd.
     */
    private var queueFocusResPath: String? = null
    private var queueDimResPath: String? = null
    /**
     * Set by cancelCurrentAnimation; read and reset in onAnimationEnd, so a queued pair starts
     * only once.
     */
    private var restartFlag = false
    private var imageViewFocus: ImageView? = null
    private var imageViewDim: ImageView? = null
    /**
     * Set while a blink is in progress and nulled on end; cancelCurrentAnimation uses it to choose
     * between cancelling and starting directly.
     */
    private var focusAnimator: AlphaAnimation ? = null

    private var focusAnimatorListener: AnimationListener = object : AnimationListener{
        override fun onAnimationStart(animation: Animation) {
            WFLog.d(TAG,"onAnimationStart")
        }

        override fun onAnimationEnd(animation: Animation) {
            WFLog.d(TAG,"onAnimationEnd")
            // Clearing first means the restart below rebuilds its views in an empty layout.
            clearAnimationView()

            if(restartFlag) {
                restartFlag = false
                startFocusAnimation(queueFocusResPath, queueDimResPath)
            }
        }

        override fun onAnimationRepeat(animation: Animation) {
            focusAnimator?.let {
                // The first pass begins without delay; from the first repeat on, the animation
                // carries a 100 ms start offset.
                it.startOffset = ANIMATION_OFFSET
            }

        }
    }

    private fun clearAnimationView() {
        WFLog.d(TAG,"clearAnimationView")
        focusResPath = null
        dimResPath = null
        focusAnimator = null
        rootLayout?.removeAllViews()
    }

    /*
    * Fades the focus image in and out; the views are cleared when it ends.
    */
    private fun createAnimators()
    {
        focusAnimator = AlphaAnimation(0f, 1f)
        focusAnimator?.duration = ANIMATION_DURATION

        focusAnimator?.repeatMode = Animation.REVERSE
        focusAnimator?.repeatCount = ANIMATION_REPEAT_COUNT
        focusAnimator?.setAnimationListener(focusAnimatorListener)
        focusAnimator?.interpolator = LinearInterpolator()

        imageViewFocus?.startAnimation(focusAnimator)
    }

    private fun dimFocusAnimatorStart() {
        WFLog.d(TAG,"dimFocusAnimatorStart")
        rootLayout ?: run{
            WFLog.e(TAG, "RootLayout is null!!")
            return
        }
        // Starts from an empty layout, so views from an earlier run are not stacked.
        rootLayout?.removeAllViews()
        imageViewDim = ImageView(context)
        dimResPath?.let { dimResPath ->
            WFLog.e(TAG, "dimResId not null")
            imageViewDim?.setImageBitmap(context?.let {
                BitmapUtil.getScaledBitmap(
                    it,
                    BitmapUtil.getDrawableFromFile(it, packageName, className, dimResPath, isThirdParty)
                )
            })
            // Added before the focus view, so in the FrameLayout the focus image is drawn above
            // it.
            rootLayout?.addView(imageViewDim)
        }

        imageViewFocus = ImageView(context)
        focusResPath?.let { focus ->
            imageViewFocus?.setImageBitmap(context?.let {
                BitmapUtil.getScaledBitmap(
                    it,
                    BitmapUtil.getDrawableFromFile(it, packageName, className, focus, isThirdParty)
                )
            })
            rootLayout?.addView(imageViewFocus)
        }

        //Animation
        createAnimators()
    }

    fun cancelCurrentAnimation(focusImage: String?, dimImage: String?, flag: Boolean) {
        WFLog.d(TAG,"cancelCurrentAnimation")
        queueFocusResPath = focusImage
        queueDimResPath = dimImage
        restartFlag = flag
        // Cancelling an animation that has started ends it through onAnimationEnd, which runs the
        // queued restart when flag is true.
        focusAnimator?.let {
            it.cancel()
        } ?: run {
            // Nothing is running, so the pair starts here; the flag is reset so a later end does
            // not start it a second time.
            if (flag) {
                restartFlag = false
                startFocusAnimation(focusImage, dimImage)
            }
        }
    }

    fun startFocusAnimation(focusImage: String?, dimImage: String?) {
        WFLog.d(TAG,"startFocusAnimation")
        focusResPath = focusImage
        dimResPath = dimImage
        dimFocusAnimatorStart()
    }
}
