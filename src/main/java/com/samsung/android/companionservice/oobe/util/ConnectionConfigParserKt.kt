/*
 * Builds ConnectionParams.DataItemFilter instances from a URI string, using a prefix filter unless
 * another type is given. @file:JvmName sets the Java class name that callers use.
 */
@file:JvmName("ConnectionConfigParserKt")

package com.samsung.android.companionservice.oobe.util

import android.net.Uri

import com.google.android.libraries.wear.companion.connectionparams.ConnectionParams

fun DataItemFilter(
        uriString: String,
        filterType: ConnectionParams.DataItemFilter.FilterType = ConnectionParams.DataItemFilter.FilterType.FILTER_PREFIX
): ConnectionParams.DataItemFilter {
    return object : ConnectionParams.DataItemFilter {
        /**
         * Parsed once, so getUri returns the same Uri every time.
         */
        private val parsedUri: Uri = Uri.parse(uriString)
        override fun getUri(): Uri = parsedUri
        override fun getFilterType(): ConnectionParams.DataItemFilter.FilterType = filterType
    }
}
