package com.samsung.android.waterplugin.watchface.common.util

import android.content.Context

/**
 * Text helpers of the watch face screens.
 */
object StringUtil {

    /** The app string named [name] (e.g. a category title key), or the name itself when there is none. */
    fun getString(context: Context, name: String): String =
        WatchfaceUtils.getStringResourceByName(context, name)

    /** Escapes the five characters XML reserves, so user text can stand in a result XML. */
    fun specialCharacterXmlEncoding(text: String): String {
        val out = StringBuilder(text.length)
        for (ch in text) {
            when (ch) {
                '&' -> out.append("&amp;")
                '<' -> out.append("&lt;")
                '>' -> out.append("&gt;")
                '"' -> out.append("&quot;")
                '\'' -> out.append("&apos;")
                else -> out.append(ch)
            }
        }
        return out.toString()
    }
}
