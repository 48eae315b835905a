/*
 * Turns the result of a session connect into the group list answer. On success it runs the model's
 * requestGroupList with the saved observer, and on failure it hands that observer an empty map, so
 * the subscriber gets a value either way.
 */
package com.samsung.android.companionapps.calendar.common.model.groupcalendar

import com.samsung.android.companionapps.calendar.common.account.GroupCalendarData
import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObserver

import java.util.HashMap

class GroupCalendarDataModelImplRequestGroupListConnectionListener(
    private val impl: GroupCalendarDataModelImpl,
    private val cleanObserver: CleanObserver<HashMap<String, GroupCalendarData>>

) : SocialApis.ConnectionListener {
    override fun onFailed() {
        cleanObserver.onNext(HashMap())
    }

    override fun onSuccess() {
        this.impl.requestGroupList(this.cleanObserver)
    }
}
