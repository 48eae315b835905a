package com.samsung.android.companionapps.calendar.common.model.groupcalendar

import com.samsung.android.companionapps.calendar.common.account.GroupCalendarData
import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObservable

import java.util.HashMap

/**
 * 모델은 Subscriber로 부터 구독을 받아서 이를 중개하는 역할을 한다
 * */
interface GroupCalendarDataModel {
    fun destroy()

    /**
     * Emits a map keyed by group id. An empty map covers unsupported, logged-out and failed cases
     * alike.
     */
    fun getGroupCalendar(): CleanObservable<HashMap<String, GroupCalendarData>>
}
