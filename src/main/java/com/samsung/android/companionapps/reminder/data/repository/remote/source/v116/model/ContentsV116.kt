/*
 * Holds one content entry linked to a reminder by reminderUuid; as a data class, it compares by
 * field values.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model

data class ContentsV116(
    var id: Int?,
    var reminderUuid: String,
    var contentsType: Int,
    var contentsTypeV2: Int,
    var text: String,
    var isChecked: Boolean,
    var extraInfo: String?
)
