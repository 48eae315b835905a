package com.samsung.android.plugin.sharedlib.settings.ui

import android.view.View
import com.samsung.android.plugin.sharedlib.settings.kotlin.replaceIfNull

/**
 * View setPadding extension.
 * If parameters are null, keeps original value.
 */
fun View.setPaddings(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    // Each null argument falls back to the current padding, so setPaddings(top = 8) changes only
    // the top.
    setPadding(left replaceIfNull paddingLeft,
            top replaceIfNull paddingTop,
            right replaceIfNull paddingRight,
            bottom replaceIfNull paddingBottom)
}
