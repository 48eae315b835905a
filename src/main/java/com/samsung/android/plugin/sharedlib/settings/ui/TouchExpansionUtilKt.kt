/*
 * Adds a View extension that passes the view to TouchExpansionUtil.expand.
 */
package com.samsung.android.plugin.sharedlib.settings.ui

import android.view.View

/**
 * Using TouchExpansionUtil class
 */
fun View.expandTouchArea() {
    TouchExpansionUtil.expand(this)
}
