/*
 * Pairs a package name with a class name; as a data class it compares and hashes by both.
 */
package com.samsung.android.companionservice.watchface.transaction.util

internal data class WatchFacePackage(val packageName: String, val className: String)
