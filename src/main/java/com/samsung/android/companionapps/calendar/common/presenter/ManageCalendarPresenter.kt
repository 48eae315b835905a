/*
 * Declares the start and finish calls of the calendar-management presenter.
 */
package com.samsung.android.companionapps.calendar.common.presenter

interface ManageCalendarPresenter {
    fun start()

    fun finish()
}
