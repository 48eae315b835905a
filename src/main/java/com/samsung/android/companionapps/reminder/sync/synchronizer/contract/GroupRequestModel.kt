/*
 * Holds group request fields with no SerializedName, so each JSON key is the Kotlin property name;
 * defaults are false, zero or empty.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.contract

import com.google.gson.annotations.Expose

class GroupRequestModel {
    /**
     * Expose takes effect only when Gson is set to exclude unexposed fields.
     */
    @Expose
    var isMine: Boolean = false
    @Expose
    var response: Int = 0
    @Expose
    var type: Int = 0
    @Expose
    var groupId: String = ""
    @Expose
    var groupName: String = ""
    @Expose
    var requesterName: String = ""
    @Expose
    var memberName: String = ""
    @Expose
    var title: String = ""
    @Expose
    var uuid: String = ""
}
