package com.samsung.android.waterplugin.sos.v4.detectfalls

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.aidl.sos.SOSContact
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.databinding.SosDetectFallFragmentV4Binding
import com.samsung.android.waterplugin.sos.common.SosBaseFragment
import com.samsung.android.waterplugin.sos.common.dialogs.CancelDialogListener
import com.samsung.android.waterplugin.sos.common.features.sosrecipient.SOSRecipientFragment
import com.samsung.android.waterplugin.sos.common.utils.SOSContactUtils
import unnamed.FallDetectionDependencies

/**
 * Fall detection settings of a watch with SOS version 4: when to detect falls, the countdown and
 * its warning sound, the emergency number to call and whether the emergency status is shared with
 * the emergency contacts. Each row is wired to a FallDetectionClickHandler and each setting to a
 * FallDetectionUiUpdater; sharing needs a contact, which the add-contact dialog offers to pick or
 * create.
 */
class SOSDetectFallsFragmentV4 : SosBaseFragment() {

    override val mTag: String = "SOSDetectFallsFragmentV4"

    /** Non-null only between onCreateView and onDestroyView. */
    var binding: SosDetectFallFragmentV4Binding? = null

    val viewModel: FallDetectionViewModel by viewModels { provideValue(this) }

    /** The add-contact dialog's choices when sharing is switched on without contacts. */
    val contactDialogListener = DetectFallsNoContactCallback(this)

    /**
     * Shown when the phone keeps the emergency contacts itself and none may be shared yet: confirm
     * opens the emergency contacts screen, cancel leaves sharing off.
     */
    val sharingContactDialogListener = object : CancelDialogListener {
        override fun onConfirmButtonPressed() {
            context?.let { Navigator.startSecondLvlFragment(it, SOSRecipientFragment::class.java) }
        }

        override fun onCancelButtonPressed() {
            setSwitchChecked(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SosDetectFallFragmentV4Binding.inflate(inflater, container, false)
        binding!!.viewModel = viewModel
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun getTitle(): String = getString(R.string.hard_fall_detection_text)

    override fun initOnViewCreatedBeforeAddingListeners() {
        val view = binding!!
        view.fdWhenToDetectFallDoubleItem.setText(getString(R.string.sos_fd_settings_options_title_text))
        view.fdCountDownItem.setText(getString(R.string.sos_count_down_text))
        view.fdPlayWarningSound.setText(R.string.sos_play_warning_sound_text)
        view.fdPlayWarningSound.setSubText(R.string.sos_play_warning_sound_subtext)
        view.fdSharingEmergencyStatusSwitch.setText(R.string.sos_sharing_emergency_info_text)
        view.fdSharingEmergencyStatusSwitch.setSubText(R.string.sos_sharing_emergency_info_description)
        view.fdMakeEmergencyCallToSingleItem.text = getString(R.string.sos_emergency_number_text)
    }

    /** The numbers must match FallDetectionClickHandler and FallDetectionUiUpdater. */
    override fun setUpListeners() {
        val view = binding!!
        view.fdMakeEmergencyCallToSingleItem.setOnClickListener(FallDetectionClickHandler(this, 0))
        view.fdMakeEmergencyCallToDoubleItem.setOnClickListener(FallDetectionClickHandler(this, 1))
        view.fdPlayWarningSound.setOnClickListener(FallDetectionClickHandler(this, 2))
        view.fdWhenToDetectFallDoubleItem.setOnClickListener(FallDetectionClickHandler(this, 3))
        view.fdSharingEmergencyStatusSwitch.setOnClickListener(FallDetectionClickHandler(this, 4))
        view.fdCountDownItem.switch.setOnClickListener(FallDetectionClickHandler(this, 5))
        view.fdCountDownItem.setOnClickListener(FallDetectionClickHandler(this, 6))

        viewModel.countDownStatus.observe(viewLifecycleOwner, Observer(FallDetectionUiUpdater(this, 0)))
        viewModel.fallDetectionState.observe(viewLifecycleOwner, Observer(FallDetectionUiUpdater(this, 1)))
        viewModel.dependencies.detectionModeUseCase.liveData
            .observe(viewLifecycleOwner, Observer(FallDetectionUiUpdater(this, 2)))
        viewModel.shareEmergencyStatus.observe(viewLifecycleOwner, Observer(FallDetectionUiUpdater(this, 3)))
        viewModel.emergencyNumber.observe(viewLifecycleOwner, Observer(FallDetectionUiUpdater(this, 4)))
        viewModel.countDownValue.observe(viewLifecycleOwner, Observer(FallDetectionUiUpdater(this, 5)))
        viewModel.warningSoundStatus.observe(viewLifecycleOwner, Observer(FallDetectionUiUpdater(this, 6)))
    }

    /** Reads every setting the screen shows again from the watch. */
    fun refreshUi() {
        val dependencies = viewModel.dependencies
        dependencies.fallDetectionUseCase.load()
        dependencies.detectionModeUseCase.load()
        dependencies.countDownUseCase.load()
        dependencies.countDownStore.load()
        dependencies.shareEmergencyStore.load()
        dependencies.emergencyNumberStore.load()
        dependencies.warningSoundStore.load()
    }

    /** With fall detection off on the watch, its settings can't be changed. */
    fun setFallDetectionEnabled(isEnabled: Boolean) {
        val view = binding ?: return
        log("setFallDetectionEnabled: [$isEnabled]")
        view.fdWhenToDetectFallDoubleItem.isEnabled = isEnabled
        view.fdCountDownItem.isEnabled = isEnabled
        view.fdPlayWarningSound.isEnabled = isEnabled
        view.fdMakeEmergencyCallToSingleItem.isEnabled = isEnabled
        view.fdMakeEmergencyCallToDoubleItem.isEnabled = isEnabled
        view.fdSharingEmergencyStatusSwitch.isEnabled = isEnabled
    }

    /** The watch's sharing setting as it is now. */
    fun setSharingEmergencyStatus(enable: Boolean) {
        log("setSharingEmergencyStatus: [$enable]")
        setSwitchChecked(enable)
    }

    /** The sharing switch after the user changed it here. */
    fun setSharingEmergencyStatusUi(enable: Boolean) {
        setSwitchChecked(enable)
    }

    /** Setting isChecked does not fire the row's click listener. */
    fun setSwitchChecked(checked: Boolean) {
        binding?.fdSharingEmergencyStatusSwitch?.switch?.isChecked = checked
    }

    /**
     * The contacts picked (2001 single, 2002 several) or created (10106) to share the emergency
     * status with: those not added yet are added and sharing is switched on; without a contact it
     * stays off.
     */
    @Deprecated("The pickers and the create screen are started with startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            log("onActivityResult: request $requestCode not completed ($resultCode)")
            setSwitchChecked(false)
            return
        }
        val context: Context? = context
        val picked: List<SOSContact> = when (requestCode) {
            REQUEST_CREATE_CONTACT -> listOfNotNull(
                SOSContactUtils.createContact(context, data?.getStringExtra("name"), data?.getStringExtra("number"))
            )
            REQUEST_PICK_MULTIPLE -> SOSContactUtils.getContactsFromIntent(context, data)
            REQUEST_PICK_SINGLE -> SOSContactUtils.getContactsFromUri(context, data?.data)
            else -> return
        }
        val added = SOSContactUtils.filterExistingContacts(picked)
        if (added.isNotEmpty()) {
            viewModel.addContacts(added)
        }
        val hasContacts = viewModel.dependencies.addedContactsStore.hasContacts() || added.isNotEmpty()
        setSwitchChecked(hasContacts)
        if (hasContacts) {
            viewModel.dependencies.shareEmergencyStore.value = true
        }
    }

    companion object {
        // The request codes DetectFallsNoContactCallback starts the pickers and create screen with.
        const val REQUEST_PICK_SINGLE = 2001
        const val REQUEST_PICK_MULTIPLE = 2002
        const val REQUEST_CREATE_CONTACT = 10106

        /** The view model's factory, for the watch the screen was opened for. */
        @JvmStatic
        fun provideValue(fragment: SOSDetectFallsFragmentV4): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    FallDetectionViewModel(FallDetectionDependencies(fragment.mDeviceId, 4)) as T
            }
    }
}
