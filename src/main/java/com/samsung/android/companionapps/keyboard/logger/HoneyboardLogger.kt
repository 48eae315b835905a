/*
 * Declares a file-private log tag holding the same string the other loggers write literally.
 */
package com.samsung.android.companionapps.keyboard.logger

private const val TAG = "HBDc"
