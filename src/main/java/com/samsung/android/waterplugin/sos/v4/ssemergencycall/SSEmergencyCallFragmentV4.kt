/*
 * Shows the emergency SOS call screen for one watch: a list of the country's emergency numbers and
 * a custom-number row, backed by SSEmergencyCallViewModelV4. setUpListeners wires the two custom
 * rows to click listeners and observes the view model's three LiveData. refreshNumberList rebuilds
 * the list adapter from the companion service. It then selects the custom row only when the custom
 * number matches the stored number the call goes to. updateRadioSelection keeps one custom row
 * visible and sets its selection; all view access goes through binding, so these methods only work
 * between onCreateView and onDestroyView.
 */
package com.samsung.android.waterplugin.sos.v4.ssemergencycall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.databinding.SosSendSosesEmergencyCallFragmentV4Binding
import com.samsung.android.waterplugin.fmw.lockwatch.ObserverFunctionAdapter
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.sos.common.SosBaseFragment
import com.samsung.android.waterplugin.sos.common.SosNumberWithServicesAdapter
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import com.samsung.android.waterplugin.sos.common.dialogs.ErrorDialogListener
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.TextBuilder

class SSEmergencyCallFragmentV4 : SosBaseFragment() {
    override val mTag: String = "SSEmergencyCallFragmentV4"
    private lateinit var sosNumberWithServicesAdapter: SosNumberWithServicesAdapter
    private var binding: SosSendSosesEmergencyCallFragmentV4Binding? = null
    /**
     * Created lazily on the first getViewModel call, using createViewModelFactory, so the view
     * model is built for this fragment's mDeviceId and is kept with the fragment across
     * configuration changes.
     */
    private val viewModelDelegate = viewModels<SSEmergencyCallViewModelV4> { createViewModelFactory(this) }

    /**
     * Runs when a number in the list is picked: it clears the adapter's earlier click and
     * deselects both custom rows. It uses the adapter, which is only assigned in
     * refreshNumberList.
     */
    private val clickHandler = SosData.RadioButtonClickListener {
        sosNumberWithServicesAdapter.clearPreviouslyClicked()
        updateRadioSelection(false)
    }

    /**
     * The custom number dialog's answer (the rows open it through SsEmergencyCallV4ClickListener):
     * a set number becomes the custom number the SOS call goes to; cancel leaves the rows as
     * stored. As a click listener it opens the add-emergency screen with the custom number.
     */
    inner class CustomNumberHandler : View.OnClickListener, ErrorDialogListener {
        override fun onClick(it: View) {
            openAddEmergencyFragment(binding!!.emergencyCallCustomNoDouble.getOptionSubTitle())
        }

        /**
         * Writes str as the call number and logs it only if it differs from the stored
         * SSMakeCallToValue. For example, stored 112 and str 112 skips the write and the logs, but
         * the custom row is still selected.
         */
        override fun onErrorMessage(str: String) {
            val useCase = getViewModel().sharedVariables.c_3 as FallDetectionUseCase
            if (CompanionServiceClient.getInstance().getSosData(useCase.deviceId, SOSConstants.GetValueReqId.SSMakeCallToValue.ordinal)?.stringData != str) {
                useCase.setCallNumber(str, true)
                SALogUtil.insertSALog("SOS008", "SOS0801", "Emergency number to call for Emergency SOS", str)
                SALogUtil.registerPrefDetailSALog(context, "SOS0801", str)
            }
            updateRadioSelection(true)
        }

        /**
         * Rebuilds the list and sets the row selection again from the stored values.
         */
        override fun onCancelButtonPressed() {
            refreshNumberList()
        }
    }

    @JvmField
    val actionHandler = CustomNumberHandler()

    /**
     * Needs binding, so it must run after onCreateView. The second argument (0, 1, 2) tells apart
     * the listener and handler instances. Observing with viewLifecycleOwner removes the observers
     * when the view is destroyed.
     */
    override fun setUpListeners() {
        binding!!.emergencyCallCustomNoSingle.setClickListener(SsEmergencyCallV4ClickListener(this, 0))
        binding!!.emergencyCallCustomNoDouble.setClickListener(SsEmergencyCallV4ClickListener(this, 1))

        getViewModel().numbersData.observe(viewLifecycleOwner, ObserverFunctionAdapter(12, SsEmergencyCallV4ResultHandler(this, 0)))
        getViewModel().selectionData.observe(viewLifecycleOwner, ObserverFunctionAdapter(12, SsEmergencyCallV4ResultHandler(this, 1)))
        getViewModel().stateData.observe(viewLifecycleOwner, ObserverFunctionAdapter(12, SsEmergencyCallV4ResultHandler(this, 2)))
    }

    override fun getTitle(): String {
        return getString(R.string.sos_make_emergency_call_text)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Handing the binding the view model and a lifecycle owner lets the layout's data-binding
        // expressions read the view model and follow its LiveData.
        binding =
            SosSendSosesEmergencyCallFragmentV4Binding.inflate(inflater, container, false).also {
                it.viewModel = getViewModel()
                it.lifecycleOwner = this
            }

        return binding!!.root
    }

    /**
     * Nulling the binding before super makes any later binding!! use throw, so callbacks must not
     * touch views once the view is gone.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    // Intentionally does nothing.
    private fun openAddEmergencyFragment(customNumber: String?) {
    }

    fun getViewModel(): SSEmergencyCallViewModelV4 {
        return viewModelDelegate.value
    }

    /**
     * When a custom number exists, shows the double row with the number as subtitle; otherwise
     * shows the single row with only a title. The other row is hidden. Only the double row can end
     * up selected. For example, custom 0123 with isCustomSelected true gives a visible, selected
     * double row titled with subtitle 0123, while false deselects both.
     */
    private fun updateRadioSelection(isCustomSelected: Boolean) {
        val customNumberText = getViewModel().getCustomNumber()
        if(customNumberText.isNotEmpty()) {
            binding!!.emergencyCallCustomNoSingle.visibility = View.GONE
            binding!!.emergencyCallCustomNoDouble.visibility = View.VISIBLE
            binding!!.emergencyCallCustomNoDouble.setOptionTitle(getString(R.string.sos_emergency_custom_number_radio_button))
            binding!!.emergencyCallCustomNoDouble.setOptionSubTitle(getViewModel().getCustomNumber())
        }
        else {
            binding!!.emergencyCallCustomNoDouble.visibility = View.GONE
            binding!!.emergencyCallCustomNoSingle.visibility = View.VISIBLE
            binding!!.emergencyCallCustomNoSingle.setOptionTitle(getString(R.string.sos_emergency_custom_number_radio_button))
        }

        if (isCustomSelected) {
            binding!!.emergencyCallCustomNoSingle.setItemSelected(false)
            binding!!.emergencyCallCustomNoDouble.setItemSelected(true)
        } else {
            binding!!.emergencyCallCustomNoSingle.setItemSelected(false)
            binding!!.emergencyCallCustomNoDouble.setItemSelected(false)
        }
    }

    fun refreshNumberList() {
        // The stored call-to value for the watch is handed to the adapter as sosNumberType.
        val watchId = (getViewModel().sharedVariables.c_3 as FallDetectionUseCase).deviceId
        val companionClient = CompanionServiceClient.getInstance()
        val sosNumberType =
            DashboardUtils2.getSosStringValue(
                SOSConstants.GetValueReqId.SSMakeCallToValue,
                companionClient,
                watchId
            )
        // The adapter is only rebuilt while the fragment has a context. A null companionService
        // gives an empty list instead of failing.
        context?.let {

            val countryCode = (getViewModel().sharedVariables.b_3 as TextBuilder).getCountryCode()
            val listItems = companionClient.companionService?.getSosCountryEmergencyNumbers(countryCode) ?: emptyList()
            logInfo("initAdapterWithNumberList: listSize ${listItems.size}")
            sosNumberWithServicesAdapter =
                SosNumberWithServicesAdapter(listItems, clickHandler, sosNumberType, it)
            binding!!.recyclerView.layoutManager = LinearLayoutManager(it)
            binding!!.recyclerView.adapter = sosNumberWithServicesAdapter
            sosNumberWithServicesAdapter.notifyDataSetChanged()
        }
        // The custom row is selected only when a custom number exists and equals the stored
        // call-to value. Custom 0123 with stored 0123 selects it, while stored 112 or no stored
        // data (null) leaves both custom rows unselected.
        if (getViewModel().getCustomNumber().isEmpty()) {
            updateRadioSelection(false)
        } else {
            val customNumberText = getViewModel().getCustomNumber()
            val savedNumber = (getViewModel().sharedVariables.c_3 as FallDetectionUseCase).deviceId.let {
                companionClient.getSosData(
                    it,
                    SOSConstants.GetValueReqId.SSMakeCallToValue.ordinal
                )?.stringData
            }
            if (customNumberText == savedNumber) {
                updateRadioSelection(true)
            } else {
                updateRadioSelection(false)
            }
        }
    }

    companion object {
        /** The view-model factory of this screen, for its watch. */
        @JvmStatic
        fun createViewModelFactory(fragment: SSEmergencyCallFragmentV4): EmergencyCallViewModelFactory =
            EmergencyCallViewModelFactory(fragment.mDeviceId)
    }
}
