package com.samsung.android.waterplugin.sos.v3.sendsoses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.databinding.SosSendSosesFragmentV3Binding
import com.samsung.android.waterplugin.sos.common.SosBaseFragment
import com.samsung.android.waterplugin.sos.common.dialogs.AddContactDialog
import com.samsung.android.waterplugin.sos.common.dialogs.TurnOnListener
import com.samsung.android.waterplugin.utils.SALogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The emergency SOS screen of the older watches: how-to slides, whether the watch counts down
 * before sending, and how many home key presses send the SOS (3 or 4). The switch and the presses
 * go to the watch through SendSosesClickListener; the watch's values come back through
 * SendSosesHomeKeyObserver. The slides follow the side the watch's keys are on (mListener).
 */
class SOSSendSosesFragmentV3 : SosBaseFragment() {

    override val mTag: String = "SOSSendSosesFragmentV3"

    /** Non-null only between onCreateView and onDestroyView. */
    private var _binding: SosSendSosesFragmentV3Binding? = null
    val binding: SosSendSosesFragmentV3Binding
        get() = _binding!!

    val viewModel: SendSosesViewModelV3 by activityViewModels { provideValue(this) }

    /** The slides, and the indicators' spoken "page n of pageCount". */
    val pageCount = 2

    /** The watch's key side settings changed: the slides are refreshed. */
    private val mListener = WatchSettingsObserver(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SosSendSosesFragmentV3Binding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        CompanionServiceClient.instance.unregisterWatchSettingsContentObserver(mTag)
        _binding = null
        super.onDestroyView()
    }

    override fun getTitle(): String = getString(R.string.sos_emergency_sos_page_title)

    override fun performTaskOnServiceDisconnected() {
        Navigator.dismissActivity(SOSSendSosesFragmentV3::class.java)
    }

    override fun initOnViewCreatedBeforeAddingListeners() {
        binding.apply {
            sendSosImageSlider.registerOnPageChangeCallback(SlideIndicatorPageListener(this@SOSSendSosesFragmentV3))
            sendSosesActiveSlideIndicator01.contentDescription =
                String.format(getString(R.string.sos_slide_page_indicator_voice_assist), 1, pageCount)
            sendSosesActiveSlideIndicator02.contentDescription =
                String.format(getString(R.string.sos_slide_page_indicator_voice_assist), 2, pageCount)
            sendSosesCountDownSwitch.setText(getString(R.string.sos_count_down_text))
            homeKeyPress3.setOptionTitle(resources.getQuantityString(R.plurals.sos_home_key_press_times, 3, 3))
            homeKeyPress4.setOptionTitle(resources.getQuantityString(R.plurals.sos_home_key_press_times, 4, 4))
        }
    }

    override fun setUpListeners() {
        binding.sendSosesCountDownSwitch.setOnClickListener(SendSosesClickListener(this, 0))
        binding.sendSosesActiveSlideIndicator01.setOnClickListener(SendSosesClickListener(this, 1))
        binding.sendSosesActiveSlideIndicator02.setOnClickListener(SendSosesClickListener(this, 2))
        binding.homeKeyPress3.setClickListener(SendSosesClickListener(this, 3))
        binding.homeKeyPress4.setClickListener(SendSosesClickListener(this, 4))
        // sosState holds the countdown setting (its use case listens for SOSSendSosesCountDownState)
        // and homeKeyPressState the number of presses.
        viewModel.sosState.observe(viewLifecycleOwner) { SendSosesHomeKeyObserver(this, 0).invoke(it) }
        viewModel.homeKeyPressState.observe(viewLifecycleOwner) { SendSosesHomeKeyObserver(this, 2).invoke(it) }
        CompanionServiceClient.instance.registerWatchSettingsContentObserver2(
            mTag,
            arrayListOf(GeneralSettings.SELECTED_BUTTON_POSITION.uriPath, GeneralSettings.IS_ORIENTATION_MENU_VISIBLE_IN_WATCH.uriPath),
            mListener
        )
        lifecycleScope.launch(block = refreshWatchButtonSide(this))
    }

    /**
     * The slides picture the watch with its keys on the right; a watch whose keys are on the left
     * sees them mirrored.
     */
    fun showWatchButtonSide(leftSided: Boolean) {
        _binding?.sendSosImageSlider?.scaleX = if (leftSided) -1f else 1f
    }

    /** The send-SOS switch as the user last set it, while its checks run (SettingsSwitchListener type 7). */
    var sendSosesEnabled = false
        private set

    fun updateSendSosesState(enabled: Boolean) {
        sendSosesEnabled = enabled
    }

    /** The agreement to share data, asked on China phones before the switch turns on. */
    val chinaAgreementDialogDF = object : TurnOnListener {
        override fun cancelClicked() {
            updateSendSosesState(false)
        }

        override fun turnOnClicked() {
            enableSendSoses()
        }
    }

    /** Turns sending on once an emergency contact exists; without one, the contact dialog asks for one. */
    fun enableSendSoses() {
        val context = context ?: return
        if (viewModel.getAllTheContacts().isNotEmpty()) {
            viewModel.updateSendSosesState(true)
            logSendSosesSetting(true)
        } else {
            AddContactDialog(context, SendSosesNoContactCallback(this)).show()
        }
    }

    fun logSendSosesSetting(enabled: Boolean) {
        SALogUtil.insertSALog("SOS002", "SOS0201", "Send SOS messages", if (enabled) "On" else "Off")
        context?.let { SALogUtil.registerPrefDetailSALog(it, "SOS0201", if (enabled) "On" else "Off") }
    }

    /** Shows whether the watch counts down before sending. */
    fun updateCountDownSwitch(enabled: Boolean) {
        _binding?.sendSosesCountDownSwitch?.switch?.isChecked = enabled
    }

    companion object {
        /** The view-model factory of this screen, for its watch. */
        @JvmStatic
        fun provideValue(fragment: SOSSendSosesFragmentV3): SendSosesViewModelFactory = SendSosesViewModelFactory(fragment.mDeviceId)

        /** Reads off the main thread which side the watch's keys are on, then shows it (WatchSettingsObserver). */
        @JvmStatic
        fun refreshWatchButtonSide(fragment: SOSSendSosesFragmentV3): suspend CoroutineScope.() -> Unit = {
            val leftSided = withContext(Dispatchers.IO) {
                try {
                    CompanionServiceClient.instance.companionService?.isWatchPhysicalButtonsLeftSided(fragment.mDeviceId) ?: false
                } catch (e: Exception) {
                    fragment.logError("${fragment.logTag} isWatchPhysicalButtonsLeftSided: $e")
                    false
                }
            }
            fragment.showWatchButtonSide(leftSided)
        }
    }
}
