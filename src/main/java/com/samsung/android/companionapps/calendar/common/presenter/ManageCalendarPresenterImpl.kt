package com.samsung.android.companionapps.calendar.common.presenter

import com.samsung.android.companionapps.calendar.common.account.CalendarChild
import com.samsung.android.companionapps.calendar.common.account.CalendarGroup
import com.samsung.android.companionapps.calendar.common.model.ManageCalendarModel
import com.samsung.android.companionapps.calendar.common.model.groupcalendar.GroupCalendarDataModel
import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObservable

/**
 * Setters must run before start(): start() and the resume/pause handlers dereference the wrapper
 * and calendar model with !! and throw if either is null.
 */
class ManageCalendarPresenterImpl : ManageCalendarPresenter {

    private var mManageCalendarModel: ManageCalendarModel? = null
    private var mManageCalendarViewWrapper: ManageCalendarViewWrapper? = null
    
    private var mGroupCalendarDataModel: GroupCalendarDataModel? = null
    
    private var mManageCalendarView: ManageCalendarView? = null
    private var isInit = false

    fun setManageCalendarModel(manageCalendarModel: ManageCalendarModel?) {
        mManageCalendarModel = manageCalendarModel
    }

    fun setManageCalendarViewWrapper(manageCalendarViewWrapper: ManageCalendarViewWrapper?) {
        mManageCalendarViewWrapper = manageCalendarViewWrapper
    }

    fun setGroupCalendarDataModel(groupCalendarDataModel: GroupCalendarDataModel?) {
        mGroupCalendarDataModel = groupCalendarDataModel
    }

    private fun handleViewCreated(view: ManageCalendarView) {
        mManageCalendarView = view
        showAccountInfo()
        initObservers()
    }

    /**
     * The first resume skips showAccountInfo() because handleViewCreated() already loaded it.
     * Later resumes reload, since changes made while paused were not observed.
     */
    private fun handleViewResumed() {
        // Re-registers the data observer that the pause handler removes.
        mManageCalendarModel!!.setDataObserver()
        if (isInit) {
            showAccountInfo()
        }
        isInit = true
    }

    private fun initObservers() {
        // listen for calendar child clicks
        mManageCalendarView?.let { view ->
            view.calendarChildClickedObservable?.subscribe { child -> acceptCalendarChild(view, child) }
        }

        mManageCalendarModel?.getDataChangedObservable()?.subscribe(CleanObservable.VoidConsumer {
            showAccountInfo()
        })
    }

    /**
     * Loads both the grouped account list and the group-calendar data into the view.
     */
    private fun showAccountInfo() {
        mManageCalendarModel?.getCalendarsByGroup()?.subscribe { mergedData ->
            showList(mergedData)
        }
        updateGroupCalendarData()
    }

    private fun showList(mergedData: List<CalendarGroup>) {
        mManageCalendarView?.setAccounts(mergedData)
    }

    private fun updateGroupCalendarData() {
        mGroupCalendarDataModel?.let { model ->
            model.getGroupCalendar().subscribe { groupCalendarMap ->
                mManageCalendarView?.setGroupCalendarData(groupCalendarMap)
            }
        }
    }

    /**
     * The view is cleared before the models that feed it are destroyed.
     */
    override fun finish() {
        mManageCalendarView?.clear()
        mManageCalendarModel?.destroy()
        mGroupCalendarDataModel?.destroy()
    }

    override fun start() {
        mManageCalendarViewWrapper!!.viewCreatedObservable.subscribe { view ->
            handleViewCreated(view)
        }
        mManageCalendarViewWrapper!!.viewResumedObservable.subscribe(CleanObservable.VoidConsumer {
            handleViewResumed()
        })
        mManageCalendarViewWrapper!!.viewPausedObservable.subscribe(CleanObservable.VoidConsumer {
            mManageCalendarModel!!.destroyDataObserver()
        })

        // Handlers are subscribed before show() so events emitted once the view appears are not
        // missed.
        mManageCalendarViewWrapper!!.show()
    }

    companion object {
        /** A calendar row was clicked: the view shows the change. */
        @JvmStatic
        fun acceptCalendarChild(view: ManageCalendarView, child: CalendarChild) {
            view.updateCalendarChild(child)
        }
    }
}
