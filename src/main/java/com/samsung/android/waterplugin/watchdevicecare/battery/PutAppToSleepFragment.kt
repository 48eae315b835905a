/*
 * Runs the put-to-sleep screen: apps passed in the activity intent fill a list, and removeFirstApp
 * drops them one at a time, posting message 1003 to handler 700 ms after each removal.
 * onActivityCreated loads the list and posts 1005 and 1002. onStart resumes a pending cycle, or
 * posts 1004 once the cycle has finished. onCreateView must set binding before onActivityCreated
 * uses it.
 */
package com.samsung.android.waterplugin.watchdevicecare.battery

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.smartdevice.q
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryIssueApp
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.FragmentPutAppToSleepBinding
import com.samsung.android.waterplugin.watchdevicecare.battery.adapters.PutAppToSleepAdapter
import com.samsung.android.waterplugin.watchdevicecare.common.TitledAboutWatchFragment

class PutAppToSleepFragment : TitledAboutWatchFragment() {

    lateinit var mContext: Context
    override val title: String
        get() = getString(R.string.battery_text)

    lateinit var binding: FragmentPutAppToSleepBinding
    lateinit var mBatteryIssueAppsList: ArrayList<BatteryIssueApp>
    lateinit var mBatteryIssueAppsListAdapter: PutAppToSleepAdapter

    // Cleared once every app has been removed from the list
    var removalPending : Boolean = false
    /**
     * Set only when removeFirstApp finds the list empty, and reset when a new list is loaded;
     * onStart checks it to post 1004 instead of restarting removals.
     */
    var animationFinished : Boolean = false

    /**
     * Removes row 0 and notifies the adapter of just that position, so only that row animates out.
     * For example, three items take three calls that each remove a row, then a fourth call that
     * reaches the else branch.
     */
    fun removeFirstApp() {
        if(mBatteryIssueAppsListAdapter.items.size > 0) {
            val items = mBatteryIssueAppsListAdapter.items
            items.remove(items[0])
            mBatteryIssueAppsListAdapter.notifyItemRemoved(0)
            handler.sendEmptyMessageDelayed(1003, 700)
        } else {
            removalPending = false
            animationFinished = true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            mBatteryIssueAppsList = it.intent.getSerializableExtra("extra_battery_issue_app_list") as ArrayList<BatteryIssueApp>
        }

        mContext = requireContext()

        binding.loadingProgressbar.progress = 0
        binding.loadingProgressbar.startLoadAnimation()

        binding.recyclerviewBatteryIssueApps.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        mBatteryIssueAppsListAdapter = PutAppToSleepAdapter()
        binding.recyclerviewBatteryIssueApps.adapter = mBatteryIssueAppsListAdapter

        // With an empty list, no title, messages or items are set, so the removal cycle never
        // begins.
        if (mBatteryIssueAppsList.isNotEmpty()) {
            if (mBatteryIssueAppsList.size > 1) {
                binding.textviewBatteryTitle.setText(R.string.putting_apps_to_sleep)
            } else {
                binding.textviewBatteryTitle.setText(R.string.putting_app_to_sleep)
            }

            // Message codes are handled by the fragment's handler
            handler.sendEmptyMessageDelayed(1005, 500)
            handler.sendEmptyMessage(1002)
            animationFinished = false
            // The adapter's own list is refilled in place with the intent's items, so later
            // removals from it leave mBatteryIssueAppsList unchanged.
            val items = mBatteryIssueAppsListAdapter.items
            items.clear()
            items.addAll(mBatteryIssueAppsList)
            mBatteryIssueAppsListAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPutAppToSleepBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // A pending cycle first drops any queued 1003, so the removal restarted here is not
        // repeated by a stale delayed message.
        if (removalPending) {
            handler.removeMessages(1003)
            removeFirstApp()
        } else if (animationFinished) {
            handler.sendEmptyMessage(1004)
        }
    }

    override fun onStop() {
        binding.loadingProgressbar.stopLoadAnimation()
        super.onStop()
    }

    val handler = q(this, Looper.getMainLooper(), 19)
}
