/*
 * Contract for a loggable status: a key, an integer value and extra fields.
 */
package com.samsung.android.companionservice.cmc.dmasa

interface DmaStatus {
    fun extraMap(): Map<String, Any>
    fun key(): String
    fun value(): Int
}
