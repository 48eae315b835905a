package com.samsung.android.waterplugin.sos.v4.sendsoses

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.datatransport.cct.internal.k
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.SosSendSosesFragmentV4Binding
import com.samsung.android.waterplugin.sos.common.SosBaseFragment
import com.samsung.android.waterplugin.sos.common.dialogs.CancelDialogListener
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import com.samsung.android.waterplugin.sos.common.utils.SOSContactUtils

/**
 * The emergency SOS screen of SOS version 4: countdown (its screen and switch), sharing the
 * emergency status (which needs an emergency contact), the number to call and the warning sound.
 * Taps go to SendSosesClickListener, the watch's values come back through SendSosesStatusHandler.
 */
class SOSSendSosesFragmentV4 : SosBaseFragment() {

    override val mTag: String = "SOSSendSosesFragmentV4"

    /** Non-null only between onCreateView and onDestroyView. */
    private var _binding: SosSendSosesFragmentV4Binding? = null
    val binding: SosSendSosesFragmentV4Binding
        get() = _binding!!

    val viewModel: SOSSendSosesViewModelV4 by activityViewModels { provideValue(this) }

    /** The no-contact dialog's choices when sharing is turned on. */
    val contactDialogListener = SendSosesV4DialogListener(this)

    /** The missing-permission dialog's choices when sharing is turned on. */
    val cancelDialogListener: Any = object : CancelDialogListener {
        override fun onConfirmButtonPressed() {
            SOSContactUtils.openAppSettings(requireActivity())
        }

        override fun onCancelButtonPressed() {
            setSendSosesEnabled(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SosSendSosesFragmentV4Binding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun getTitle(): String = getString(R.string.sos_emergency_sos_page_title)

    override fun initOnViewCreatedBeforeAddingListeners() {
        binding.ssCountDownItem.setText(getString(R.string.sos_count_down_text))
    }

    override fun setUpListeners() {
        binding.ssCountDownItem.setOnClickListener(SendSosesClickListener(this, 0))
        binding.ssCountDownItem.getSwitch().setOnClickListener(SendSosesClickListener(this, 1))
        binding.ssSharingEmergencyStatusSwitch.setOnClickListener(SendSosesClickListener(this, 2))
        binding.ssMakeEmergencyCallToSingleItem.setOnClickListener(SendSosesClickListener(this, 3))
        binding.ssMakeEmergencyCallToDoubleItem.setOnClickListener(SendSosesClickListener(this, 4))
        binding.ssPlayWarningSound.setOnClickListener(SendSosesClickListener(this, 5))
        viewModel.countDownStatus.observe(viewLifecycleOwner) { SendSosesStatusHandler(this, 0).invoke(it) }
        viewModel.warningSoundStatus.observe(viewLifecycleOwner) { SendSosesStatusHandler(this, 1).invoke(it) }
        viewModel.shareEmergencyStatus.observe(viewLifecycleOwner) { SendSosesStatusHandler(this, 2).invoke(it) }
        viewModel.countDownValue.observe(viewLifecycleOwner) { SendSosesStatusHandler(this, 3).invoke(it) }
        viewModel.makeCallTo.observe(viewLifecycleOwner) { SendSosesStatusHandler(this, 4).invoke(it) }
    }

    /** Shows whether the emergency status is shared. */
    fun applyShareEmergencyStatus(enabled: Boolean) {
        _binding?.ssSharingEmergencyStatusSwitch?.getSwitch()?.isChecked = enabled
    }

    fun updateSharingStatus(enabled: Boolean) {
        applyShareEmergencyStatus(enabled)
    }

    /** Turns sharing the emergency status on or off on the watch, and shows it. */
    fun setSendSosesEnabled(enabled: Boolean) {
        (viewModel.dependencies.e as FallDetectionUseCase).updateEnabled(enabled)
        applyShareEmergencyStatus(enabled)
    }

    /**
     * The contact the user created or picked after turning sharing on: added to the watch's
     * emergency contacts, and sharing turned on; without one, sharing stays off.
     */
    @Deprecated("The pickers and the create screen are started with startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CREATE_CONTACT && requestCode != REQUEST_PICK_MULTIPLE && requestCode != REQUEST_PICK_SINGLE) {
            return
        }
        val picked = if (resultCode != Activity.RESULT_OK) emptyList() else when (requestCode) {
            REQUEST_CREATE_CONTACT -> listOfNotNull(
                SOSContactUtils.createContact(context, data?.getStringExtra("name"), data?.getStringExtra("number"))
            )
            REQUEST_PICK_MULTIPLE -> SOSContactUtils.getContactsFromIntent(context, data)
            else -> SOSContactUtils.getContactsFromUri(context, data?.data)
        }
        val added = SOSContactUtils.filterExistingContacts(picked)
        log("onActivityResult: request $requestCode, ${added.size} contact(s) added")
        if (added.isEmpty()) {
            setSendSosesEnabled(false)
            return
        }
        viewModel.addEmergencyContacts(added)
        setSendSosesEnabled(true)
    }

    companion object {
        /** The view model's factory, for the watch the screen was opened for. */
        @JvmStatic
        fun provideValue(fragment: SOSSendSosesFragmentV4): ViewModelProvider.Factory =
            object : ViewModelProvider.NewInstanceFactory() {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    SOSSendSosesViewModelV4(k(fragment.mDeviceId, 4)) as T
            }

        // The request codes SendSosesV4DialogListener starts the create screen and pickers with.
        const val REQUEST_CREATE_CONTACT = 10105
        const val REQUEST_PICK_MULTIPLE = 1002
        const val REQUEST_PICK_SINGLE = 1001
    }
}
