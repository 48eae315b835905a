/*
 * Click listener that passes on only the first click in each 500 ms window. It ignores repeat
 * clicks until a delayed post on the view turns clicking back on.
 */
package com.samsung.android.bixby.companionui.widget.base

import android.view.View

abstract class SingleClickListener2 : View.OnClickListener {
    companion object {
        fun resetClickable(listener: SingleClickListener2) {
            listener.isClickable = true
        }

        private const val CLICK_DELAY = 500L
    }

    private var isClickable: Boolean = true

    override fun onClick(v: View) {
        if (isClickable) {
            // Cleared before the handler runs; resetClickable can turn clicking back on before the
            // delay ends.
            isClickable = false
            v.postDelayed(
                { resetClickable(this) }, CLICK_DELAY
            )

            onSingleClick(v)
        }
    }

    abstract fun onSingleClick(v: View)
}
