package com.samsung.android.plugin.sharedlib.settings.ui.unit

/**
 * Returns dpValue
 */
val Float.dp: Dp
    get() = Dp(this)


/**
 * Returns dpValue
 */
val Int.dp: Dp
    get() = Dp(toFloat())
