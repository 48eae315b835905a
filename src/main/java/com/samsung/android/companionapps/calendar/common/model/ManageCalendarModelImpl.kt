/*
 * Builds the grouped list of calendars used for managing calendars, and tells a listener when the
 * calendar or reminder-category providers change. A subscription to getCalendarsByGroup runs
 * queryCalendarAccount, which zips three helper queries and passes them to makeCalendarAccount.
 * That method fills one result list with a device group, an app-events group and one group per
 * remaining account, and the list reaches the subscriber on the main thread. Change notifications
 * go from two content observers through handleOnChange to the single observer stored by
 * getDataChangedObservable. setDataObserver must run before any change is reported, and destroy
 * ends both the queries and the notifications.
 */
package com.samsung.android.companionapps.calendar.common.model

import android.content.Context
import android.database.ContentObserver
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.provider.CalendarContract
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.bixby.ui.settings.view.ResultDispatcher
import com.samsung.android.companionapps.bixby.util.BixbyCallDispatcher
import com.samsung.android.companionapps.calendar.common.FilterPredicate
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.ReminderAppContract
import com.samsung.android.companionapps.calendar.common.account.CalendarChild
import com.samsung.android.companionapps.calendar.common.account.CalendarColorTable
import com.samsung.android.companionapps.calendar.common.account.CalendarGroup
import com.samsung.android.companionapps.calendar.common.account.CalendarSet
import com.samsung.android.companionapps.calendar.common.account.helper.CalendarsHelper
import com.samsung.android.companionapps.calendar.common.account.helper.CalendarsHelperImpl
import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObservable
import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObserver
import com.samsung.android.companionapps.calendar.common.utils.ImageUtils
import com.samsung.android.companionapps.calendar.common.utils.ManageCalendarUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashSet

class ManageCalendarModelImpl(context: Context) : ManageCalendarModel {

    private val context: Context = context
    private val compositeDisposable: CompositeDisposable
    private val calendarsDbHelper: CalendarsHelper
    /**
     * Both observers run onChange on the main thread's handler and also report the model's own
     * changes, since deliverSelfNotifications returns true; each funnels into handleOnChange, so a
     * calendar change and a reminder change look the same to the listener.
     */
    private val calendarProviderObserver : ContentObserver = object: ContentObserver(Handler(Looper.getMainLooper())) {
        override fun deliverSelfNotifications() = true
        override fun onChange(selfChange: Boolean) {
            handleOnChange()
        }
    }
    private val reminderProviderObserver : ContentObserver = object: ContentObserver(Handler(Looper.getMainLooper())) {
        override fun deliverSelfNotifications() = true
        override fun onChange(selfChange: Boolean) {
            handleOnChange()
        }
    }
    /**
     * Holds at most one listener: each subscription to getDataChangedObservable replaces it, and
     * only destroy clears it.
     */
    private var dataChangeObserver: CleanObserver<Void?>? = null

    init {
        calendarsDbHelper = CalendarsHelperImpl(context)
        compositeDisposable = CompositeDisposable()
    }

    /**
     * Disposes every pending query subscription and stops both provider observers; a disposed
     * CompositeDisposable disposes anything added later, so a getCalendarsByGroup subscription
     * made after this never delivers. Exceptions are logged, not rethrown.
     */
    override fun destroy() {
        try {
            compositeDisposable.dispose()
            context.contentResolver.unregisterContentObserver(calendarProviderObserver)
            context.contentResolver.unregisterContentObserver(reminderProviderObserver)
            dataChangeObserver = null
        } catch (exception: Exception) {
            LogHelper.logWithCompanion("Exception on destroy : ", exception.message, CLogger, LOG_TAG)
        }
    }

    /**
     * Unlike destroy, this leaves the listener and pending queries in place, so setDataObserver
     * can register the observers again later.
     */
    override fun destroyDataObserver() {
        try {
            context.contentResolver.unregisterContentObserver(calendarProviderObserver)
            context.contentResolver.unregisterContentObserver(reminderProviderObserver)
        } catch (exception: Exception) {
            LogHelper.logWithCompanion("Exception on destroyDataObserver : ", exception.message, CLogger, LOG_TAG)
        }
    }

    override fun getCalendarsByGroup(): CleanObservable<List<CalendarGroup>> {
        // Each subscription starts its own query; the subscriber gets one onNext with the groups,
        // or with an empty list on failure.
        return CleanObservable.create { observer -> onCalendarsByGroupSubscribe(this, observer) }
    }

    private fun makeCalendarAccount(calendarList: MutableList<CalendarChild>,
                                    crossProfileCalendarList: List<CalendarChild>,
                                    reminderCategoryList: List<CalendarChild>): List<CalendarGroup> {
        CLogger.i(LOG_TAG, "calendar list : ${calendarList.size} , cross file list : ${crossProfileCalendarList.size} , reminder list : ${reminderCategoryList.size}")
        // The cross-profile calendars are appended to calendarList itself before any split, so
        // they then pass through the device, app-events and account grouping like any other
        // calendar.
        if (crossProfileCalendarList.isNotEmpty()) {
            calendarList.addAll(crossProfileCalendarList)
        }
        val result: MutableList<CalendarGroup> = ArrayList()
        // Ordered set of account keys, one per name and type pair; mappingCalendarSet creates one
        // group per key in insertion order, before the final sort.
        val splitCalendarSetKey : LinkedHashSet<CalendarSet> = LinkedHashSet()

        // Only calendars that are neither local nor group calendars create keys;
        // verifyCalendarSetExist keeps a second calendar of the same account from adding its key
        // again.
        calendarList.filter { !ManageCalendarUtils.isLocalAccount(it.accountType) }
            .filter { !ManageCalendarUtils.isGroupCalendar(it.accountType) }
            .forEach {
                CalendarSet(it.accountName, it.accountType).let { key ->
                    if (!ManageCalendarUtils.verifyCalendarSetExist(splitCalendarSetKey, key)) {
                        splitCalendarSetKey.add(key)
                    }
                }
            }
        // Reminder categories that pass the filter are handed to a dispatcher built on the same
        // key set, so they can add account keys that have no calendar of their own; this must run
        // before mappingCalendarSet reads the set.
        @Suppress("UNCHECKED_CAST")
        reminderCategoryList.stream()
            .filter(FilterPredicate(BixbyCallDispatcher(2), 4))
            .forEach(ResultDispatcher(splitCalendarSetKey, 5) as (CalendarChild) -> Unit)

        // The device group is added first and app events second; mappingCalendarSet then appends
        // the account groups and sorts the whole list, so the final order is the sort's.
        makeLocalAccountGroup(result, calendarList)
        addAppsCalendar(result, calendarList)
        mappingCalendarSet(result, calendarList, reminderCategoryList, splitCalendarSetKey)
        setGroupSharedPreference(result)
        CLogger.i(LOG_TAG, "makeCalendarAccount() is completed ${result.size}")
        return result
    }

    /**
     * Gathers app-event calendars into one group with fixed names; when there are none, no group
     * is added at all rather than an empty one.
     */
    private fun addAppsCalendar(result: MutableList<CalendarGroup>, calendarList: List<CalendarChild>) {
        var appsDataList = calendarList.filter {
            ManageCalendarUtils.isAppsCategory(it.accountName, it.accountType)
        }.toCollection(ArrayList())
        if (appsDataList.isEmpty()) {
            CLogger.i(LOG_TAG, "There's no Apps Calendar.")
            return
        }
        val appsCalendarGroup = CalendarGroup().apply {
            groupName = "App_events"
            displayName = context.getString(R.string.app_events)
            children = appsDataList
            accountType = "preferences_app_event_category"
        }

        result.add(appsCalendarGroup)
    }

    /**
     * Groups this device's calendars by ascending id and ends the list with one merged entry that
     * stands for all work-profile calendars.
     */
    private fun makeLocalAccountGroup(result: MutableList<CalendarGroup>, calendarList: List<CalendarChild>) {
        val localAccountGroup = CalendarGroup().apply {
            groupName = "My device"
            groupType = 2
            accountType = "LOCAL"
        }

        val localAccountDataList = ArrayList<CalendarChild>()
        val calendarDataList = calendarList.filter {
            ManageCalendarUtils.isLocalAccount(it.accountType)
        }.filter {
            // Ids at or above the work-profile boundary are left out here and merged into one
            // entry below.
            it.id < 1000000000000
        }.filter {
            !ManageCalendarUtils.isAppsCategory(it.accountName, it.accountType)
        }.sortedWith( Comparator { child1, child2 -> if(child1.id > child2.id) 1 else -1 } )

        // Contact birthdays are placed second once the list holds more than one calendar
        for (data in calendarDataList) {
            // Example: sorted ids 3 and 5 followed by a birthday calendar give 3, birthday, 5; a
            // birthday calendar met while fewer than two entries are held is simply appended.
            if (localAccountDataList.size > 1 && ManageCalendarUtils.isContactBirthday(data.accountName, data.accountType) ) {
                localAccountDataList.add(1, data)
            } else {
                localAccountDataList.add(data)
            }
        }

        // Calendars with ids from 1000000000000 on belong to the work profile and are merged into one entry
        val knoxCalendarList = calendarList.filter{ it.id >= 1000000000000 }

        if(knoxCalendarList.isNotEmpty()) {
            // The merged entry counts as selected if any single work calendar is, and takes its
            // color from the first one after tuning.
            val selected =  knoxCalendarList.any { it.selected }
            val knoxCalendar = CalendarChild().apply {
                id = 1000000000000
                accountType = "LOCAL"
                accountName = "My calendars (Work profile)"
                displayName = String.format(context.getString(R.string.my_calendar_knox_two_mode), context.getString(R.string.my_calendar_workprofile))
                color = CalendarColorTable.instance.getTunedColor(knoxCalendarList[0].color)
                // A tuned color with zero alpha would be fully transparent, so it is alpha-blended
                // with factor 1.0 before it is shown.
                if (Color.alpha(color) == 0) {
                    color = ImageUtils.getColorByAlphaBlending(color, 1.0)
                }
                // The merged entry is always enabled and synced with access level 200, whatever
                // the underlying work calendars hold.
                accessLevel = 200
                syncEvent = true
                this.selected = selected
                enabled = true
            }
            localAccountDataList.add(knoxCalendar)
        }
        localAccountGroup.children = localAccountDataList
        result.add(localAccountGroup)
    }

    /**
     * Turns each account key into a group of type 1, which sets it apart from the device group's
     * type 2.
     */
    private fun mappingCalendarSet(calendarGroupList: MutableList<CalendarGroup>,
                                   calendarList: List<CalendarChild>,
                                   reminderCategoryList: List<CalendarChild>,
                                   splitCalendarSetKey: Set<CalendarSet>) {
        splitCalendarSetKey.forEach {
            val group = CalendarGroup()
            val accountName = it.accountName
            val accountType = it.accountType

            group.groupName = accountName
            // When no display name is known for the account type, the group keeps the display name
            // a new CalendarGroup starts with.
            group.displayName = ManageCalendarUtils.getGroupDisplayName(context, accountType) ?: group.displayName
            group.accountType = accountType

            // Calendars are matched through isIncludedInGroup and ordered by descending access
            // level, for example 700 before 500 before 200.
            val children = calendarList.filter { data ->
                childMatchesAccount(accountName, accountType, data)
            }.sortedWith(Comparator { lhs, rhs -> rhs.accessLevel.compareTo(lhs.accessLevel) }).toCollection(ArrayList())

            // Reminder categories must match name and type exactly and are appended after the
            // sorted calendars, without sorting.
            val reminderCategory = reminderCategoryList.filter { data ->
                childMatchesName(accountName, accountType, data)
            }
            children.addAll(reminderCategory)
            group.groupType = 1
            group.children = children
            calendarGroupList.add(group)
        }
        // Sorts the complete list, including the device and app-event groups that were added
        // before this call.
        ManageCalendarUtils.sortCalendarGroupList(calendarGroupList)
    }

    @Synchronized
    private fun setGroupSharedPreference(result: List<CalendarGroup>) {
    }

    /**
     * makeCalendarAccount runs once per zip step, after each of the three queries has emitted; the
     * nth emission of each query is combined with the nth of the others.
     */
    private fun queryCalendarAccount(): Observable<List<CalendarGroup>> {
        val calendarObservable: Observable<MutableList<CalendarChild>> = calendarsDbHelper.queryCalendarList()
        val crossProfileCalendarObservable: Observable<List<CalendarChild>> = calendarsDbHelper.queryCrossProfileCalendar()
        val reminderCategoryObservable: Observable<List<CalendarChild>> =  calendarsDbHelper.queryReminderCategoryList()

        // After zipping, each group list is flattened through the dispatcher into single groups
        // and gathered again by toList, which emits only once the upstream completes; the work is
        // subscribed on the io scheduler and the results are observed on the main thread.
        return Observable.zip(
            calendarObservable,
            crossProfileCalendarObservable,
            reminderCategoryObservable
        ) { calendarList: MutableList<CalendarChild>,
            crossProfileCalendarList: List<CalendarChild>,
            reminderCategoryList: List<CalendarChild> ->
            makeCalendarAccount(
                calendarList,
                crossProfileCalendarList,
                reminderCategoryList
            )
        }
            .flatMap { BixbyCallDispatcher(3).invoke(it) as Observable<CalendarGroup> }.toList().toObservable()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Subscribing stores the subscriber as the only change listener; no value is emitted until a
     * provider change arrives.
     */
    override fun getDataChangedObservable(): CleanObservable<Void?> {
        return CleanObservable.create { observer: CleanObserver<Void?>? -> onDataChangedSubscribe(this, observer) }
    }

    /**
     * Registers both observers with descendants included, so changes under the calendars and
     * reminder-category URIs are reported too; if the first registration throws, the second is
     * skipped and the exception is only logged.
     */
    override fun setDataObserver() {
        try {
            registerCalendarDbChangedObserver()
            registerReminderDbChangeObserver()
        } catch (exception: Exception) {
            LogHelper.logWithCompanion("Exception on setDataObserver : ", exception.message, CLogger, LOG_TAG)
        }
    }

    /**
     * Changes that arrive before a listener subscribes, or after destroy, are logged and dropped.
     */
    private fun handleOnChange() {
        if(dataChangeObserver == null) {
            CLogger.i(LOG_TAG, " Data changed observer is null")
            return
        }
        dataChangeObserver!!.onNext()
    }

    private fun registerCalendarDbChangedObserver() {
        context.contentResolver.registerContentObserver (
            CalendarContract.Calendars.CONTENT_URI, true, calendarProviderObserver)
    }

    private fun registerReminderDbChangeObserver() {
        context.contentResolver.registerContentObserver (
            ReminderAppContract.SpaceCategory.URI_OPEN_SPACE_CATEGORY, true, reminderProviderObserver)
    }

    companion object {
        // The sorts' comparisons under the names DispatchComparator calls them by: each hands the two
        // items to the comparing function it was made with, whose Number result orders them.
        @JvmStatic
        fun compareCalendars(function: Function2<Any?, Any?, Any?>, first: Any?, second: Any?): Int =
            (function.invoke(first, second) as Number).toInt()

        @JvmStatic
        fun compareAccounts(function: Function2<Any?, Any?, Any?>, first: Any?, second: Any?): Int =
            (function.invoke(first, second) as Number).toInt()

        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun filterWithCallDispatcher(function: Function1<Any?, Any?>, value: Any?): Boolean = function.invoke(value) as Boolean

        @JvmStatic
        fun filterWithInvoker(function: Function1<Any?, Any?>, value: Any?): Boolean = function.invoke(value) as Boolean

        @JvmStatic
        fun matchWithInvoker(function: Function1<Any?, Any?>, value: Any?): Boolean = function.invoke(value) as Boolean

        /**
         * Returns the function's result unchanged, unlike onNextValue and subscribeNext, which
         * drop it.
         */
        @JvmStatic
        fun onEventDeleted(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun onNextValue(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        @JvmStatic
        fun subscribeNext(function: Function1<Any?, Any?>, value: Any?) {
            function.invoke(value)
        }

        /** The three query results as one list of account groups (the zip of queryCalendarAccount). */
        @JvmStatic
        fun combineCalendarLists(
            model: ManageCalendarModelImpl,
            calendarList: List<CalendarChild>,
            crossProfileCalendarList: List<CalendarChild>,
            reminderCategoryList: List<CalendarChild>
        ): List<CalendarGroup> = model.makeCalendarAccount(calendarList.toMutableList(), crossProfileCalendarList, reminderCategoryList)

        /** A subscriber of the grouped calendars gets them once the query is done. */
        @JvmStatic
        fun onCalendarsByGroupSubscribe(model: ManageCalendarModelImpl, observer: CleanObserver<List<CalendarGroup>>) {
            // The subscription is kept in the composite so that destroy can cancel a query that is
            // still running.
            model.compositeDisposable.add(
                model.queryCalendarAccount().subscribe({ result -> onCalendarsLoaded(observer, result) },
                    { handleLoadError(observer, it) })
            )
        }

        @JvmStatic
        fun onCalendarsLoaded(observer: CleanObserver<List<CalendarGroup>>, result: List<CalendarGroup>): Any {
            observer.onNext(result)
            return Unit
        }

        @JvmStatic
        fun handleLoadError(observer: CleanObserver<List<CalendarGroup>>, error: Throwable): Any {
            // The error is logged and replaced by an empty list, so the subscriber sees a failed
            // query the same way as a query that found no calendars.
            CLogger.e(LOG_TAG, "getAccountInfoByGroup : $error")
            observer.onNext(ArrayList())
            return Unit
        }

        @JvmStatic
        fun onDataChangedSubscribe(model: ManageCalendarModelImpl, observer: CleanObserver<Void?>?) {
            model.dataChangeObserver = observer
        }

        /** The zip step handed in as a three-argument function object. */
        @JvmStatic
        fun zipThreeLists(function: Function3<Any?, Any?, Any?, Any?>, first: Any?, second: Any?, third: Any?): Any? =
            function.invoke(first, second, third)

        private const val LOG_TAG = "ManageCalendarModelImpl"

        // The group filters under the names DelegatingInvoker 3 and 4 call them by.
        @JvmStatic
        fun childMatchesAccount(accountName: String?, accountType: String?, child: CalendarChild): Boolean =
            ManageCalendarUtils.isIncludedInGroup(child, accountName, accountType)

        /** A reminder category whose account is not this device's (BixbyCallDispatcher 2). */
        @JvmStatic
        fun isNotLocalChild(child: CalendarChild): Boolean = !ManageCalendarUtils.isLocalAccount(child.accountType)

        /** The account of a reminder category becomes a group key once (ResultDispatcher 5). */
        @JvmStatic
        fun addCalendarChild(splitCalendarSetKey: LinkedHashSet<CalendarSet>, child: CalendarChild): Any {
            // Same dedupe as in makeCalendarAccount: a key that verifyCalendarSetExist finds in
            // the set is not added again.
            val key = CalendarSet(child.accountName, child.accountType)
            if (!ManageCalendarUtils.verifyCalendarSetExist(splitCalendarSetKey, key)) {
                splitCalendarSetKey.add(key)
            }
            return Unit
        }

        /** The grouped calendars one by one (BixbyCallDispatcher 3). */
        @JvmStatic
        fun emitGroups(groups: List<CalendarGroup>): Observable<CalendarGroup> = Observable.fromIterable(groups)

        /**
         * Both strings must be equal, with null matching only null, unlike childMatchesAccount,
         * which defers to isIncludedInGroup.
         */
        @JvmStatic
        fun childMatchesName(accountName: String?, accountType: String?, child: CalendarChild): Boolean =
            child.accountName == accountName && child.accountType == accountType
    }
}
