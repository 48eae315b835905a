/*
 * Serializable payload of four string identifiers: family group, guardian, child and caller
 * origin.
 */
package com.samsung.android.companionservice.oobe.find

import kotlinx.serialization.Serializable

@Serializable
internal data class FindOobeFamilyShareCall(
    val family_group_id: String,
    val guardian_user_id: String,
    val child_user_id: String,
    val call_from: String
)
