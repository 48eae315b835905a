/*
 * Lets the user pick how long the countdown runs before an emergency SOS is sent, for the watch
 * given by mDeviceId. It follows the same path as the fall detection countdown screen:
 * onCreateView binds the layout to the view model, and setUpListeners builds a CountDownOptions
 * over the fixed and custom rows. That CountDownOptions is given a handler that stores and logs
 * the chosen value and a reader for the custom value. setUpListeners then observes countDown to
 * mark the current row. The view model is made by createFactory for the same device.
 */
package com.samsung.android.waterplugin.sos.v5.sscountdown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.internal.measurement.e1
import com.samsung.android.companionservice.aidl.sos.SOSConstants.GetValueReqId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.databinding.SosSendSosesCountDownFragmentV5Binding
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.sos.common.CountDownOptions
import com.samsung.android.waterplugin.sos.common.SosBaseFragment
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import com.samsung.android.waterplugin.utils.SALogUtil

/**
 * The countdown before an emergency SOS is sent (SOS version 5): 5, 10, 20 seconds or a custom
 * time.
 */
class SSCountDownFragmentV5 : SosBaseFragment() {

    override val mTag: String = "SSCountDownFragmentV5"

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: SosSendSosesCountDownFragmentV5Binding? = null

    /**
     * Created on first access through createFactory, which reads mDeviceId at that moment.
     */
    val viewModel: SSCountDownViewModelV5 by viewModels { createFactory(this) }

    /**
     * Held for the countDown observer; cleared with the view.
     */
    private var options: CountDownOptions? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mBinding = SosSendSosesCountDownFragmentV5Binding.inflate(inflater, container, false)
        binding = mBinding
        mBinding.viewModel = viewModel
        // Lets the layout's binding expressions follow the view model's LiveData.
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onDestroyView() {
        // Releases the view's objects; the observer below uses viewLifecycleOwner and ends with
        // the view.
        binding = null
        options = null
        super.onDestroyView()
    }

    override fun getTitle(): String = getString(R.string.sos_count_down_text)

    override fun setUpListeners() {
        // Requires a live view; throws if called before onCreateView or after onDestroyView.
        val b = binding!!
        val rows = CountDownOptions(this, listOf(b.countDown5sec, b.countDown10sec, b.countDown20sec), b.customCountdownSingle, b.customCountdownDouble)
        options = rows
        // The chosen seconds go through a cast to FallDetectionUseCase, which throws for any other
        // type, and are logged under SOS0602. The trailing lambda reads this device's SOS custom
        // countdown value from the companion service.
        rows.setUp({ seconds ->
            (viewModel.dependencies.b as FallDetectionUseCase).setCountDownValue(seconds)
            SALogUtil.insertSALog("SOS006", "SOS0602", "Countdown options", seconds.toString())
            SALogUtil.registerPrefDetailSALog(context, "SOS0602", seconds.toString())
        }) {
            DashboardUtils2.getSosStringValue(
                GetValueReqId.SSCountDownCustomValue, CompanionServiceClient.instance, mDeviceId
            )
        }
        // A non-Int value shows as null; for example 20 calls show(20).
        viewModel.countDown.observe(viewLifecycleOwner) { options?.show(it as? Int) }
    }

    companion object {
        /** The view model's factory, for the watch the screen was opened for. */
        @JvmStatic
        fun createFactory(fragment: SSCountDownFragmentV5): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // Unchecked cast: an SSCountDownViewModelV5 for the fragment's device is returned,
                // whatever class is asked for.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    SSCountDownViewModelV5(e1(fragment.mDeviceId)) as T
            }
    }
}
