/*
 * Runs the fall countdown screen for one watch. onCreateView creates the binding, and
 * setUpListeners builds the preset and custom rows. Picking a row writes its seconds to the watch
 * and logs them; the custom rows read their value from the watch. The view model's countdown value
 * and countdown status then keep the rows and the switch current. setUpListeners needs the binding
 * that onCreateView makes.
 */
package com.samsung.android.waterplugin.sos.v4.dfcountdown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.companionservice.aidl.sos.SOSConstants.GetValueReqId
import com.samsung.android.companionapps.bixby.ui.settings.view.SettingsSwitchListener
import com.samsung.android.heartplugin.R
import com.samsung.android.sdk.smp.common.sharedvariable.SharedVariableStore
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.databinding.SosDetectFallCountDownFragmentV4Binding
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.sos.common.CountDownOptions
import com.samsung.android.waterplugin.sos.common.SosBaseFragment
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import com.samsung.android.waterplugin.utils.SALogUtil

/**
 * The countdown before a detected fall calls for help (SOS version 4): whether it counts down at
 * all, and for 5, 10, 20 seconds or a custom time.
 */
class SOSFDCountDownFragmentV4 : SosBaseFragment() {

    override val mTag: String = "SOSFDCountDownFragmentV4"

    var binding: SosDetectFallCountDownFragmentV4Binding? = null

    val viewModel: CountDownViewModel by viewModels { provideValue(this) }

    private var options: CountDownOptions? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mBinding = SosDetectFallCountDownFragmentV4Binding.inflate(inflater, container, false)
        binding = mBinding
        mBinding.viewModel = viewModel
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    override fun onDestroyView() {
        binding = null
        // The option rows hold views from the old binding, so they are dropped here along with it.
        options = null
        super.onDestroyView()
    }

    override fun getTitle(): String = getString(R.string.sos_count_down_text)

    override fun setUpListeners() {
        // This throws if it is called before onCreateView or after onDestroyView.
        val b = binding!!
        val rows = CountDownOptions(this, listOf(b.countDown5sec, b.countDown10sec, b.countDown20sec), b.customCountdownSingle, b.customCountdownDouble)
        options = rows
        rows.setUp({ seconds ->
            (viewModel.sharedStore.first as FallDetectionUseCase).setCountDownValue(seconds)
            logCountdownOption(seconds.toString())
        }) {
            // Reads the watch's custom countdown value fresh on each call, through the companion
            // service, for this screen's watch.
            DashboardUtils2.getSosStringValue(
                GetValueReqId.FDCountDownCustomValue, CompanionServiceClient.instance, mDeviceId
            )
        }
        b.fdCountDownSwitch.addOnSwitchChangeListener(SettingsSwitchListener(this, 9))
        // A value that is not an Int reaches show as null.
        viewModel.countDownValue.observe(viewLifecycleOwner) { options?.show(it as? Int) }
        viewModel.countDownStatus.observe(viewLifecycleOwner) {
            // Null or any value other than true counts as off: the switch stays unchecked and the
            // rows stay disabled until the watch reports true.
            val enabled = it == true
            binding?.fdCountDownSwitch?.setChecked(enabled)
            options?.setEnabled(enabled)
        }
    }

    fun logCountdownOption(value: String?) {
        SALogUtil.insertSALog("SOS007", "SOS0702", "Countdown options", value)
        SALogUtil.registerPrefDetailSALog(context, "SOS0702", value)
    }

    companion object {
        /** The view model's factory, for the watch the screen was opened for. */
        @JvmStatic
        fun provideValue(fragment: SOSFDCountDownFragmentV4): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The watch id is read when the view model is first created, which is the
                    // first time viewModel is used.
                    val watchId = fragment.mDeviceId
                    return CountDownViewModel(
                        SharedVariableStore(
                            FallDetectionUseCase(watchId, GetValueReqId.FDCountDownValue),
                            0,
                            FallDetectionUseCase(watchId, GetValueReqId.FDCountDownCustomValue),
                            FallDetectionUseCase(watchId, GetValueReqId.FDV4CountDownStatus)
                        )
                    ) as T
                }
            }
    }
}
