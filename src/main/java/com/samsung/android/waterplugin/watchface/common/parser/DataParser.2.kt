package com.samsung.android.waterplugin.watchface.common.parser

/**
 * Log tag for this file; being private, it does not clash with the TAG constants declared in the
 * other parser files.
 */
private const val TAG = "DataParser"
