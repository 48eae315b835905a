/*
 * Shows a selectable list of SOS contacts and saves the user's choice as a row index through
 * MakeCallViewModel. The view model is shared at activity scope and built by
 * WatchIdViewModelFactory from this fragment's mDeviceId. The adapter takes its contacts from
 * smpClient.c_3 and its current index from LogUtils.requestIntValue. A tap toggles the stored
 * index, logs the result and dismisses the activity. binding is non-null only from onCreateView
 * until onDestroyView.
 */
package com.samsung.android.waterplugin.sos.v3.makecallto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.databinding.SosMakeCallToFragmentV3Binding
import com.samsung.android.waterplugin.sos.common.SosBaseFragment
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.utils.SALogUtil
import com.samsung.android.watchfaces.premiumanalog.LogUtils
import kotlinx.coroutines.launch
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase

class SOSMakeCallToFragmentV3 : SosBaseFragment() {

    private val tag = "MakeCallToFragmentV3"
    override val mTag: String
        get() = tag

    companion object {
        @JvmStatic
        fun createFactory(fragment: SOSMakeCallToFragmentV3): WatchIdViewModelFactory {
            return WatchIdViewModelFactory(fragment.mDeviceId)
        }
    }

    val viewModel: MakeCallViewModel by activityViewModels(
        factoryProducer = { createFactory(this) })

    /**
     * viewLifecycleOwner throws when there is no view. In that case the exception is swallowed,
     * scope stays null and the tap does nothing.
     */
    private val itemSelectionCallback: (Int) -> Unit = { selectedItem ->
        var scope: LifecycleCoroutineScope? = null
        try {
            scope = viewLifecycleOwner.lifecycleScope
        } catch (ignored: Exception) {
        }
        scope?.launch {
            // Tapping the contact that is already selected clears the selection
            if (LogUtils.requestIntValue(
                    SOSConstants.GetValueReqId.SOSMakeCallToPersonPosition,
                    CompanionServiceClient,
                    (viewModel.smpClient.b_3 as FallDetectionUseCase).deviceId
                ) == selectedItem
            ) {
                // The stored index already equals the tapped row, so -1 is written, which matches
                // no row. For example, with 2 stored, tapping row 2 clears the choice and tapping
                // row 0 stores 0.
                viewModel.setSelectedPosition(-1)
                SALogUtil.registerPrefDetailSALog(context, "SOS0106", "Contact not added")
            } else {
                viewModel.setSelectedPosition(selectedItem)
                SALogUtil.registerPrefDetailSALog(context, "SOS0106", "Contact added")
            }
            // Dismissal runs in both branches, after the write and the log.
            Navigator.dismissActivity(SOSMakeCallToFragmentV3::class.java)
        }
    }

    private var binding: SosMakeCallToFragmentV3Binding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SosMakeCallToFragmentV3Binding.inflate(inflater, container, false)
        // The non-null assertions depend on the assignment just above.
        binding!!.viewModel = viewModel
        binding!!.lifecycleOwner = this
        return binding!!.root
    }

    override fun getTitle(): String = getString(R.string.select_contact)

    /**
     * The selected index is read once here. The adapter is not rebuilt later, so it shows the
     * value from that moment.
     */
    override fun initOnViewCreatedBeforeAddingListeners() {
        binding!!.sosMakeCallToListView.layoutManager = LinearLayoutManager(context)
        binding!!.sosMakeCallToListView.adapter =
            ContactAdapter(
                context,
                (viewModel.smpClient.c_3 as FallDetectionUseCase).getContactList(),
                itemSelectionCallback,
                LogUtils.requestIntValue(
                    SOSConstants.GetValueReqId.SOSMakeCallToPersonPosition,
                    CompanionServiceClient,
                    (viewModel.smpClient.b_3 as FallDetectionUseCase).deviceId
                )
            )
    }

    override fun performTaskOnServiceDisconnected() {
        log("performTaskOnServiceDisconnected: called")
        // When the service connection is lost, the screen closes instead of staying open.
        Navigator.dismissActivity(SOSMakeCallToFragmentV3::class.java)
    }

    override fun onDestroyView() {
        // Clearing binding here means any later binding!! access throws instead of touching a
        // destroyed view.
        binding = null
        super.onDestroyView()
    }
}
