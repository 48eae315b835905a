/*
 * Adds View helpers for hiding the soft keyboard and for drawing rounded corners as a foreground
 * drawable. The rounded-corner path builds a RoundedCorner from the theme color and a 26dp radius,
 * installs it as the view's foreground, and recycles it when the view tree's lifecycle owner is
 * destroyed.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.ext

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.dpToPx
import com.samsung.android.companionapps.bixby.ui.quickcommand.widget.RoundedCorner

/**
 * Set rounded corner drawable on foreground of view.
 */
fun View.setRoundedCorner(corner: RoundedCorner.Corner) {
    setRoundedCorner(this, corner, context.getColor(R.color.bixby_common_ui_theme_color))
}

private fun setRoundedCorner(view: View, corner: RoundedCorner.Corner, color: Int) {
    val resources = view.resources
    // 26dp is converted to pixels and then truncated to Int.
    val cornerFactor = 26.dpToPx().toInt()
    view.setForegroundRoundedCorner(RoundedCorner(resources, color, cornerFactor, corner))
}

/**
 * Hide keyboard if it is opened.
 *
 * @see InputMethodManager.hideSoftInputFromWindow
 */
fun View.hideKeyboard() {
    // The nullable cast means nothing happens if the service is missing. The flags value 0
    // requests no special hide behavior.
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}

private fun View.setForegroundRoundedCorner(roundedCorner: RoundedCorner) {
    foreground = roundedCorner

    // If the view has no lifecycle owner in its tree yet, for example because it is not attached,
    // no observer is added and recycle is never called for this drawable.
    with(findViewTreeLifecycleOwner()) {
        this?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                roundedCorner.recycle()
            }
        })
    }
}
