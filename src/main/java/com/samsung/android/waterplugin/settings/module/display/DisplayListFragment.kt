/*
 * Builds one RadioGroup of choices for the list row named by the menu argument. SHOW_LAST_APP uses
 * the view model's show-last-app list and selection; any other or missing value uses the screen
 * timeout ones. initView creates the buttons once from the list of seconds, labelled by label, and
 * initViewModel checks the button of the watch's selected index. select writes a tapped index to
 * the view model and to the watch, and the selection observer then moves the check. The
 * companion's callbacks only store values into the four public fields.
 */
package com.samsung.android.waterplugin.settings.module.display

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.samsung.android.companionservice.constant.SettingsConstant
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager

/**
 * The choice list that the display screen opens for one of its list rows (screen timeout, show
 * last app), named by the "menu" argument. The watch's choice is checked; a tap makes another
 * choice the watch's.
 */
class DisplayListFragment : DisplaySettingsFragment() {

    /** The values its observers last reported; null until reported. */
    var selection: Int? = null
    var value: Int? = null
    var level: Int? = null
    var mode: Int? = null

    private var group: RadioGroup? = null

    /**
     * Read again from the arguments on every use. getTitle, label, initView, initViewModel and
     * select all branch on it the same way.
     */
    private val menu: SettingsConstant.ListTypeMenu?
        get() = arguments?.getSerializable("menu") as? SettingsConstant.ListTypeMenu

    override fun getClassName(): String = DisplayListFragment::class.java.name

    override fun getNavigationFragmentClass(): Class<out Fragment> = DisplayMainFragment::class.java

    override fun getTitle(): String = when (menu) {
        SettingsConstant.ListTypeMenu.SHOW_LAST_APP -> getString(R.string.settings_show_last_app)
        else -> getString(R.string.settings_screen_timeout)
    }

    /** Each value of the list as the display screen words it. */
    private fun label(seconds: Int): String = when (menu) {
        // The largest whole unit wins and is rounded down: 0 gives never, 7200 two hours, 5400 one
        // hour, 90 one minute, and 45 forty-five seconds.
        SettingsConstant.ListTypeMenu.SHOW_LAST_APP -> when {
            seconds == 0 -> getString(R.string.show_last_app_never)
            seconds >= 3600 -> resources.getQuantityString(R.plurals.show_last_app_within_hours, seconds / 3600, seconds / 3600)
            seconds >= 60 -> resources.getQuantityString(R.plurals.show_last_app_within_minutes, seconds / 60, seconds / 60)
            else -> resources.getQuantityString(R.plurals.show_last_app_within_seconds, seconds, seconds)
        }
        else -> if (seconds >= 60 && seconds % 60 == 0) {
            // Reached only for exact minutes: 120 gives two minutes, but 90 stays ninety seconds.
            // The quantity picks the plural form and also fills the number.
            resources.getQuantityString(R.plurals.screen_timeout_minute, seconds / 60, seconds / 60)
        } else {
            resources.getQuantityString(R.plurals.screen_timeout_second, seconds, seconds)
        }
    }

    override fun initView() {
        val container = rootBinding?.settingsContainer ?: return
        val viewModel = getDisplaySettingsViewModel()
        val values = when (menu) {
            SettingsConstant.ListTypeMenu.SHOW_LAST_APP -> viewModel.showLastAppList
            else -> viewModel.screenTimeoutList
        } ?: return
        val radioGroup = RadioGroup(requireContext())
        values.forEachIndexed { index, seconds ->
            radioGroup.addView(RadioButton(requireContext()).apply {
                // The id is index + 1 so that check(index + 1) on the selection finds it; index 0
                // gets id 1.
                id = index + 1
                text = label(seconds)
                setOnClickListener { select(index) }
            })
        }
        container.addView(radioGroup)
        group = radioGroup
    }

    override fun initViewModel() {
        val viewModel = getDisplaySettingsViewModel()
        val selected = when (menu) {
            SettingsConstant.ListTypeMenu.SHOW_LAST_APP -> viewModel.selectedShowLastAppIndex
            else -> viewModel.selectedScreenTimeoutIndex
        }
        // A null selection leaves the current check as it is.
        observe(selected) { index -> if (index != null) group?.check(index + 1) }
    }

    /**
     * Sends the index even when it is already the selection. The view model write is what makes
     * the observer move the check.
     */
    private fun select(index: Int) {
        val viewModel = getDisplaySettingsViewModel()
        when (menu) {
            SettingsConstant.ListTypeMenu.SHOW_LAST_APP -> {
                viewModel.selectedShowLastAppIndex.value = index
                SettingsDataManager.putDataItem(deviceId, DisplaySettings.SELECTED_SHOW_LAST_APP, index)
            }
            else -> {
                viewModel.selectedScreenTimeoutIndex.value = index
                SettingsDataManager.putDataItem(deviceId, DisplaySettings.SELECTED_SCREEN_TIME_OUT, index)
            }
        }
    }

    override fun onDestroyView() {
        group = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun onSelectionChanged(fragment: DisplayListFragment, value: Int?) {
            fragment.selection = value
        }

        @JvmStatic
        fun onValueChanged(fragment: DisplayListFragment, value: Int?) {
            fragment.value = value
        }

        @JvmStatic
        fun onLevelChanged(fragment: DisplayListFragment, value: Int?) {
            fragment.level = value
        }

        @JvmStatic
        fun onModeChanged(fragment: DisplayListFragment, value: Int?) {
            fragment.mode = value
        }
    }
}
