/*
 * Shows the watch's apps and the phone's apps in two RecyclerViews, each with its own
 * NotificationAppsViewAdapterWatch7, and hands each adapter to the view model with its section
 * flag. User actions go from AppClickListener, one instance per list, to the view model. The view
 * model answers through live data, mostly SingleEvent wrappers, which the companion handlers apply
 * to the matching adapter as full reloads, single-row updates, inserts, removals and header
 * redraws. The view model hears whether the screen is visible in onResume and onPause, and deinit
 * in onDestroyView ends what init began. Both adapters are set to null on destroy, so late events
 * find nothing to update.
 */
package com.samsung.android.waterplugin.notifications.view.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.notifications.common.adapter.NotificationAppsViewAdapterWatch7
import com.samsung.android.waterplugin.notifications.common.listeners.OnAppClickListener
import com.samsung.android.waterplugin.notifications.common.view.AppListItemDecorator
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.data.NotiApp
import com.samsung.android.waterplugin.notifications.livedata.SingleEvent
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
    /**
     * Nullable so that handlers running after onDestroyView reach no adapter; every handler uses a
     * safe call.
     */
    private var watchAdapter: NotificationAppsViewAdapterWatch7<OnAppClickListener>? = null
    private var phoneAdapter: NotificationAppsViewAdapterWatch7<OnAppClickListener>? = null

    /**
     * An inner class, so it reaches the enclosing fragment's viewModel. isWatchApp decides which
     * view model method receives a switch tap and which section an allow-all tap is meant for.
     */
    private inner class AppClickListener(private val isWatchApp: Boolean) : OnAppClickListener {
        override fun onMainSwitch(app: NotiApp, position: Int, switchStatus: Boolean) {
            // The position and the switch state are passed on unchanged.
            if (isWatchApp) viewModel.onWatchAppClicked(app, position, switchStatus)
            else viewModel.onPhoneAppClicked(app, position, switchStatus)
        }

        override fun onAllowAll(switchStatus: Boolean) {
            viewModel.onAllowAllClicked(switchStatus, isWatchApp)
        }

        override fun openDetailPage(app: NotiApp, position: Int) {
            // Nothing is launched when the fragment has no context, that is, once it is detached.
            context?.let { launchNotificationAppDetailForWatch7(it, app, position) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.notifications_fragment_manage_watch7, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        viewModel = ViewModelProvider(this)[NotificationManageViewModelWatch7::class.java]
        // init runs before setUpList hands the adapters to the view model through setAdapter.
        viewModel.init(context, customDeviceId)
        // Read once per view; both adapters are given this flag when they are built and keep it
        // for the life of the view.
        val isKidsMode = CompanionServiceClient.instance.isSetupWizardKidsMode(customDeviceId)
        watchAdapter = setUpList(view.findViewById(R.id.noti_manage_watch_app_list), true, isKidsMode)
        phoneAdapter = setUpList(view.findViewById(R.id.noti_manage_phone_app_list), false, isKidsMode)

        // Every observer is bound to viewLifecycleOwner, so each stops with the view and a
        // recreated view registers new ones.
        viewModel.watchApps.observe(viewLifecycleOwner, NotificationManageWatch7Observer(this, 0))
        viewModel.phoneApps.observe(viewLifecycleOwner, NotificationManageWatch7Observer(this, 1))
        viewModel.onUpdateSingleWatchAppItem().observe(viewLifecycleOwner, NotificationManageWatch7Observer(this, 2))
        viewModel.onUpdateSinglePhoneAppItem().observe(viewLifecycleOwner, NotificationManageWatch7Observer(this, 3))
        viewModel.onWatchAppInserted().observe(viewLifecycleOwner, NotificationManageWatch7Observer(this, 4))
        viewModel.onPhoneAppInserted().observe(viewLifecycleOwner, NotificationManageWatch7Observer(this, 5))
        viewModel.onWatchAppRemoved().observe(viewLifecycleOwner, NotificationManageWatch7Observer(this, 6))
        viewModel.onPhoneAppRemoved().observe(viewLifecycleOwner, NotificationManageWatch7Observer(this, 7))
        viewModel.appsUpdatedInAllowAllAction().observe(viewLifecycleOwner, NotificationManageWatch7Observer(this, 8))
        // If the repository or the flow is null, this observer is never attached and the watch
        // list stays in whatever syncing state its adapter starts with. asLiveData collects the
        // flow only while the view lifecycle is at least started.
        viewModel.notiUiStateHolder.getDataRepository()?.getCurrentWatchAppsReadyStateFlow()?.asLiveData()
            ?.observe(viewLifecycleOwner, NotificationManageWatch7Observer(this, 9))
        viewModel.headerViewUpdateAction().observe(viewLifecycleOwner, NotificationManageWatch7Observer(this, 10))
        viewModel.adapterDatasetChangedEvent().observe(viewLifecycleOwner, NotificationManageWatch7Observer(this, 11))
        // Both calls run last, after every observer is attached.
        viewModel.subscribeToObserveChangeFromDetailPage()
        viewModel.loadAppsData()
    }

    private fun setUpList(list: RecyclerView, isWatchApp: Boolean, isKidsMode: Boolean): NotificationAppsViewAdapterWatch7<OnAppClickListener> {
        // A new adapter for each section, with its own AppClickListener flagged for that section.
        val adapter = NotificationAppsViewAdapterWatch7<OnAppClickListener>(requireContext(), AppClickListener(isWatchApp), isKidsMode)
        // Each adapter starts with its own fresh, empty list here.
        adapter.originalItemsForSearch = ArrayList()
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // With no item animator, inserts, removals and row changes show at once, without
        // animation.
        list.itemAnimator = null
        list.addItemDecoration(AppListItemDecorator(requireContext()))
        // Each adapter goes to the view model together with its section flag.
        viewModel.setAdapter(adapter, isWatchApp)
        return adapter
    }

    override fun onResume() {
        super.onResume()
        // The screen counts as visible from onResume until onPause.
        viewModel.updateFragmentVisibilityState(true)
    }

    override fun onPause() {
        // Reported as hidden before the superclass pause runs.
        viewModel.updateFragmentVisibilityState(false)
        super.onPause()
    }

    override fun onDestroyView() {
        // The guard covers a view torn down before onViewCreated assigned the view model.
        if (::viewModel.isInitialized) viewModel.deinit()
        watchAdapter = null
        phoneAdapter = null
        NULog.i(TAG, "onDestroyView", "")
        super.onDestroyView()
    }

    /** The adapter of a section as the view model's events name it: 0 the watch apps, 1 the phone apps. */
    private fun adapterOf(sectionType: Int) = if (sectionType == 0) watchAdapter else phoneAdapter

    companion object {
        private const val TAG = "NotificationManageFragmentWatch7"

        /** NotificationManageWatch7Observer 0: the full watch app list. */
        @JvmStatic
        fun `onNotiEnabledChanged$lambda$0`(fragment: NotificationManageFragmentWatch7, event: SingleEvent<ArrayList<NotiApp>>) {
            // Each event hands over its list once; a repeat read returns null and is skipped.
            event.getContentIfNotHandled()?.let { fragment.watchAdapter?.setData(it) }
        }

        /** 1: the full phone app list. */
        @JvmStatic
        fun `onAppListChanged$lambda$3`(fragment: NotificationManageFragmentWatch7, event: SingleEvent<ArrayList<NotiApp>>) {
            event.getContentIfNotHandled()?.let { fragment.phoneAdapter?.setData(it) }
        }

        /** 2: one watch app row changed. */
        @JvmStatic
        fun `onBlockStateChanged$lambda$4`(fragment: NotificationManageFragmentWatch7, event: SingleEvent<Pair<Int, NotiApp>>) {
            // The pair is position first, then the app, and the adapter replaces the row at that
            // position.
            event.getContentIfNotHandled()?.let { (position, app) -> fragment.watchAdapter?.updateSingleAppItem(position, app) }
        }

        /** 3: one phone app row changed. */
        @JvmStatic
        fun `onPermissionChanged$lambda$5`(fragment: NotificationManageFragmentWatch7, event: SingleEvent<Pair<Int, NotiApp>>) {
            event.getContentIfNotHandled()?.let { (position, app) -> fragment.phoneAdapter?.updateSingleAppItem(position, app) }
        }

        /** 4: a watch app was added. */
        @JvmStatic
        fun `onSwitchStateChanged$lambda$6`(fragment: NotificationManageFragmentWatch7, event: SingleEvent<Pair<Int, NotiApp>>) {
            event.getContentIfNotHandled()?.let { (position, app) -> fragment.watchAdapter?.insertAppItem(position, app) }
        }

        /** 5: a phone app was added. */
        @JvmStatic
        fun `onLoadingChanged$lambda$7`(fragment: NotificationManageFragmentWatch7, event: SingleEvent<Pair<Int, NotiApp>>) {
            event.getContentIfNotHandled()?.let { (position, app) -> fragment.phoneAdapter?.insertAppItem(position, app) }
        }

        /** 6: a watch app was removed. */
        @JvmStatic
        fun `onErrorChanged$lambda$8`(fragment: NotificationManageFragmentWatch7, event: SingleEvent<Pair<Int, NotiApp>>) {
            // Only the position is used; the app half of the pair is ignored.
            event.getContentIfNotHandled()?.let { (position, _) -> fragment.watchAdapter?.removeAppItem(position) }
        }

        /** 7: a phone app was removed. */
        @JvmStatic
        fun `onRefreshChanged$lambda$9`(fragment: NotificationManageFragmentWatch7, event: SingleEvent<Pair<Int, NotiApp>>) {
            event.getContentIfNotHandled()?.let { (position, _) -> fragment.phoneAdapter?.removeAppItem(position) }
        }

        /** 8: "allow all" changed a section's apps (the list and the section type 0 watch, 1 phone). */
        @JvmStatic
        fun `onSelectionChanged$lambda$10`(fragment: NotificationManageFragmentWatch7, event: SingleEvent<Pair<ArrayList<NotiApp>, Int>>) {
            // In this pair the list comes first and the section second, the reverse of the order
            // in handler 11.
            event.getContentIfNotHandled()?.let { (apps, sectionType) -> fragment.adapterOf(sectionType)?.setData(apps) }
        }

        /** 9: the watch's apps are ready or not; until they are, the watch list shows it is syncing. */
        @JvmStatic
        fun `onSummaryChanged$lambda$11`(fragment: NotificationManageFragmentWatch7, isReady: Boolean) {
            // The value is inverted: isReady false marks the watch list as syncing. Every row is
            // then redrawn, not just one.
            fragment.watchAdapter?.setIsSyncingWatchAppsState(!isReady)
            fragment.watchAdapter?.notifyDataSetChanged()
        }

        /** 10: a section's header (row 0, with "allow all") is redrawn. */
        @JvmStatic
        fun `onEmptyStateChanged$lambda$12`(fragment: NotificationManageFragmentWatch7, event: SingleEvent<Int>) {
            // Only the header row is redrawn; the app rows are left alone.
            event.getContentIfNotHandled()?.let { fragment.adapterOf(it)?.notifyItemChanged(0) }
        }

        /** 11: a section's list was reset (the section type 0 watch, 1 phone, and its apps). */
        @JvmStatic
        fun `onSettingsChanged$lambda$13`(fragment: NotificationManageFragmentWatch7, event: SingleEvent<Pair<Int, ArrayList<NotiApp>>>) {
            // In this pair the section comes first and the list second.
            event.getContentIfNotHandled()?.let { (sectionType, apps) -> fragment.adapterOf(sectionType)?.setData(apps) }
        }

        /** "Allow all" of the watch apps was tapped: every watch app follows its new state. */
        @JvmStatic
        fun onWatch7ManageClick(fragment: NotificationManageFragmentWatch7, view: View?) {
            // Always targets the watch section. The view must be a CompoundButton, and its checked
            // state is the value after the click.
            fragment.viewModel.onAllowAllClicked((view as CompoundButton).isChecked, true)
        }
    }
}
