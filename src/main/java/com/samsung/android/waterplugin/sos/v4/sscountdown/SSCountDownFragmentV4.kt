/*
 * Hosts the countdown settings screen. It inflates the binding, fills in the preset row titles,
 * and wires row taps to CountDownClickListener and view-model LiveData to CountDownStateObserver,
 * so taps write through the use cases and the observed values redraw the rows. The binding exists
 * only from onCreateView until onDestroyView. Every binding!! access depends on that window,
 * including those in the listener and the observer. The custom value is read from the companion
 * service when its dialog opens, and each chosen option is logged.
 */
package com.samsung.android.waterplugin.sos.v4.sscountdown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.samsung.android.companionservice.aidl.sos.SOSConstants
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.databinding.SosSendSosesCountDownFragmentV4Binding
import com.samsung.android.waterplugin.settings.module.accessibility.dashboard.DashboardUtils2
import com.samsung.android.waterplugin.sos.common.SosBaseFragment
import com.samsung.android.waterplugin.sos.common.dialogs.CustomCountDownDialog
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase
import com.samsung.android.waterplugin.utils.SALogUtil

class SSCountDownFragmentV4: SosBaseFragment() {

    private val tag: String = "SSCountDownFragmentV4"

    /**
     * Null outside the view lifecycle; it is cleared in onDestroyView to release the views.
     */
    var binding: SosSendSosesCountDownFragmentV4Binding? = null

    // Shared with the activity so the settings survive fragment recreation
    val viewModel: SSCountDownViewModel by activityViewModels { createViewModelFactory(this) }

    /**
     * String forms of the preset seconds, passed as the logged option value.
     */
    val countDown5Value = "5"
    val countDown10Value = "10"
    val countDown20Value = "20"

    override val mTag: String
        get() = tag ?: "SSCountDownFragmentV4"

    override fun initOnViewCreatedBeforeAddingListeners() {
        // Each preset title uses the plural resource with the count as both the quantity and the
        // argument.
        binding!!.countDown5sec
            .setOptionTitle(
                resources.getQuantityString(
                    R.plurals.sos_count_down_value_with_seconds,
                    5, 5))

        binding!!.countDown10sec
            .setOptionTitle(
                resources.getQuantityString(
                    R.plurals.sos_count_down_value_with_seconds,
                    10, 10))

        binding!!.countDown20sec
            .setOptionTitle(
                resources.getQuantityString(
                    R.plurals.sos_count_down_value_with_seconds,
                    20, 20))
    }

    override fun setUpListeners() {

        // The switch writes 1 when turned on and 0 when turned off, through the d_3 use case.
        binding!!.ssCountDownSwitch.addOnSwitchChangeListener { _, isChecked ->
            (viewModel.dependencies.d_3 as FallDetectionUseCase)
                .setCountDownValue(if (isChecked) 1 else 0)
        }

        binding!!.countDown5sec.setClickListener(CountDownClickListener(0, this))

        binding!!.countDown10sec.setClickListener(CountDownClickListener( 1, this))

        binding!!.countDown20sec.setClickListener(CountDownClickListener(2, this))

        binding!!.customCountdownSingle.setClickListener(CountDownClickListener(3, this))

        binding!!.customCountdownDouble.setClickListener(CountDownClickListener(4, this))

        // The observers are tied to the view lifecycle, so they stop with the view and never touch
        // a cleared binding.
        viewModel.countDownLiveData.observe(viewLifecycleOwner, CountDownStateObserver(0, this))
        viewModel.statusLiveData.observe(viewLifecycleOwner, CountDownStateObserver(1, this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val mBinding = SosSendSosesCountDownFragmentV4Binding.inflate(inflater, container, false)
        binding = mBinding

        // Gives the layout expressions the view model and an owner, so LiveData bound in the
        // layout can update.
        mBinding.viewModel = viewModel
        mBinding.lifecycleOwner = this
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun getTitle(): String {
        return getString(R.string.sos_count_down_text)
    }

    fun showCustomCountdownDialog() {
        val sscountdownUseCase = viewModel.dependencies.c_3 as FallDetectionUseCase
        // Reads the stored custom countdown for the device given by the c_3 use case's deviceId
        // and passes it to the dialog.
        val customCountDownValue = DashboardUtils2.getSosStringValue(
            SOSConstants.GetValueReqId.SSCountDownCustomValue,
            CompanionServiceClient.instance,
            sscountdownUseCase.deviceId
        )
        // The dialog is shown only while the fragment has a context, and the callback here only
        // logs the chosen value as text.
        context?.let {
            CustomCountDownDialog(it, customCountDownValue) {
                value -> logCountdownOption(value.toString())
            }.show()
        }
    }

    fun logCountdownOption(value: String?){
        // Records the same option under key SOS0602 both as an event and as a preference detail.
        SALogUtil.insertSALog("SOS006", "SOS0602", "Countdown options", value)
        SALogUtil.registerPrefDetailSALog(context, "SOS0602", value)
    }

    companion object {
        /** The view-model factory of this screen, for its watch. */
        @JvmStatic
        fun createViewModelFactory(fragment: SSCountDownFragmentV4): WatchIdViewModelFactory = WatchIdViewModelFactory(fragment.mDeviceId)
    }
}
