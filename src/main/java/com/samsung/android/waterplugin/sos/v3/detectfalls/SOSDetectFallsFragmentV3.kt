/*
 * Shows the fall detection settings for one watch: a main switch, a hard fall sensitivity switch,
 * three detection mode choices and a two-page slide pager. Data binding and LiveData observers
 * feed the watch's state into the views. DetectFallsClickListener and the switch listener push
 * changes back through the shared view model. Turning detection on always goes through
 * tryTurnOnFallDetection, which writes the setting only once an emergency contact exists and
 * otherwise opens AddContactDialog; activity results and the permission handler retry that same
 * path.
 */
package com.samsung.android.waterplugin.sos.v3.detectfalls

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import com.google.android.gms.internal.wear_companion.Ks
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.databinding.SosDetectFallsFragmentV3Binding
import com.samsung.android.waterplugin.sos.common.SosBaseFragment
import com.samsung.android.waterplugin.sos.common.SlidePagerAdapter
import com.samsung.android.waterplugin.sos.common.dialogs.AddContactDialog
import com.samsung.android.waterplugin.sos.common.dialogs.CancelDialogListener
import com.samsung.android.waterplugin.sos.common.dialogs.ConfirmListener
import com.samsung.android.waterplugin.sos.common.dialogs.ContactDialogListener
import com.samsung.android.waterplugin.utils.SALogUtil

class SOSDetectFallsFragmentV3 : SosBaseFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; reading binding outside that
     * window throws a NullPointerException.
     */
    private var _binding: SosDetectFallsFragmentV3Binding? = null
    val binding: SosDetectFallsFragmentV3Binding
        get() = _binding!!

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance; the
     * factory, built from mDeviceId, is only used when the model is first created there.
     */
    val viewModel: SOSDetectFallsViewModelV3 by activityViewModels { createWatchFactory(this) }

    /**
     * Matches the two slides given to the pager and is used in the indicators' spoken page
     * descriptions.
     */
    val pageCount = 2

    /**
     * Registered as property initializers, because registerForActivityResult must be called before
     * the fragment is created. Each launcher ignores the result code and simply retries enabling
     * detection.
     */
    private val changeFallDetection = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        tryTurnOnFallDetection()
    }
    private val firstResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        tryTurnOnFallDetection()
    }
    private val secondResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        tryTurnOnFallDetection()
    }

    /**
     * Used by the contact dialog on the path for older OS versions or non-Samsung devices;
     * cancelling unchecks the main switch so it matches the unchanged setting.
     */
    private val contactDialogListener = object : ContactDialogListener {
        // Creating or selecting a contact counts as the OK choice.
        override fun onCreateContactButtonPressed() {
            binding.mainSwitchItem.setChecked(true)
        }

        override fun onSelectContactButtonPressed() {
            binding.mainSwitchItem.setChecked(true)
        }

        override fun onCancelButtonPressed() {
            binding.mainSwitchItem.setChecked(false)
        }
    }

    private val thirdResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        tryTurnOnFallDetection()
    }

    /**
     * Used by the contact dialog on the Android 13 and later Samsung path.
     */
    private val cancelDialogListener = object : CancelDialogListener {
        // Confirming leaves the switch as it is.
        override fun onConfirmButtonPressed() {
        }

        override fun onCancelButtonPressed() {
            binding.mainSwitchItem.setChecked(false)
        }
    }

    private val fourthResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        tryTurnOnFallDetection()
    }

    /**
     * A denied permission leaves the switch and the setting unchanged. It is also the China
     * add-contact dialog's ConfirmListener (ActivityResultHandler): confirm grants, cancel denies.
     */
    internal val eventHandler: (Boolean) -> Unit = object : (Boolean) -> Unit, ConfirmListener {
        override fun invoke(granted: Boolean) {
            if (granted) {
                tryTurnOnFallDetection()
            }
        }

        override fun onConfirmPressed() = invoke(true)

        override fun cancelClicked() = invoke(false)
    }

    override fun getTitle(): String {
        return getString(R.string.sos_fragment_title_detect_fall)
    }

    override val mTag: String
        get() = "DetectFallFragmentV3"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SosDetectFallsFragmentV3Binding.inflate(inflater, container, false)
        // Lets the layout bind to the view model, and lifecycleOwner lets its LiveData expressions
        // update while the view lives.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        setUpButtonListener("SOS003", "SOSMainFragment", "")
    }

    override fun performTaskOnServiceDisconnected() {
        Navigator.dismissActivity(SOSDetectFallsFragmentV3().javaClass)
    }

    override fun initOnViewCreatedBeforeAddingListeners() {
        binding.apply {
            // The pager gets two slides, matching pageCount.
            imageSlider.adapter = SlidePagerAdapter(
                arrayOf(
                    Ks().also { item ->
                        item.a = R.drawable.fall_detection
                        item.b = resources.getString(R.string.fall_detection_slide_info5_1)
                    },
                    Ks().also { item ->
                        item.a = R.drawable.fall_detection_02
                        item.b = resources.getString(R.string.fall_detection_slide_info5_2)
                    }
                )
            )
            imageSlider.registerOnPageChangeCallback(SlideIndicatorPageListener(this@SOSDetectFallsFragmentV3))
            mainSwitchItem.setSwitchBarText(R.string.sos_switch_common_on_text, R.string.sos_switch_common_off_text)
            sendSosesActiveSlideIndicator01.apply {
                // Worked example: with pageCount 2, the first indicator's description is formatted
                // with 1 and 2, and the second's with 2 and 2.
                contentDescription = String.format(
                    getString(R.string.sos_slide_page_indicator_voice_assist),
                    1,
                    pageCount
                )
                setOnClickListener(DetectFallsClickListener(this@SOSDetectFallsFragmentV3, 0))
            }
            sendSosesActiveSlideIndicator02.apply {
                contentDescription = String.format(
                    getString(R.string.sos_slide_page_indicator_voice_assist),
                    2,
                    pageCount
                )
                // Index 5 matches no explicit case in DetectFallsClickListener, so it falls to
                // else and shows page 1.
                setOnClickListener(DetectFallsClickListener(this@SOSDetectFallsFragmentV3, 5))
            }
        }
    }

    override fun setUpListeners() {
        // Checking the switch does not write the setting directly; tryTurnOnFallDetection does so
        // only when a contact exists. Unchecking writes false and logs at once.
        binding.mainSwitchItem.addOnSwitchChangeListener { _, isChecked ->
            if (isChecked) {
                tryTurnOnFallDetection()
            } else {
                viewModel.setFallDetectionEnabled(false)
                logFallDetectionSetting(false)
            }
        }

        // Every emitted value goes through setFallDetectionState, so the main switch and the
        // dependent items follow the stored state.
        viewModel.getFallDetectionEnabled.observe(viewLifecycleOwner) { setFallDetectionState(it) }
        binding.fallDetectionSensitivityMenu.setOnClickListener(DetectFallsClickListener(this, 1))
        // Shows the watch's sensitivity value; the click listener at index 1 flips this same
        // switch and sends the change.
        viewModel.getWatchHardFallSensitivity.observe(viewLifecycleOwner) { binding.fallDetectionSensitivityMenu.getSwitch().isChecked = it }
        binding.fdSettingsOnAlways.setClickListener(DetectFallsClickListener(this, 2))
        binding.fdSettingsOnDuringPhysicalActivities.setClickListener(DetectFallsClickListener(this, 3))
        binding.fdSettingsOnDuringWorkouts.setClickListener(DetectFallsClickListener(this, 4))
        // The background motion sensor item is enabled only while the emitted value is true.
        viewModel.backgroundMotionSensorPermitted.observe(viewLifecycleOwner) {
            binding.backgroundMotionSensorItem.setItemEnableDisable(it)
        }
    }

    /**
     * Runs after the switch is turned on and after every activity result or granted permission. It
     * returns early when the fragment has no context, leaving the setting unchanged. The OS
     * version and maker branch below decide which contact check and which dialog listener are
     * used.
     */
    fun tryTurnOnFallDetection() {
        log("afterAgreementTryToTurnOnFallDetection: isContextNull ? ${context == null}")
        val context = context ?: return

        // Android 13 (T) and later on Samsung devices
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && SharedCommonUtils.isSamsungDevice()) {
            // This branch checks contacts through the contacts dependency and pairs the dialog
            // with cancelDialogListener. The return below stops the older-path check from also
            // running.
            if (viewModel.dependencies.contacts.hasContact()) {
                log("afterAgreementTryToTurnOnFallDetection: contact exists for T OS")
                viewModel.setFallDetectionEnabled(true)

                logFallDetectionSetting(true)
            } else {
                log("afterAgreementTryToTurnOnFallDetection: no contact for T OS")
                AddContactDialog(context, cancelDialogListener).show()
            }
            return
        }

        // Older OS versions and other makers check the full contact list instead; an empty list
        // opens the dialog with contactDialogListener.
        if (viewModel.getAllTheContacts().isNotEmpty()) {
            log("afterAgreementTryToTurnOnFallDetection: emergency contact exists")
            viewModel.setFallDetectionEnabled(true)
            logFallDetectionSetting(true)
        } else {
            log("afterAgreementTryToTurnOnFallDetection: no emergency contact")
            AddContactDialog(context, contactDialogListener).show()
        }
    }

    /**
     * Called for each value of the stored fall detection state. The sensitivity menu and the three
     * mode items are enabled only while detection is on.
     */
    fun setFallDetectionState(enable: Boolean) {
        log("forceSetDetectFallState: [$enable]")

        binding.apply {
            mainSwitchItem.setChecked(enable)
            fallDetectionSensitivityMenu.setEnabled(enable)
            fdSettingsOnAlways.setItemEnableDisable(enable)
            fdSettingsOnDuringPhysicalActivities.setItemEnableDisable(enable)
            fdSettingsOnDuringWorkouts.setItemEnableDisable(enable)
        }
    }

    /**
     * Records the main setting under SOS0301. The event log is always written, but the preference
     * detail is skipped when the fragment is detached.
     */
    fun logFallDetectionSetting(enabled: Boolean) {
        SALogUtil.insertSALog(
            "SOS003",
            "SOS0301",
            "Set Hard fall detection",
            if (enabled) { "On" } else { "Off" }
        )
        context?.let {
            SALogUtil.registerPrefDetailSALog(
                it,
                "SOS0301",
                if (enabled) { "On" } else { "Off" }
            )
        }
    }

    /**
     * The value is the mode's label, for example "Always" for mode 0.
     */
    fun logDetectionMode(value: String) {
        SALogUtil.insertSALog("SOS003", "SOS0302", "When to detect falls", value)
        context?.let { SALogUtil.registerPrefDetailSALog(it, "SOS0302", value) }
    }

    companion object {
        /** The view-model factory of this screen, for its watch. */
        @JvmStatic
        fun createWatchFactory(fragment: SOSDetectFallsFragmentV3): DetectFallsViewModelFactory = DetectFallsViewModelFactory(fragment.mDeviceId)
    }
}
