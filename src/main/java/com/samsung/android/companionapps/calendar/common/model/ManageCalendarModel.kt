/*
 * Declares calendar listing grouped by CalendarGroup and a data-change stream, with separate calls
 * to set up and tear down its observer.
 */
package com.samsung.android.companionapps.calendar.common.model

import com.samsung.android.companionapps.calendar.common.account.CalendarGroup
import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObservable

interface ManageCalendarModel {

    fun getCalendarsByGroup(): CleanObservable<List<CalendarGroup>>

    fun setDataObserver()

    fun getDataChangedObservable(): CleanObservable<Void?>

    fun destroyDataObserver()

    fun destroy()
}
