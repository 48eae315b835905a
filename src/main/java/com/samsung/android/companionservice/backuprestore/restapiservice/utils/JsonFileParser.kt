/*
 * Parses URLs in two ways that share no state. getBaseUrl keeps only the scheme and host, and
 * splitQuery turns the query string into decoded key-value pairs in their original order.
 */
package com.samsung.android.companionservice.backuprestore.restapiservice.utils

import android.util.Log

import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import java.util.LinkedHashMap

/**
 * This Class parses base urls and query parameters from urls
 *
 */

class JsonFileParser {
    private val TAG: String = "[JsonFileParser]"
    init {
        Log.d(TAG,"<--JsonFileParser is initiated-->")
    }

    fun getBaseUrl(url: String):String? {
        var basePathString: String? = null
        val pathURL: URL
        try {
            pathURL = URL(url)
            basePathString = pathURL.protocol + "://" + pathURL.host
            Log.d(TAG,"base url: ${basePathString}")
            return basePathString
        } catch (mue: MalformedURLException) {
            // On a malformed URL this logs the failure and returns null instead of throwing.
            Log.d(TAG,"Parsing base url is failed")
        }
        return basePathString
    }

    @Throws(UnsupportedEncodingException::class)
    fun splitQuery(url: URL): Map<String, String> {
        val query_pairs = LinkedHashMap<String, String>()
        // A URL with no query string gives an empty map.
        val query = url.query ?: return query_pairs
        val pairs = query.split("&".toRegex()).toTypedArray()
        for (pair in pairs) {
            // A pair without '=' maps to an empty value, so "a=1&b" gives a to "1" and b to "". A
            // repeated key keeps its last value at the position of its first occurrence.
            val idx = pair.indexOf("=")
            query_pairs[URLDecoder.decode(if (idx < 0) pair else pair.substring(0, idx), "UTF-8")] =
                URLDecoder.decode(if (idx < 0) "" else pair.substring(idx + 1), "UTF-8")    }
        return query_pairs
    }


}
