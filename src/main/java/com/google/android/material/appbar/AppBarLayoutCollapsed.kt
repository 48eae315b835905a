package com.google.android.material.appbar

/**
 * Minified helper of the extended app bar: k tells whether the bar is fully collapsed, that is,
 * scrolled up by its whole scroll range.
 */
val AppBarLayout.k: Boolean
    get() = totalScrollRange > 0 && -top >= totalScrollRange
