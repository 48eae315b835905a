/*
 * Shows the filterable grid of capsules for a watch and reports the capsule the user taps to the
 * host activity. The layout is inflated through data binding and wired to a view model scoped to
 * the activity. Loading starts at once through the binding's loading action. Items are filtered by
 * capsule name, and starting to edit the filter asks the view model to load all capsules. A tap
 * reaches the callback given to load, which clears the filter focus and hands the capsule to the
 * listener.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels

import com.samsung.android.bixby.companion.quickcommand.QuickCommandCapsule
import com.samsung.android.bixby.companionui.ColorResources
import com.samsung.android.bixby.companionui.widget.ColorBackgroundItemDecoration
import com.samsung.android.bixby.companionui.widget.base.AppendableTextItem
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.bixby.companionui.widget.base.FilterableListAdapter
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel.QuickCommandCapsuleViewModel
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import com.samsung.android.companionapps.databinding.BixbyQuickcommandSelectCapsuleFragmentBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class QuickCommandSelectCapsuleFragment :
    Hilt_QuickCommandSelectCapsuleFragment(R.layout.bixby_quickcommand_select_capsule_fragment) {

    /**
     * Scoped to the host activity, so it outlives this fragment's views and is shared by any
     * fragment of that activity that uses activityViewModels.
     */
    private val viewModel: QuickCommandCapsuleViewModel by activityViewModels()
    /**
     * Set in onAttach only when the activity implements the callback; otherwise it stays null and
     * taps are not forwarded anywhere.
     */
    private var listener: CapsuleCommandListener? = null

    private fun initialize(
        binding: BixbyQuickcommandSelectCapsuleFragmentBinding,
        deviceType: String
    ) {
        binding.viewModel = viewModel
        // Kept on the binding and run once from onCreateView; the lambda passed to load receives
        // the tapped capsule.
        binding.loadingAction = Runnable {
            viewModel.load(deviceType) {
                binding.filterBar.hideKeyboardAndClearFocus()
                listener?.onCapsuleSelected(it)
            }
        }
        binding.quickCommandCapsuleRecyclerView.spanCountResId =
            R.integer.companionui_quick_command_capsule_span_count
        binding.quickCommandCapsuleRecyclerView.adapter =
            FilterableListAdapter().apply {
                // Items are filtered by the capsule name
                filterTextProvider = { getCapsuleName(it) }
            }
        binding.quickCommandCapsuleRecyclerView.addItemDecoration(
            ColorBackgroundItemDecoration().apply {
                backgroundDrawable =
                    ColorDrawable(requireContext().getColor(ColorResources.companionui_item_bg_color))
            })
        binding.filterBar.actionOnDeleteFilter = { BixbySaLogger.sendLog("555", "5555") }
        // Asks the view model for every capsule when editing of the filter begins, then logs the
        // event.
        binding.filterBar.actionOnEditingActivated = {
            viewModel.loadAllCapsules()
            BixbySaLogger.sendLog("555", "5551")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is CapsuleCommandListener) listener = activity as CapsuleCommandListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        BLog.i(TAG, "onCreateView(watch)")
        val binding = DataBindingUtil.inflate<BixbyQuickcommandSelectCapsuleFragmentBinding>(
            inflater, R.layout.bixby_quickcommand_select_capsule_fragment, container, false
        ).apply {
            initialize(this, "watch")
            // Sets the view lifecycle owner before the loading action runs.
            lifecycleOwner = viewLifecycleOwner
            loadingAction?.run()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        logScreenEntered(context)
    }

    companion object {
        private const val TAG = "QuickCommandSelectCapsuleFragment"

        // The named forms ActivityTaskRunnable 19 and 20 call.
        @JvmStatic
        fun getCapsuleName(item: AppendableTextItem): String = ((item as LayoutItem).data as QuickCommandCapsule).name

        /**
         * Sends the screen-entered event on each resume; the returned Unit carries no data.
         */
        @JvmStatic
        fun logScreenEntered(context: Context?): Any {
            BixbySaLogger.sendLog("555")
            return Unit
        }
    }
}
