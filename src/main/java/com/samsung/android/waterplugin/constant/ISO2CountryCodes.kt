/*
 * Defines two-letter country codes, each carrying its code string.
 */
package com.samsung.android.waterplugin.constant

enum class ISO2CountryCodes (val value: String) {
    KOREA("KR"),
    USA("US")
}
