/*
 * Shows the fall detection emergency call choice: the watch's country emergency numbers plus a
 * custom number row, kept in step with the stored FDMakeCallToValue for the fragment's device. Its
 * view model lives in the host activity's ViewModelStore, so it is shared beyond this fragment.
 * setUpListeners wires the two custom rows and three LiveData observers. The custom number dialog
 * answers through lottieAnimation: a set number is stored and the custom row reselected, while
 * cancel rebuilds the list. updateRadioButtons and initNumberAdapter use binding, so they work
 * only while the view exists.
 */
package com.samsung.android.waterplugin.sos.v5.dfemergencycall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager

import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.waterplugin.sos.common.dialogs.ErrorDialogListener
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.databinding.SosDetectFallEmergencyCallFragmentV5Binding
import com.samsung.android.waterplugin.fmw.lockwatch.ObserverFunctionAdapter
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.sos.common.AdapterType

import com.samsung.android.waterplugin.sos.common.SosBaseFragment

class SOSDFEmergencyCallFragmentV5: SosBaseFragment() {
    private val tag = "SOSDFEmergencyCallFragmentV5"
    override val mTag: String
        get() = tag

    /**
     * Non-null only from onCreateView to onDestroyView; any binding!! use outside that span
     * throws.
     */
    var binding: SosDetectFallEmergencyCallFragmentV5Binding? = null

    /**
     * Assigned only by initNumberAdapter when a context is attached; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sosNumberWithServicesAdapter: AdapterType

    /**
     * The factory is used only when the activity's store does not yet hold an instance of this
     * class.
     */
    val viewModel: SOSDFEmergencyCallViewModelV5 by createViewModelLazy(
        SOSDFEmergencyCallViewModelV5::class,
        storeProducer = ActivityStoreProducer(this),
        extrasProducer = ActivityExtrasProducer(null, this),
        factoryProducer = DfEmergencyCallV5FactoryProducer(this, 0)
    )

    /**
     * The custom number dialog's answer (the rows open it through DfEmergencyCallV5ClickListener):
     * a set number becomes the custom number the fall call goes to; cancel leaves the rows as
     * stored.
     */
    @JvmField
    val lottieAnimation = object : ErrorDialogListener {
        // Only a number that differs from the stored one is written and logged. For example,
        // stored 5551234 with str 5550000 writes 5550000, while str 5551234 goes straight to the
        // row update.
        override fun onErrorMessage(str: String) {
            val id = SOSConstants.GetValueReqId.FDMakeCallToValue
            val statusUseCase = viewModel.sources.statusUseCase
            // A missing stored value gives null, which never equals str, so the number is written.
            if (CompanionServiceClient.instance.getSosData(statusUseCase.deviceId as String, id.ordinal)?.stringData != str) {
                statusUseCase.setCallNumber(str, true)
                SALogUtil.insertSALog("SOS010", "SOS0101", "Emergency number to call for Hard fall detection", str)
                SALogUtil.registerPrefDetailSALog(context, "SOS0101", str)
            }
            // Runs whether or not a write happened, so the custom row is selected after every
            // answer.
            updateRadioButtons(true)
        }

        override fun onCancelButtonPressed() {
            // Rebuilds the number list and custom rows from the stored value, so the screen shows
            // what is saved.
            initNumberAdapter()
        }
    }
    val numberClickListener: EmergencyCallHandler = EmergencyCallHandler(this)

    companion object {
        /** The screen's view model, shared with the host activity, built for its watch. */
        @JvmStatic
        fun createNumberViewModel(fragment: SOSDFEmergencyCallFragmentV5): SOSDFEmergencyCallViewModelV5 =
            ViewModelProvider(fragment.requireActivity(), SOSDFEmergencyCallViewModelFactory(fragment.mDeviceId))[SOSDFEmergencyCallViewModelV5::class.java]

        // Builds a new EmergencyCallDependencies for the fragment's device on each call.
        @JvmStatic
        fun createDependencies(fragment: SOSDFEmergencyCallFragmentV5): EmergencyCallDependencies {
            return EmergencyCallDependencies(fragment.mDeviceId)
        }
    }

    override fun setUpListeners() {
        //add radio btn click listeners
        binding!!.emergencyCallCustomNoSingle.setClickListener(DfEmergencyCallV5ClickListener(this, 0))
        binding!!.emergencyCallCustomNoDouble.setClickListener(DfEmergencyCallV5ClickListener(this, 1))
        viewModel.statusData.observe(viewLifecycleOwner, ObserverFunctionAdapter(14, DfEmergencyCallV5ResultHandler(this, 0)))
        viewModel.detailData.observe(viewLifecycleOwner, ObserverFunctionAdapter(14, DfEmergencyCallV5ResultHandler(this, 1)))
        viewModel.phoneData.observe(viewLifecycleOwner, ObserverFunctionAdapter(14, DfEmergencyCallV5ResultHandler(this, 2)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SosDetectFallEmergencyCallFragmentV5Binding.inflate(inflater, container, false)
        binding!!.setViewModel(viewModel)
        binding!!.setLifecycleOwner(viewLifecycleOwner)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so that no view references outlive the view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rootView = binding!!.root
        setUpTopPadding(rootView)
    }

    override fun getTitle(): String = getString(R.string.sos_make_emergency_call_text)

    // helper method to make radio button view select/un-select
    fun updateRadioButtons(selectCustomNum: Boolean) {
        // A non-empty custom number switches to the two-line row with the number as its subtitle;
        // an empty one shows the single-line row. For example, custom 5551234 shows the two-line
        // row subtitled 5551234.
        if (viewModel.getCustomNumber().isNotEmpty()) {
            binding!!.emergencyCallCustomNoSingle.visibility = View.GONE
            binding!!.emergencyCallCustomNoDouble.visibility = View.VISIBLE
            binding!!.emergencyCallCustomNoDouble.setOptionTitle(
                getString(R.string.sos_emergency_custom_number_radio_button)
            )
            binding!!.emergencyCallCustomNoDouble.setOptionSubTitle(viewModel.getCustomNumber())
        } else {
            binding!!.emergencyCallCustomNoDouble.visibility = View.GONE
            binding!!.emergencyCallCustomNoSingle.visibility = View.VISIBLE
            binding!!.emergencyCallCustomNoSingle.setOptionTitle(
                getString(R.string.sos_emergency_custom_number_radio_button)
            )
        }
        // The single-line row is never selected here; only the two-line row can be, and only when
        // selectCustomNum is true.
        if (selectCustomNum) {
            binding!!.emergencyCallCustomNoSingle.setItemSelected(false)
            binding!!.emergencyCallCustomNoDouble.setItemSelected(true)
        } else {
            binding!!.emergencyCallCustomNoSingle.setItemSelected(false)
            binding!!.emergencyCallCustomNoDouble.setItemSelected(false)
        }
    }

    // helper method to initialize recyclerview with country based suggested numbers
    fun initNumberAdapter() {
        val deviceId = viewModel.dependencies.makeCallToSource.deviceId as String
        val client = CompanionServiceClient.instance
        val id = SOSConstants.GetValueReqId.FDMakeCallToValue
        // The stored FDMakeCallToValue is handed to the adapter as the current selection.
        val selectedEmergencyServices = DashboardUtils2.getSosStringValue(id, client, deviceId)
        this.context?.let { context ->

            val numbersDeviceId = viewModel.dependencies.emergencyNumberSource.deviceId as String
            // A missing companion service gives an empty list, so the adapter is still built.
            val eccNumbers = client.companionService?.getSosCountryEmergencyNumbers(numbersDeviceId) ?: emptyList()
            log("initAdapterWithNumberList: listSize ${eccNumbers.size}")

            sosNumberWithServicesAdapter = AdapterType(eccNumbers, numberClickListener, selectedEmergencyServices, context)
            binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
            binding!!.recyclerView.adapter = sosNumberWithServicesAdapter
            sosNumberWithServicesAdapter.notifyDataSetChanged()
        }

        // Custom is selected only when a custom number exists and equals the stored call target.
        // For example, custom 5551234 with stored 5551234 gives true, but stored 5550000 gives
        // false and leaves both rows unselected.
        val isCustomSelected =
            (viewModel.getCustomNumber().isNotEmpty()
                    && viewModel.getCustomNumber() == client.getSosData(
                viewModel.dependencies.makeCallToSource.deviceId as String, id.ordinal).stringData)

        updateRadioButtons(isCustomSelected)
    }
}
