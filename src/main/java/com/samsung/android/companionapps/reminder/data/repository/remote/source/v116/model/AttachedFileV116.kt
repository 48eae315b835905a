/*
 * A file attached to a reminder, linked by uuid. Its id defaults to 0, localPosition is required,
 * and isResized, resizeImageHash and cloudPosition may be null.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model

class AttachedFileV116(
    var id: Int = 0,
    var reminderUuid: String,
    var fileName: String,
    var isResized: Boolean?,
    var resizeImageHash: String?,
    var cloudPosition: Int?,
    var localPosition: Int
)
