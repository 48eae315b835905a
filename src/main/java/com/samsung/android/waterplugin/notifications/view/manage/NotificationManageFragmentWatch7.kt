package com.samsung.android.waterplugin.notifications.view.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.notifications.common.adapter.NotificationAppsViewAdapterWatch7
import com.samsung.android.waterplugin.notifications.common.listeners.OnAppClickListener
import com.samsung.android.waterplugin.notifications.common.view.AppListItemDecorator
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.data.NotiApp
import com.samsung.android.waterplugin.notifications.utils.launchNotificationAppDetailForWatch7
import com.samsung.android.waterplugin.notifications.view.NotificationBaseFragment
import com.samsung.android.waterplugin.notifications.viewmodel.NotificationManageViewModelWatch7

/**
 * "Manage notifications" for watches with One UI 6 and later: the watch's own apps and the phone's
 * apps in two lists, each with "allow all" and a switch per app, a tap on an app for its details.
 * The lists follow the view model's events (full lists, single rows, inserted and removed apps).
 */
class NotificationManageFragmentWatch7 : NotificationBaseFragment() {

    private lateinit var viewModel: NotificationManageViewModelWatch7
    private var watchAdapter: NotificationAppsViewAdapterWatch7<OnAppClickListener>? = null
    private var phoneAdapter: NotificationAppsViewAdapterWatch7<OnAppClickListener>? = null

    private inner class AppClickListener(private val isWatchApp: Boolean) : OnAppClickListener {
        override fun onMainSwitch(app: NotiApp, position: Int, switchStatus: Boolean) {
            if (isWatchApp) viewModel.onWatchAppClicked(app, position, switchStatus)
            else viewModel.onPhoneAppClicked(app, position, switchStatus)
        }

        override fun onAllowAll(switchStatus: Boolean) {
            viewModel.onAllowAllClicked(switchStatus, isWatchApp)
        }

        override fun openDetailPage(app: NotiApp, position: Int) {
            context?.let { launchNotificationAppDetailForWatch7(it, app, position) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.notifications_fragment_manage_watch7, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        viewModel = ViewModelProvider(this)[NotificationManageViewModelWatch7::class.java]
        viewModel.init(context, customDeviceId)
        val isKidsMode = CompanionServiceClient.instance.isSetupWizardKidsMode(customDeviceId)
        watchAdapter = setUpList(view.findViewById(R.id.noti_manage_watch_app_list), true, isKidsMode)
        phoneAdapter = setUpList(view.findViewById(R.id.noti_manage_phone_app_list), false, isKidsMode)

        viewModel.watchApps.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { watchAdapter?.setData(it) }
        }
        viewModel.phoneApps.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { phoneAdapter?.setData(it) }
        }
        viewModel.onUpdateSingleWatchAppItem().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { (position, app) -> watchAdapter?.updateSingleAppItem(position, app) }
        }
        viewModel.onUpdateSinglePhoneAppItem().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { (position, app) -> phoneAdapter?.updateSingleAppItem(position, app) }
        }
        viewModel.onWatchAppInserted().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { (position, app) -> watchAdapter?.insertAppItem(position, app) }
        }
        viewModel.onPhoneAppInserted().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { (position, app) -> phoneAdapter?.insertAppItem(position, app) }
        }
        viewModel.onWatchAppRemoved().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { (position, _) -> watchAdapter?.removeAppItem(position) }
        }
        viewModel.onPhoneAppRemoved().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { (position, _) -> phoneAdapter?.removeAppItem(position) }
        }
        viewModel.subscribeToObserveChangeFromDetailPage()
        viewModel.loadAppsData()
    }

    private fun setUpList(list: RecyclerView, isWatchApp: Boolean, isKidsMode: Boolean): NotificationAppsViewAdapterWatch7<OnAppClickListener> {
        val adapter = NotificationAppsViewAdapterWatch7<OnAppClickListener>(requireContext(), AppClickListener(isWatchApp), isKidsMode)
        adapter.originalItemsForSearch = ArrayList()
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        list.itemAnimator = null
        list.addItemDecoration(AppListItemDecorator(requireContext()))
        viewModel.setAdapter(adapter, isWatchApp)
        return adapter
    }

    override fun onResume() {
        super.onResume()
        viewModel.updateFragmentVisibilityState(true)
    }

    override fun onPause() {
        viewModel.updateFragmentVisibilityState(false)
        super.onPause()
    }

    override fun onDestroyView() {
        if (::viewModel.isInitialized) viewModel.deinit()
        watchAdapter = null
        phoneAdapter = null
        NULog.i(TAG, "onDestroyView", "")
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "NotificationManageFragmentWatch7"

        /** "Allow all" of the watch apps was tapped: every watch app follows its new state. */
        @JvmStatic
        fun onWatch7ManageClick(fragment: NotificationManageFragmentWatch7, view: View?) {
            fragment.viewModel.onAllowAllClicked((view as CompoundButton).isChecked, true)
        }
    }
}
