/*
 * Holds a capsule's id, name and icon URL as one immutable value.
 */
package com.samsung.android.bixby.companion.quickcommand

data class QuickCommandCapsule(
        val id: String,
        val name: String,
        val iconUrl: String
)
