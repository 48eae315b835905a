/*
 * Splits a string on "::" into an optional prefix and its text. For example, "a::b::c" gives
 * prefix "a" and text "b", while "abc" gives prefix null and text "abc".
 */
package com.samsung.android.waterplugin.settings.module.accessibility.data

internal data class PrefixString(val prefix: String?, val text: String) {

    companion object {
        private const val DELIMITER = "::"
        internal fun from(string: String): PrefixString {
            string.split(DELIMITER).let {
                return if (it.size > 1) PrefixString(it[0], it[1])
                else PrefixString(null, it[0])
            }
        }
    }
}
