package com.samsung.android.companionapps.calendar.common.account

import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.companionapps.calendar.common.database.SQLiteManager
import com.samsung.android.companionapps.calendar.common.presenter.ManageCalendarView
import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObservable
import com.samsung.android.companionapps.calendar.common.utils.CalendarPreferenceUtils
import com.samsung.android.companionapps.databinding.CalendarSettingFragmentBinding
import java.util.Optional

/**
 * The calendar settings screen: the phone's calendars grouped by account, shown through
 * ManageCalendarAdapter. The presenter drives it through ManageCalendarView and learns of its
 * creation, pause and resume through the OnViewStatusObserver.
 */
class CalendarSettingFragment : Fragment(), ManageCalendarView {

    interface OnViewStatusObserver {
        fun onViewCreated(manageCalendarView: ManageCalendarView?)
        fun onViewPaused()
        fun onViewResumed()
    }

    private var mOnViewStatusObserver: OnViewStatusObserver? = null
    private val mAdapter = ManageCalendarAdapter()

    fun setOnViewStatusObserver(observer: OnViewStatusObserver?) {
        mOnViewStatusObserver = observer
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CalendarSettingFragmentBinding.inflate(inflater, container, false)
        binding.expandableListView.layoutManager = LinearLayoutManager(requireContext())
        binding.expandableListView.adapter = mAdapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Optional.ofNullable(mOnViewStatusObserver).ifPresent { CalendarSettingFragmentCallback(this, 1).invoke(it) }
    }

    override fun onResume() {
        super.onResume()
        Optional.ofNullable(mOnViewStatusObserver).ifPresent { CalendarSettingFragmentCallback(this, 0).invoke(it) }
    }

    override fun onPause() {
        super.onPause()
        mOnViewStatusObserver?.onViewPaused()
    }

    /** Clicks on a calendar row reach the presenter through the context's shared observers. */
    override val calendarChildClickedObservable: CleanObservable<CalendarChild>?
        get() = CleanObservable.create { observer -> subscribeSettings(this, observer) }

    override fun setGroupCalendarData(data: HashMap<String, GroupCalendarData>) {
        mAdapter.setGroupCalendarDataAndNotify(data)
    }

    override fun setAccounts(accountGroups: List<CalendarGroup>) {
        val context = context ?: return
        if (accountGroups.isNotEmpty()) {
            mAdapter.parse(accountGroups, context)
        }
    }

    override fun clear() {
        ManageCalendarObservers.getInstance(context)?.setCalendarChildClickedObserver(null)
        mOnViewStatusObserver = null
    }

    /**
     * A tap on a calendar's row or box flips its choice: the sync's cache keeps it (c_visible; the
     * merged work-profile entry stands for every work-profile calendar), the sync sends the chosen
     * calendars from then on, and the list shows it. A reminder category's visibility is the
     * reminder app's, not the cache's, so it stays as it is.
     */
    override fun updateCalendarChild(calendarChild: CalendarChild) {
        val context = context
        if (context != null && !calendarChild.isAppEvent) {
            calendarChild.selected = !calendarChild.selected
            val visibility = if (calendarChild.selected) 1 else 0
            if (calendarChild.id >= 1000000000000) {
                SQLiteManager.getInstance(context).updateCrossProfileCustomCalendarVisibility(visibility)
            } else {
                SQLiteManager.getInstance(context).updateCustomCalendarVisibility(calendarChild.id, visibility)
            }
            CalendarPreferenceUtils.setCustomPreferences(context, true)
        }
        mAdapter.notifyDataSetChanged()
    }

    companion object {
        /** The row clicks of [fragment]'s calendars go to [observer] (through the context's shared observers). */
        @JvmStatic
        fun subscribeSettings(fragment: CalendarSettingFragment, observer: CleanObserver<CalendarChild>) {
            ManageCalendarObservers.getInstance(fragment.context)?.setCalendarChildClickedObserver(observer)
        }

        /** Tells the observer that the screen is (again) in front: the user can click in it. */
        // Both return Unit as a value, for CalendarSettingFragmentCallback's invoke.
        @JvmStatic
        fun notifyViewClicked(fragment: CalendarSettingFragment, observer: OnViewStatusObserver): Any {
            observer.onViewResumed()
            return Unit
        }

        @JvmStatic
        fun notifyViewCreated(fragment: CalendarSettingFragment, observer: OnViewStatusObserver): Any {
            observer.onViewCreated(fragment)
            return Unit
        }
    }
}
