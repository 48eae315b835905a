/*
 * Immutable value of three strings, each empty unless given.
 */
package com.samsung.android.bixby.companion.di

data class OdtState(
    val state: String = "",
    val revisionId: String = "",
    val cesHost: String = "",
)
