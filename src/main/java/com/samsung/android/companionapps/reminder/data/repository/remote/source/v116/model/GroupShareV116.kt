/*
 * Holds a reminder's group-share details: creator and modifier accounts and names, plus server
 * times.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model

/**
 * Only id has a default (0); reminderUuid is required and non-null.
 */
class GroupShareV116(
    var id: Int = 0,
    var reminderUuid: String,
    var sharedItemId: String?,
    var creatorAccount: String?,
    var creatorName: String?,
    var modifierAccount: String?,
    var modifierName: String?,
    var serverCreatedTime: Long,
    var serverModifiedTime: Long
)
