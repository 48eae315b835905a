/*
 * Gives the bottom system inset. On Android R and later it is the bottom of the combined
 * system-bar and display-cutout insets; before that it is the deprecated system window inset
 * bottom.
 */
package com.samsung.android.companionapps.musictransfer.basics.ktx.view

import android.os.Build
import android.view.WindowInsets

import androidx.annotation.VisibleForTesting

import com.samsung.android.companionapps.musictransfer.basics.utils.OS

@VisibleForTesting
const val USE_LEGACY_INSET = false

val WindowInsets.systemInsetBottom: Int
    get() {
        return if (OS.isAtLeast(Build.VERSION_CODES.R)) {
            getInsets(WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout()).bottom
        } else {
            @Suppress("DEPRECATION")
            systemWindowInsetBottom
        }
    }
