/*
 * Wraps an animator update callback so it runs at most once per interval derived from a target
 * frame rate, and drops the updates in between. The first update starts the clock and attaches an
 * end listener to the animator, which clears the clock so a restarted run waits a full interval
 * again.
 */
package com.samsung.android.sesl.visualeffect.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.SystemClock
import java.lang.ref.WeakReference

class FrameRateLimitedListener(
    frameRate: Float,
    private val callback: (ValueAnimator) -> Unit) : ValueAnimator.AnimatorUpdateListener {

  /**
   * Long divided by Float gives a Float, truncated to whole milliseconds: 60 fps gives 1000/60 =
   * 16.67, stored as 16.
   */
  private val intervalMillis: Long = (1000L / frameRate).toLong()
  private var lastUpdateTime: Long? = null
  private var animatorRef = WeakReference<ValueAnimator?>(null)

  override fun onAnimationUpdate(animation: ValueAnimator) {
    if(animatorRef.get() == null) {
      animatorRef = WeakReference(animation)
      animation.addListener(FrameRateAnimatorListener())
    }
    // The first frame only starts the clock, so its callback is skipped unless the interval is 0.
    if(lastUpdateTime == null) lastUpdateTime = SystemClock.elapsedRealtime()
    lastUpdateTime?.let { timeLastUpdate->
      val currentTime = SystemClock.elapsedRealtime()
      if (currentTime - timeLastUpdate >= intervalMillis) {
        callback(animation)
        lastUpdateTime = currentTime
      }
    }
  }

  /**
   * Forgets the last update time when the animator ends, so its next run starts a new interval.
   */
  private inner class FrameRateAnimatorListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
      lastUpdateTime = null
    }
  }
}
