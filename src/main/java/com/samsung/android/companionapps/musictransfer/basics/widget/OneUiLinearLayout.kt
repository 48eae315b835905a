/*
 * LinearLayout that forwards window focus changes to one optional listener, after the framework
 * has handled them. Setting a new listener replaces the old one, and passing null stops
 * forwarding.
 */
package com.samsung.android.companionapps.musictransfer.basics.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class OneUiLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    private var mWindowFocusChangeListener: OnWindowFocusChangeListener? = null
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (mWindowFocusChangeListener != null) {
            mWindowFocusChangeListener!!.onWindowFocusChanged(hasWindowFocus)
        }
    }

    fun setOnWindowFocusChangeListener(listener: OnWindowFocusChangeListener?) {
        mWindowFocusChangeListener = listener
    }

    interface OnWindowFocusChangeListener {
        fun onWindowFocusChanged(hasFocus: Boolean)
    }
}
