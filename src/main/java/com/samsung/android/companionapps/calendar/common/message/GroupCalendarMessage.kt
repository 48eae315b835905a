/*
 * Message body with group id and name, requester and member names, an isMine flag, an integer
 * response and a sync data string.
 */
package com.samsung.android.companionapps.calendar.common.message

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
class GroupCalendarMessage : Message() {
    @Expose  var isMine: Boolean = false
    @Expose  var response: Int = 0
    @Expose  var groupId: String = ""
    @Expose  var groupName: String = ""
    @Expose  var requesterName: String = ""
    @Expose  var memberName: String = ""
    @Expose  var eventsSyncData: String = ""
}
