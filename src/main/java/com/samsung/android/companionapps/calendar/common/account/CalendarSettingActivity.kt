/*
 * Hosts the calendar settings screen. onCreate builds a CalendarSetting, wires a presenter to its
 * model, its group-calendar model and a view wrapper over this activity's fragment manager, and
 * then starts it; onDestroy finishes it. onCreate also sets the collapsing toolbar titles and the
 * navigation bar color. On newer platform versions it adds a listener that pads the root layout by
 * the system insets. onResume installs the toolbar as the action bar with an up arrow, which
 * relies on onCreate having already found the toolbar.
 */
package com.samsung.android.companionapps.calendar.common.account

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ui.settings.view.ResultDispatcher
import com.samsung.android.companionapps.calendar.common.CLogger
import com.samsung.android.companionapps.calendar.common.model.ManageCalendarModelImpl
import com.samsung.android.companionapps.calendar.common.model.groupcalendar.GroupCalendarDataModelImpl
import com.samsung.android.companionapps.calendar.common.presenter.ManageCalendarPresenterImpl
import com.samsung.android.companionapps.calendar.common.presenter.ManageCalendarViewWrapperImpl
import java.util.Optional

class CalendarSettingActivity : AppCompatActivity() {
    private val TAG = "CalendarSettingActivity"
    private lateinit var appBarlayout: AppBarLayout
    private lateinit var toolbar: Toolbar
    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var calendarSetting: CalendarSetting


    /**
     * Must run after calendarSetting is created and before start, since start does nothing without
     * a presenter.
     */
    private fun inject() {
        val presenter = ManageCalendarPresenterImpl()
        val fragmentManager = supportFragmentManager
        val manageCalendarViewWrapper = ManageCalendarViewWrapperImpl(fragmentManager)

        // mapping Manage Calendar's parts(Presenter, Model, ViewWrapper)
        presenter.setManageCalendarModel(ManageCalendarModelImpl(applicationContext))
        presenter.setManageCalendarViewWrapper(manageCalendarViewWrapper)
        presenter.setGroupCalendarDataModel(GroupCalendarDataModelImpl(this))
        calendarSetting.setManageCalendarPresenter(presenter)
    }

    private fun setActionBar() {
        toolbar = findViewById(R.id.calendar_setting_toolbar)
        collapsingToolbarLayout = findViewById(R.id.collapsing_app_bar)
        appBarlayout = findViewById(R.id.app_bar)
        collapsingToolbarLayout.title = resources.getString(R.string.app_name_calendar)
        toolbar.title = resources.getString(R.string.app_name_calendar)

        // When the window is null, the color step is skipped.
        val optionalWindow = Optional.ofNullable(window)
        // change navigation bar color
        @Suppress("UNCHECKED_CAST")
        val action = ResultDispatcher(this, 3) as (Window) -> Unit
        optionalWindow.ifPresent(action)
    }

    private fun setNavigationBarInsetIfNeeded() {
        // Returns on API levels up to and including UPSIDE_DOWN_CAKE, so the insets listener is
        // only installed on later versions.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return
        }
        val fullscreenRootLayout = findViewById<View>(R.id.layout_fullscreen_root_layout)
        // Set padding to fill the system bars area.
        ViewCompat.setOnApplyWindowInsetsListener(fullscreenRootLayout) { v, windowInsets -> applyWindowInsets(v, windowInsets) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CLogger.i(TAG, "onCreate")
        setContentView(R.layout.calendar_setting_activity)

        calendarSetting = CalendarSetting()
        inject()
        calendarSetting.start()

        setActionBar()
        setNavigationBarInsetIfNeeded()
    }

    override fun onDestroy() {
        CLogger.i(TAG, "onDestroy")
        // The presenter is finished before the superclass teardown runs.
        calendarSetting.finish()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // toolbar is assigned in setActionBar during onCreate; reaching this line before then
        // would throw for an uninitialized lateinit property.
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow does whatever the back action does, and the event is always reported as
        // handled.
        onBackPressed()
        return true
    }

    companion object {
        /** The navigation bar takes the setting screen's background colour (ResultDispatcher 3). */
        @JvmStatic
        fun applyNavigationBarColor(activity: CalendarSettingActivity, window: Window): Any {
            window.navigationBarColor = activity.getColor(R.color.calendar_setting_background)
            return Unit
        }

        /** The root takes the system bars, keyboard and cutout as its padding; the insets are used up. */
        @JvmStatic
        fun applyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
            // Combining the three types gives, on each side, the largest inset among the system
            // bars, the keyboard and the display cutout.
            val insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.ime()
                        or WindowInsetsCompat.Type.displayCutout()
            )
            v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            // Returning CONSUMED keeps child views from applying the same insets again.
            return WindowInsetsCompat.CONSUMED
        }
    }
}
