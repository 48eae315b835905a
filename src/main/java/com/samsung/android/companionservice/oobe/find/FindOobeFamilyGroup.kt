package com.samsung.android.companionservice.oobe.find

/**
 * Holds one family group entry; FindOobeFamilyApi reads only its groupId.
 */
data class FindOobeFamilyGroup(
    val groupId: String,
    val groupName: String,
    val createdTime: Long,
    val lastModifiedTime: Long,
    val groupType: String,
    val groupOwners: List<String>,
)
