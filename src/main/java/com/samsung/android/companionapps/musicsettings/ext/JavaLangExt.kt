/*
 * Adds URL encoding and decoding to nullable strings, with null treated as an empty string; UTF-8
 * is used when the runtime supports it, and otherwise the platform default charset is used.
 */
package com.samsung.android.companionapps.musicsettings.ext

import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset

val String?.urlEncoded : String
    get() = if (Charset.isSupported("UTF-8")) {
        URLEncoder.encode(this ?: "", "UTF-8")
    } else {
        // just use the default encoding
        @Suppress("DEPRECATION")
        URLEncoder.encode(this ?: "")
    }

/**
 * Decoding uses the same charset choice as urlEncoded, so a value encoded there decodes back to
 * the original.
 */
val String?.urlDecoded : String
    get() = if (Charset.isSupported("UTF-8")) {
        URLDecoder.decode(this ?: "", "UTF-8")
    } else {
        // just use the default encoding
        @Suppress("DEPRECATION")
        URLDecoder.decode(this ?: "")
    }
