/*
 * Forwards start and finish to an optional ManageCalendarPresenter; both calls do nothing until
 * setManageCalendarPresenter has supplied one.
 */
package com.samsung.android.companionapps.calendar.common.account

import com.samsung.android.companionapps.calendar.common.presenter.ManageCalendarPresenter

class CalendarSetting {
    private var mManageCalendarPresenter: ManageCalendarPresenter? = null

    fun finish() {
        mManageCalendarPresenter?.finish()
    }

    fun setManageCalendarPresenter(manageCalendarPresenter: ManageCalendarPresenter?) {
        mManageCalendarPresenter = manageCalendarPresenter
    }

    fun start() {
        mManageCalendarPresenter?.start()
    }
}
