/*
 * Shows the fall-detection emergency call choices for a watch: a list of country emergency numbers
 * and a custom number row. Any change in the view model's three LiveData values rebuilds the list
 * and works out again which row is checked. A pick from the list or the custom number dialog
 * writes the new number through the status helper, then refreshes the rows. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.samsung.android.waterplugin.sos.v4.dfemergencycall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.sos.common.SOSCallNumberListener
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.databinding.SosDetectFallEmergencyCallFragmentV4Binding
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.sos.common.SosBaseFragment
import com.samsung.android.waterplugin.sos.common.dialogs.ErrorDialogListener
import com.samsung.android.waterplugin.sos.common.SosNumberWithServicesAdapter

class SOSDFEmergencyCallFragmentV4 : SosBaseFragment() {

    override val mTag: String = TAG

    private lateinit var numberAdapter: SosNumberWithServicesAdapter

    /**
     * The model is scoped to the activity, so the first fragment that creates it fixes the watch
     * id passed to the factory.
     */
    val viewModel: EmergencyCallViewModel by activityViewModels { createFactory(this) }

    /**
     * Cleared in onDestroyView so the fragment does not keep the destroyed view tree; every
     * binding!! use needs a live view.
     */
    private var binding: SosDetectFallEmergencyCallFragmentV4Binding? = null

    override fun getTitle(): String = getString(R.string.sos_make_emergency_call_text)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SosDetectFallEmergencyCallFragmentV4Binding.inflate(inflater, container, false)

        binding?.viewModel = viewModel
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun setUpListeners() {
        binding!!.emergencyCallCustomNoSingle.setClickListener(listener)
        binding!!.emergencyCallCustomNoDouble.setClickListener(listener)
        // LiveData hands its current value to an observer once the observer becomes active, so
        // setup can cause up to three reloads in a row.
        viewModel.timerValue.observe(
            viewLifecycleOwner, ::checkResult
        )
        viewModel.statusValue.observe(
            viewLifecycleOwner, ::checkResult
        )
        viewModel.fallStatus.observe(
            viewLifecycleOwner, ::checkResult
        )
    }

    /**
     * The value is only logged; any change leads to a full reload from the service.
     */
    private fun checkResult(value: Any?) {
        logDebug("value: $value")
        loadCountryNumbers()
    }

    /**
     * Both rows only re-run updateSelection. The single row clears the selection and the double
     * row selects the custom number. As the answer of the custom number dialog
     * (DfEmergencyCallV4ClickListener opens it), a set number becomes the custom number the fall
     * call goes to; cancel leaves the rows as stored.
     */
    inner class CustomNumberListener : View.OnClickListener, ErrorDialogListener {
        override fun onClick(it: View) {
            when (it) {
                binding!!.emergencyCallCustomNoSingle -> updateSelection(false)

                binding!!.emergencyCallCustomNoDouble -> updateSelection(true)
            }
        }

        /**
         * Receives the number from the custom number dialog. It is written only when it differs
         * from the number currently set to call, so sending the same number again neither rewrites
         * nor logs it.
         */
        override fun onErrorMessage(str: String) {
            val statusUseCase = viewModel.useCases.statusUseCase
            if (CompanionServiceClient.instance.getSosData(statusUseCase.deviceId, SOSConstants.GetValueReqId.FDMakeCallToValue.ordinal)?.stringData != str) {
                statusUseCase.setCallNumber(str, true)
                SALogUtil.insertSALog("SOS010", "SOS0101", "Emergency number to call for Hard fall detection", str)
                SALogUtil.registerPrefDetailSALog(context, "SOS0101", str)
            }
            // Runs even when nothing was written, so the custom row ends up checked either way.
            updateSelection(true)
        }

        /**
         * Reloading restores the list and the row selection from the stored values.
         */
        override fun onCancelButtonPressed() {
            loadCountryNumbers()
        }
    }

    /**
     * Both custom rows share this one instance, and onClick tells them apart by comparing the
     * clicked view with each row.
     */
    @JvmField
    val listener = CustomNumberListener()

    /**
     * When a custom number exists, shows the double row with the number as its subtitle; otherwise
     * shows the single row with only a title. The single row is never left checked.
     */
    private fun updateSelection(selectedCustomNum: Boolean) {
        if (viewModel.getCustomNumber().isNotEmpty()) {
            binding!!.emergencyCallCustomNoSingle.visibility = View.GONE
            binding!!.emergencyCallCustomNoDouble.visibility = View.VISIBLE
            binding!!.emergencyCallCustomNoDouble.optionTitle =
                getString(R.string.sos_emergency_custom_number_radio_button)
            binding!!.emergencyCallCustomNoDouble.optionSubTitle = viewModel.getCustomNumber()
        } else {
            binding!!.emergencyCallCustomNoDouble.visibility = View.GONE
            binding!!.emergencyCallCustomNoSingle.visibility = View.VISIBLE
            binding!!.emergencyCallCustomNoSingle.setOptionTitle(
                getString(R.string.sos_emergency_custom_number_radio_button))
        }

        // Example: with a custom number stored and true passed, the double row is visible and
        // checked; with false passed, both rows end up unchecked.
        if (selectedCustomNum) {
            binding!!.emergencyCallCustomNoSingle.setItemSelected(false)
            binding!!.emergencyCallCustomNoDouble.setItemSelected(true)
        } else {
            binding!!.emergencyCallCustomNoSingle.setItemSelected(false)
            binding!!.emergencyCallCustomNoDouble.setItemSelected(false)
        }
    }

    /**
     * Rebuilds the whole list from the service on every call, then sets the state of the custom
     * row.
     */
    fun loadCountryNumbers() {
        val statusKey = viewModel.useCases.statusUseCase.deviceId

        val service = CompanionServiceClient.instance
        val makeCallToSetting: String = statusKey.let {
            DashboardUtils2.getSosStringValue(
                SOSConstants.GetValueReqId.FDMakeCallToValue,
                service,
                it
            )
        }

        val context = context
        // Without a context the list is left as it was, but the custom rows below are still
        // refreshed.
        if (context != null) {
            val deviceId = viewModel.useCases.timerUseCase.deviceId

            // A missing companion service gives an empty list instead of a failure.
            val countryList = service.companionService?.getSosCountryEmergencyNumbers(deviceId)
                ?: emptyList()

            logDebug("initAdapterWithNumberList: listSize ${countryList.size}")
            numberAdapter = SosNumberWithServicesAdapter(
                countryList,
                preferenceListener,
                makeCallToSetting,
                context
            )
            // A new adapter and layout manager are installed on each reload, replacing the
            // previous ones.
            binding!!.recyclerView.layoutManager = LinearLayoutManager(context)

            binding!!.recyclerView.adapter = numberAdapter
            numberAdapter.notifyDataSetChanged()
        }

        if (viewModel.getCustomNumber().isEmpty()) {
            updateSelection(false)
        } else {
            val makeCallToCustomValue = viewModel.getCustomNumber()
            val statusDeviceId = viewModel.useCases.statusUseCase.deviceId
            // The custom number is selected when it is the number currently set to be called
            val customNumberWearData =
                statusDeviceId.let {
                    service.getSosData(it, SOSConstants.GetValueReqId.FDMakeCallToValue.ordinal)
                }
            // Example: with custom number 5550100 and the call setting also 5550100, the custom
            // row is checked; if the setting holds a listed number instead, the row stays visible
            // but unchecked.
            if (makeCallToCustomValue != customNumberWearData?.stringData) {
                updateSelection(false)
            } else {
                updateSelection(true)
            }
        }
    }

    /**
     * A listed number was tapped: it becomes the number to call after a fall, unless it already
     * is, and the custom number rows are unchecked.
     */
    private val preferenceListener = SOSCallNumberListener { number ->
        val statusUseCase = viewModel.useCases.statusUseCase
        // Uses the same write-only-if-changed check as the dialog path, but passes false to the
        // helper where the dialog path passes true.
        if (CompanionServiceClient.instance.getSosData(statusUseCase.deviceId, SOSConstants.GetValueReqId.FDMakeCallToValue.ordinal)?.stringData != number) {
            statusUseCase.setCallNumber(number, false)
            SALogUtil.insertSALog("SOS010", "SOS0101", "Emergency number to call for Hard fall detection", number)
            SALogUtil.registerPrefDetailSALog(context, "SOS0101", number)
        }
        updateSelection(false)
    }

    private val listener2 = com.android.volley.f_2(this, 26)

    companion object {
        /** The view-model factory of this screen, for its watch. */
        @JvmStatic
        fun createFactory(fragment: SOSDFEmergencyCallFragmentV4): WatchViewModelFactory = WatchViewModelFactory(fragment.mDeviceId)

        private const val TAG = "SOSDFEmergencyCallFragmentV4"
    }
}
