/*
 * Shows two lists of tips, active and general, for when notifications do not arrive on the watch,
 * and sends each tip's button click to the view model. onCreateView inflates the binding and
 * resolves the device id. It then starts observing the view model and passes it the id. Two
 * coroutines collect one flow each while the view is STARTED. Each collector sets up its own
 * recycler view when its adapter is empty, then pushes the new list. onDestroyView tells the view
 * model before the view is torn down.
 */
package com.samsung.android.waterplugin.notifications.view.help.detail.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.NotGettingNotificationOnWatchFragmentBinding
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.utils.getConnectedWatchMacAddress
import com.samsung.android.waterplugin.notifications.view.NotificationBaseFragment
import com.samsung.android.waterplugin.notifications.view.help.detail.adapter.NotiHelpTipsAdapter
import com.samsung.android.waterplugin.notifications.view.help.detail.model.NotificationHelpTipsGroup
import kotlinx.coroutines.launch

class NotGettingNotificationOnWatchFragment : NotificationBaseFragment() {
    private val TAG = "NotGettingNotificationOnWatchFragment"
    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation within the same
     * fragment instance.
     */
    private val viewModel: NotGettingNotificationOnWatchViewModel by viewModels()
    /**
     * Assigned in onCreateView; the init functions read it only from collectors started after that
     * assignment.
     */
    private lateinit var binding: NotGettingNotificationOnWatchFragmentBinding

    /**
     * Created with the fragment rather than the view; the click lambda hands this fragment to the
     * companion handler.
     */
    private var activeAdapter: NotiHelpTipsAdapter = NotiHelpTipsAdapter { tipsGroup ->
        onActiveTipClicked(this, tipsGroup)
    }

    private var generalAdapter: NotiHelpTipsAdapter = NotiHelpTipsAdapter { tipsGroup ->
        onGeneralTipClicked(this, tipsGroup)
    }

    private fun initActiveRecyclerView() {
        NULog.i(TAG, "initActiveRecyclerView", "invoked")
        binding.activeTipsRecyclerView.also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = activeAdapter
        }
    }

    private fun initGeneralRecyclerView(){
        NULog.i(TAG, "initGeneralRecyclerView", "invoked")
        binding.generalTipsRecyclerView.also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = generalAdapter
        }
    }

    private fun observeForEvents() {
        NULog.i(TAG, "observeForEvents", "invoked")
        // The block inside repeatOnLifecycle runs each time the view reaches STARTED and is
        // cancelled when it drops below, so both collectors stop and restart together.
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // since fragment is managing 2 adapters so we will use 2 different jobs to run the flow collection in parallel
                launch {
                    observeActiveTipData()
                }
                launch {
                    observeGeneralTipData()
                }
            }
        }
    }

    private suspend fun observeActiveTipData() {
        // Each emission is a list paired with the view model's refresh flag.
        viewModel.activeTipsFlowData.collect { (list, isRefresh) ->
            var isForceRefresh = isRefresh
            // force a refresh when the adapter still holds items but the new list is empty
            if (activeAdapter.items.isNotEmpty() && list.isEmpty()){
                // Example: adapter holds 3 items, the new list is empty and the flag is false, so
                // isForceRefresh becomes true.
                isForceRefresh = true
            }
            NULog.i(TAG, "observeActiveTipData",
                "active tip list size: ${list.size}, isForcedRefresh from viewmodel: $isRefresh, final decision on isForcedRefresh: $isForceRefresh")
            // Checked before updateItems, so on the first non-empty emission the layout manager
            // and adapter are attached before items arrive; while emissions stay empty this
            // re-attaches each time.
            if (activeAdapter.items.isEmpty()){ // init the recycler view if the adapter doesn't have any elements
                initActiveRecyclerView()
            }
            // Gets the final flag, which the view model or the empty-list rule above may have set.
            activeAdapter.updateItems(list, isForceRefresh)
        }
    }

    private suspend fun observeGeneralTipData() {
        // Same steps as observeActiveTipData, applied to the general flow and adapter.
        viewModel.generalTipsFlowData.collect { (list, isRefresh) ->
            var isForceRefresh = isRefresh
            if (generalAdapter.items.isNotEmpty() && list.isEmpty()){ // same as for the active tips
                isForceRefresh = true
            }
            NULog.i(TAG, "observeGeneralTipData",
                "general tip list size: ${list.size}, isForcedRefresh from viewmodel: $isRefresh, final decision on isForcedRefresh: $isForceRefresh")
            if (generalAdapter.items.isEmpty()) { // init the recycler view if the adapter doesn't have any elements
                initGeneralRecyclerView()
            }
            generalAdapter.updateItems(list, isForceRefresh)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        NULog.i(TAG, "onCreateView", "called")
        initActionBar(getString(R.string.not_getting_notification_on_watch_title))
        binding = NotGettingNotificationOnWatchFragmentBinding.inflate(inflater, container, false)
        // Keeps an id already set on the base fragment; otherwise uses the connected watch's MAC
        // address, or "" when there is no context or no address.
        if (customDeviceId.isEmpty()) {
            customDeviceId = context?.let { getConnectedWatchMacAddress(it) } ?: ""
        }
        // Only registers the coroutine here; collection starts once the view reaches STARTED,
        // after init below has run.
        observeForEvents()
        viewModel.init(customDeviceId)
        return binding.root
    }

    override fun onDestroyView() {
        // Runs before super so the view model is told while the fragment's view is still present.
        viewModel.onDestroy()
        super.onDestroyView()
    }

    companion object {
        /** An active tip's button (NotGettingNotificationTipsFunction 0). */
        @JvmStatic
        fun onActiveTipClicked(fragment: NotGettingNotificationOnWatchFragment, tipsGroup: NotificationHelpTipsGroup): Any {
            NULog.i(fragment.TAG, "activeAdapter", "button clicked for: $tipsGroup")
            // requireContext throws if the fragment is no longer attached when a click arrives.
            fragment.viewModel.onButtonClicked(tipsGroup, fragment.requireContext())
            return Unit
        }

        /** A general tip's button (NotGettingNotificationTipsFunction 1). */
        @JvmStatic
        fun onGeneralTipClicked(fragment: NotGettingNotificationOnWatchFragment, tipsGroup: NotificationHelpTipsGroup): Any {
            NULog.i(fragment.TAG, "generalAdapter", "button clicked for: $tipsGroup")
            // Both lists share the same view model handler; only the log label differs.
            fragment.viewModel.onButtonClicked(tipsGroup, fragment.requireContext())
            return Unit
        }
    }
}
