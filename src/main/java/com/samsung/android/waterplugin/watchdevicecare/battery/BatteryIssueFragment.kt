/*
 * Lists the battery issue apps passed in through the activity's intent, with a button under the
 * list. The adapter is created in onCreateView and filled in onViewCreated, so the view exists
 * before the list is loaded. The button's BatteryIssueClickListener is built with this fragment
 * and action 0.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryIssueApp
import com.samsung.android.heartplugin.R
import com.samsung.android.uhm.framework.ui.base.BaseFragment
import com.samsung.android.waterplugin.watchdevicecare.battery.adapters.BatteryIssueListCategoryAdapter

/**
 * The apps that the dashboard's issue card found draining the battery (handed in as
 * "list_issue_app"); the user picks some and puts them to sleep.
 */
class BatteryIssueFragment : BaseFragment() {
    /**
     * Set in onCreateView; because it is lateinit, reading it earlier throws.
     */
    lateinit var batteryIssueAppsListAdapter: BatteryIssueListCategoryAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = inflater.context
        batteryIssueAppsListAdapter = BatteryIssueListCategoryAdapter(ctx)
        val root = LinearLayout(ctx)
        root.orientation = LinearLayout.VERTICAL
        val list = RecyclerView(ctx)
        list.layoutManager = LinearLayoutManager(ctx)
        list.adapter = batteryIssueAppsListAdapter
        // Height 0 with weight 1 lets the list take all the height the button leaves.
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val button = Button(ctx)
        button.setText(R.string.put_to_sleep_title)
        button.setOnClickListener(BatteryIssueClickListener(this, 0))
        root.addView(button)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar(getString(R.string.battery_text))
        @Suppress("DEPRECATION")
        val issues = activity?.intent?.getParcelableArrayListExtra<BatteryIssueApp>("list_issue_app")
        // The list is cleared first so a recreated view does not show the apps twice; with no
        // extra it stays empty.
        batteryIssueAppsListAdapter.items.clear()
        issues?.let { batteryIssueAppsListAdapter.items.addAll(it) }
        batteryIssueAppsListAdapter.notifyDataSetChanged()
    }
}
