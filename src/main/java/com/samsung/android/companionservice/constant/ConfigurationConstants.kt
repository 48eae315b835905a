/*
 * Holds configuration key strings, grouped under CM, as compile-time string constants.
 */
package com.samsung.android.companionservice.constant

object ConfigurationConstants {
    object CM {
        const val ERROR_PROTECTION_COUNT:String = "error_protection_count"
    }
}
