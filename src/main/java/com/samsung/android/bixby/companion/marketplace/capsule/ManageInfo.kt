/*
 * Bundles three boolean management flags with a PermissionState for one capsule.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

data class ManageInfo(
    val hasPreferences: Boolean,
    val hasTransactionActivities: Boolean,
    val isTransactionActivityDeletable: Boolean,
    val permissionState: PermissionState,
)
