/*
 * Shows the screen for choosing when falls are detected. The view model is built per watch through
 * WatchViewModelFactory, the binding hands it to the layout, and the two option rows each get a
 * FallsOptionClickListener. Changes to the selected option arrive through the view model's
 * liveData and are logged by logSelectedOption, the same way clicks are. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.samsung.android.waterplugin.sos.v5.whentodetectfalls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.databinding.SosDfWhenToDetectFallsV5Binding
import com.samsung.android.waterplugin.sos.common.SosBaseFragment
import com.samsung.android.waterplugin.utils.SALogUtil

class SOSDFWhenToDetectFallsFragmentV5 : SosBaseFragment() {

    override val mTag: String = "SOSDFWhenToDetectFallsFragmentV5"

    private var binding: SosDfWhenToDetectFallsV5Binding? = null

    companion object {
        fun createFactory(v: SOSDFWhenToDetectFallsFragmentV5) = WatchViewModelFactory(
            watchId = v.mDeviceId
        )
    }

    /**
     * Created lazily on first access and scoped to this fragment, so the factory reads mDeviceId
     * only at that moment.
     */
    val viewModel: WhenToDetectFallsV5ViewModel by viewModels { createFactory(this) }

    override fun setUpListeners() {
        binding!!.always.setClickListener(FallsOptionClickListener(this, 0))
        binding!!.onlyDuringWorkouts.setClickListener(FallsOptionClickListener(this, 1))
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
        // before binding is cleared.
        viewModel.liveData.observe(viewLifecycleOwner) { option ->
            logSelectedOption(option)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SosDfWhenToDetectFallsV5Binding.inflate(inflater, container, false)
        binding!!.viewModel = viewModel
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onDestroyView() {
        // Releases the view hierarchy, so any binding!! after this point throws.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView(binding!!.root)
    }

    override fun getTitle(): String {
        return getString(R.string.sos_fd_settings_options_title_text)
    }

    fun logSelectedOption(position : Int) {
        var detailText = ""
        when (position) {
            0 -> {
                detailText = "Always"
            }
            1 -> {
                detailText = "During physical activity"
            }
            2 -> {
                detailText = "Only during workouts"
            }
        }
        SALogUtil.insertSALog(
            "SOS009",
            "SOS0901",
            "When to detect falls",
            detailText
        )
        SALogUtil.registerPrefDetailSALog(
            context,
            "SOS0901",
            detailText
        )
    }
}
