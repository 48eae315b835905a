/*
 * Holds one space record as a mutable data class, with constants for its type and status codes and
 * for named space identifiers.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.model

/**
 * Only color and visible have defaults, so all other eighteen fields must be passed on
 * construction; equality compares all twenty.
 */
data class SpaceV116(
        var id: Int?,
        var spaceId: String,

        var groupId: String?,
        var type: Int,
        var name: String?,
        var color: Int = SUBSCRIBE_DEFAULT_COLOR_VALUE,
        var visible: Int = 1,
        var contentsUpdateTime: Long,
        var isOwnedByMe: Int,
        var membersCount: Int,
        var status: Int,
        var extraInfo: String?,
        var modifiedTime: Long,
        var index: Long,
        var categoryColor: Int,
        var isDeletedForCloud: Int,
        var isCloudSynced: Int,
        var isDirtyForCloud: Int,
        var iconIndex: Int,
        var pin: Boolean
) {
    companion object {
        const val SUBSCRIBE_DEFAULT_COLOR_VALUE = -9212680
        /**
         * Codes for the status field.
         */
        const val STATUS_UNREAD = 0
        const val STATUS_READ = 1
        /**
         * Codes for the type field, which still accepts any Int.
         */
        const val TYPE_LOCAL = 0
        const val TYPE_SHARE = 1
        const val TYPE_GRAPH = 2
        const val LOCAL_SPACE = "LOCAL_SPACE"
        const val SPACE_ALL = ""
        const val GRAPH_SPACE = "GRAPH_SPACE"
        const val FAMILY_REMINDER_SPACE = "FAMILY_REMINDER_SPACE"
    }
}
