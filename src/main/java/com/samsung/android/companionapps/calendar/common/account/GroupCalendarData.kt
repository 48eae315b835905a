/*
 * Mutable per-group record of leadership, type, id and member count.
 */
package com.samsung.android.companionapps.calendar.common.account

class GroupCalendarData {
    @JvmField
    var isLeader = false
    var type: String? = null
    var groupId: String? = null
    var membersCount = 0
}
