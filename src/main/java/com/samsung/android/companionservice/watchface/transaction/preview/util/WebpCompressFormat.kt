/*
 * Picks lossless WebP on Android 11 (API R) and later, and the deprecated plain WebP constant on
 * older releases.
 */
package com.samsung.android.companionservice.watchface.transaction.preview.util

import android.graphics.Bitmap
import android.os.Build

val WEBP_COMPRESS_FORMAT: Bitmap.CompressFormat
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Bitmap.CompressFormat.WEBP_LOSSLESS
    else @Suppress("DEPRECATION") Bitmap.CompressFormat.WEBP
