/*
 * Builds the notification help main screen: a header image picked by watch model, plus two
 * tappable help rows. Each row logs an event and then opens its help page. The visibility of the
 * muted-on-phone row follows the view model's notiMutedMenuVisibility flow. onCreateView inflates
 * the binding, sets up the views and resolves customDeviceId. It then starts collecting
 * visibility, initializes the view model with that id, and updates the introduction status in the
 * local cache. The companion functions take the fragment as an explicit parameter instead of using
 * an instance receiver.
 */
package com.samsung.android.waterplugin.notifications.view.help.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.NotificationHelpMainFragmentLayoutBinding
import com.samsung.android.waterplugin.notifications.constants.NotiMutedOnPhoneMenuVisibility
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.utils.HelpWithNoti
import com.samsung.android.waterplugin.notifications.utils.getConnectedWatchMacAddress
import com.samsung.android.waterplugin.notifications.utils.launchNotGettingNotiOnWatch
import com.samsung.android.waterplugin.notifications.utils.launchNotiMutedOnPhone
import com.samsung.android.waterplugin.notifications.utils.sendEventLogWithoutCustomDimension
import com.samsung.android.waterplugin.notifications.utils.sendPageOpenLog
import com.samsung.android.waterplugin.notifications.view.NotificationBaseFragment
import com.samsung.android.waterplugin.notifications.view.help.detail.helper.NotiHelpLocalCacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationHelpMainFragment : NotificationBaseFragment() {
    private val TAG = NotificationHelpMainFragment::class.java.simpleName
    private lateinit var binding:NotificationHelpMainFragmentLayoutBinding
    /**
     * Created lazily on first access and scoped to this fragment by viewModels(), so it is kept
     * across configuration changes.
     */
    private val viewModel: NotificationHelpMainViewModel by viewModels()
    private val notiHelpLocalCacheManager = NotiHelpLocalCacheManager()
    private fun initMainImage() {
        // The Watch8 check only swaps the drawable resource; the rest of the view setup is the
        // same for both models.
        val imageResId = if (SetupWizardUtils.isWatch8()) {
            R.drawable.noti_help_main_image_w8
        } else {
            R.drawable.noti_help_main_image
        }
        // Needs an inflated binding and an attached fragment, because requireContext() throws when
        // there is no context.
        binding.mainImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), imageResId))
    }

    private fun initNotGettingOnWatchView() {
        binding.notGettingNotiOnWatch.setMode(3)
        binding.notGettingNotiOnWatch.setTitle(getString(R.string.not_getting_notification_on_watch_title))
        binding.notGettingNotiOnWatch.setOnClickListener(NotificationHelpMainClickListener(this, 1))
    }

    private fun initNotiMutedOnPhoneView() {
        binding.notiMutedOnPhone.setMode(3)
        binding.notiMutedOnPhone.setTitle(getString(R.string.notification_muted_on_phone))
        binding.notiMutedOnPhone.showUpperDivider()
        binding.notiMutedOnPhone.setOnClickListener(NotificationHelpMainClickListener(this, 0))
    }

    /**
     * Must run after binding is assigned in onCreateView; reading the lateinit binding earlier
     * throws UninitializedPropertyAccessException.
     */
    private fun initViews() {
        initMainImage()
        initNotGettingOnWatchView()
        initNotiMutedOnPhoneView()
    }

    private fun observeForEvents() {
        NULog.i(TAG, "observeForEvents", "invoked")
        // repeatOnLifecycle stops collection when the view lifecycle drops below STARTED and
        // restarts it on return. The inner launch leaves room for more collectors to run side by
        // side.
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { observeNotiMutedMenuVisibility() }
            }
        }
    }

    /**
     * collect suspends until the enclosing coroutine is cancelled. SHOW maps to VISIBLE and any
     * other value maps to GONE, so a hidden row takes no layout space.
     */
    suspend fun observeNotiMutedMenuVisibility() {
        viewModel.notiMutedMenuVisibility.collect { visibiliy ->
            NULog.i(TAG, "observeNotiMutedMenuVisibility", "menu state: \$$visibiliy")
            // View properties are set on the main thread, whatever dispatcher the flow emits on.
            withContext(Dispatchers.Main) {
                if (visibiliy == NotiMutedOnPhoneMenuVisibility.SHOW) {
                    binding.notiMutedOnPhone.visibility = View.VISIBLE
                } else {
                    binding.notiMutedOnPhone.visibility = View.GONE
                }
            }
        }
    }

    private fun updateIntroduceHelpWithNotificationStatus() {
        // context is nullable here and is passed through unchanged together with customDeviceId.
        val status = notiHelpLocalCacheManager.getHelpWithNotificationIntroductionStatus(
            context, customDeviceId
        )
        // Only a stored value of 1 is rewritten as 2; other values are left alone. For example, a
        // first open stored as 1 becomes 2, and later opens find 2 and write nothing.
        if (status == 1) {
            NULog.i(
                TAG, "updateIntroduceHelpWithNotificationStatus",
                "updating status to NotiHelpPageOpenStatus.OPENED"
            )
            notiHelpLocalCacheManager.saveHelpWithNotificationIntroductionStatus(
                context,
                customDeviceId,
                2
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NULog.i(TAG, "onCreateView", "called")
        initActionBar(getString(R.string.trouble_shooting_menu_title))
        binding = NotificationHelpMainFragmentLayoutBinding.inflate(inflater, container, false)
        initViews()
        // An id already set on the fragment is kept. Otherwise the connected-watch lookup is used,
        // falling back to an empty string when context or the lookup result is null.
        if (customDeviceId.isEmpty()) {
            customDeviceId = context?.let { getConnectedWatchMacAddress(it) } ?: ""
        }
        // customDeviceId must be settled first, because viewModel.init and the cache update both
        // read it.
        observeForEvents()
        viewModel.init(customDeviceId)
        updateIntroduceHelpWithNotificationStatus()
        // The same page id string is used for both click events in the companion object.
        sendPageOpenLog("NOTIP110")
        return binding.root
    }

    /**
     * onDestroyView, onPause and onResume only log and then delegate to super.
     */
    override fun onDestroyView() {
        NULog.i(TAG, "onDestroyView", "invoked")
        super.onDestroyView()
    }

    override fun onPause() {
        NULog.i(TAG, "onPause", "invoked")
        super.onPause()
    }

    override fun onResume() {
        NULog.i(TAG, "onResume", "invoked")
        super.onResume()
    }

    companion object {
        /** The "not getting notifications on the watch" row (NotificationHelpMainClickListener 1). */
        @JvmStatic
        fun onNotGettingOnWatchClicked(fragment: NotificationHelpMainFragment, view: View?) {
            // The log location names the init method that wired this row, not this function.
            NULog.i(fragment.TAG, "initNotGettingOnWatchView", "onClicked: invoked")
            sendEventLogWithoutCustomDimension(
                "NOTIP110", HelpWithNoti.Main.Event.noNotiOnWatch
            )
            // requireContext() throws if the fragment is detached when the click arrives.
            launchNotGettingNotiOnWatch(fragment.requireContext())
        }

        /** The "notifications muted on the phone" row (NotificationHelpMainClickListener 0). */
        @JvmStatic
        fun onNotiMutedOnPhoneClicked(fragment: NotificationHelpMainFragment, view: View?) {
            NULog.i(fragment.TAG, "initNotiMutedOnPhoneView", "onClicked: invoked")
            sendEventLogWithoutCustomDimension(
                "NOTIP110", HelpWithNoti.Main.Event.notiMutedOnPhone
            )
            // The help page opens only after the event log call returns, so the event is sent
            // before the launch.
            launchNotiMutedOnPhone(fragment.requireContext())
        }
    }
}
