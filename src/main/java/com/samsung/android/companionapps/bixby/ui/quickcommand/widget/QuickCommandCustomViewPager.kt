/*
 * A ViewPager whose user paging can be switched off by setPagingEnabled while taps and other
 * non-drag events still reach it. The isEnable flag gates key and touch handling: when false, DPAD
 * left keys are dropped and ACTION_MOVE events never reach ViewPager's drag logic. Both touch
 * overrides catch IllegalArgumentException from ViewPager, log it and return a fixed result.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.samsung.android.companionapps.alarm.model.LogHelper

/**
 * A ViewPager whose paging by swipe and left key can be turned off.
 */
class QuickCommandCustomViewPager : ViewPager {
    companion object {
        private const val TAG = "QuickCommandCustomViewPager"
    }

    private var isEnable = true

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : super(context, attrs)

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return if (isEnable) {
            super.dispatchKeyEvent(event)
        } else {
            // When disabled, a DPAD left key returns false without dispatching; all other keys,
            // DPAD right included, still go to ViewPager.
            event.keyCode != KeyEvent.KEYCODE_DPAD_LEFT && super.dispatchKeyEvent(event)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var result = false
        try {
            result =
                if (isEnable) {
                    super.onInterceptTouchEvent(ev)
                } else {
                    // Non-move events that ViewPager would intercept are fed straight to its
                    // onTouchEvent, but interception always reports false so children keep the
                    // gesture.
                    if (ev.action != MotionEvent.ACTION_MOVE && super.onInterceptTouchEvent(ev)) {
                        super.onTouchEvent(ev)
                    }
                    false
                }
        } catch (e: IllegalArgumentException) {
            LogHelper.infoBLog("onInterceptTouchEvent()", e.message, TAG)
            // After an exception the event is treated as intercepted, which keeps it from the
            // children.
            result = true
        }

        return result
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Defaults to true so a caught exception still reports the event as consumed.
        var result = true
        try {
            result =
                if (isEnable) {
                    super.onTouchEvent(ev)
                } else {
                    // Returning false for moves means no drag can start while paging is off.
                    if (ev.action != MotionEvent.ACTION_MOVE) {
                        super.onTouchEvent(ev)
                    } else {
                        false
                    }
                }
        } catch (e: IllegalArgumentException) {
            LogHelper.infoBLog("onTouchEvent()", e.message, TAG)
        }
        return result
    }

    fun setPagingEnabled(enabled: Boolean) {
        this.isEnable = enabled
    }
}
