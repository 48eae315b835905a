/*
 * Carries hint strings plus flags for executability and for more hints.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

data class Hint(
    val hints: List<String>,
    val isHintExecutable: Boolean,
    val hasMoreHints: Boolean,
)
