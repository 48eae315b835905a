/*
 * Shows the screen for choosing when falls are detected. onCreateView inflates the binding and
 * hands it the view model and the view's lifecycle owner. setUpListeners then wires the three rows
 * to OptionClickListener with options 0, 1 and 2 and observes the view model's liveData. binding
 * exists only between onCreateView and onDestroyView, so setUpListeners must run inside that
 * window or its !! throws. The view model is scoped to the activity and created through
 * makeFactory with this fragment's mDeviceId.
 */
package com.samsung.android.waterplugin.sos.v4.whentodetectfalls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.SosDfWhenToDetectFallsV4Binding
import com.samsung.android.waterplugin.fmw.security.DelegatingObserver
import com.samsung.android.waterplugin.settings.module.general.Input.InitErrorHandler
import com.samsung.android.waterplugin.sos.common.SosBaseFragment
import com.samsung.android.waterplugin.utils.SALogUtil

class SOSDFWhenToDetectFallsFragmentV4 : SosBaseFragment() {
    private val tag = "SOSDFWhenToDetectFallsFragmentV4"
    /**
     * Activity-scoped: the factory runs only when the activity has no such view model yet, so
     * later fragments reuse it with the first watch id it was built for.
     */
    val viewModel: WhenToDetectFallsV4ViewModel by activityViewModels { makeFactory(this) }

    var binding: SosDfWhenToDetectFallsV4Binding? = null

    override val mTag: String
        get() = tag

    override fun setUpListeners() {
        binding!!.apply {
            always.setClickListener(OptionClickListener(this@SOSDFWhenToDetectFallsFragmentV4, 0))
            duringPhysicalActivities.setClickListener(OptionClickListener(this@SOSDFWhenToDetectFallsFragmentV4, 1))
            onlyDuringWorkouts.setClickListener(OptionClickListener(this@SOSDFWhenToDetectFallsFragmentV4, 2))

            this@SOSDFWhenToDetectFallsFragmentV4.viewModel.liveData.observe(viewLifecycleOwner, DelegatingObserver(
                2,
                InitErrorHandler(this@SOSDFWhenToDetectFallsFragmentV4, 3)
            ))
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SosDfWhenToDetectFallsV4Binding.inflate(inflater, container, false)
        binding!!.viewModel = this.viewModel
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not keep the destroyed view alive.
        binding = null
        super.onDestroyView()
    }

    override fun getTitle(): String {
        return getString(R.string.sos_fd_settings_options_title_text)
    }

    /**
     * Maps the option to its log label; any value outside 0 to 2 leaves the label empty, and both
     * log calls still run.
     */
    fun logSelection(option: Int) {
        var value = ""
        when(option) {
            0 -> value = "Always"
            1 -> value = "During physical activity"
            2 -> value = "Only during workouts"
        }
        SALogUtil.insertSALog("SOS009", "SOS0901", "When to detect falls", value)
        SALogUtil.registerPrefDetailSALog(this.context, "SOS0901", value)
    }

    companion object {
        /** The view-model factory of this screen, for its watch. */
        @JvmStatic
        fun makeFactory(fragment: SOSDFWhenToDetectFallsFragmentV4): WatchIdViewModelFactory = WatchIdViewModelFactory(fragment.mDeviceId)
    }
}
