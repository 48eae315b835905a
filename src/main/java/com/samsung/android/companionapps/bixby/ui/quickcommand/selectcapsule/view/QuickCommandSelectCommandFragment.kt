/*
 * Shows the commands of one capsule for a watch device in a filterable list and reports the chosen
 * command to the host activity. onAttach keeps the activity as the listener. onCreateView inflates
 * the binding and calls initialize, which wires the view model, a load action, the list adapter
 * and the filter bar callbacks. The load action then runs at once. Screen and filter events are
 * logged through BixbySaLogger.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.samsung.android.bixby.companionui.widget.DividerItemDecoration
import com.samsung.android.bixby.companionui.widget.base.FilterableListAdapter
import com.samsung.android.bixby.companionui.widget.base.AppendableTextItem
import com.samsung.android.bixby.companionui.widget.base.LayoutItem
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel.QuickCommandCommandViewModel
import com.samsung.android.companionapps.bixby.util.BixbySaLogger
import com.samsung.android.companionapps.databinding.BixbyQuickcommandSelectCapsuleCommandFragmentBinding

class QuickCommandSelectCommandFragment : Hilt_QuickCommandSelectCommandFragment(R.layout.bixby_quickcommand_select_capsule_command_fragment) {
    override fun getResponsiveContentViewIds(): IntArray = intArrayOf(R.id.responsive_container)

    /**
     * Scoped to the activity, so this view model instance is shared with anything else using
     * activityViewModels in the same activity.
     */
    private val viewModel: QuickCommandCommandViewModel by activityViewModels()
    lateinit var binding: BixbyQuickcommandSelectCapsuleCommandFragmentBinding
    /**
     * Stays null when the activity does not implement CapsuleCommandListener, and a chosen command
     * is then dropped without notice.
     */
    private var listener: CapsuleCommandListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is CapsuleCommandListener) {
            listener = activity as CapsuleCommandListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing bundle or key gives an empty id, which is passed on unchecked.
        val capsuleId = arguments?.getString("extra_capsule_id", "") ?: ""

        binding = DataBindingUtil.inflate<BixbyQuickcommandSelectCapsuleCommandFragmentBinding>(
            inflater,
            R.layout.bixby_quickcommand_select_capsule_command_fragment,
            container,
            false
        )
        binding.apply {
            // This must come before loadingAction?.run(), because initialize is what sets
            // loadingAction; with the order swapped the action would be null and nothing would
            // load.
            initialize(this, capsuleId, "watch")
            lifecycleOwner = viewLifecycleOwner
            // Runs once per view creation, so each recreated view loads the commands again.
            loadingAction?.run()
        }

        return binding.root
    }

    private fun initialize(binding: BixbyQuickcommandSelectCapsuleCommandFragmentBinding, capsuleId: String, deviceType: String) {
        binding.viewModel = viewModel
        binding.loadingAction = Runnable {
            // The callback pairs the selected command with the capsule id this fragment was opened
            // with.
            viewModel.loadCapsuleCommands(capsuleId, deviceType) {
                listener?.onCapsuleCommandSelected(capsuleId, it)
            }
        }

        binding.quickCommandCapsuleCommandRecyclerView.addItemDecoration(DividerItemDecoration(requireContext()))
        // The provider casts each item, so an item that is not a LayoutItem holding a String
        // throws here while filtering.
        binding.quickCommandCapsuleCommandRecyclerView.adapter = FilterableListAdapter().apply {
            // Each item is matched by the command text it carries
            filterTextProvider = { getItemValue(it) }
        }

        binding.filterBar.actionOnDeleteFilter = { logCommandDismissed(it.context) }
        binding.filterBar.actionOnEditingActivated = { logCommandSelected(context) }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only the first.
        BixbySaLogger.sendLog("556")
    }

    override fun onStop() {
        super.onStop()
        // Drops the filter bar's focus whenever the fragment stops; binding is already set because
        // the view exists by then.
        binding.filterBar.clearFocus()
    }

    companion object {
        // The named forms ActivityTaskRunnable 21 to 23 call: the filter text, its delete and its
        // editing start.
        @JvmStatic
        fun getItemValue(item: AppendableTextItem): String = (item as LayoutItem).data as String

        @JvmStatic
        fun logCommandDismissed(context: Context?): Any {
            BixbySaLogger.sendLog("556", "5565")
            return Unit
        }

        @JvmStatic
        fun logCommandSelected(context: Context?): Any {
            BixbySaLogger.sendLog("556", "5561")
            return Unit
        }
    }
}
