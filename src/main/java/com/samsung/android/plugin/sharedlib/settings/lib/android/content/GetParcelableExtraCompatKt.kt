/*
 * Reads a typed Parcelable extra on any API level.
 */
@file:JvmName("GetParcelableExtraCompatKt")

package com.samsung.android.plugin.sharedlib.settings.lib.android.content

import android.content.Intent
import android.os.Build
import android.os.Parcelable

fun <T : Parcelable> Intent.getParcelableExtraCompat(name: String, cls: Class<T>): T? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    getParcelableExtra(name, cls)
} else {
    // Before API 33 the class is not checked.
    @Suppress("DEPRECATION")
    getParcelableExtra<T>(name)
}
