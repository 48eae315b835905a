/*
 * Lets the user pick how long the countdown runs before a detected fall leads to a call for help,
 * for the watch given by mDeviceId. onCreateView inflates the data-binding layout and hands it the
 * view model. setUpListeners needs that binding, so it must run between onCreateView and
 * onDestroyView. It builds a CountDownOptions over the 5, 10 and 20 second rows and the custom
 * rows, gives it a handler that stores and logs a chosen value and a reader for the custom value,
 * then observes countDownTime to mark the current row.
 */
package com.samsung.android.waterplugin.sos.v5.fdcountdown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.aidl.sos.SOSConstants.GetValueReqId
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.databinding.SosDetectFallCountDownFragmentV5Binding
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.smp.database.SOSFDCountDownRepositoryV5
import com.samsung.android.waterplugin.sos.common.CountDownOptions
import com.samsung.android.waterplugin.sos.common.SosBaseFragment
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import com.samsung.android.waterplugin.utils.SALogUtil

/**
 * The countdown before a detected fall calls for help (SOS version 5): 5, 10, 20 seconds or a
 * custom time.
 */
class SOSFDCountDownFragmentV5 : SosBaseFragment() {

    override val mTag: String = "SOSFDCountDownFragmentV5"

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    var binding: SosDetectFallCountDownFragmentV5Binding? = null

    /**
     * Built lazily on first access through createFactory, so mDeviceId must already be set by
     * then.
     */
    val viewModel: SOSFDCountDownViewModelV5 by viewModels { createFactory(this) }

    /**
     * Kept so the countDownTime observer can reach the rows; it is null after onDestroyView.
     */
    private var options: CountDownOptions? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mBinding = SosDetectFallCountDownFragmentV5Binding.inflate(inflater, container, false)
        binding = mBinding
        mBinding.viewModel = viewModel
        // Lets the layout's binding expressions follow the view model's LiveData.
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun onDestroyView() {
        // Dropping both references lets the old view hierarchy go; the observer from
        // setUpListeners is tied to viewLifecycleOwner, so it stops at the same point.
        binding = null
        options = null
        super.onDestroyView()
    }

    override fun getTitle(): String = getString(R.string.sos_count_down_text)

    override fun setUpListeners() {
        // Throws if there is no view yet or any more, because binding only exists between
        // onCreateView and onDestroyView.
        val b = binding!!
        val rows = CountDownOptions(this, listOf(b.countDown5sec, b.countDown10sec, b.countDown20sec), b.customCountdownSingle, b.customCountdownDouble)
        options = rows
        // The first lambda gets the chosen seconds. It casts the holder to FallDetectionUseCase
        // (the cast throws for any other type), writes the value, and records it under SOS0702 in
        // both logs. The trailing lambda reads this device's custom countdown value from the
        // companion service.
        rows.setUp({ seconds ->
            (viewModel.scd.countDownTimeHolder as FallDetectionUseCase).setCountDownValue(seconds)
            SALogUtil.insertSALog("SOS007", "SOS0702", "Countdown options", seconds.toString())
            SALogUtil.registerPrefDetailSALog(context, "SOS0702", seconds.toString())
        }) {
            DashboardUtils2.getSosStringValue(
                GetValueReqId.FDCountDownCustomValue, CompanionServiceClient.instance, mDeviceId
            )
        }
        // A value that is not an Int reaches show as null; for example 10 calls show(10), while
        // null or a string calls show(null).
        viewModel.countDownTime.observe(viewLifecycleOwner, Observer<Any?> { options?.show(it as? Int) })
    }

    companion object {
        /** The view model's factory, for the watch the screen was opened for. */
        @JvmStatic
        fun createFactory(fragment: SOSFDCountDownFragmentV5): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // The cast is unchecked: whatever modelClass is asked for, a
                // SOSFDCountDownViewModelV5 is returned, built on a repository for the same device
                // as the screen.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    SOSFDCountDownViewModelV5(SOSFDCountDownRepositoryV5(fragment.mDeviceId)) as T
            }
    }
}
