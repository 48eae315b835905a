/*
 * Holds a capsule header's display fields; score may be null.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

data class Header(
    val capsuleName: String,
    val iconUrl: String,
    val developer: String,
    val score: Float?,
)
