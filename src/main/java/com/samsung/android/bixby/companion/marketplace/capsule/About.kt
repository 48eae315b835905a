/*
 * Immutable holder for a capsule's descriptive details, which CapsuleBuilder.build fills with
 * empty strings or lists where data is missing.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

data class About(
        val description: String,
        val webSite: String,
        val languages: List<String>,
        val sections: List<String>,
        val deviceNames: List<String?>,
        val blockedDevices: List<CompanionDevice>)
