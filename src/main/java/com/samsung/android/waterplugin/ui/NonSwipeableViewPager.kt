/*
 * A ViewPager that ignores touch input: it neither intercepts nor consumes touch events, so pages
 * change only from code.
 */
package com.samsung.android.waterplugin.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager : ViewPager {
    constructor(context: Context) : super(context)
    /**
     * The nullable context is force-unwrapped, so passing null throws.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }

}
