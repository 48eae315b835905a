/*
 * Reads the app from the launching intent and finishes the activity if it is missing. It then
 * binds the name, the main switch and one Switch per sub channel into a container that is rebuilt
 * on every bind. A main switch tap updates the held AppDetail, tells the view model and rebinds,
 * which enables or disables the channel switches; a channel tap updates that channel and tells the
 * view model. The view model's allApps reaches onAppDataChanged, which swaps in the newer entry
 * with the same package and rebinds. initObserver pairs with removeObserver in onDestroyView.
 */
package com.samsung.android.waterplugin.notifications.view.manage.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.aidl.notifications.attribute.AppDetail
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.utils.launchAlertTypeSoundSettings
import com.samsung.android.waterplugin.notifications.utils.launchAlertTypeVibrationSettings
import com.samsung.android.waterplugin.notifications.view.NotificationBaseFragment
import com.samsung.android.waterplugin.notifications.viewmodel.NotificationAppsViewModel

/**
 * One app's notification settings for the watch (the app comes in the "appDetail" extra): whether
 * its notifications go to the watch at all, each of its notification categories, and the ways to
 * its alert sound and vibration. The view follows the watch's app list as it changes.
 */
class NotificationAppDetailFragment : NotificationBaseFragment() {

    private lateinit var viewModel: NotificationAppsViewModel
    /**
     * Replaced whenever allApps carries the same package. The main switch listener writes through
     * this field rather than through the captured app, so it changes whichever object is current.
     */
    private var appDetail: AppDetail? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.notifications_fragment_app_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getParcelableExtra(String) is deprecated from API 33, hence the suppression.
        @Suppress("DEPRECATION")
        appDetail = activity?.intent?.getParcelableExtra("appDetail")
        // Without the extra it logs, finishes the activity and returns before the view model is
        // created, so the guard in onDestroyView skips removeObserver.
        val app = appDetail ?: run {
            NULog.e(TAG, "onViewCreated", "no appDetail")
            activity?.finish()
            return
        }
        initActionBar(app.name)
        viewModel = ViewModelProvider(this)[NotificationAppsViewModel::class.java]
        viewModel.init(TAG)
        // The observer is attached before initObserver starts the updates.
        viewModel.allApps.observe(viewLifecycleOwner) { onAppDataChanged(this, it) }
        viewModel.initObserver()

        view.findViewById<CompoundButton>(R.id.app_detail_main_switch)?.setOnClickListener {
            val allowed = (it as CompoundButton).isChecked
            NULog.i(TAG, "mainSwitch", "${app.packageName}: $allowed")
            appDetail?.mainSwitchAllowed = allowed
            // The captured app's package name stays valid after a swap, because onAppDataChanged
            // only swaps in entries with the same package.
            viewModel.setAppsAttribute(app.packageName, allowed)
            // Rebinding makes the channel switches' enabled state follow the new main value.
            bind()
        }
        view.findViewById<View>(R.id.app_detail_sound)?.setOnClickListener { launchAlertTypeSoundSettings(it, app) }
        view.findViewById<View>(R.id.app_detail_vibration)?.setOnClickListener { launchAlertTypeVibrationSettings(it, app) }
        bind()
    }

    override fun onDestroyView() {
        if (::viewModel.isInitialized) viewModel.removeObserver()
        super.onDestroyView()
    }

    private fun bind() {
        // Returns when there is no view, for example when an update arrives after the view is
        // destroyed.
        val root = view ?: return
        val app = appDetail ?: return
        root.findViewById<TextView>(R.id.app_detail_name)?.text = app.name
        root.findViewById<CompoundButton>(R.id.app_detail_main_switch)?.isChecked = app.mainSwitchAllowed
        // The name and the main switch are still bound even if the layout has no channel
        // container.
        val channels = root.findViewById<LinearLayout>(R.id.app_detail_sub_channels) ?: return
        // The container is emptied first, so 3 channels always give exactly 3 switches, however
        // often bind runs.
        channels.removeAllViews()
        // A null subChannels list leaves the container empty.
        app.subChannels?.forEach { channel ->
            val switch = Switch(root.context)
            switch.text = channel.virtualName
            switch.isChecked = channel.isAllowed
            // While the main switch is off, the channel switches are shown but disabled, and each
            // keeps its own isAllowed value.
            switch.isEnabled = app.mainSwitchAllowed
            switch.setOnClickListener {
                // The channel object is changed in place, and only its virtualName and new value
                // go to the view model.
                channel.isAllowed = switch.isChecked
                viewModel.setAppsSubChannelAttribute(channel.virtualName, channel.isAllowed)
            }
            channels.addView(switch)
        }
    }

    companion object {
        private const val TAG = "NotificationAppDetailFragment"

        /** The watch's app list changed: this app's entry (by package) is shown again. */
        /** A confirmation about the app was answered: it closes and the app is shown again. */
        @JvmStatic
        fun handleAppDetailClick(dialog: CommonDialog, fragment: NotificationAppDetailFragment, index: Int, context: Context, name: String, view: View?) {
            NULog.i(TAG, "handleAppDetailClick", "$name at $index")
            dialog.dismiss()
            // Redraws from the held appDetail; nothing is reloaded.
            fragment.bind()
        }

        @JvmStatic
        fun onAppDataChanged(fragment: NotificationAppDetailFragment, apps: ArrayList<AppDetail>) {
            val packageName = fragment.appDetail?.packageName ?: return
            // The first entry with the same package wins; if none matches, the current appDetail
            // and the view stay as they are.
            apps.firstOrNull { it.packageName == packageName }?.let {
                fragment.appDetail = it
                fragment.bind()
            }
        }
    }
}
