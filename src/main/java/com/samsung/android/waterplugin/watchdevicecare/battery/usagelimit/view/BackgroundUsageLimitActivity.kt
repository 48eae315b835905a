/*
 * Lists the apps with a background usage limit, built in code, and lets the user pick and remove
 * them. viewMode switches between a normal mode and a select mode. applyViewMode pushes the mode
 * to the adapter and the select-all box, and refreshViews and refreshSelection redraw the list,
 * the box and the remove button from the adapter's checked apps. onCreate asks the companion
 * service for the list, which then arrives through usageLimitAppsLiveData. Removal asks the
 * service first and only then drops the apps locally.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery.usagelimit.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.DispatchFunction2
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchdevicecare.battery.BatteryIssueClickListener
import com.samsung.android.waterplugin.watchdevicecare.battery.usagelimit.viewmodel.BatteryUsageLimitViewModel

/**
 * The watch's apps whose background use is limited. A long press starts the select mode, where
 * the picked apps can be taken off the limit list; back leaves the select mode first.
 */
class BackgroundUsageLimitActivity : AppCompatActivity() {
    companion object {
        /** Read by the predicate helpers so that this class is loaded before they run. */
        const val initMarker = 0
        const val VIEW_MODE_NORMAL = 1000
        const val VIEW_MODE_SELECT = 1001
    }

    class Views(val description: TextView, val list: RecyclerView, val removeButton: Button)
    class ActionbarViews(val actionbarSelectCheckbox: CheckBox)

    lateinit var binding: Views
    lateinit var actionbarBinding: ActionbarViews
    lateinit var mBackgroundLimitViewModel: BatteryUsageLimitViewModel
    /**
     * Built with the activity, so it exists before onCreate; its item clicks go to
     * DispatchFunction2 with this activity and action 10.
     */
    val mBatteryAppLimitAdapter = BatteryAppLimitAdapter(DispatchFunction2(this, 10))

    val backgroundLimitViewModel: BatteryUsageLimitViewModel
        get() = mBackgroundLimitViewModel
    val batteryAppLimitAdapter: BatteryAppLimitAdapter
        get() = mBatteryAppLimitAdapter

    var viewMode = VIEW_MODE_NORMAL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.background_usage_limit_title)
        mBackgroundLimitViewModel = ViewModelProvider(this)[BatteryUsageLimitViewModel::class.java]
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val selectAll = CheckBox(this)
        selectAll.setText(R.string.bnr_list_select_all)
        // A new BatteryIssueClickListener with this activity and action 2 handles taps on the
        // select-all box.
        selectAll.setOnClickListener(BatteryIssueClickListener(this, 2))
        root.addView(selectAll)
        val description = TextView(this)
        description.setText(R.string.background_usage_limit_title)
        description.setPadding(48, 24, 48, 24)
        root.addView(description)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = mBatteryAppLimitAdapter
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val remove = Button(this)
        remove.setText(R.string.menu_delete_title)
        remove.setOnClickListener { removeSelectedApps() }
        root.addView(remove)
        setContentView(root)
        binding = Views(description, list, remove)
        actionbarBinding = ActionbarViews(selectAll)

        // Each delivery replaces the whole list and redraws it with the selection state.
        mBackgroundLimitViewModel.usageLimitAppsLiveData.observe(this) { apps ->
            mBatteryAppLimitAdapter.items.clear()
            mBatteryAppLimitAdapter.items.addAll(apps)
            refreshViews()
        }
        // Always enabled, so back is never passed on. In select mode it clears every check and the
        // view model's selection and returns to the normal mode; otherwise it finishes the
        // activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewMode == VIEW_MODE_SELECT) {
                    viewMode = VIEW_MODE_NORMAL
                    binding.description.visibility = View.VISIBLE
                    mBatteryAppLimitAdapter.apps.forEach { it.checked = false }
                    mBackgroundLimitViewModel.selectedApps.clear()
                    applyViewMode()
                } else {
                    finish()
                }
            }
        })
        // With no service connection the ?. call does nothing, and a failure is only printed, so
        // the list stays empty until the live data delivers.
        try {
            CompanionServiceClient.instance.companionService?.requestBatteryUsageLimitApp()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Starts in the normal mode, which hides the select-all box and the remove button.
        applyViewMode()
    }

    /** Check boxes and the remove button belong to the select mode. */
    fun applyViewMode() {
        val selecting = viewMode == VIEW_MODE_SELECT
        mBatteryAppLimitAdapter.selectMode = selecting
        actionbarBinding.actionbarSelectCheckbox.visibility = if (selecting) View.VISIBLE else View.GONE
        refreshViews()
    }

    fun refreshViews() {
        mBatteryAppLimitAdapter.notifyDataSetChanged()
        refreshSelection()
    }

    /** The select-all box and the remove button follow the picked apps. */
    fun refreshSelection() {
        val selected = mBatteryAppLimitAdapter.selectedApps().size
        val all = mBatteryAppLimitAdapter.apps.size
        // Checked only when there are apps and all are picked: 3 of 3 checks it, while 2 of 3 or
        // an empty list does not.
        actionbarBinding.actionbarSelectCheckbox.isChecked = all > 0 && selected == all
        binding.removeButton.visibility = if (viewMode == VIEW_MODE_SELECT) View.VISIBLE else View.GONE
        binding.removeButton.isEnabled = selected > 0
    }

    private fun removeSelectedApps() {
        val selected = mBatteryAppLimitAdapter.selectedApps()
        if (selected.isEmpty()) return
        // If the request throws, the method returns before touching the list, so the apps and the
        // select mode stay as they were.
        try {
            CompanionServiceClient.instance.companionService?.requestRemoveBatteryUsageLimitApp(selected)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // The picked apps are removed by equality, then the selection is cleared and the screen
        // returns to the normal mode.
        mBatteryAppLimitAdapter.items.removeAll(selected.toSet())
        mBackgroundLimitViewModel.selectedApps.clear()
        viewMode = VIEW_MODE_NORMAL
        binding.description.visibility = View.VISIBLE
        applyViewMode()
    }
}
