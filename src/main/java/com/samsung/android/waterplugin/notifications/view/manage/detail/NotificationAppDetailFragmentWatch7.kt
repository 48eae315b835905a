/*
 * Shows and edits one app's watch notification settings. onViewCreated reads the app and its row
 * index from the activity's intent, and finishes the activity when there is no app. Otherwise it
 * passes the app's package, real package and userId to the view model. bind() fills every view
 * from notiApp; it runs once at setup and again after onNotiAppChanged or onSingleEventChanged
 * change notiApp. Click handlers read the new state from the view and pass it, with the app, index
 * and userId, to the view model. The view model exists only when an app was found, so the
 * lifecycle callbacks check that it was initialized.
 */
package com.samsung.android.waterplugin.notifications.view.manage.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.notifications.common.view.NotificationSettingsLayout
import com.samsung.android.waterplugin.notifications.data.NotiApp
import com.samsung.android.waterplugin.notifications.livedata.SingleEvent
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.utils.launchAlertTypeSoundSettings
import com.samsung.android.waterplugin.notifications.utils.launchAlertTypeVibrationSettings
import com.samsung.android.waterplugin.notifications.view.NotificationBaseFragment
import com.samsung.android.waterplugin.notifications.viewmodel.manage.detail.NotificationAppDetailViewModelWatch7

/**
 * One app's notification settings on a One UI 6 watch (the app in "toDetailPageAppDetail", its
 * row in "toDetailPageIndex"): whether it notifies on the watch, a custom alert style (silent or
 * not, sound, vibration) and its categories. A block from the watch side closes the page's
 * switches with it.
 */
class NotificationAppDetailFragmentWatch7 : NotificationBaseFragment() {

    /**
     * Set only in onViewCreated after an app was found; the early return leaves it unset, which is
     * why onResume and onDestroyView check isInitialized.
     */
    private lateinit var viewModel: NotificationAppDetailViewModelWatch7
    private var notiApp: NotiApp? = null
    /**
     * The app's row index from the intent, -1 when the extra is absent; it is passed unchanged to
     * each view model call that takes an index.
     */
    private var index = -1

    /**
     * The first user's userId, or 0 when the app has no users; it is computed on each read, so it
     * follows notiApp when notiApp is replaced.
     */
    private val userId: Int get() = notiApp?.appDetail?.users?.firstOrNull()?.userId ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.notifications_fragment_app_detail_watch7, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val intent = activity?.intent
        // getParcelableExtra(String) is deprecated from API 33, hence the suppression.
        @Suppress("DEPRECATION")
        notiApp = intent?.getParcelableExtra("toDetailPageAppDetail")
        index = intent?.getIntExtra("toDetailPageIndex", -1) ?: -1
        // Without an app nothing can be shown: the error is logged, the activity finishes, and the
        // view model is never created.
        val app = notiApp ?: run {
            NULog.e(TAG, "onViewCreated", "no app")
            activity?.finish()
            return
        }
        initActionBar(app.appDetail.name)
        viewModel = ViewModelProvider(this)[NotificationAppDetailViewModelWatch7::class.java]
        viewModel.init(requireContext(), customDeviceId, app.appDetail.packageName, userId, app.appDetail.realPackageName)
        viewModel.getNotiAppUpdateEvent().observe(viewLifecycleOwner, NotificationAppDetailObserver(this, 0))
        viewModel.getBlockStatusChangedFromWatchEvent().observe(viewLifecycleOwner, NotificationAppDetailObserver(this, 1))

        view.findViewById<View>(R.id.app_detail_watch7_main_switch).setOnClickListener(NotificationAppDetailClickListener(this, 0))
        view.findViewById<View>(R.id.app_detail_watch7_custom_switch).setOnClickListener(NotificationAppDetailClickListener(this, 1))
        // The silent row may be absent from the layout, in which case it gets no title and no
        // listener.
        view.findViewById<NotificationSettingsLayout>(R.id.app_detail_watch7_silent)?.let { layout ->
            layout.setTitle(getString(R.string.noti_detail_silent_wp_face))
            layout.setOnClickListener(NotificationAppDetailSettingsClickListener(this, layout, 0))
        }
        view.findViewById<View>(R.id.app_detail_watch7_sound).setOnClickListener {
            // The view model is subscribed before the sound settings screen opens; onDestroyView
            // removes this subscription together with the vibration one.
            viewModel.subscribeToObserveChangeForNotificationSound(app, index)
            launchAlertTypeSoundSettings(it, app.appDetail)
        }
        view.findViewById<View>(R.id.app_detail_watch7_vibration).setOnClickListener {
            viewModel.subscribeToObserveChangeForNotificationVibration(app, index)
            launchAlertTypeVibrationSettings(it, app.appDetail)
        }
        // Fills the views from the intent's app once every listener is in place.
        bind()
    }

    override fun onResume() {
        super.onResume()
        if (::viewModel.isInitialized) viewModel.checkForUpdateWhenFragmentWasInvisible()
    }

    override fun onDestroyView() {
        if (::viewModel.isInitialized) {
            viewModel.unsubscribeToObserveChangeForNotiSoundAndVibration()
            viewModel.deinit()
        }
        super.onDestroyView()
    }

    private fun bind() {
        val root = view ?: return
        val app = notiApp ?: return
        val detail = app.appDetail
        // The first user's flag wins, and mainSwitchAllowed is used only when there is no first
        // user; allowed gates every other control. Example: allowed true and custom false leave
        // the custom switch enabled but silent, sound and vibration disabled; allowed false
        // disables all of them and every channel switch.
        val allowed = detail.users?.firstOrNull()?.isAllowed ?: detail.mainSwitchAllowed
        root.findViewById<TextView>(R.id.app_detail_watch7_name)?.text = detail.name
        root.findViewById<CompoundButton>(R.id.app_detail_watch7_main_switch)?.isChecked = allowed
        // A null alertStyle counts as custom off.
        val custom = detail.alertStyle?.isCustomEnabled == true
        root.findViewById<CompoundButton>(R.id.app_detail_watch7_custom_switch)?.let {
            it.isChecked = custom
            it.isEnabled = allowed
        }
        root.findViewById<NotificationSettingsLayout>(R.id.app_detail_watch7_silent)?.let {
            it.setChecked(detail.alertStyle?.isSilent == true)
            it.isEnabled = allowed && custom
        }
        root.findViewById<View>(R.id.app_detail_watch7_sound)?.isEnabled = allowed && custom
        root.findViewById<View>(R.id.app_detail_watch7_vibration)?.isEnabled = allowed && custom
        val channels = root.findViewById<LinearLayout>(R.id.app_detail_watch7_sub_channels) ?: return
        // Channel switches are rebuilt from scratch on each bind, so repeated binds never stack
        // duplicates.
        channels.removeAllViews()
        detail.subChannels?.forEach { channel ->
            val switch = Switch(root.context)
            switch.text = channel.virtualName
            switch.isChecked = channel.isAllowed
            switch.isEnabled = allowed
            switch.setOnClickListener {
                // A Switch toggles itself before its click listener runs, so isChecked here is
                // already this channel's new state.
                viewModel.setAppsSubChannelAttribute(app, index, channel.virtualName, switch.isChecked)
            }
            channels.addView(switch)
        }
    }

    companion object {
        /** The view model's factory: the screen's default one, which its view model is made with. */
        @JvmStatic
        fun provideValue(fragment: NotificationAppDetailFragmentWatch7): ViewModelProvider.Factory =
            fragment.defaultViewModelProviderFactory

        private const val TAG = "NotificationAppDetailFragmentWatch7"

        /** "Notify on watch" was switched. */
        @JvmStatic
        fun onPrimaryClick(fragment: NotificationAppDetailFragmentWatch7, view: View?) {
            val app = fragment.notiApp ?: return
            // A CompoundButton has already flipped when the click arrives, so isChecked is the new
            // value; any other kind of view sends nothing.
            val checked = (view as? CompoundButton)?.isChecked ?: return
            fragment.viewModel.onAllowNotificationSwitchChanged(app, fragment.index, checked, fragment.userId)
        }

        /** "Custom alert style" was switched. */
        @JvmStatic
        fun onSecondaryClick(fragment: NotificationAppDetailFragmentWatch7, view: View?) {
            val app = fragment.notiApp ?: return
            val checked = (view as? CompoundButton)?.isChecked ?: return
            fragment.viewModel.onCustomWatchNotiStyleSwitchChange(app, fragment.index, fragment.userId, checked)
        }

        /** The silent row: the custom alert becomes silent (or not). */
        @JvmStatic
        fun onSettingsLayoutPrimaryClick(fragment: NotificationAppDetailFragmentWatch7, layout: NotificationSettingsLayout, view: View?) {
            val app = fragment.notiApp ?: return
            // The layout is flipped by hand: a row that was not silent is checked, and true is
            // sent as the new silent state.
            val silent = !layout.isChecked()
            layout.setChecked(silent)
            fragment.viewModel.onCustomAlertTypeChanged(app, fragment.index, fragment.userId, silent)
        }

        @JvmStatic
        fun onSettingsLayoutSecondaryClick(fragment: NotificationAppDetailFragmentWatch7, layout: NotificationSettingsLayout, view: View?) {
            // Either click on the silent row flips it the same way.
            onSettingsLayoutPrimaryClick(fragment, layout, view)
        }

        /** The app's settings changed (here or on the watch). */
        @JvmStatic
        fun onNotiAppChanged(fragment: NotificationAppDetailFragmentWatch7, app: NotiApp) {
            // Later clicks and binds use the new app object.
            fragment.notiApp = app
            fragment.bind()
        }

        /** The watch blocked or unblocked the app. */
        @JvmStatic
        fun onSingleEventChanged(fragment: NotificationAppDetailFragmentWatch7, event: SingleEvent<*>) {
            // Content that is null or is not a Boolean leaves the screen as it is.
            val blocked = event.getContentIfNotHandled() as? Boolean ?: return
            NULog.i(TAG, "onSingleEventChanged", "blocked from watch: $blocked")
            fragment.notiApp?.appDetail?.let { detail ->
                detail.mainSwitchAllowed = !blocked
                detail.users?.forEach { it.isAllowed = !blocked }
            }
            fragment.bind()
        }
    }
}
