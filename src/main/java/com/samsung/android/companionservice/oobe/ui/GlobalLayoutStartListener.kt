package com.samsung.android.companionservice.oobe.ui

import android.view.ViewTreeObserver

// Starts the insertion animation once, after the first layout pass.
class GlobalLayoutStartListener(
    private val view: ParagraphTransitionTextView
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregister first so later layout passes never restart the insertion animation.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view.logDebug("Layout completed. Starting animation.")
        view.startAnimation(true)
    }
}
