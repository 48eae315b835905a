/*
 * Shows the emergency-call target picker. It has a list of the country's emergency numbers and a
 * custom-number row, drawn either as a one-line or a two-line item. The binding is created in
 * onCreateView and wired to the view model and the view lifecycle. setUpListeners attaches the
 * click handlers and the LiveData observers. initNumberList builds the list from the saved
 * make-call-to value, and picking a number writes it back through onNumbersChanged.
 * updateRadioSelection then decides which custom row is shown and whether it is marked.
 */
package com.samsung.android.waterplugin.sos.v5.ssemergencycall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.databinding.SosSendSosesEmergencyCallFragmentV5Binding
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.sos.common.SosBaseFragment
import com.samsung.android.waterplugin.sos.common.SOSNumberCallback
import com.samsung.android.waterplugin.sos.common.SosNumberWithServicesV5Adapter
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import com.samsung.android.waterplugin.sos.v5.dfemergencycall.EmergencyCallHandler
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.TextBuilder

class SSEmergencyCallFragmentV5 : SosBaseFragment() {

    companion object {
        /** The view model factory for the watch this screen was opened for. */
        fun createFactory(fragment: SSEmergencyCallFragmentV5) = SSEmergencyCallViewModelFactoryV5(fragment.mDeviceId)
    }

    override val mTag: String = "SSEmergencyCallFragmentV5"

    /**
     * This is only non-null between onCreateView and onDestroyView, so each `binding!!` below
     * throws if it runs outside that window.
     */
    var binding: SosSendSosesEmergencyCallFragmentV5Binding? = null

    /**
     * The view model is created lazily on first access, through a factory keyed by this fragment's
     * mDeviceId.
     */
    val viewModel by viewModels<SSEmergencyCallViewModelV5> { createFactory(this) }
    lateinit var sosNumberWithServicesAdapter: SosNumberWithServicesV5Adapter

    /** Stores the picked number as the SSMakeCallToValue setting for this device. */
    val onNumbersChanged = SOSNumberCallback { number ->
        (viewModel.dependencies.c_3 as FallDetectionUseCase).setCallNumber(number)
    }

    @JvmField
    val emergencyCallListener = EmergencyCallHandler(this)

    override fun setUpListeners() {
        // One listener class serves both custom rows; the second argument, 0 or 1, tells the
        // handler which row was tapped.
        binding!!.emergencyCallCustomNoSingle.setClickListener(SsEmergencyCallV5ClickListener(this, 0))
        binding!!.emergencyCallCustomNoDouble.setClickListener(SsEmergencyCallV5ClickListener(this, 1))
        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are not stacked up when the view is recreated. The index 0, 1 or 2 picks the
        // handler's behaviour for each stream.
        viewModel.callState.observe(viewLifecycleOwner, Observer(SsEmergencyCallV5ResultHandler(this, 0)))
        viewModel.emergencyNumbers.observe(viewLifecycleOwner, Observer(SsEmergencyCallV5ResultHandler(this, 1)))
        viewModel.customNumber.observe(this.viewLifecycleOwner, Observer(SsEmergencyCallV5ResultHandler(this, 2)))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment returns the root and the framework attaches
        // it.
        binding = SosSendSosesEmergencyCallFragmentV5Binding.inflate(inflater, container, false).apply {
            // Giving the binding the view model and a lifecycle owner lets layout expressions read
            // and observe its LiveData.
            viewModel = this@SSEmergencyCallFragmentV5.viewModel
            lifecycleOwner = this@SSEmergencyCallFragmentV5.viewLifecycleOwner
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        // The binding is cleared before super so the fragment holds no views once they are
        // destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView(binding!!.root)
    }

    override fun getTitle(): String = getString(R.string.sos_make_emergency_call_text)

    fun initNumberList() {
        // The currently saved make-call-to value is handed to the adapter along with the number
        // list.
        val settingsSosValue = DashboardUtils2.getSosStringValue(
            SOSConstants.GetValueReqId.SSMakeCallToValue,
            CompanionServiceClient.instance,
            (viewModel.dependencies.c_3 as FallDetectionUseCase).deviceId
        )

        // If the fragment is not attached, the whole adapter setup is skipped; inside the block,
        // `this` is the Context.
        context?.apply {
            // If the companion service is not connected, or returns null, the result falls back to
            // an empty list, so the adapter always gets a list.
            val listNumbers =
                CompanionServiceClient.instance.companionService
                    ?.getSosCountryEmergencyNumbers((viewModel.dependencies.b_3 as TextBuilder).deviceId)
                    ?: listOf()
            logInfo("initAdapterWithNumberList: listSize ${listNumbers.size}")

            sosNumberWithServicesAdapter = SosNumberWithServicesV5Adapter(
                listNumbers, onNumbersChanged, settingsSosValue, this
            )
            binding!!.recyclerView.layoutManager = LinearLayoutManager(this)
            binding!!.recyclerView.adapter = sosNumberWithServicesAdapter
            // A new adapter is set on each call, and it is refreshed right after being attached.
            sosNumberWithServicesAdapter.notifyDataSetChanged()
        }
        // The custom option is selected only when it is the current make-call-to value
        if (viewModel.customNumberValue.isNotEmpty() && viewModel.customNumberValue ==
            CompanionServiceClient.instance
                .getSosData(
                    (viewModel.dependencies.c_3 as FallDetectionUseCase).deviceId,
                    SOSConstants.GetValueReqId.SSMakeCallToValue.ordinal
                )
                .stringData
                ) {
            // For example, a custom value of "999" and a saved make-call-to value of "999" selects
            // the custom row. An empty custom value never selects it, even when the saved value is
            // also empty.
            updateRadioSelection(true)
        } else {
            updateRadioSelection(false)
        }
    }

    fun updateRadioSelection(isCustomNumberSelected: Boolean) {

        // A non-empty custom number shows the two-line row with the number as its subtitle. An
        // empty one shows the one-line row with the title only.
        if(viewModel.customNumberValue.isNotEmpty()) {
            binding!!.emergencyCallCustomNoSingle.visibility = View.GONE
            binding!!.emergencyCallCustomNoDouble.visibility = View.VISIBLE
            binding!!.emergencyCallCustomNoDouble.setOptionTitle(
                    getString(R.string.sos_emergency_custom_number_radio_button)
            )
            binding!!.emergencyCallCustomNoDouble.setOptionSubTitle(viewModel.customNumberValue)
        } else {
            binding!!.emergencyCallCustomNoDouble.visibility = View.GONE
            binding!!.emergencyCallCustomNoSingle.visibility = View.VISIBLE
            binding!!.emergencyCallCustomNoSingle.setOptionTitle(
                getString(R.string.sos_emergency_custom_number_radio_button)
            )
        }

        // The one-line row is never marked in either branch. Only the two-line row can be
        // selected, and initNumberList passes true only when the custom value is non-empty, which
        // is exactly when that row is visible.
        if(isCustomNumberSelected) {
            binding!!.emergencyCallCustomNoSingle.setItemSelected(false)
            binding!!.emergencyCallCustomNoDouble.setItemSelected(true)
        } else {
            binding!!.emergencyCallCustomNoSingle.setItemSelected(false)
            binding!!.emergencyCallCustomNoDouble.setItemSelected(false)
        }
    }

}
