/*
 * An immutable value holding one capsule's id, name and open flag.
 */
package com.samsung.android.bixby.companion.preferredcapsule

data class PreferredCapsule(
    val isOpen: Boolean,
    val capsuleId: String,
    val capsuleName: String
)
