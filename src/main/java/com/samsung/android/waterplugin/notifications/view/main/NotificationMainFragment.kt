/*
 * Builds the notifications main screen for a connected watch: it inflates the layout, gives four
 * rows their click listeners, fills the hint buttons and keeps a summary line in step with the
 * watch's settings. The view model is created in onViewCreated, initialised with the tag, context
 * and customDeviceId, and then delivers settings through settingsLiveData, while any value it
 * already holds is read straight away. Companion helpers take the fragment as an explicit argument
 * and do the work: launching screens, closing dialogs, and reloading or refreshing data.
 * observeSettingsData in onViewCreated is paired with removeObserver in onDestroyView.
 */
package com.samsung.android.waterplugin.notifications.view.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.aidl.notifications.NotificationSettings
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.HintView
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.utils.getMainFragmentHintItems
import com.samsung.android.waterplugin.notifications.utils.launchNotificationAdvancedSettings
import com.samsung.android.waterplugin.notifications.utils.launchNotificationHelpMain
import com.samsung.android.waterplugin.notifications.utils.launchNotificationManage
import com.samsung.android.waterplugin.notifications.utils.launchShowPhoneNotificationsOnWatch
import com.samsung.android.waterplugin.notifications.view.NotificationBaseFragment
import com.samsung.android.waterplugin.notifications.viewmodel.NotificationSettingsViewModel

/**
 * The watch's notifications screen: whether phone notifications are shown on the watch (with the
 * state from the watch), the ways to the app notifications, the advanced settings and the
 * help, and the related links below them. Opened with "toMainFragment" = "helpWithNotification" it goes straight on to the help.
 */
class NotificationMainFragment : NotificationBaseFragment() {

    /**
     * Assigned only in onViewCreated; companion helpers reach it through the fragment, so calling
     * one of them before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: NotificationSettingsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.notifications_fragment_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar(getString(R.string.menu_notification))
        // Scoped to this fragment's ViewModelStore, so after a rotation the same view model comes
        // back and init is called on it again.
        viewModel = ViewModelProvider(this)[NotificationSettingsViewModel::class.java]
        viewModel.init(TAG, requireContext(), customDeviceId)
        // Each row gets its own listener object holding this fragment and a distinct number.
        view.findViewById<View>(R.id.noti_main_show_on_watch).setOnClickListener(NotificationMainClickListener(this, 3))
        view.findViewById<View>(R.id.noti_main_app_notifications).setOnClickListener(NotificationMainClickListener(this, 0))
        view.findViewById<View>(R.id.noti_main_advanced).setOnClickListener(NotificationMainClickListener(this, 2))
        view.findViewById<View>(R.id.noti_main_help).setOnClickListener(NotificationMainClickListener(this, 1))
        // The related links: the phone's do not disturb (where it syncs) and quick responses.
        view.findViewById<HintView>(R.id.hint_view).setButtons(getMainFragmentHintItems(requireContext()))
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and a recreated
        // view registers a fresh observer.
        viewModel.settingsLiveData.observe(viewLifecycleOwner) { onNotificationSettingsChanged(this, it) }
        // The live data may have no value yet; reading settings directly fills the summary at once
        // whenever the view model already holds settings.
        viewModel.settings.get()?.let { onNotificationSettingsChanged(this, it) }
        // Runs after both local paths above are in place; onDestroyView undoes it through
        // removeObserver.
        viewModel.observeSettingsData()
        // Posted, so it runs on the view's message queue after onViewCreated returns rather than
        // inside it.
        view.post(NotificationMainRunnable(this, 0))
        // Only the exact value "helpWithNotification" posts the second runnable; a null activity
        // or intent, a missing extra or any other string skips it. Both runnables are posted to
        // the same view, so they run in the order posted.
        if (activity?.intent?.getStringExtra("toMainFragment") == "helpWithNotification") {
            view.post(NotificationMainRunnable(this, 1))
        }
    }

    override fun onDestroyView() {
        // The guard keeps a teardown that happens before onViewCreated assigned the view model
        // from touching the lateinit field.
        if (::viewModel.isInitialized) viewModel.removeObserver()
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "NotificationMainFragment"

        /**
         * Uses the tapped view's context to start the manage screen.
         */
        @JvmStatic
        fun onAppNotiClick(fragment: NotificationMainFragment, view: View) {
            launchNotificationManage(view.context)
        }

        @JvmStatic
        fun onHelpClick(fragment: NotificationMainFragment, view: View) {
            launchNotificationHelpMain(view)
        }

        @JvmStatic
        fun onManageClick(fragment: NotificationMainFragment, view: View) {
            launchNotificationAdvancedSettings(view)
        }

        @JvmStatic
        fun onSettingsClick(fragment: NotificationMainFragment, view: View) {
            launchShowPhoneNotificationsOnWatch(view)
        }

        /** A confirmation was accepted: the watch's settings are asked for again. */
        @JvmStatic
        fun confirmDialogAction(fragment: NotificationMainFragment, dialog: CommonDialog, view: View?) {
            dialog.dismiss()
            updateNotificationState(fragment)
        }

        @JvmStatic
        fun cancelDialogAction(fragment: NotificationMainFragment, dialog: CommonDialog, view: View?) {
            dialog.dismiss()
        }

        /** Asks the watch for its current notification settings. */
        @JvmStatic
        fun updateNotificationState(fragment: NotificationMainFragment) {
            // isAdded guards late calls, for example after a dialog outlives the fragment; a
            // detached fragment triggers no load.
            if (fragment.isAdded) fragment.viewModel.loadSettingsData()
        }

        /** Goes on to the help, as the launching intent asked. */
        @JvmStatic
        fun showNotificationSettings(fragment: NotificationMainFragment) {
            // context is null once the fragment is detached, for example if the posted runnable
            // runs late; then nothing is launched.
            val context = fragment.context ?: return
            launchNotificationHelpMain(context)
        }

        @JvmStatic
        fun refreshAppList(fragment: NotificationMainFragment) {
            // Same isAdded guard as updateNotificationState, so a detached fragment asks the view
            // model for nothing.
            if (fragment.isAdded) fragment.viewModel.saveWatchAppIconInMap()
        }

        @JvmStatic
        fun onNotificationSettingsChanged(fragment: NotificationMainFragment, settings: NotificationSettings) {
            // Logged before the view check, so the settings are recorded even when there is no
            // view to update.
            NULog.i(TAG, "onNotificationSettingsChanged", settings.toString())
            // Returns quietly when the view is destroyed or the layout has no summary view.
            val summary = fragment.view?.findViewById<TextView>(R.id.noti_main_show_on_watch_summary) ?: return
            // Only whenPhoneNotInUse is read: true picks when_phone_not_in_use, false picks
            // noti_main_always_wp_face.
            summary.text = fragment.getString(
                if (settings.showPhoneNotificationsOnWatch.whenPhoneNotInUse) R.string.when_phone_not_in_use
                else R.string.noti_main_always_wp_face
            )
        }
    }
}
