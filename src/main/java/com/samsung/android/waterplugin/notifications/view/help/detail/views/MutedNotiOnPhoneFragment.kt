/*
 * Shows a help screen for notifications muted on the phone and switches between a general tip and
 * an active tip. While the view is started, it collects two view model flows. Each tips emission
 * hides one section, fills the other with text, app icons and a button, and logs status "1" or
 * "0". Button clicks go through a click listener to the companion handlers and then to
 * onButtonClicked, which opens the main screen with a highlighted menu. The view model gets the
 * device id in onCreateView and is told to clean up in onDestroyView.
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
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.NotificationHelpMutedOnPhoneFragmentBinding
import com.samsung.android.waterplugin.databinding.NotificationHelpTipsSingleIconItemBinding
import com.samsung.android.waterplugin.notifications.constants.NotiHelpButtonType
import com.samsung.android.waterplugin.notifications.constants.NotiHelpTipType
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.utils.HelpWithNoti
import com.samsung.android.waterplugin.notifications.utils.getConnectedWatchMacAddress
import com.samsung.android.waterplugin.notifications.utils.launchMainFragmentFromNotiHelpWithHighlightMenu
import com.samsung.android.waterplugin.notifications.utils.launchNotificationHelpMain
import com.samsung.android.waterplugin.notifications.utils.sendEventLogWithoutCustomDimension
import com.samsung.android.waterplugin.notifications.utils.sendHelpWithNotiStatusLog
import com.samsung.android.waterplugin.notifications.view.NotificationBaseFragment
import com.samsung.android.waterplugin.notifications.view.help.detail.model.NotificationHelpTipsGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MutedNotiOnPhoneFragment : NotificationBaseFragment() {

    private val TAG = "MutedNotiOnPhoneFragment"
    /**
     * Assigned in onCreateView before observation starts, because every show method writes into
     * it.
     */
    private lateinit var binding: NotificationHelpMutedOnPhoneFragmentBinding

    /**
     * viewModels() ties the view model to this fragment, so it outlives view recreation while the
     * fragment lives.
     */
    private val viewModel: MutedNotiOnPhoneViewModel by viewModels()

    private fun observeForEvents() {
        NULog.i(TAG, "observeForEvents", "invoked")
        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, is cancelled when the view
            // drops below STARTED, and restarts when it returns.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collect suspends, so the two flows need separate launches to be collected
                // side by side.
                launch { observeTipsData() }
                launch { observeOpenNotiHelpMainFragment() }
            }
        }
    }

    private suspend fun observeOpenNotiHelpMainFragment() {
        viewModel.openNotiHelpMainFragmentFlow.collect { data ->
            NULog.i(TAG, "observeOpenNotiHelpMainFragment", "data: $data")
            // Only a true emission navigates; a false emission is logged and ignored.
            if (data) {
                launchNotificationHelpMain(requireContext())
            }
        }
    }

    private suspend fun observeTipsData() {
        viewModel.tipsFlowData.collect { data ->
            NULog.i(TAG, "observeTipsData", "data: $data")
            // Views are touched only on the main dispatcher, whatever context the flow emits on.
            withContext(Dispatchers.Main) {
                // Any tipType other than GENERAL, including new ones, falls through to the active
                // layout.
                if (data.tipType == NotiHelpTipType.GENERAL) {
                    showGeneralTipView(data)
                } else {
                    showActiveTipView(data)
                }
            }
        }
    }

    private fun onButtonClicked(notiHelpTipsGroup: NotificationHelpTipsGroup) {
        NULog.i(TAG, "onButtonClicked", "buttonType: ${notiHelpTipsGroup.buttonType.name}")
        // MUTE_NOTIFICATIONS_ON_PHONE opens the main screen with highlight 3 and logs no event.
        // Every other button type first logs the phone_noti_on_watch event and then uses highlight
        // 2.
        if (notiHelpTipsGroup.buttonType == NotiHelpButtonType.MUTE_NOTIFICATIONS_ON_PHONE) {
            launchMainFragmentFromNotiHelpWithHighlightMenu(requireContext(), 3)
        } else {
            sendEventLogWithoutCustomDimension(HelpWithNoti.NotiMutedOnPhone.pageId, HelpWithNoti.NotiMutedOnPhone.Event.phone_noti_on_watch)
            launchMainFragmentFromNotiHelpWithHighlightMenu(requireContext(), 2)
        }
    }

    private fun showActiveTipView(notiHelpTipsGroup: NotificationHelpTipsGroup) {
        NULog.i(TAG, "showActiveTipView", "invoked")
        // The status value "1" marks the active tip, while showGeneralTipView sends "0" for the
        // same status.
        sendHelpWithNotiStatusLog(requireContext(), HelpWithNoti.NotiMutedOnPhone.Status.phone_noti_on_watch, "1")

        // Hides the general section so that only one tip section is visible at a time.
        if (binding.generalTipRoot.visibility == View.VISIBLE) {
            binding.generalTipRoot.visibility = View.GONE
        }
        binding.activeTipRoot.visibility = View.VISIBLE
        binding.activeTitle.text = notiHelpTipsGroup.title
        showAppIcons(notiHelpTipsGroup)
        binding.activeDescription.text = notiHelpTipsGroup.description
        binding.activeButton.text = notiHelpTipsGroup.buttonText
        // Each emission installs a fresh listener, which replaces the previous one and captures
        // the latest group.
        binding.activeButton.setOnClickListener(MutedNotiOnPhoneClickListener(this, notiHelpTipsGroup, 0))
    }

    private fun showAppIcons(notiHelpTipsGroup: NotificationHelpTipsGroup) {
        NULog.i(TAG, "showAppIcons", "num of app icons: ${notiHelpTipsGroup.appIcons.size}")
        val appList = notiHelpTipsGroup.appIcons
        binding.iconContainer.let { container ->
            container.removeAllViews()

            appList.forEachIndexed { index, data ->
                NotificationHelpTipsSingleIconItemBinding.inflate(LayoutInflater.from(container.context), container, false).also {
                    it.icon.setImageDrawable(data.appIcon)
                    // The last icon has no trailing margin
                    if (index == appList.size - 1) {
                        val params = it.root.layoutParams as ViewGroup.MarginLayoutParams
                        params.marginEnd = 0
                        // Setting the params back is what makes the view apply the changed margin.
                        it.root.layoutParams = params
                    }
                    container.addView(it.root)
                }
            }
        }
    }

    private fun showGeneralTipView(notiHelpTipsGroup: NotificationHelpTipsGroup) {
        NULog.i(TAG, "showGeneralTipView", "invoked")
        sendHelpWithNotiStatusLog(requireContext(), HelpWithNoti.NotiMutedOnPhone.Status.phone_noti_on_watch, "0")
        if (binding.activeTipRoot.visibility == View.VISIBLE) {
            binding.activeTipRoot.visibility = View.GONE
        }
        binding.generalTipRoot.visibility = View.VISIBLE
        binding.generalDescription.text = notiHelpTipsGroup.description
        binding.generalButton.text = notiHelpTipsGroup.buttonText
        binding.generalButton.setOnClickListener(MutedNotiOnPhoneClickListener(this, notiHelpTipsGroup, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        NULog.i(TAG, "onCreateView", "invoked")
        initActionBar(getString(R.string.notification_muted_on_phone))
        binding = NotificationHelpMutedOnPhoneFragmentBinding.inflate(inflater, container, false)
        // Starts collecting only after binding is assigned, since the collectors write into it.
        observeForEvents()
        // Keeps an id that is already set. Otherwise it falls back to the connected watch address,
        // and a null context yields "".
        if (customDeviceId.isEmpty()) {
            customDeviceId = context?.let { getConnectedWatchMacAddress(it) } ?: ""
        }
        viewModel.init(customDeviceId)
        return binding.root
    }

    override fun onDestroyView() {
        NULog.i(TAG, "onDestroyView", "invoked")
        // The view model is told to clean up before the base class tears down the view.
        viewModel.onDestroy()
        super.onDestroyView()
    }

    companion object {
        /** The active tip's button (MutedNotiOnPhoneClickListener 0). */
        @JvmStatic
        fun handleActiveTipClick(fragment: MutedNotiOnPhoneFragment, group: NotificationHelpTipsGroup, view: View?) {
            // Both handlers do the same thing: the group's buttonType, not which handler ran,
            // decides where the click goes.
            fragment.onButtonClicked(group)
        }

        /** The general tip's button (MutedNotiOnPhoneClickListener 1). */
        @JvmStatic
        fun handleGeneralTipClick(fragment: MutedNotiOnPhoneFragment, group: NotificationHelpTipsGroup, view: View?) {
            fragment.onButtonClicked(group)
        }
    }
}
