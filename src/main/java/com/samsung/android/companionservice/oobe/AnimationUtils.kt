/*
 * Starts one-shot view animations: a fade, a scale about the view's center and a delayed
 * translate. Each start makes the view VISIBLE before animating. Scale and translate keep their
 * end state through fillAfter, while the fade sets the final visibility in its listener instead.
 * The build methods only configure the animation object, so a caller can start it itself or pass
 * it to runTranslateAnimation.
 */
package com.samsung.android.companionservice.oobe

import android.os.Handler
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

import com.samsung.android.companionservice.log.Log

object AnimationUtils {
    val TAG: String? = AnimationUtils::class.simpleName

    fun startAlphaAnimation(view: View?, from: Float, to: Float, duration: Long,
                            interpolator: Interpolator?) {
        Log.i(TAG, "ANIM::startAlphaAnimation() starts...")
        val alphaAnimation = AlphaAnimation(from,to)
        alphaAnimation.interpolator = interpolator
        alphaAnimation.duration = duration
        // A target alpha of exactly 0 means the view ends hidden: fading 1f to 0f leaves it
        // INVISIBLE, while 0f to 0.6f leaves it VISIBLE.
        val isVisibleView = to != 0f
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                if(isVisibleView)
                    view?.visibility = View.VISIBLE
                else
                    view?.visibility = View.INVISIBLE
            }
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {
                view?.visibility = View.VISIBLE
            }
        })
        Log.i(TAG, "ANIM::startAlphaAnimation()::start")
        // Set before the start so a view that is GONE or INVISIBLE is drawn from the first frame;
        // a null view makes the whole call do nothing.
        view?.visibility = View.VISIBLE
        view?.startAnimation(alphaAnimation)
    }

    fun startScaleAnimation(view: View, fromX: Float, toX: Float, fromY: Float, toY: Float, duration: Long, interpolator: Interpolator?, listener: Animation.AnimationListener?) {
        Log.i(TAG, "ANIM::startScaleAnimation() starts...")
        val scaleAnimation: ScaleAnimation = buildScaleAnimation(fromX, toX, fromY, toY, duration, interpolator)
        // A null listener leaves the animation without one, and this method does not change
        // visibility when the animation ends.
        if (listener != null) {
            scaleAnimation.setAnimationListener(listener)
        }
        view.visibility = View.VISIBLE
        view.startAnimation(scaleAnimation)
    }

    fun startTranslateAnimation(view: View, fromX: Float, toX: Float, fromY: Float, toY: Float, duration: Long, delay : Long, interpolator: Interpolator?) {
        Log.i(TAG, "ANIM::startScaleAnimation()::delay = $delay")
        val translateAnimation: TranslateAnimation = buildTransAnimation(fromX, toX, fromY, toY, duration, interpolator)
        // Handler() binds to the calling thread's looper, so this must run on a looper thread. The
        // view keeps its current visibility until delay milliseconds have passed.
        Handler().postDelayed({ runTranslateAnimation(view, translateAnimation) }, delay)
    }

    /** The delayed start of startTranslateAnimation: the view shows and moves. */
    @JvmStatic
    fun runTranslateAnimation(view: View, translateAnimation: TranslateAnimation) {
        Log.i(TAG, "ANIM::startScaleAnimation()::start")
        view.visibility = View.VISIBLE
        view.startAnimation(translateAnimation)
    }

    fun buildTransAnimation(fromX: Float, toX: Float, fromY: Float, toY: Float, duration: Long, interpolator: Interpolator?): TranslateAnimation {
        // This constructor takes pixel offsets from the view's own position, so 0f to 100f on X
        // slides it 100 pixels right.
        val translateAnimation = TranslateAnimation(fromX, toX, fromY, toY)
        translateAnimation.interpolator = interpolator
        translateAnimation.duration = duration
        translateAnimation.fillAfter = true
        return translateAnimation
    }

    fun buildScaleAnimation(fromX: Float, toX: Float, fromY: Float, toY: Float, duration: Long, interpolator: Interpolator?): ScaleAnimation {
        // A pivot of 0.5 relative to self scales about the center, so 1f to 0.5f shrinks the view
        // toward its middle.
        val scaleAnimation = ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        if (interpolator != null) {
            scaleAnimation.interpolator = interpolator
        }
        scaleAnimation.duration = duration
        scaleAnimation.fillAfter = true
        return scaleAnimation
    }
}
