/*
 * Drives the setup page that has the user lock the watch. When the view is created it registers
 * for Wearable messages, asks the activated watch to start lock setup, and draws the page icon,
 * headline and a watch image picked by model. When the watch answers on the lock-finished path,
 * the current setup step is finished if it is a UsingWatchSecurelySetupStep. The listener is
 * removed in onDestroy.
 */
package com.samsung.android.companionservice.oobe.steps.secure

import android.view.LayoutInflater
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.MessageClient
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.LayoutSetupwizardUsingWatchSecurelyBinding
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.utils.WatchFrameUtil

class UsingWatchSecurelySetupFragment : SetupWizardBasicFragment(), MessageClient.OnMessageReceivedListener {
    val TAG = "OOB:" + UsingWatchSecurelySetupFragment::class.java.simpleName

    /**
     * Cast of the base class's contentBinding, only meaningful after bindContent in initBasicUI
     * has set the binding.
     */
    private val content: LayoutSetupwizardUsingWatchSecurelyBinding
        get() = contentBinding as LayoutSetupwizardUsingWatchSecurelyBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init runs first, so the listener is in place and the start message is sent before the
        // page is drawn.
        init()
        initBasicUI()
    }

    private fun init() {
        try {
            // A failure to register is only printed, and setup carries on to send the start
            // message.
            Wearable.getMessageClient(HMApplication.getAppContext()).addListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sendSetLockStartMessage()
    }

    private fun sendSetLockStartMessage() {
        // With no activated device id nothing is sent, so the watch gets no start request.
        val mac = ConnectionCompanionLinker.getActivatedDeviceId()
        if (mac != null) {
            try {
                // The payload is empty; the path alone tells the watch to begin lock setup.
                WRCompanionServiceInterface.sendSettingsEventMessage(mac, "/w_module_sec_setupwizard/oobe_setup/set_lock_start", "".toByteArray())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun initBasicUI() {
        setPageIcon(R.drawable.header_ic_protect_lock)
        val title = getString(R.string.using_watch_securely_title)
        setHeadline(title)
        bindContent(ContentType.TOP_MARGIN_SMALL, ::inflateBinding)
        // These three models get an image from WatchFrameUtil keyed by the MBT address and "frp";
        // other models fall back to the two fixed drawables.
        if (SetupWizardUtils.isWatch7() || SetupWizardUtils.isWatchUltra() || SetupWizardUtils.isWatch8()) {
            content.imageContainer.setBackground(ContextCompat.getDrawable(requireContext(), WatchFrameUtil.getWatchImage(requireContext(), getMBTAddress(), "frp")))
        } else {
            // A null MBT address makes the let yield null, which never equals PROJECT_X2, so such
            // devices get family_lock.
            if (getMBTAddress()?.let { WatchFrameUtil.getWatchType(it) } == WatchFrameUtil.WATCH_TYPE.PROJECT_X2) {
                content.imageContainer.setBackground(requireContext().getDrawable(R.drawable.family_lock_ultra))
            } else {
                content.imageContainer.setBackground(requireContext().getDrawable(R.drawable.family_lock))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            Wearable.getMessageClient(HMApplication.getAppContext()).removeListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        // Only the lock-finished path is acted on; every other path is ignored.
        when (messageEvent.path) {
            "/w_module_sec_setupwizard/oobe_setup/set_lock_finished" -> {
                HMLog.e(TAG, "UsingWatchSecurelyCustomFragment onMessageReceived")
                val step = GoogleSetupStepManager.getCurrentStep()
                // This guard keeps a late reply from ending a different step that has become
                // current by then.
                if (step != null && step is UsingWatchSecurelySetupStep) {
                    HMLog.i(TAG, "UsingWatchSecurelyCustomFragment is finished.")
                    step.finish()
                }
            }
        }
    }

    companion object {
        /** The content binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateBinding(inflater: LayoutInflater): LayoutSetupwizardUsingWatchSecurelyBinding = LayoutSetupwizardUsingWatchSecurelyBinding.inflate(inflater)
    }
}
