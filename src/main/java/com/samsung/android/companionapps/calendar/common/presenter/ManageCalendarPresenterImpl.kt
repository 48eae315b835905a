/*
 * Drives the calendar-management screen once the model, view wrapper and group-calendar model have
 * been set. start() subscribes to the wrapper's view-created, resumed and paused events, then
 * shows the wrapper. When the view is created, the presenter stores it, loads the grouped account
 * calendars and group calendars into it, and wires row clicks and the model's data-changed events.
 * Resume and pause turn the model's data observer on and off, and a data change or a later resume
 * reloads both lists. finish() clears the view and destroys both models.
 */
package com.samsung.android.companionapps.calendar.common.presenter

import com.samsung.android.companionapps.calendar.common.account.CalendarChild
import com.samsung.android.companionapps.calendar.common.account.CalendarGroup
import com.samsung.android.companionapps.calendar.common.account.GroupCalendarData
import com.samsung.android.companionapps.calendar.common.model.ManageCalendarModel
import com.samsung.android.companionapps.calendar.common.model.groupcalendar.GroupCalendarDataModel
import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObservable

class ManageCalendarPresenterImpl : ManageCalendarPresenter {

    /**
     * Resume and pause handling dereference this with !!, so it must be set before those events
     * arrive; the other uses skip silently while it is null.
     */
    private var mManageCalendarModel: ManageCalendarModel? = null
    /**
     * Must be set before start(), which dereferences it with !!.
     */
    private var mManageCalendarViewWrapper: ManageCalendarViewWrapper? = null
    
    private var mGroupCalendarDataModel: GroupCalendarDataModel? = null
    
    /**
     * Null until the wrapper reports a created view; pushes of data into the view are skipped
     * while it is null.
     */
    private var mManageCalendarView: ManageCalendarView? = null
    /**
     * False until the first resume, so the first resume only starts the data observer and leaves
     * loading to view creation; every later resume, such as one after a pause, reloads the lists.
     */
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

    /**
     * The view is stored first because showList, the group-calendar handler and the click wiring
     * all read mManageCalendarView.
     */
    private fun handleViewCreated(view: ManageCalendarView) {
        mManageCalendarView = view
        showAccountInfo()
        initObservers()
    }

    private fun handleViewResumed() {
        // Paired with destroyDataObserver in the paused handler, so the model observes calendar
        // data only between a resume and the next pause.
        mManageCalendarModel!!.setDataObserver()
        if (isInit) {
            showAccountInfo()
        }
        isInit = true
    }

    /**
     * If the view exposes no click observable, row clicks go unhandled; each data-changed event
     * reloads both lists through showAccountInfo.
     */
    private fun initObservers() {
        // listen for calendar child clicks
        mManageCalendarView?.let { view ->
            view.calendarChildClickedObservable?.subscribe { child -> acceptCalendarChild(view, child) }
        }

        mManageCalendarModel?.getDataChangedObservable()?.subscribe(CleanObservable.VoidConsumer {
            handleBindViewEvent(this)
        })
    }

    /**
     * Reloads both the grouped account calendars and the group-calendar map; each result reaches
     * the view when its observable emits.
     */
    private fun showAccountInfo() {
        mManageCalendarModel?.getCalendarsByGroup()?.subscribe { mergedData ->
            handleCalendarList(this, mergedData)
        }
        updateGroupCalendarData()
    }

    private fun showList(mergedData: List<CalendarGroup>) {
        mManageCalendarView?.setAccounts(mergedData)
    }

    private fun updateGroupCalendarData() {
        mGroupCalendarDataModel?.let { model ->
            model.getGroupCalendar().subscribe { groupCalendarMap ->
                handleCalendarMap(this, groupCalendarMap)
            }
        }
    }

    /**
     * Every step uses ?., so this may run even if no view was ever created or the models were
     * never set.
     */
    override fun finish() {
        mManageCalendarView?.clear()
        mManageCalendarModel?.destroy()
        mGroupCalendarDataModel?.destroy()
    }

    override fun start() {
        mManageCalendarViewWrapper!!.viewCreatedObservable.subscribe { view ->
            handleBoundView(this, view)
        }
        mManageCalendarViewWrapper!!.viewResumedObservable.subscribe(CleanObservable.VoidConsumer {
            handleViewStateEvent(this)
        })
        mManageCalendarViewWrapper!!.viewPausedObservable.subscribe(CleanObservable.VoidConsumer {
            handleDestroyEvent(this)
        })

        // The subscriptions are made before show(), so view events raised by showing already find
        // their handlers.
        mManageCalendarViewWrapper!!.show()
    }

    companion object {
        // The subscriptions' steps under the names ManageCalendarPresenterConsumer calls them by.
        /** The accounts' calendars arrived, grouped: the view lists them. */
        @JvmStatic
        fun handleCalendarList(presenter: ManageCalendarPresenterImpl, mergedData: List<CalendarGroup>) {
            presenter.showList(mergedData)
        }

        /** The group calendars arrived: the view shows them. */
        @JvmStatic
        fun handleCalendarMap(presenter: ManageCalendarPresenterImpl, groupCalendarMap: HashMap<String, GroupCalendarData>) {
            presenter.mManageCalendarView?.setGroupCalendarData(groupCalendarMap)
        }

        /** The view was created. */
        @JvmStatic
        fun handleBoundView(presenter: ManageCalendarPresenterImpl, view: ManageCalendarView) {
            presenter.handleViewCreated(view)
        }

        /** The view was paused: the model stops observing the calendars. */
        @JvmStatic
        fun handleDestroyEvent(presenter: ManageCalendarPresenterImpl) {
            presenter.mManageCalendarModel!!.destroyDataObserver()
        }

        /** The view was resumed. */
        @JvmStatic
        fun handleViewStateEvent(presenter: ManageCalendarPresenterImpl) {
            presenter.handleViewResumed()
        }

        /** The calendars changed: the accounts and group calendars are shown again. */
        @JvmStatic
        fun handleBindViewEvent(presenter: ManageCalendarPresenterImpl) {
            presenter.showAccountInfo()
        }

        /** A calendar row was clicked: the view shows the change. */
        @JvmStatic
        fun acceptCalendarChild(view: ManageCalendarView, child: CalendarChild) {
            view.updateCalendarChild(child)
        }
    }
}
