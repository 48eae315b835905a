/*
 * Builds the watch battery page in code and keeps it in step with BatteryViewModel2. onAttach
 * stores the context, and onCreate builds the view model and the issue adapter from it.
 * onCreateView builds the rows and two lists, and onViewCreated starts observing mergedLiveData,
 * whose values go to a BatteryMainFragmentCallback. Results reach the screen through
 * updateBatteryUsage, which also stores the power saving figures in the public fields.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryIssueApp
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryUsage
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryWatchApp
import com.samsung.android.heartplugin.R
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.watchdevicecare.battery.adapters.BatteryIssueListCategoryAdapter
import com.samsung.android.waterplugin.watchdevicecare.battery.adapters.BatteryWatchAppAdapter
import com.samsung.android.waterplugin.watchdevicecare.battery.viewmodel.BatteryViewModel2
import com.samsung.android.waterplugin.watchstatus.fragments.UseDetailFragment

/**
 * The watch's battery page: level and remaining time, power saving, background usage limits,
 * diagnostics, and the apps that drain the battery with a button that puts the chosen ones to
 * sleep. [BatteryViewModel2] delivers usage and issue apps together; the page's fields feed the
 * pages it opens ([BatteryStatusIntentHandler]).
 */
class BatteryMainFragment : BaseFragment() {
    /**
     * Stored in onAttach, which runs before onCreate, so onCreate can build the adapter from it.
     */
    lateinit var attachedContext: Context
    lateinit var batteryViewModel: BatteryViewModel2
    lateinit var batteryIssueAppsListAdapter: BatteryIssueListCategoryAdapter
    /**
     * Each tap on an app builds a fresh BatteryMainFragmentCallback with action 1 and passes it
     * the tapped app.
     */
    private val batteryWatchAppAdapter = BatteryWatchAppAdapter { BatteryMainFragmentCallback(this, 1).invoke(it) }

    /** Opened from another page (true) rather than as the first page of its own screen. */
    var secondLvl = false

    /**
     * Filled by updateBatteryUsage: 1 while the watch is in power saving mode, 0 otherwise.
     */
    @JvmField var psmStatus = 0
    @JvmField var remainingTimeInPowerSaveMode = 0
    /**
     * True when the usage report's psmDisableValue is anything but 0.
     */
    @JvmField var isLowPowerAdditionalLimits = false
    @JvmField var batteryLevel = 0
    @JvmField var issueAppCount = 0

    /**
     * Nullable, so an update that arrives before onCreateView is skipped by the ?. calls.
     */
    private var levelText: TextView? = null
    private var issueTitle: TextView? = null
    private var sleepButton: Button? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        batteryViewModel = ViewModelProvider(this)[BatteryViewModel2::class.java]
        batteryIssueAppsListAdapter = BatteryIssueListCategoryAdapter(attachedContext)
        secondLvl = activity?.intent?.getBooleanExtra("second_lvl", false) ?: false
    }

    /**
     * Adds a padded text row to parent and gives it its own BatteryMainClickListener carrying
     * action, so one listener class serves every row. The row is returned so callers can update it
     * later, as levelText does.
     */
    private fun row(parent: LinearLayout, text: String, action: Int): TextView {
        val row = TextView(parent.context)
        row.text = text
        row.setPadding(48, 36, 48, 36)
        row.setOnClickListener(BatteryMainClickListener(this, action))
        parent.addView(row)
        return row
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = inflater.context
        val root = LinearLayout(ctx)
        root.orientation = LinearLayout.VERTICAL
        // The level row starts empty and gets its text from updateBatteryUsage.
        levelText = row(root, "", 2)
        row(root, getString(R.string.psm_detail_title), 3)
        row(root, getString(R.string.background_usage_limit_title), 4)
        row(root, getString(R.string.diagnostics_title), 0)
        val appList = RecyclerView(ctx)
        appList.layoutManager = LinearLayoutManager(ctx)
        appList.adapter = batteryWatchAppAdapter
        // Both lists have height 0 and weight 1, so they split the space left by the rows, the
        // title and the button equally.
        root.addView(appList, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        issueTitle = TextView(ctx).also { it.setPadding(48, 24, 48, 0); root.addView(it) }
        val list = RecyclerView(ctx)
        list.layoutManager = LinearLayoutManager(ctx)
        list.adapter = batteryIssueAppsListAdapter
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val button = Button(ctx)
        button.setText(R.string.put_to_sleep_title)
        button.setOnClickListener(BatteryMainClickListener(this, 5))
        root.addView(button)
        sleepButton = button
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar(getString(R.string.battery_text))
        val callback = BatteryMainFragmentCallback(this, 0)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so the
        // callback does not write to views that are gone.
        batteryViewModel.mergedLiveData.observe(viewLifecycleOwner, Observer { callback.invoke(it) })
        // Shows any usage the view model already holds right away instead of waiting for the
        // merged value.
        refreshStatus()
    }

    /** Shows the latest usage the view model holds, without waiting for the issue list. */
    fun refreshStatus() {
        @Suppress("UNCHECKED_CAST")
        val usage = (batteryViewModel.usageLiveData as? androidx.lifecycle.LiveData<BatteryUsage>)?.value
        usage?.let { BatteryMainFragmentCallback(this, 2).invoke(it) }
    }

    /** Shows the issue apps again from the last list the view model delivered. */
    fun refreshIssues() {
        @Suppress("UNCHECKED_CAST")
        val issues = (batteryViewModel.issueLiveData as? androidx.lifecycle.LiveData<List<BatteryIssueApp>>)?.value
        showIssues(issues)
    }

    /**
     * Entries that are not BatteryIssueApp, nulls included, are dropped. The title shows the count
     * and is hidden, with the sleep button, when nothing is left: three issue apps show "3" and
     * the button, while none hides both.
     */
    private fun showIssues(issues: List<*>?) {
        val items = batteryIssueAppsListAdapter.items
        items.clear()
        issues?.filterIsInstance<BatteryIssueApp>()?.let { items.addAll(it) }
        batteryIssueAppsListAdapter.notifyDataSetChanged()
        issueTitle?.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        issueTitle?.text = items.size.toString()
        sleepButton?.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }

    fun updateBatteryUsage(batteryUsage: BatteryUsage, issueApps: List<*>?) {
        // A usage with isPowerSaveMode true gives psmStatus 1; a battery level of 42 shows as
        // "42%".
        psmStatus = if (batteryUsage.isPowerSaveMode) 1 else 0
        isLowPowerAdditionalLimits = batteryUsage.psmDisableValue != 0
        levelText?.text = "${batteryUsage.batteryLevel}%"
        batteryWatchAppAdapter.items.clear()
        batteryWatchAppAdapter.items.addAll(batteryUsage.batteryApps)
        batteryWatchAppAdapter.notifyDataSetChanged()
        // A null list leaves the issue rows as they were, so an update with usage only keeps the
        // last issue apps.
        if (issueApps != null) showIssues(issueApps)
    }

    companion object {
        /** A tapped app of the usage list opens its detail page. */
        @JvmStatic
        fun onWatchAppSelected(fragment: BatteryMainFragment, app: BatteryWatchApp) {
            // Opens UseDetailFragment as a second-level page, handing it the app's package name
            // and app name.
            com.samsung.android.waterplugin.activity.Navigator.startSecondLvlFragment(
                fragment.attachedContext, UseDetailFragment::class.java, PackageTitleIntentHandler(app.packageName, app.appName)
            )
        }
    }
}
