package com.samsung.android.waterplugin.watchstatus.utils

/**
 * A size split for display: the number as text and its unit, e.g. "1.43" and "MB".
 */
class SizeString(val mValue: String, val mUnit: String)
